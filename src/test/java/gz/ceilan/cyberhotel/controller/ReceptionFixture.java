/*
 * Builds the reception tests' data in the database with plain JDBC and offers factories for rooms,
 * clients, reservations, check-ins and stays on top of it. The constructor must run before any
 * factory: it logs in, creates the shared address, bank, card, season and employee, the tagged
 * room type, board and price type, a price for them, and 30 consecutive season days. Every code
 * and name carries the tag, so repeated runs against one database don't collide on keys. Each
 * statement opens and closes its own connection, and any SQLException comes out as an
 * IllegalStateException.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.security.SecurityHandler;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * Set-up data of the reception tests, stored with plain JDBC: unique codes, and a board and a
 * price type priced 50 (concept VAT 10 %) in a season covering 30 days of a far year.
 */
class ReceptionFixture {

	/**
	 * Base-36 text of nanoTime, so fixtures built at different moments get different short codes;
	 * it prefixes every code the fixture inserts.
	 */
	final String tag = Long.toString(System.nanoTime(), 36);
	final Long address, bank, card, season, employee;
	final String board = "B" + tag, priceType = "P" + tag, roomType = "T" + tag;
	private final Calendar first;
	private int rooms;

	ReceptionFixture() {
		// Logs in as admin before anything else, so the controller calls made later through this
		// fixture run inside an authenticated context.
		SecurityHandler.setSecureContext("admin", "admin");
		address = id("insert into addresses (country, province, locality) values (?, ?, ?) returning address_id", "C" + tag, "P", "L");
		bank = id("insert into banks (name) values (?) returning bank_id", "Bank " + tag);
		card = id("insert into cards (type) values (?) returning card_id", "Card " + tag);
		season = id("insert into seasons (name) values (?) returning season_id", "Season " + tag);
		employee = id("insert into employees (address) values (?) returning employee_id", address);
		execute("insert into room_types values (?, 'Double')", roomType);
		execute("insert into boards values (?, 'Half board')", board);
		execute("insert into price_types values (?, 'Double')", priceType);
		execute("insert into concepts values (?, 'Half board', 10)", board);
		// The phone concept is one shared row rather than a tagged one, so a second fixture (for
		// example StayJobsTest after ReservationJobsTest) must skip the insert instead of failing
		// on the existing key.
		execute("insert into concepts values (?, 'Phone', 21) on conflict do nothing", ConfigurationHandler.PHONE_CONCEPT);
		// Prices the fixture's board and price type at 50 in the season. With the board concept's
		// VAT of 10, a night costs 55, which gives the 110.00 that StayJobsTest expects for two
		// nights.
		execute("insert into prices values (1, ?, ?, ?, 50)", board, priceType, season);
		first = Calendar.getInstance();
		// Clearing drops the current time of day, so every day is a midnight that matches a whole
		// date in the days table.
		first.clear();
		// nextInt(7000) gives a year from 2200 to 9199, and adding up to 299 days keeps the start
		// inside that year. This makes it unlikely that two fixtures put their season on the same
		// days.
		first.set(2200 + new Random().nextInt(7000), 0, 1);
		first.add(Calendar.DATE, new Random().nextInt(300));
		// Days 0 to 29 belong to the season. A stay running past day 29, such as day 40 in
		// refusesBadCheckIns, therefore finds no price.
		for (int i = 0; i < 30; i++) {
			execute("insert into days values (?, ?)", new java.sql.Date(day(i).getTimeInMillis()), season);
		}
	}

	/** The i-th day of the season. */
	Calendar day(int i) {
		// Works on a clone so that first, shared by every call, is never moved.
		Calendar day = (Calendar) first.clone();
		day.add(Calendar.DATE, i);
		return day;
	}

	/** A free room with its own phone extension. */
	String room() {
		// The counter gives R<tag>-1, R<tag>-2 and so on. The extension "X" + code is the source
		// number that phoneBilling writes into its call record.
		String code = "R" + tag + "-" + ++rooms;
		execute("insert into rooms values (?, ?, 1, ?, 'Libre', 'Limpa', null, false, 2, ?, null)", code, code, roomType, "X" + code);
		return code;
	}

	Long particular() {
		// Creates a clients row first and reuses its id as the particular's key. The surname
		// includes the id, so each particular is distinguishable.
		Long id = client();
		execute("insert into particulars (client_id, name, first_surname, second_surname, pay_mode) values (?, 'Ana', ?, 'Pena', 'Contado')", id, "Surname" + id);
		return id;
	}

	Long agency() {
		Long id = client();
		execute("insert into agencies (client_id, name, cif, pay_mode) values (?, ?, 'A1', 'Contado')", id, "Agency " + id);
		return id;
	}

	Long company() {
		Long id = client();
		execute("insert into companies (client_id, name, cif) values (?, ?, 'C1')", id, "Company " + id);
		return id;
	}

	/**
	 * Every client points at the fixture's one address, bank and card.
	 */
	private Long client() {
		return id("insert into clients (address, bank, card) values (?, ?, ?) returning client_id", address, bank, card);
	}

	/** A reservation as the reservation windows fill it, from day 'in' to day 'out'. */
	HashMap reservation(Long payer, int in, int out) {
		// Uses the keys the reservation windows fill. Only payer is a client, with agency and
		// company null and blank texts elsewhere, and callers overwrite single keys for their
		// cases.
		HashMap map = new HashMap();
		map.put("reservatorName", "Reservator " + tag);
		map.put("reservatorCif", "");
		map.put("reservatorAccount", "");
		map.put("reservatorCard", "");
		map.put("reservatorPhone", "");
		map.put("reservationStatus", "Pendente");
		map.put("incomingDate", day(in));
		map.put("expectedOutgoingDate", day(out));
		map.put("trueOutgoingDate", null);
		map.put("payer", payer);
		map.put("agency", null);
		map.put("company", null);
		map.put("notes", "");
		map.put("byHours", Boolean.FALSE);
		return map;
	}

	/** One row of a reservation's guests. */
	static HashMap request(Long particular, String room, String board, String priceType) {
		HashMap map = new HashMap();
		map.put("particular", particular);
		map.put("room", room);
		map.put("board", board);
		map.put("priceType", priceType);
		return map;
	}

	/** The guests of a reservation: each particular with its room, in the fixture's board and price type. */
	Vector requests(Object[] particularsAndRooms) {
		Vector requests = new Vector();
		// Reads the array in pairs, with the particular at the even index and its room at the
		// next. For example, {g1, r1, g2, r2} gives two requests. An odd length ends in
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < particularsAndRooms.length; i += 2) {
			requests.add(request((Long) particularsAndRooms[i], (String) particularsAndRooms[i + 1], board, priceType));
		}
		return requests;
	}

	/** A pending reservation made through ReservationCreator; null when refused. */
	Long reserve(Long payer, int in, int out, Object[] particularsAndRooms) {
		// Goes through the same creator as the windows, so the reservation rules apply. The
		// returned id is cast to Long.
		return (Long) new ReservationCreator().save(reservation(payer, in, out), requests(particularsAndRooms));
	}

	/** Checks a reservation in as the check-in windows do, from CheckInController.findCheckIn. */
	static void checkIn(Long reservation) throws Exception {
		// Copies the lookup result so it can be changed. Payer comes back as a TextItem and is
		// replaced by its id, and agency, company and byHours are reset the way the check-in
		// window submits them.
		HashMap map = new HashMap(CheckInController.findCheckIn(reservation));
		map.put("payer", ((TextItem) map.get("payer")).getId());
		map.put("agency", null);
		map.put("company", null);
		map.put("byHours", Boolean.FALSE);
		new CheckInCreator().save(map);
	}

	/** A checked-in stay of one guest, stored directly: the reservation Rexistrada, its room Ocupada. */
	Long stay(String room, Long particular) {
		// Skips the creators: it writes a reservation from day 0 to day 2 already Rexistrada with
		// one request and marks the room Ocupada, so no owes are charged for it.
		Long id = id("insert into reservations (reservator_name, reservation_status, incoming_date, expected_outgoing_date, payer, by_hours) values ('Stay', 'Rexistrada', ?, ?, ?, false) returning reservation_id",
				new Timestamp(day(0).getTimeInMillis()), new Timestamp(day(2).getTimeInMillis()), particular);
		execute("insert into requests values (?, ?, ?, ?, ?)", id, particular, room, board, priceType);
		execute("update rooms set occupancy_status = 'Ocupada' where room_code = ?", room);
		return id;
	}

	/** The first error key, or null. */
	static String error() {
		// Reads the first error recorded in ErrorsHandler since it was last cleared, which the
		// tests do before each test.
		return ErrorsHandler.getErrors().isEmpty() ? null : ErrorsHandler.getErrorAt(0).getItem();
	}

	static Long id(String sql, Object... params) {
		return (Long) value(sql, params);
	}

	static Object value(String sql, Object... params) {
		try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, params);
				ResultSet result = statement.executeQuery()) {
			// Returns the first column of the first row, or null when there is no row. That lets
			// tests assert that a deleted row is gone.
			return result.next() ? result.getObject(1) : null;
		} catch (SQLException e) {
			// Unchecked, so the factories and tests need not declare SQLException.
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
		// Each call opens a fresh connection, and JDBC connections auto-commit by default, so
		// every statement is committed on its own before the next one runs.
		return DriverManager.getConnection(ConfigurationHandler.DB_URL, ConfigurationHandler.DB_USER, ConfigurationHandler.DB_PASSWORD);
	}

	private static PreparedStatement prepare(Connection connection, String sql, Object[] params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters count from 1. setObject leaves the SQL type to the driver for Long,
			// String, Date and Timestamp alike.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}

}
