/*
 * Checks that Master reads the CSV call records named by the static CDR_FILE and returns only the
 * answered calls as maps of src, start, answer and end. The missing-file case checks that
 * FileNotFoundException reaches the caller. The configured path is restored after each test.
 */
package gz.ceilan.cyberhotel.model.util.asterisk.billing;

import static org.junit.Assert.assertEquals;

import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MasterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captured when the test instance is built, before any test changes the static path, so
	 * restore can put it back.
	 */
	private final String configured = ConfigurationHandler.CDR_FILE;

	@After
	public void restore() {
		ConfigurationHandler.CDR_FILE = configured;
	}

	/**
	 * Only ANSWERED lines are returned; a quoted clid may hold commas and doubled quotes.
	 */
	@Test
	public void answeredLinesOnly() throws Exception {
		File cdr = folder.newFile("Master.csv");
		FileWriter writer = new FileWriter(cdr);
		// The clid field holds a comma and doubled quotes inside quotes, so a plain split on
		// commas would shift every later column.
		writer.write("\"\",\"101\",\"600\",\"default\",\"\"\"Doe, John\"\" <101>\",\"SIP/101-1\",\"SIP/600-2\","
				+ "\"Dial\",\"SIP/600,30\",\"2024-03-05 10:00:00\",\"2024-03-05 10:00:05\",\"2024-03-05 10:01:35\","
				+ "95,90,\"ANSWERED\",\"DOCUMENTATION\",\"1709632800.1\",\"\"\n");
		// A NO ANSWER call with an empty, unquoted answer field, which the reader must skip.
		writer.write("\"\",\"102\",\"600\",\"default\",\"\"\"102\"\" <102>\",\"SIP/102-3\",\"SIP/600-4\","
				+ "\"Dial\",\"SIP/600,30\",\"2024-03-05 11:00:00\",,\"2024-03-05 11:00:30\","
				+ "30,0,\"NO ANSWER\",\"DOCUMENTATION\",\"1709636400.2\",\"\"\n");
		writer.close();
		ConfigurationHandler.CDR_FILE = cdr.getPath();

		Vector lines = Master.getAnsweredLines();
		assertEquals(1, lines.size());
		HashMap call = (HashMap) lines.get(0);
		assertEquals("101", call.get("src"));
		assertEquals("2024-03-05 10:00:00", call.get("start"));
		assertEquals("2024-03-05 10:00:05", call.get("answer"));
		assertEquals("2024-03-05 10:01:35", call.get("end"));
	}

	@Test(expected = FileNotFoundException.class)
	public void missingFile() throws Exception {
		// Points at a file that was never created in the temporary folder.
		ConfigurationHandler.CDR_FILE = new File(folder.getRoot(), "none.csv").getPath();
		Master.getAnsweredLines();
	}

}
