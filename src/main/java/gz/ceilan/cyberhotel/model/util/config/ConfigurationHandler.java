package gz.ceilan.cyberhotel.model.util.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from cyberhotel.properties; a system property of the same name overrides each one.
 */
public final class ConfigurationHandler {

	public static final String DB_DRIVER;
	public static final String DB_URL;
	public static final String DB_USER;
	public static final String DB_PASSWORD;

	/**
	 * Path of Asterisk's CDR file (Master.csv); not final, so that tests can point it elsewhere.
	 */
	public static String CDR_FILE;

	/**
	 * Price of a second of call.
	 */
	public static final Float PHONE_RATE;

	/**
	 * Code of the concept of the phone owes.
	 */
	public static final String PHONE_CONCEPT;

	static {
		Properties properties = new Properties();
		try {
			InputStream in = ConfigurationHandler.class.getResourceAsStream("/cyberhotel.properties");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		DB_DRIVER = get(properties, "DB_DRIVER");
		DB_URL = get(properties, "DB_URL");
		DB_USER = get(properties, "DB_USER");
		DB_PASSWORD = get(properties, "DB_PASSWORD");
		CDR_FILE = get(properties, "CDR_FILE");
		PHONE_RATE = Float.valueOf(get(properties, "PHONE_RATE"));
		PHONE_CONCEPT = get(properties, "PHONE_CONCEPT");
	}

	private ConfigurationHandler() { }

	private static String get(Properties properties, String key) {
		return System.getProperty(key, properties.getProperty(key));
	}

}
