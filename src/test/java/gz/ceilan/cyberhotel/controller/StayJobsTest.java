/*
 * Runs check-in and its undo, check-out, owes, phone billing, room locks and washes through their
 * controllers and strategies, and checks the error key of each refused action. One shared fixture
 * is built per class, and each test takes its own rooms and particulars from it. The helpers read
 * the room, reservation and owe state straight from the tables, so the tests check what was stored
 * rather than what the controllers return.
 */
package gz.ceilan.cyberhotel.controller;

import static gz.ceilan.cyberhotel.controller.ReceptionFixture.checkIn;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.error;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.execute;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Check-in and its undo, check-out, owes, phone billing, room locks and washes through their
 * controllers and strategies, and the refusals of their rules.
 */
public class StayJobsTest {

	/**
	 * Built once for the class in setUp.
	 */
	private static ReceptionFixture fixture;

	@BeforeClass
	public static void setUp() {
		fixture = new ReceptionFixture();
	}

	@Before
	public void clearErrors() {
		// Clears the static error list so error() only sees keys raised by the current test.
		ErrorsHandler.clear();
	}

	private static Object occupancy(String room) {
		return value("select occupancy_status from rooms where room_code = ?", room);
	}

	private static Object status(Long reservation) {
		return value("select reservation_status from reservations where reservation_id = ?", reservation);
	}

	private static Object owes(String room) {
		// Puts the owe count and total into one text, for example "2 110.00". coalesce turns the
		// empty sum into 0, so a room without owes gives "0 0".
		return value("select count(*) || ' ' || coalesce(sum(amount), 0) from owes where room = ?", room);
	}

	/** Two nights at 50 plus 10 % VAT, charged as two owes; the undo removes them and frees the room. */
	@Test
	public void checkInAndUndo() throws Exception {
		Long guest = fixture.particular();
		String room = fixture.room();
		// Day 1 to day 3 is two nights in the fixture's priced board.
		Long id = fixture.reserve(guest, 1, 3, new Object[] {guest, room});
		checkIn(id);
		assertNull(error());
		assertEquals("Rexistrada", status(id));
		assertEquals("Ocupada", occupancy(room));
		// Each night is 50 plus 10 % VAT, that is 55, so two owes add up to 110.00.
		assertEquals("2 110.00", owes(room));
		// The undo must reverse all three effects: status back to Pendente, room back to Libre,
		// and the owes removed.
		new IndividualCheckInListStrategy().delete(id);
		assertNull(error());
		assertEquals("Pendente", status(id));
		assertEquals("Libre", occupancy(room));
		assertEquals("0 0", owes(room));
	}

	/** A stay ends once: the reservation is finished and its room freed. */
	@Test
	public void checkOut() {
		Long guest = fixture.particular();
		String room = fixture.room();
		// The stay is Rexistrada from day 0 to day 2, with its room Ocupada.
		Long id = fixture.stay(room, guest);
		HashMap map = new HashMap(new IndividualCheckOutListStrategy().find(id));
		// Leaves on day 2, the expected out day.
		map.put("trueOutgoingDate", fixture.day(2));
		new CheckOutCreator().save(map);
		assertNull(error());
		assertEquals("Finalizada", status(id));
		assertEquals("Libre", occupancy(room));
		// The reservation is now Finalizada, so a second check-out is refused as
		// unregisteredReservation.
		new CheckOutCreator().save(map);
		assertEquals("unregisteredReservation", error());
	}

	/** Add an owe as OweWindow does, list it, change it, delete it. */
	@Test
	public void owes() {
		Long guest = fixture.particular();
		String room = fixture.room();
		fixture.stay(room, guest);
		// Charges 3.00 with 10 % VAT, a total of 3.30, to the guest and the occupied room under
		// the fixture's board concept.
		OweController.createOwe(new Long(0), fixture.day(1), new BigDecimal("3.00"), new BigDecimal(10), new BigDecimal("3.30"), null, "Pendente", guest, room, null, null, fixture.board);
		assertNull(error());
		Vector rows = OweController.owesByRoomAndParticular(room, guest);
		assertEquals(1, rows.size());
		assertEquals(rows.size(), OweController.owesByParticular(guest).size());
		// The owe's number is the first element of the row's id array.
		Long number = (Long) ((TableItem) rows.get(0)).getId()[0];
		OweController.updateOwe(number, fixture.day(1), new BigDecimal("4.00"), new BigDecimal(10), new BigDecimal("4.40"), null, "Pendente", guest, room, null, null, fixture.board);
		// Column 6 of the room's row shows the new total of 4.40.
		assertEquals(new BigDecimal("4.40"), ((TableItem) OweController.owesByRoom(room).get(0)).getColumn(6));
		OweController.deleteOwe(number);
		assertEquals(0, OweController.owesByRoom(room).size());
		// The owe no longer exists, so the update is refused as internalError.
		OweController.updateOwe(number, fixture.day(1), new BigDecimal("4.00"), new BigDecimal(10), new BigDecimal("4.40"), null, "Pendente", guest, room, null, null, fixture.board);
		assertEquals("internalError", error());
	}

	/** A 90 s answered call from the room's extension, billed to its only guest, and once only. */
	@Test
	public void phoneBilling() throws Exception {
		Long guest = fixture.particular();
		String room = fixture.room();
		fixture.stay(room, guest);
		File cdr = File.createTempFile("Master", ".csv");
		cdr.deleteOnExit();
		FileWriter writer = new FileWriter(cdr);
		// java.sql.Date prints as yyyy-mm-dd, which, followed by a time, matches the call record's
		// timestamp form.
		String day = new java.sql.Date(fixture.day(1).getTimeInMillis()).toString();
		// One answered call from the room's extension with a duration of 95 and 90 billed seconds,
		// in the same column order as the record in MasterTest.
		writer.write("\"\",\"X" + room + "\",\"600\",\"default\",\"\",\"SIP/1\",\"SIP/2\",\"Dial\",\"\",\"" + day + " 10:00:00\",\""
				+ day + " 10:00:05\",\"" + day + " 10:01:35\",95,90,\"ANSWERED\",\"DOCUMENTATION\",\"1.1\",\"\"\n");
		writer.close();
		// CDR_FILE is static, so the configured path is kept and restored in finally. Other tests
		// then read the configured file even when an assertion here fails.
		String configured = ConfigurationHandler.CDR_FILE;
		ConfigurationHandler.CDR_FILE = cdr.getPath();
		try {
			OweController.processPhoneOwes();
			assertEquals(1, OweController.owesByRoom(room).size());
			// a second run over the same file bills nothing again
			OweController.processPhoneOwes();
		} finally {
			ConfigurationHandler.CDR_FILE = configured;
		}
		assertNull(error());
		Vector rows = OweController.owesByRoom(room);
		assertEquals(1, rows.size());
		TableItem row = (TableItem) rows.get(0);
		assertEquals(ConfigurationHandler.PHONE_CONCEPT, ((TextItem) row.getColumn(3)).getId());
		assertEquals(guest, ((TextItem) row.getColumn(2)).getId());
		// The expected amount is 90 billed seconds times PHONE_RATE, rounded half-up to two
		// decimals. For example, a rate of 0.01 gives 0.90.
		assertEquals(new BigDecimal(90 * ConfigurationHandler.PHONE_RATE.floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP), row.getColumn(4));
	}

	/** A free room locks, a locked one refuses a second lock, and unlocks; unlocking an occupied room changes nothing. */
	@Test
	public void lockAndUnlock() {
		String room = fixture.room();
		RoomController.lock(room);
		// A free room becomes Bloqueada.
		assertEquals("Bloqueada", occupancy(room));
		RoomController.lock(room);
		assertEquals("roomBusy", error());
		RoomController.unlock(room);
		assertEquals("Libre", occupancy(room));
		fixture.stay(room, fixture.particular());
		// The stay marks the room Ocupada, and unlock leaves that state alone.
		RoomController.unlock(room);
		assertEquals("Ocupada", occupancy(room));
	}

	/** Washes of a room and employee are numbered 1, 2...; unknown employees and rooms are refused. */
	@Test
	public void washes() {
		String room = fixture.room();
		for (int i = 0; i < 2; i++) {
			// Two washes of the same room and employee are numbered 1 and 2, so their numbers sum
			// to 3.
			WashController.createWash(Calendar.getInstance(), true, false, true, true, false, false, room, fixture.employee, "");
		}
		assertEquals(new Long(3), value("select sum(wash_id) from washes where room = ?", room));
		WashController.createWash(Calendar.getInstance(), true, false, true, true, false, false, room, new Long(-1), "");
		assertEquals("employee", error());
		WashController.createWash(Calendar.getInstance(), true, false, true, true, false, false, "none" + fixture.tag, fixture.employee, "");
		assertEquals("room", error());
	}

	/** What checkIn refuses, each with its key; nothing of a refused check-in is kept. */
	@Test
	public void refusesBadCheckIns() throws Exception {
		Long guest = fixture.particular();
		String room = fixture.room();
		Long id = fixture.reserve(guest, 20, 22, new Object[] {guest, room});
		// With in and out on the same day, check-in is refused as differentDay.
		execute("update reservations set expected_outgoing_date = incoming_date where reservation_id = ?", id);
		checkIn(id);
		assertEquals("differentDay", error());
		// Day 40 lies past the 30 season days, so no price is found. The room and owes checks that
		// follow show that the refused check-in left nothing behind.
		execute("update reservations set expected_outgoing_date = ? where reservation_id = ?", new java.sql.Timestamp(fixture.day(40).getTimeInMillis()), id);
		checkIn(id);
		assertEquals("priceNotFound", error());
		assertEquals("Libre", occupancy(room));
		assertEquals("0 0", owes(room));
		execute("update reservations set expected_outgoing_date = ? where reservation_id = ?", new java.sql.Timestamp(fixture.day(22).getTimeInMillis()), id);
		// A tagged board with no concept row makes check-in fail with concept.
		execute("insert into boards values (?, '')", "Z" + fixture.tag);
		execute("update requests set board = ? where reservation = ?", "Z" + fixture.tag, id);
		checkIn(id);
		assertEquals("concept", error());
		execute("update requests set board = ? where reservation = ?", fixture.board, id);
		// Back on the priced board, a blocked room gives roomBusy.
		execute("update rooms set occupancy_status = 'Bloqueada' where room_code = ?", room);
		checkIn(id);
		assertEquals("roomBusy", error());
		// Each status other than Pendente is paired with the key that check-in raises for it.
		String[][] statuses = {{"Rexistrada", "registeredReservation"}, {"Anulada", "cancelledReservation"}, {"Finalizada", "finishedReservation"}};
		for (int i = 0; i < statuses.length; i++) {
			execute("update reservations set reservation_status = ? where reservation_id = ?", statuses[i][0], id);
			checkIn(id);
			assertEquals(statuses[i][1], error());
		}
		// The check-in map is built while the reservation still exists and submitted after it is
		// deleted, so the save finds no instance.
		HashMap map = new HashMap(CheckInController.findCheckIn(id));
		map.put("payer", ((TextItem) map.get("payer")).getId());
		map.put("agency", null);
		map.put("company", null);
		map.put("byHours", Boolean.FALSE);
		execute("delete from requests where reservation = ?", id);
		execute("delete from reservations where reservation_id = ?", id);
		new CheckInCreator().save(map);
		assertEquals("instanceNotFound", error());
	}

	/** RemoveACheckInAction undoes only registered stays. */
	@Test
	public void undoesOnlyRegisteredCheckIns() {
		Long guest = fixture.particular();
		String room = fixture.room();
		Long id = fixture.stay(room, guest);
		// Pairs each status other than Rexistrada with the key the undo raises. After every
		// refusal the room must still be Ocupada.
		String[][] statuses = {{"Pendente", "unregisteredReservation"}, {"Anulada", "cancelledReservation"}, {"Finalizada", "finishedReservation"}};
		for (int i = 0; i < statuses.length; i++) {
			execute("update reservations set reservation_status = ? where reservation_id = ?", statuses[i][0], id);
			new IndividualCheckInListStrategy().delete(id);
			assertEquals(statuses[i][1], error());
			assertEquals("Ocupada", occupancy(room));
		}
	}

	/** What oweAddition refuses, each with its key. */
	@Test
	public void refusesBadOwes() {
		Long guest = fixture.particular();
		String room = fixture.room(), free = fixture.room();
		fixture.stay(room, guest);
		// Each row holds the expected key, then the room, particular, concept and invoice to pass.
		// Only one of them is bad in each row.
		Object[][] cases = {{"roomUnaceptable", "none" + fixture.tag, guest, fixture.board, null},
				{"roomNotBusy", free, guest, fixture.board, null},
				{"conceptUnaceptable", room, guest, "none" + fixture.tag, null},
				{"particularUnaceptable", room, new Long(-1), fixture.board, null},
				{"invoiceUnaceptable", room, guest, fixture.board, new Long(-1)}};
		for (int i = 0; i < cases.length; i++) {
			// The test passes the row's values to createOwe as particular, room, invoice and
			// concept, in that order.
			OweController.createOwe(new Long(0), fixture.day(1), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, null, "Pendente",
					(Long) cases[i][2], (String) cases[i][1], (Long) cases[i][4], "A", (String) cases[i][3]);
			assertEquals(cases[i][0], error());
		}
		// No refused owe reached the table.
		assertEquals("0 0", owes(room));
	}

}
