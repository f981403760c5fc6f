/*
 * Runs billing end to end against the configured database: owes become an invoice, a payment
 * settles it, and a cash box takes the payment and closes. setUp stores one particular, room and
 * concept by JDBC for the whole class, and each test adds pending owes as it needs them. Invoices
 * are saved with a map and a Vector of owe numbers. Payments name their invoice by number and
 * serial, and cash boxes are opened and then updated with payments through the maps the windows
 * build. After the end-to-end test, the other tests check the first error key each refused call
 * records.
 */
package gz.ceilan.cyberhotel.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.security.SecurityHandler;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payment;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Invoices, payments and cash boxes through the controllers and strategies, with the maps
 * InvoiceWindow, PaymentWindow and CashWindow build. A particular, a room, a concept and
 * owes are stored by JDBC.
 */
public class InvoicingTest {

	/**
	 * Every invoice here has number "1", so the per-run suffix in each test's serial (A, B, D, E,
	 * F...) keeps the invoices apart across tests and runs.
	 */
	private static String suffix = String.valueOf(System.nanoTime());
	private static Long particular;
	private static String room;
	private static String concept;

	@BeforeClass
	public static void setUp() throws Exception {
		// All calls below run as admin.
		SecurityHandler.setSecureContext("admin", "admin");
		Long address = (Long) insert("insert into addresses (country, province, locality) values (?, ?, ?) returning address_id",
				new Object[] {"C" + suffix, "P", "L"});
		// A particular is a clients row plus a particulars row with the same id.
		particular = (Long) insert("insert into clients (address) values (?) returning client_id", new Object[] {address});
		insert("insert into particulars (client_id, name, first_surname) values (?, ?, ?) returning client_id",
				new Object[] {particular, "Ana", "Souto"});
		// Each insert has a returning clause because the helper reads the first column of a result
		// row.
		String type = (String) insert("insert into room_types values (?, ?) returning room_type_code", new Object[] {"T" + suffix, "Double"});
		room = (String) insert("insert into rooms (room_code, number, floor, type, smokers, max_pax) values (?, ?, 1, ?, false, 2) returning room_code",
				new Object[] {"R" + suffix, "101", type});
		concept = (String) insert("insert into concepts values (?, ?, 16) returning concept_code", new Object[] {"K" + suffix, "Stay"});
	}

	/** Stores a pending owe of 58.00 for the particular's stay; returns its number. */
	private static Long owe() throws Exception {
		// The amount 58 is the price 50 plus 16% VAT (50 + 8). Each call stores a new pending owe
		// for the particular's room and concept.
		Object number = insert("insert into owes (owe_date, price, vat, amount, discount, status, particular, room, concept)"
				+ " values (now(), 50, 16, 58, 0, 'Pendente', ?, ?, ?) returning owe_number", new Object[] {particular, room, concept});
		// The driver hands back a Number, which is turned into a Long to match the owe numbers the
		// invoice rows hold.
		return new Long(((Number) number).longValue());
	}

	/**
	 * executeQuery must get a statement that returns rows, which is why even the cash delete below
	 * ends with a returning clause.
	 */
	private static Object insert(String sql, Object[] params) throws Exception {
		Connection connection = DriverManager.getConnection(ConfigurationHandler.DB_URL,
				ConfigurationHandler.DB_USER, ConfigurationHandler.DB_PASSWORD);
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
			ResultSet result = statement.executeQuery();
			result.next();
			return result.getObject(1);
		} finally {
			// The connection is closed even when the query or the read throws.
			connection.close();
		}
	}

	/** The first error recorded, or null. */
	private static String error() {
		return ErrorsHandler.getErrors().isEmpty() ? null : ErrorsHandler.getErrorAt(0).getItem();
	}

	/** An invoice map as InvoiceWindow's save builds it, of 116.00 paid in cash. */
	private static HashMap invoice(String serial, Long payer) {
		HashMap attrs = new HashMap();
		attrs.put("id", null);
		attrs.put("invoiceNumber", "1");
		attrs.put("invoiceSerial", serial);
		attrs.put("invoiceDate", Calendar.getInstance());
		attrs.put("shipperName", "CyberHotel");
		attrs.put("shipperCif", "B15000000");
		attrs.put("shipperStreet", "Rua Nova 1");
		attrs.put("payer", payer);
		attrs.put("payMode", "Contado");
		attrs.put("subtotal", "100.00");
		attrs.put("quotaVat", "16.00");
		attrs.put("total", "116.00");
		attrs.put("status", "Pendente");
		attrs.put("observations", "");
		return attrs;
	}

	private static Vector owes(Long[] numbers) {
		Vector oweNumbers = new Vector();
		for (int i = 0; i < numbers.length; i++) oweNumbers.add(numbers[i]);
		return oweNumbers;
	}

	/** A payment map as PaymentWindow's save builds it. */
	private static HashMap payment(String invoiceNumber, String serial, boolean issue) {
		HashMap attrs = new HashMap();
		attrs.put("reference", null);
		attrs.put("paymentDate", Calendar.getInstance());
		attrs.put("amount", "116.00");
		attrs.put("payMode", "Contado");
		attrs.put("status", "Aberto");
		attrs.put("notes", "");
		attrs.put("invoiceNumber", invoiceNumber);
		attrs.put("invoiceSerial", serial);
		attrs.put("user", "admin");
		// A null cash means the payment is in no cash box yet. The end-to-end test expects the
		// cash number here once a cash takes it.
		attrs.put("cash", null);
		attrs.put("issue", Boolean.valueOf(issue));
		return attrs;
	}

	/** Opens a cash box as CashWindow does for a new one. */
	private static Long openCash() {
		HashMap attrs = new HashMap();
		attrs.put("openDate", Calendar.getInstance());
		attrs.put("closeDate", null);
		attrs.put("status", "Aberta");
		attrs.put("openUser", "admin");
		attrs.put("closeUser", null);
		return (Long) new CashListStrategy().getCreator().save(attrs);
	}

	/** Has a cash box take payments, as CashWindow's save does. */
	private static void takePayments(Long cash, Vector payments, boolean close) {
		// The stored cash values are copied so that fields not being changed go back as they were.
		// Closing sets the close date, the user "admin" and the status "Pechada".
		HashMap stored = new HashMap(new CashListStrategy().find(cash));
		HashMap attrs = new HashMap();
		attrs.put("cashNumber", cash);
		attrs.put("openDate", stored.get("openDate"));
		attrs.put("openUser", stored.get("openUser"));
		attrs.put("closeDate", close ? Calendar.getInstance() : stored.get("closeDate"));
		attrs.put("closeUser", close ? "admin" : stored.get("closeUser"));
		attrs.put("status", close ? "Pechada" : stored.get("status"));
		attrs.put("payments", payments);
		attrs.put("closement", Boolean.valueOf(close));
		new CashListStrategy().getUpdater().save(attrs);
	}

	/** The open payment of the given reference, as the cash window lists it. */
	private static Vector opened(Serializable reference) {
		Vector payments = new Vector();
		Iterator iter = new OpenedPaymentListStrategy().load().iterator();
		while (iter.hasNext()) {
			Payment payment = (Payment) iter.next();
			if (payment.getReference().equals(reference)) payments.add(payment);
		}
		return payments;
	}

	private static boolean outstanding(String id) {
		Iterator iter = new OutstandingInvoiceListStrategy().load().iterator();
		while (iter.hasNext()) {
			// An outstanding invoice's text is "number/serial", for example "1/A" followed by the
			// suffix.
			if (((TextItem) iter.next()).getText().equals(id)) return true;
		}
		return false;
	}

	@Test
	public void billsAStayPaysItAndClosesACash() throws Exception {
		String serial = "A" + suffix;
		Long first = owe();
		Long second = owe();

		// Two owes are billed. The returned id joins number and serial as "1/" followed by the
		// serial.
		Serializable id = new InvoiceListStrategy().getCreator().save(invoice(serial, particular), owes(new Long[] {first, second}));
		assertNull(error());
		assertEquals("1/" + serial, id);
		HashMap found = new InvoiceListStrategy().find(id);
		assertEquals(particular, ((TextItem) found.get("payer")).getId());
		// Each invoiceOwes row holds the owe's status as a TextItem in column 7 and its owe number
		// in column 8.
		Object[][] rows = (Object[][]) found.get("invoiceOwes");
		assertEquals(2, rows.length);
		assertEquals("Facturado", ((TextItem) rows[0][7]).getId());
		assertEquals(first, rows[0][8]);
		assertTrue(outstanding("1/" + serial));

		// An issuing payment takes the invoice off the outstanding list and sets its status to
		// "Emitida".
		Serializable reference = new PaymentListStrategy().getCreator().save(payment("1", serial, true));
		assertNull(error());
		assertFalse(outstanding("1/" + serial));
		assertEquals("Emitida", new InvoiceListStrategy().find(id).get("status"));

		Long cash = openCash();
		assertNull(error());
		Vector payments = opened(reference);
		assertEquals(1, payments.size());
		takePayments(cash, payments, true);
		assertNull(error());
		HashMap closed = new CashListStrategy().find(cash);
		assertEquals("Pechada", closed.get("status"));
		// The closed cash counts the one payment as one account payment and zero card payments.
		assertEquals(new Long(1), closed.get("paymentsNumber"));
		assertEquals(new Long(1), closed.get("accountsNumber"));
		assertEquals(new Long(0), closed.get("cardsNumber"));
		// compareTo ignores the scale, so 116 and 116.00 compare as equal, where BigDecimal.equals
		// would not.
		assertEquals(0, new BigDecimal("116").compareTo((BigDecimal) closed.get("accountsTotal")));
		assertEquals(0, new BigDecimal("116").compareTo((BigDecimal) closed.get("cashTotal")));
		assertEquals(cash, new PaymentListStrategy().find(reference).get("cash"));
		assertTrue(opened(reference).isEmpty());
	}

	@Test
	public void refusesBadPayersAndOwesAndPaidDeletes() throws Exception {
		String serial = "B" + suffix;
		Long billed = owe();

		// A payer id of -1, a null payer and an owe number of -1 are all refused. Nothing is
		// stored, so the serial is still free afterwards.
		new InvoiceCreator().save(invoice(serial, new Long(-1)), owes(new Long[] {}));
		assertEquals("unaceptablePayer", error());
		new InvoiceCreator().save(invoice(serial, null), owes(new Long[] {}));
		assertEquals("unaceptablePayer", error());
		new InvoiceCreator().save(invoice(serial, particular), owes(new Long[] {new Long(-1)}));
		assertEquals("inexistentOwes", error());

		new InvoiceCreator().save(invoice(serial, particular), owes(new Long[] {billed}));
		assertNull(error());
		// The owe billed just before cannot go into a second invoice ("billedOwes"). The same
		// number and serial again is refused as "repeated", even with no owes.
		new InvoiceCreator().save(invoice("C" + suffix, particular), owes(new Long[] {billed}));
		assertEquals("billedOwes", error());
		new InvoiceCreator().save(invoice(serial, particular), owes(new Long[] {}));
		assertEquals("repeated", error());

		// A non-issuing payment is accepted, but the invoice it pays can no longer be deleted
		// ("payedInvoice").
		new PaymentCreator().save(payment("1", serial, false));
		assertNull(error());
		new InvoiceListStrategy().delete("1/" + serial);
		assertEquals("payedInvoice", error());
	}

	@Test
	public void refusesUnknownAndIssuedInvoicesAndClosedPayments() throws Exception {
		String serial = "D" + suffix;
		new InvoiceCreator().save(invoice(serial, particular), owes(new Long[] {owe()}));
		assertNull(error());

		// No invoice has this serial, so the payment is refused.
		new PaymentCreator().save(payment("1", "X" + suffix, false));
		assertEquals("unaceptableInvoice", error());

		Long reference = (Long) new PaymentCreator().save(payment("1", serial, true));
		assertNull(error());
		new PaymentCreator().save(payment("1", serial, false));
		assertEquals("issuedInvoice", error());

		// The payment goes into an open, unclosed cash, after which changing the payment is
		// refused with the key "update".
		takePayments(openCash(), opened(reference), false);
		assertNull(error());
		HashMap update = payment("1", serial, false);
		update.put("reference", reference);
		update.put("notes", "changed");
		new PaymentUpdater().save(update);
		assertEquals("update", error());
	}

	@Test
	public void refusesUnknownOrClosedPaymentsAndClosedCashes() throws Exception {
		String serial = "E" + suffix;
		new InvoiceCreator().save(invoice(serial, particular), owes(new Long[] {owe()}));
		Serializable reference = new PaymentCreator().save(payment("1", serial, false));
		Vector payments = opened(reference);
		Long cash = openCash();

		Vector unknown = new Vector();
		// A payment whose reference -1 matches no stored payment.
		unknown.add(new Payment(new Long(-1), "Contado", new BigDecimal("1")));
		takePayments(cash, unknown, false);
		assertEquals("unaceptablePayment", error());

		// After this cash closes with the payments, they cannot go into a new cash
		// ("closedPayment"), and the closed cash takes no more updates ("closedCash").
		takePayments(cash, payments, true);
		assertNull(error());
		takePayments(openCash(), payments, false);
		assertEquals("closedPayment", error());
		takePayments(cash, new Vector(), false);
		assertEquals("closedCash", error());

		Long vanished = openCash();
		// The cash row is removed behind the strategy's back, so the update finds nothing and
		// records "instanceNotFound".
		insert("delete from cashes where cash_number = ? returning cash_number", new Object[] {vanished});
		takePayments(vanished, new Vector(), false);
		assertEquals("instanceNotFound", error());
	}

	@Test
	public void refusesLettersInNumbers() throws Exception {
		HashMap letters = invoice("F" + suffix, particular);
		letters.put("invoiceNumber", "1a");
		// A number with letters returns null and records the key "invoiceNumber".
		assertNull(new InvoiceCreator().save(letters, owes(new Long[] {})));
		assertEquals("invoiceNumber", error());
		letters.put("invoiceNumber", "1");
		letters.put("total", ".");
		new InvoiceUpdater().save(letters, owes(new Long[] {}));
		assertEquals("invoiceNumber", error());

		HashMap blank = payment("1", "F" + suffix, false);
		// A blank amount makes the payment save return null and record the key "amount".
		blank.put("amount", "");
		assertNull(new PaymentCreator().save(blank));
		assertEquals("amount", error());
	}
}
