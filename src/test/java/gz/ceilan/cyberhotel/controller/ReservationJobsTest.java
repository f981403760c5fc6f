/*
 * Exercises reservation creation, lookup, update and deletion through the list strategies and
 * creators, and checks the error key of each refused reservation. One fixture is built per class
 * and shared. Each test takes fresh particulars and rooms from it, so the tests don't depend on
 * their order. Error keys are read from the static ErrorsHandler, which is cleared before every
 * test.
 */
package gz.ceilan.cyberhotel.controller;

import static gz.ceilan.cyberhotel.controller.ReceptionFixture.error;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.execute;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.request;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Individual and group reservations through their strategies, and the refusals of the
 * reservation rules.
 */
public class ReservationJobsTest {

	/**
	 * Static because it is built once in setUp and shared by all tests of the class.
	 */
	private static ReceptionFixture fixture;

	@BeforeClass
	public static void setUp() {
		fixture = new ReceptionFixture();
	}

	@Before
	public void clearErrors() {
		// ErrorsHandler is static state, so clearing it before each test keeps keys from an
		// earlier test out of error().
		ErrorsHandler.clear();
	}

	/**
	 * Searches the listed items linearly, comparing each TextItem's id with equals.
	 */
	private static boolean listed(Vector items, Object id) {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			if (((TextItem) iter.next()).getId().equals(id)) return true;
		}
		return false;
	}

	/** Book, find, cancel by editing, delete. */
	@Test
	public void individualReservation() {
		Long guest = fixture.particular();
		String room = fixture.room();
		IndividualReservationListStrategy strategy = new IndividualReservationListStrategy();
		// Books the guest into the room from day 1 to day 3.
		Long id = fixture.reserve(guest, 1, 3, new Object[] {guest, room});
		assertNotNull(id);
		assertTrue(listed(strategy.load(), id));
		HashMap found = new HashMap(strategy.find(id));
		assertEquals(room, ((TextItem) found.get("room")).getId());
		assertEquals(guest, ((TextItem) found.get("payer")).getId());
		// The edit sends a fresh map with the reservation id, status Anulada and out day 4. The
		// cancellation is what lets the following delete go through.
		HashMap map = fixture.reservation(guest, 1, 4);
		map.put("id", id);
		map.put("reservationStatus", "Anulada");
		strategy.getUpdater().save(map, fixture.requests(new Object[] {guest, room}));
		assertNull(error());
		assertEquals("Anulada", strategy.find(id).get("reservationStatus"));
		strategy.delete(id);
		assertNull(error());
		assertFalse(listed(strategy.load(), id));
	}

	/** A group with an agency as payer: two guests share a room, a third has another. */
	@Test
	public void groupReservation() {
		Long agency = fixture.agency(), first = fixture.particular(), second = fixture.particular(), third = fixture.particular();
		String shared = fixture.room(), single = fixture.room();
		HashMap map = fixture.reservation(agency, 1, 3);
		map.put("agency", agency);
		Long id = (Long) new GroupReservationListStrategy().getCreator().save(map,
				fixture.requests(new Object[] {first, shared, second, shared, third, single}));
		assertNotNull(id);
		assertTrue(listed(new GroupReservationListStrategy().load(), id));
		assertEquals(3, ReservationController.findRequests(id).size());
		assertEquals(agency, ((TextItem) new GroupReservationListStrategy().find(id).get("agency")).getId());
	}

	/** What makeAReservation and updateAReservation refuse, each with its key. */
	@Test
	public void refusesBadReservations() {
		Long guest = fixture.particular(), other = fixture.particular();
		String room = fixture.room(), taken = fixture.room();
		// The booking holds taken from day 5 to day 8. The cases below reserve days 6 to 9, which
		// overlap it and give roomUnavailable.
		Long booked = fixture.reserve(other, 5, 8, new Object[] {other, taken});
		// Each row holds the expected key followed by its requests. duplicated comes from one
		// guest in two rooms, and every other case sends a single request with one bad reference.
		Object[][] cases = {
				{"duplicated", request(guest, room, fixture.board, fixture.priceType), request(guest, fixture.room(), fixture.board, fixture.priceType)},
				{"particular", request(new Long(-1), room, fixture.board, fixture.priceType)},
				{"roomUnaceptable", request(guest, "none" + fixture.tag, fixture.board, fixture.priceType)},
				{"board", request(guest, room, "none" + fixture.tag, fixture.priceType)},
				{"priceType", request(guest, room, fixture.board, "none" + fixture.tag)},
				{"roomUnavailable", request(guest, taken, fixture.board, fixture.priceType)}};
		for (int i = 0; i < cases.length; i++) {
			Vector requests = new Vector();
			for (int j = 1; j < cases[i].length; j++) requests.add(cases[i][j]);
			assertNull(new ReservationCreator().save(fixture.reservation(guest, 6, 9), requests));
			assertEquals(cases[i][0], error());
		}
		// Each row gives the map key to set to the unknown id -1 and the error key expected for
		// it.
		String[][] references = {{"payer", "payer"}, {"agency", "agency"}, {"company", "company"}};
		for (int i = 0; i < references.length; i++) {
			HashMap map = fixture.reservation(guest, 1, 2);
			map.put(references[i][0], new Long(-1));
			assertNull(new ReservationCreator().save(map, fixture.requests(new Object[] {guest, room})));
			assertEquals(references[i][1], error());
		}
		// An out day before the in day is refused as interval.
		assertNull(new ReservationCreator().save(fixture.reservation(guest, 3, 1), fixture.requests(new Object[] {guest, room})));
		assertEquals("interval", error());
		HashMap map = fixture.reservation(other, 5, 8);
		map.put("id", booked);
		// Adding a second request for the same particular is refused as duplicated. The count that
		// follows shows the booking still holds its single request, so nothing of the refused
		// update was stored.
		new ReservationUpdater().save(map, fixture.requests(new Object[] {other, taken, other, room}));
		assertEquals("duplicated", error());
		assertEquals(1, ReservationController.findRequests(booked).size());
		// Removes the requests and then the reservation, leaving booked an id with no row, so the
		// next update finds nothing.
		execute("delete from requests where reservation = ?", booked);
		execute("delete from reservations where reservation_id = ?", booked);
		new ReservationUpdater().save(map, fixture.requests(new Object[] {other, taken}));
		assertEquals("instanceNotFound", error());
	}

	/** A reservation of several guests shows none of the guest of a reservation looked up before. */
	@Test
	public void lookupsHoldOnlyTheirOwnGuests() throws Exception {
		Long guest = fixture.particular(), first = fixture.particular(), second = fixture.particular();
		// Both reservations run from day 14 to day 15, in fresh rooms.
		Long single = fixture.reserve(guest, 14, 15, new Object[] {guest, fixture.room()});
		Long group = fixture.reserve(first, 14, 15, new Object[] {first, fixture.room(), second, fixture.room()});
		HashMap found = ReservationController.findReservation(single);
		// The group has two rooms, so its lookup must carry no room even though the single
		// reservation looked up just before had one.
		assertNull(ReservationController.findReservation(group).get("room"));
		assertEquals(single, found.get("id"));
		found = CheckInController.findCheckIn(single);
		assertNull(CheckInController.findCheckIn(group).get("room"));
		assertEquals(single, found.get("id"));
	}

	/** RemoveAReservationAction removes only cancelled reservations. */
	@Test
	public void removesOnlyCancelledReservations() {
		Long guest = fixture.particular();
		Long id = fixture.reserve(guest, 10, 11, new Object[] {guest, fixture.room()});
		IndividualReservationListStrategy strategy = new IndividualReservationListStrategy();
		// Every status except Anulada must be refused with the delete key.
		String[] kept = {"Pendente", "Rexistrada", "Finalizada"};
		for (int i = 0; i < kept.length; i++) {
			execute("update reservations set reservation_status = ? where reservation_id = ?", kept[i], id);
			strategy.delete(id);
			assertEquals("delete", error());
		}
		execute("update reservations set reservation_status = 'Anulada' where reservation_id = ?", id);
		strategy.delete(id);
		// After cancellation the delete removes both the reservation row and its requests.
		assertNull(value("select reservation_id from reservations where reservation_id = ?", id));
		assertNull(value("select reservation from requests where reservation = ?", id));
	}

}
