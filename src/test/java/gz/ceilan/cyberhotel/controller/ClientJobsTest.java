/*
 * Tests the client jobs: particulars, agencies and companies are created, read, updated and
 * deleted through their list strategies, and bad or in-use records are refused. One
 * ReceptionFixture is built for the whole class and supplies the address, bank, card, tag and
 * helper records, and the ErrorsHandler is cleared before each test. Each test builds a HashMap of
 * the fields a client window fills, starting from client(). It saves the map through a creator or
 * updater, then checks the result with find, the returned id or the error read back by error().
 */
package gz.ceilan.cyberhotel.controller;

import static gz.ceilan.cyberhotel.controller.ReceptionFixture.error;
import static gz.ceilan.cyberhotel.controller.ReceptionFixture.execute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;

import java.io.Serializable;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Particulars, agencies and companies through their strategies, and the refusals of the
 * client rules.
 */
public class ClientJobsTest {

	/**
	 * Shared by every test; built once in setUp.
	 */
	private static ReceptionFixture fixture;

	@BeforeClass
	public static void setUp() {
		fixture = new ReceptionFixture();
	}

	@Before
	public void clearErrors() {
		// Tests read error() right after a save, so an error left by an earlier test must not be
		// seen.
		ErrorsHandler.clear();
	}

	/** A particular as ParticularWindow fills it. */
	private static HashMap particular() {
		HashMap map = client();
		map.put("name", "Xoan");
		map.put("firstSurname", "Lopez");
		map.put("secondSurname", "Vila" + fixture.tag);
		map.put("bornDate", fixture.day(-9000));
		map.put("documentType", "DNI");
		map.put("documentNumber", "123");
		map.put("expeditionDate", fixture.day(-100));
		map.put("expirationDate", fixture.day(100));
		map.put("sex", "H");
		map.put("nationality", "ES");
		map.put("job", "");
		map.put("company", null);
		map.put("payMode", "Contado");
		map.put("voucherCode", "");
		map.put("clientType", "");
		return map;
	}

	/** An agency as AgencyWindow fills it. */
	private static HashMap agency() {
		HashMap map = client();
		map.put("cif", "B1");
		map.put("name", "Viaxes " + fixture.tag);
		map.put("contact", "");
		map.put("payMode", "Tarxeta");
		return map;
	}

	/** A company as CompanyWindow fills it. */
	private static HashMap company() {
		HashMap map = client();
		map.put("cif", "C2");
		map.put("name", "Empresa " + fixture.tag);
		map.put("representative", "");
		return map;
	}

	private static HashMap client() {
		HashMap map = new HashMap();
		map.put("address", fixture.address);
		// Optional text fields are empty strings, not absent keys.
		for (String key : new String[] {"street", "dwellingPlace", "phone1", "phone2", "fax", "email", "web", "notes", "accountNumber", "cardNumber"}) {
			map.put(key, "");
		}
		map.put("bank", fixture.bank);
		map.put("card", fixture.card);
		return map;
	}

	@Test
	public void particulars() {
		ParticularListStrategy strategy = new ParticularListStrategy();
		HashMap map = particular();
		// The creator returns the new id; the refusal tests expect null when a save is refused.
		Serializable id = strategy.getCreator().save(map);
		assertNotNull(id);
		// find gives the bank back as an ImageItem whose id is the fixture's bank.
		assertEquals(fixture.bank, ((ImageItem) strategy.find(id).get("bank")).getId());
		// With "id" set, the same map is used for the update.
		map.put("id", id);
		map.put("name", "Xan");
		strategy.getUpdater().save(map);
		assertNull(error());
		assertEquals("Xan", strategy.find(id).get("name"));
		strategy.delete(id);
		// find gives an empty map for a deleted client.
		assertTrue(strategy.find(id).isEmpty());
	}

	@Test
	public void agencies() {
		AgencyListStrategy strategy = new AgencyListStrategy();
		HashMap map = agency();
		Serializable id = strategy.getCreator().save(map);
		assertNotNull(id);
		map.put("id", id);
		map.put("contact", "Eva");
		strategy.getUpdater().save(map);
		assertEquals("Eva", strategy.find(id).get("contact"));
		strategy.delete(id);
		assertTrue(strategy.find(id).isEmpty());
	}

	@Test
	public void companies() throws Exception {
		HashMap map = company();
		CompanyListStrategy strategy = new CompanyListStrategy();
		Serializable id = strategy.getCreator().save(map);
		assertNotNull(id);
		map.put("id", id);
		map.put("representative", "Rosa");
		strategy.getUpdater().save(map);
		assertEquals("Rosa", strategy.find(id).get("representative"));
		assertEquals(fixture.bank, ((ImageItem) strategy.find(id).get("bank")).getId());
		strategy.delete(id);
		assertTrue(strategy.find(id).isEmpty());
	}

	/** References that must exist (address, bank, card, company) and the document dates, on insert and on update; an agency needs a card. */
	@Test
	public void refusesUnknownReferencesAndBadDates() {
		Serializable id = new ParticularCreator().save(particular());
		// The first four keys are references; the last is a document date.
		String[] keys = {"address", "bank", "card", "company", "expirationDate"};
		for (int i = 0; i < keys.length; i++) {
			// References get the id -1, which the test expects to be refused. expirationDate gets
			// day(-200), which falls before the expeditionDate of day(-100), so the error is
			// "interval" rather than the key.
			Object bad = i < 4 ? (Object) new Long(-1) : fixture.day(-200);
			String error = i < 4 ? keys[i] : "interval";
			HashMap map = particular();
			map.put(keys[i], bad);
			assertNull(new ParticularCreator().save(map));
			assertEquals(error, error());
			map.put("id", id);
			// The same bad value must also be refused on update of the stored particular.
			new ParticularUpdater().save(map);
			assertEquals(error, error());
			// Address and bank are then tried on a company and the card on an agency; only those
			// three cases are saved and checked.
			map = i < 2 ? company() : agency();
			map.put(keys[i], bad);
			if (i < 3) {
				assertNull((i < 2 ? (SaveStrategy) new CompanyCreator() : new AgencyCreator()).save(map));
				assertEquals(error, error());
			}
		}
		HashMap map = agency();
		// An agency with no card at all is refused with "card".
		map.put("card", null);
		assertNull(new AgencyCreator().save(map));
		assertEquals("card", error());
	}

	/** Pay mode, document type and sex must be among the known values, on insert and on update. */
	@Test
	public void refusesUnknownValues() {
		ParticularListStrategy strategy = new ParticularListStrategy();
		Serializable id = strategy.getCreator().save(particular());
		// Each case swaps one valid value for one outside the known values.
		String[][] cases = {{"payMode", "Cheque"}, {"documentType", "NIE"}, {"sex", "X"}};
		for (int i = 0; i < cases.length; i++) {
			HashMap map = particular();
			map.put(cases[i][0], cases[i][1]);
			assertNull(new ParticularCreator().save(map));
			map.put("id", id);
			map.put("name", "Changed");
			strategy.getUpdater().save(map);
			// The refused update must leave the stored name "Xoan" in place of "Changed".
			assertEquals("Xoan", strategy.find(id).get("name"));
		}
		HashMap map = agency();
		map.put("payMode", "Cheque");
		assertNull(new AgencyCreator().save(map));
		map.put("payMode", "Tarxeta");
		// The agency is first stored with a valid pay mode, so there is an id for the refused
		// update.
		map.put("id", new AgencyCreator().save(map));
		map.put("payMode", "Cheque");
		new AgencyUpdater().save(map);
		assertEquals("payMode", error());
	}

	/** A client in use is kept: guests with owes or requests, payers, billed clients, agencies and companies of reservations. */
	@Test
	public void keepsClientsInUse() {
		String room = fixture.room();
		// Each particular is put in use in one way: guest of a stay, payer of a reservation, payer
		// of an invoice, or particular of an owe.
		Long guest = fixture.particular(), payer = fixture.particular(), billed = fixture.particular(), owing = fixture.particular();
		Long agency = fixture.agency(), company = fixture.company(), payingAgency = fixture.agency(), billedAgency = fixture.agency();
		Long stay = fixture.stay(room, guest);
		// The links are written straight to the tables with SQL, not through the strategies.
		execute("update reservations set payer = ?, agency = ?, company = ? where reservation_id = ?", payer, agency, company, stay);
		Long other = fixture.stay(fixture.room(), fixture.particular());
		execute("update reservations set payer = ? where reservation_id = ?", payingAgency, other);
		execute("insert into owes (owe_date, status, particular, room, concept) values (now(), 'Pendente', ?, ?, ?)", owing, room, fixture.board);
		for (Long client : new Long[] {billed, billedAgency}) {
			// The client id also serves as the invoice number, with the fixture tag as the serial.
			execute("insert into invoices (invoice_number, invoice_serial, payer) values (?, ?, ?)", client, fixture.tag, client);
		}
		ParticularListStrategy particulars = new ParticularListStrategy();
		for (Long particular : new Long[] {guest, payer, billed, owing}) {
			particulars.delete(particular);
			// Each refusal records "delete", and the client can still be found with its name.
			assertEquals("delete", error());
			assertNotNull(particulars.find(particular).get("name"));
		}
		AgencyListStrategy agencies = new AgencyListStrategy();
		for (Long each : new Long[] {agency, payingAgency, billedAgency}) {
			agencies.delete(each);
			assertEquals("delete", error());
			assertNotNull(agencies.find(each).get("name"));
		}
		CompanyListStrategy companies = new CompanyListStrategy();
		companies.delete(company);
		assertEquals("delete", error());
		assertNotNull(companies.find(company).get("name"));
	}

}
