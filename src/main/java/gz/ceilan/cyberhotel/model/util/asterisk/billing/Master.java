package gz.ceilan.cyberhotel.model.util.asterisk.billing;

import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Reader of Asterisk's CDR file (Master.csv, default column order).
 */
public final class Master {

	private static final int SRC = 1;
	private static final int START = 9;
	private static final int ANSWER = 10;
	private static final int END = 11;
	private static final int DISPOSITION = 14;

	private Master() { }

	/**
	 * Returns a HashMap for each answered call of ConfigurationHandler.CDR_FILE, with the
	 * String values "src", "start", "answer" and "end".
	 */
	public static Vector getAnsweredLines() throws FileNotFoundException, IOException {
		Vector lines = new Vector();
		BufferedReader reader = new BufferedReader(new FileReader(ConfigurationHandler.CDR_FILE));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				List fields = split(line);
				if (fields.size() > DISPOSITION && "ANSWERED".equals(fields.get(DISPOSITION))) {
					HashMap call = new HashMap();
					call.put("src", fields.get(SRC));
					call.put("start", fields.get(START));
					call.put("answer", fields.get(ANSWER));
					call.put("end", fields.get(END));
					lines.add(call);
				}
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	/**
	 * Splits a CSV line; commas inside double quotes are kept and "" stands for a quote.
	 */
	private static List split(String line) {
		List fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append(c);
					i++;
				} else {
					quoted = !quoted;
				}
			} else if (c == ',' && !quoted) {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields;
	}

}
