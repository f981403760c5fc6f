/*
 * Runs each configuration job against the configured database: create, list, find, update and
 * delete, through the list strategies and controllers the edit windows use. After each call, the
 * tests check the first error key the error handler recorded. Most entities pass a window-style
 * map to the job helper, which runs the five steps on one entry. Addresses, rooms, season prices,
 * missing lookups and calendar days have their own sequences, because their controllers take plain
 * arguments or need rows stored by JDBC first. Codes get the base class's per-run tag and a
 * counter, so entries from different runs differ.
 */
package gz.ceilan.cyberhotel.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.view.swing.util.gui.LongItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

/**
 * Each configuration job through the controllers and list strategies, as the edit windows
 * call them.
 */
public class ConfigurationJobsTest extends ConfigurationTestBase {

	/**
	 * Creates, lists, finds, updates (key changed) and deletes one entry.
	 */
	private static void job(ListStrategy strategy, HashMap created, String key, Object changed) {
		// The creator returns the new entry's id, which every later step uses, so a null here
		// would mean the save was refused.
		Serializable id = strategy.getCreator().save(created);
		assertNull(error());
		assertNotNull(id);
		// listed compares each loaded item's getId with this id using equals, so the creator's id
		// must have the same type as the id the list items carry.
		assertTrue(listed(strategy.load(), id));
		assertEquals(created.get(key), strategy.find(id).get(key));
		// The copy keeps the caller's map unchanged and carries the stored id under "id", which
		// tells the updater which row to rewrite.
		HashMap updated = new HashMap(created);
		updated.put("id", id);
		// Where the key is a name, the tests pass a fresh code as the changed value, so the update
		// does not clash with another entry's name.
		updated.put(key, changed);
		strategy.getUpdater().save(updated);
		assertNull(error());
		assertEquals(changed, strategy.find(id).get(key));
		strategy.delete(id);
		assertNull(error());
		// A reload after the delete must no longer hold the id, so the entry is really gone and
		// not just hidden in memory.
		assertFalse(listed(strategy.load(), id));
	}

	@Test
	public void addresses() throws Exception {
		String country = code("Country");
		// These three calls store a country, a province under it and a locality under that. The
		// assertions below expect only "Lugo" and "Foz" to be listed, so the empty names are not.
		AddressController.createAddress(country, "", "");
		AddressController.createAddress(country, "Lugo", "");
		AddressController.createAddress(country, "Lugo", "Foz");
		assertNull(error());
		assertTrue(AddressController.countriesList().contains(country));
		assertEquals(Arrays.asList("Lugo"), AddressController.countryProvincesList(country));
		assertEquals(Arrays.asList("Foz"), AddressController.provinceLocalitiesList(country, "Lugo"));
		Long id = AddressController.findAddressId(country, "Lugo", "Foz");
		assertEquals(country, AddressController.addressCountry(id));
		assertEquals("Lugo", AddressController.addressProvince(id));
		assertEquals("Foz", AddressController.addressLocality(id));
		AddressController.removeByLocality(country, "Lugo", "Foz");
		// After the locality is removed, the lookup returns null and records "address" as the
		// first error key.
		assertNull(AddressController.findAddressId(country, "Lugo", "Foz"));
		assertEquals("address", error());
		AddressController.removeByProvince(country, "Lugo");
		// Removing the province leaves the country with no provinces, and removing the country
		// takes it off the country list.
		assertTrue(AddressController.countryProvincesList(country).isEmpty());
		AddressController.removeByCountry(country);
		assertFalse(AddressController.countriesList().contains(country));
	}

	@Test
	public void banks() {
		// Both name values are fresh codes, so the update really changes the name.
		job(new BankListStrategy(), map("name", code("Bank"), "logo", ""), "name", code("Bank"));
	}

	@Test
	public void cards() {
		job(new CardListStrategy(), map("name", code("Card"), "logo", ""), "name", code("Card"));
	}

	@Test
	public void roomTypes() {
		job(new RoomTypeListStrategy(), map("code", code("T"), "description", "Double"), "description", "Single");
	}

	@Test
	public void rooms() {
		String type = code("T");
		// The room type is stored first because a room must refer to an existing type; the
		// refusals test expects the key "type" for an unknown one.
		execute("insert into room_types values (?, 'Double')", type);
		HashMap room = map("code", code("R"), "number", "101", "floor", 1L, "type", type, "smokers", Boolean.FALSE,
				"maxPax", 2L, "extension", "", "notes", "");
		Serializable id = new RoomListStrategy().getCreator().save(room);
		// find returns the type as a TextItem whose id is the type code. A new room reads as
		// "Libre".
		assertEquals(type, ((TextItem) new RoomListStrategy().find(id).get("type")).getId());
		assertEquals("Libre", new RoomListStrategy().find(id).get("occupancyStatus"));
		// Deleting this room frees its code, so the job below can create a room from the same map
		// again.
		new RoomListStrategy().delete(id);
		job(new RoomListStrategy(), room, "number", "102");
	}

	@Test
	public void boards() {
		job(new BoardListStrategy(), map("code", code("B"), "description", "Half board"), "description", "Full board");
	}

	/** A missing board or price type shows nothing of the one looked up before. */
	@Test
	public void missingBoardsAndPriceTypes() {
		String board = code("B"), priceType = code("P");
		execute("insert into boards values (?, 'Half board')", board);
		execute("insert into price_types values (?, 'Double')", priceType);
		// This result is taken before the failing lookup, to show that a later miss does not alter
		// it.
		HashMap found = BoardController.findBoard(board);
		// A code that was never stored yields a map with no description, and the key
		// "instanceNotFound".
		assertNull(BoardController.findBoard(code("B")).get("description"));
		assertEquals("instanceNotFound", error());
		assertEquals(board, found.get("code"));
		found = PriceTypeController.findPriceType(priceType);
		assertNull(PriceTypeController.findPriceType(code("P")).get("description"));
		assertEquals(priceType, found.get("code"));
	}

	/** An item deleted after the list was loaded is reported to the list window's Edit. */
	@Test
	public void findsOfMissingItems() {
		// A find for a concept that was never stored returns an empty map rather than throwing.
		assertTrue(new ConceptListStrategy().find(code("C")).isEmpty());
		assertEquals("instanceNotFound", error());
	}

	@Test
	public void priceTypes() {
		job(new PriceTypeListStrategy(), map("code", code("P"), "description", "Double"), "description", "Single");
	}

	@Test
	public void seasons() {
		job(new SeasonListStrategy(), map("name", code("Season"), "description", ""), "name", code("Season"));
	}

	@Test
	public void seasonPrices() throws Exception {
		String board = code("B"), priceType = code("P");
		execute("insert into boards values (?, 'Half board')", board);
		execute("insert into price_types values (?, 'Double')", priceType);
		Long season = (Long) new SeasonListStrategy().getCreator().save(map("name", code("Season"), "description", ""));
		// The new price id is one above the current maximum; the assertion after the listing
		// expects the maximum to have moved to it.
		long priceId = PriceController.maxPriceId() + 1;
		PriceController.createPrice(season, priceType, board, priceId, new BigDecimal("50.00"));
		assertNull(error());
		Vector prices = PriceController.priceList(season);
		assertEquals(1, prices.size());
		// Column 2 of a price table row holds the board code.
		assertEquals(board, ((TableItem) prices.get(0)).getColumn(2));
		assertEquals(priceId, PriceController.maxPriceId());
		assertEquals(board, PriceController.findPrice(season, priceType, board, priceId).get("board"));
		PriceController.deletePrice(season, priceType, board, priceId);
		assertTrue(PriceController.priceList(season).isEmpty());
		// Unlike the configuration finds, findPrice throws InstanceNotFoundException for a deleted
		// price. If it returns, the AssertionError fails the test.
		try {
			PriceController.findPrice(season, priceType, board, priceId);
			throw new AssertionError("the price was found");
		} catch (InstanceNotFoundException e) {
		}
		// The season is deleted only after its price is gone, since the refusals test expects a
		// season with prices to be refused.
		new SeasonListStrategy().delete(season);
		assertNull(error());
	}

	@Test
	public void concepts() {
		job(new ConceptListStrategy(), map("code", code("C"), "denomination", "Bar", "vat", new BigDecimal("10")),
				"denomination", "Restaurant");
	}

	@Test
	public void employees() {
		// An employee needs a stored address, so one is inserted by JDBC with a unique country.
		Long address = id("insert into addresses (country, province, locality) values (?, 'P', 'L') returning address_id", code("Country"));
		HashMap employee = map("id", null, "nif", "1", "name", "Ana", "firstSurname", "Pena", "secondSurname", "Vila",
				"bornDate", day(0), "sex", "M", "maritalStatus", "", "address", address, "street", "", "dwellingPlace", "",
				"phone1", "", "phone2", "", "job", "Maid", "hireDate", day(1), "salary", new BigDecimal("900"), "observations", "");
		job(new EmployeeListStrategy(), employee, "name", "Eva");
	}

	@Test
	public void calendarDays() {
		SeasonListStrategy strategy = new SeasonListStrategy();
		Long season = (Long) strategy.getCreator().save(map("name", code("Season"), "description", ""));
		Long other = (Long) strategy.getCreator().save(map("name", code("Season"), "description", ""));
		Collection days = Arrays.asList(day(200).getTime(), day(201).getTime());
		// Both days go to the other season first, and then to this one. The checks below expect
		// them to end up only in this season.
		strategy.updateDays(days, other);
		strategy.updateDays(days, season);
		assertNull(error());
		assertTrue(strategy.seasonDays(other).isEmpty());
		Vector seasonDays = strategy.seasonDays(season);
		assertEquals(2, seasonDays.size());
		// Each season day is a LongItem whose id is a Calendar. The second item is day 201, so the
		// days come back in date order.
		assertEquals(day(201).getTime(), ((Calendar) ((LongItem) seasonDays.get(1)).getId()).getTime());
		// dayList spans all seasons, so it holds at least these two days, and possibly days of
		// other tests.
		assertTrue(SeasonController.dayList().size() >= 2);
		strategy.removeSeasons(days, season);
		assertNull(error());
		assertTrue(strategy.seasonDays(season).isEmpty());
	}
}
