package gz.ceilan.cyberhotel.view.swing.util.locale;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Display texts, read once from the Locale.properties resource beside this class.
 */
public class Locale {
	private static final Properties texts = new Properties();

	static {
		try {
			InputStream in = Locale.class.getResourceAsStream("Locale.properties");
			texts.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Locale() {}

	/**
	 * Returns the text of a key, or the key itself when it has no text.
	 */
	public static String get(String key) {
		return texts.getProperty(key, key);
	}
}
