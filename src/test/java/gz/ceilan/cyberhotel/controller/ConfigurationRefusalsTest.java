/*
 * Shows that each configuration rule refuses a forbidden action and records the expected error
 * key, while the blocked entry stays listed. The rows that block each action are written by plain
 * JDBC through the small fixture helpers, with fresh codes from the base class. refused runs a
 * delete and then checks both the key and that the item is still there. The last test logs in as a
 * user with no role and restores the admin login in a finally block.
 */
package gz.ceilan.cyberhotel.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gz.ceilan.cyberhotel.model.security.SecurityHandler;
import gz.ceilan.cyberhotel.model.util.encrypt.PasswordEncrypter;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import org.junit.Test;

/**
 * The refusals of the configuration rules, as the list strategies report them.
 */
public class ConfigurationRefusalsTest extends ConfigurationTestBase {

	private static Long address() {
		// A fresh country each time makes every address its own row.
		return id("insert into addresses (country, province, locality) values (?, 'P', 'L') returning address_id", code("Country"));
	}

	/** A particular client, with its address, bank and card. */
	private static Long particular(Long address, Long bank, Long card) {
		// A particular is a clients row plus a particulars row with the same id. The bank and card
		// may be null.
		Long id = id("insert into clients (address, bank, card) values (?, ?, ?) returning client_id", address, bank, card);
		execute("insert into particulars (client_id, name) values (?, 'Ana')", id);
		return id;
	}

	private static String insert(String table, String prefix) {
		String code = code(prefix);
		// The table name is concatenated into the SQL, so this helper only serves tables whose two
		// columns take a code and a text.
		execute("insert into " + table + " values (?, 'X')", code);
		return code;
	}

	private static String room(String occupancy) {
		// Each room made this way gets its own new room type.
		return room(insert("room_types", "T"), occupancy);
	}

	private static String room(String type, String occupancy) {
		String code = code("R");
		// The occupancy goes into the fifth column. The tests use "Libre" and "Ocupada".
		execute("insert into rooms values (?, '1', 1, ?, ?, 'Limpa', null, false, 2, null, null)", code, type, occupancy);
		return code;
	}

	/** A reservation from day 'in' to day 'out' with one request. */
	private static void request(String status, int in, int out, String room, String board, String priceType) {
		// The dates come from day(in) and day(out), which are offsets from the base class's far
		// year, turned into Timestamps.
		Long reservation = id("insert into reservations (reservation_status, incoming_date, expected_outgoing_date, by_hours) values (?, ?, ?, false) returning reservation_id",
				status, new Timestamp(day(in).getTimeInMillis()), new Timestamp(day(out).getTimeInMillis()));
		// The request ties the reservation to a new particular, the room, the board and the price
		// type.
		execute("insert into requests values (?, ?, ?, ?, ?)", reservation, particular(address(), null, null), room, board, priceType);
	}

	private static void refused(ListStrategy strategy, Serializable id, String key) {
		strategy.delete(id);
		assertEquals(key, error());
		assertTrue(listed(strategy.load(), id));
	}

	@Test
	public void repeatedCodes() {
		HashMap board = map("code", code("B"), "description", "Half board");
		new BoardListStrategy().getCreator().save(board);
		// Saving the same board map a second time returns null instead of an id, and records
		// "repeated".
		assertNull(new BoardListStrategy().getCreator().save(board));
		assertEquals("repeated", error());
		HashMap priceType = map("code", code("P"), "description", "Double");
		new PriceTypeListStrategy().getCreator().save(priceType);
		new PriceTypeListStrategy().getCreator().save(priceType);
		assertEquals("repeated", error());
		HashMap roomType = map("code", code("T"), "description", "Double");
		new RoomTypeListStrategy().getCreator().save(roomType);
		new RoomTypeListStrategy().getCreator().save(roomType);
		assertEquals("repeated", error());
		HashMap room = map("code", code("R"), "number", "1", "floor", 1L, "type", roomType.get("code"), "smokers", Boolean.TRUE,
				"maxPax", 2L, "extension", "", "notes", "");
		new RoomListStrategy().getCreator().save(room);
		// A room with a new code and an existing type is stored without error.
		assertNull(error());
		new RoomListStrategy().getCreator().save(room);
		assertEquals("repeated", error());
		room.put("code", code("R"));
		room.put("type", code("Unknown"));
		// With a fresh code but an unknown type, the save returns null and records "type".
		assertNull(new RoomListStrategy().getCreator().save(room));
		assertEquals("type", error());
	}

	@Test
	public void banksAndCardsWithClients() {
		Long bank = (Long) new BankListStrategy().getCreator().save(map("name", code("Bank"), "logo", ""));
		Long card = (Long) new CardListStrategy().getCreator().save(map("name", code("Card"), "logo", ""));
		// A client that refers to the bank and the card blocks both of their deletes.
		particular(address(), bank, card);
		refused(new BankListStrategy(), bank, "delete");
		refused(new CardListStrategy(), card, "delete");
	}

	@Test
	public void boardsAndPriceTypesInRequestsOrWithPrices() {
		String board = insert("boards", "B"), priceType = insert("price_types", "P");
		request("Pendente", 0, 1, room("Libre"), board, priceType);
		refused(new BoardListStrategy(), board, "delete");
		refused(new PriceTypeListStrategy(), priceType, "delete");
		// A new board and price type, used by no request, show that a price alone also blocks the
		// deletes, and the season's delete as well.
		String pricedBoard = insert("boards", "B"), pricedType = insert("price_types", "P");
		Long season = id("insert into seasons (name) values (?) returning season_id", code("Season"));
		// The values follow the prices table's column order: id 1, board, price type, season,
		// amount 50.
		execute("insert into prices values (1, ?, ?, ?, 50)", pricedBoard, pricedType, season);
		refused(new BoardListStrategy(), pricedBoard, "delete");
		refused(new PriceTypeListStrategy(), pricedType, "delete");
		refused(new SeasonListStrategy(), season, "delete");
	}

	@Test
	public void roomTypeWithRooms() {
		String type = insert("room_types", "T");
		room(type, "Libre");
		refused(new RoomTypeListStrategy(), type, "delete");
	}

	@Test
	public void roomsWithGuests() {
		// An occupied room is refused even with no request. A free room is refused once a
		// registered request names it.
		refused(new RoomListStrategy(), room("Ocupada"), "delete");
		String room = room("Libre");
		request("Rexistrada", 0, 1, room, insert("boards", "B"), insert("price_types", "P"));
		refused(new RoomListStrategy(), room, "delete");
	}

	@Test
	public void conceptWithOwes() {
		String concept = insert("concepts", "C");
		// A pending owe that names the concept blocks the concept's delete.
		execute("insert into owes (room, concept, status) values (?, ?, 'Pendente')", room("Ocupada"), concept);
		refused(new ConceptListStrategy(), concept, "delete");
	}

	@Test
	public void employeeWithWashes() {
		Long employee = id("insert into employees (address, name) values (?, 'Eva') returning employee_id", address());
		// A wash row that names the employee blocks the employee's delete.
		execute("insert into washes values (?, ?, 1, null, true, false, false, false, false, false, null)", room("Libre"), employee);
		refused(new EmployeeListStrategy(), employee, "delete");
	}

	@Test
	public void addressInUse() {
		Long address = address();
		particular(address, null, null);
		String country = AddressController.addressCountry(address);
		// Each level of removal is refused with "delete" while a client uses the address. The
		// final lookup still finds the same address id.
		AddressController.removeByLocality(country, "P", "L");
		assertEquals("delete", error());
		AddressController.removeByProvince(country, "P");
		assertEquals("delete", error());
		AddressController.removeByCountry(country);
		assertEquals("delete", error());
		assertEquals(address, AddressController.findAddressId(country, "P", "L"));
	}

	@Test
	public void daysOfAnotherSeasonOrRequested() {
		SeasonListStrategy strategy = new SeasonListStrategy();
		Long season = (Long) strategy.getCreator().save(map("name", code("Season"), "description", ""));
		Long other = (Long) strategy.getCreator().save(map("name", code("Season"), "description", ""));
		Collection days = Arrays.asList(day(20).getTime());
		strategy.updateDays(days, season);
		// The day belongs to the first season, so removing it from the other one is refused with
		// "uncorrespondentDay".
		strategy.removeSeasons(days, other);
		assertEquals("uncorrespondentDay", error());
		// A pending request from day 19 to day 21 covers day 20, so the day can no longer leave
		// its season, and it stays listed.
		request("Pendente", 19, 21, room("Libre"), insert("boards", "B"), insert("price_types", "P"));
		strategy.removeSeasons(days, season);
		assertEquals("seasonRequested", error());
		assertEquals(1, strategy.seasonDays(season).size());
	}

	@Test
	public void userWithoutRoleIsDenied() {
		String user = code("user");
		// The password is stored encrypted with the user name as the second argument, as
		// PasswordEncrypter gives it.
		execute("insert into users values (?, ?, true)", user, PasswordEncrypter.encrypt("pw", user));
		execute("insert into authorities values (?, 'ROLE_NONE')", user);
		try {
			SecurityHandler.setSecureContext(user, "pw");
			// The role given to this user yields an empty bank list and the key "denied".
			assertTrue(new BankListStrategy().load().isEmpty());
			assertEquals("denied", error());
		} finally {
			// The admin login is restored even if an assertion fails, so the other tests that run
			// in the same JVM still act as admin.
			SecurityHandler.setSecureContext("admin", "admin");
		}
	}
}
