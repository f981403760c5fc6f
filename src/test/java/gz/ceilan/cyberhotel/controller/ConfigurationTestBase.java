package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.security.SecurityHandler;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.ListItem;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the configuration tests: login as admin, unique codes, the windows' maps, the
 * error keys, and plain JDBC for the data other modules own.
 */
abstract class ConfigurationTestBase {

	static final String tag = Long.toString(System.nanoTime(), 36);
	private static int count;

	@BeforeClass
	public static void login() {
		SecurityHandler.setSecureContext("admin", "admin");
	}

	@Before
	public void clearErrors() {
		ErrorsHandler.clear();
	}

	/** A new unique code. */
	static String code(String prefix) {
		return prefix + tag + "-" + ++count;
	}

	/** A map as the windows fill it: key, value, key, value... */
	static HashMap map(Object... keysAndValues) {
		HashMap map = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** Whether a loaded list holds an item with this id. */
	static boolean listed(Vector items, Serializable id) {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			if (id.equals(((ListItem) iter.next()).getId())) return true;
		}
		return false;
	}

	/** The first error key, or null. */
	static String error() {
		return ErrorsHandler.getErrors().isEmpty() ? null : ErrorsHandler.getErrorAt(0).getItem();
	}

	/** A day of a random far year, unique to this run as far as a test needs. */
	static Calendar day(int offset) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(1700 + new Random(tag.hashCode()).nextInt(290), 0, 1);
		day.add(Calendar.DATE, offset);
		return day;
	}

	static Long id(String sql, Object... params) {
		try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, params);
				ResultSet result = statement.executeQuery()) {
			result.next();
			return result.getLong(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	static void execute(String sql, Object... params) {
		try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, params)) {
			statement.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(ConfigurationHandler.DB_URL, ConfigurationHandler.DB_USER, ConfigurationHandler.DB_PASSWORD);
	}

	private static PreparedStatement prepare(Connection connection, String sql, Object[] params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}
}
