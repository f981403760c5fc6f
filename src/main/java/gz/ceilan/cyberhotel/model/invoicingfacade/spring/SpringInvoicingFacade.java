/*
 * Coordinates four DAOs injected through setters. Most read methods pass straight through, while
 * write methods validate first and then chain updates across entities. Invoice writes check the
 * payer through ClientDao and then rewrite the status and invoice key of each owe. Payment writes
 * look up the invoice and may change its status. Cash updates read each listed payment, change its
 * status and cash number, and fold its amount into the stored cash box. The facade keeps no state
 * besides the DAO references.
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.spring;

import gz.ceilan.cyberhotel.model.cash.dao.CashDao;
import gz.ceilan.cyberhotel.model.cash.to.CashTo;
import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.invoice.dao.InvoiceDao;
import gz.ceilan.cyberhotel.model.invoice.to.InvoiceTo;
import gz.ceilan.cyberhotel.model.invoicingfacade.delegate.InvoicingFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.IssuedInvoiceException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptableOweException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.ClosedCashException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.PayedInvoiceException;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.payment.dao.PaymentDao;
import gz.ceilan.cyberhotel.model.payment.to.PaymentTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Invoicing facade over the invoice, payment and cash DAOs. An invoice bills owes
 * (Pendente, then Facturado); a payment settles an invoice and may issue it (Emitida),
 * after which it takes no more payments; a cash box takes the open payments (they become
 * Pechado) and adds them to its counts and totals, and is closed (Pechada) on closement.
 * Transactions and security come from the proxy in facadeContext.xml.
 */
public class SpringInvoicingFacade implements InvoicingFacadeDelegate {

	/**
	 * DAOs shared by all methods; each must be set before a method that uses it runs, since none
	 * is checked for null.
	 */
	private InvoiceDao invoiceDao;
	private PaymentDao paymentDao;
	private CashDao cashDao;
	private ClientDao clientDao;

	public void setInvoiceDao(InvoiceDao invoiceDao) {
		this.invoiceDao = invoiceDao;
	}

	public void setPaymentDao(PaymentDao paymentDao) {
		this.paymentDao = paymentDao;
	}

	public void setClientDao(ClientDao clientDao) {
		this.clientDao = clientDao;
	}

	public void setCashDao(CashDao cashDao) {
		this.cashDao = cashDao;
	}

	/* Cash boxes */

	public Collection showCashes() throws InternalErrorException {
		return cashDao.findAll();
	}

	public Serializable insertACash(CashTo cashTo) throws InternalErrorException {
		return cashDao.create(cashTo).getCashNumber();
	}

	public CashTo findACash(Long cashNumber) throws InstanceNotFoundException,
			InternalErrorException {
		return cashDao.find(cashNumber);
	}

	/**
	 * The payments are view items (reference, pay mode, amount); each stored payment is
	 * marked closed in this cash. Contado counts as accounts, Tarxeta as cards, Bono as
	 * vouchers; the cash total takes them all.
	 */
	public void updateACash(CashTo cashTo, Collection payments,
			boolean closement) throws ClosedCashException,
			UnaceptablePaymentException, ClosedPaymentException,
			InstanceNotFoundException, InternalErrorException {
		// The stored cash box, not the caller's copy, is the base for counts and totals, so
		// amounts from earlier updates are kept and only the new payments are added.
		CashTo stored = cashDao.find(cashTo.getCashNumber());
		// A cash box already Pechada is refused before any payment is touched, so a closed box
		// never changes through this method.
		if ("Pechada".equals(stored.getStatus())) throw new ClosedCashException(stored.getCashNumber());

		Iterator iter = payments.iterator();
		while (iter.hasNext()) {
			// Each item must be the view Payment type. Only its reference is used; amount and pay
			// mode are re-read from the stored payment.
			Long reference = ((Payment) iter.next()).getReference();
			PaymentTo paymentTo;
			try {
				paymentTo = paymentDao.find(reference);
			} catch (InstanceNotFoundException e) {
				// An unknown reference becomes UnaceptablePaymentException, so the caller sees
				// which payment was rejected.
				throw new UnaceptablePaymentException(reference);
			}
			// A payment already Pechado belongs to a cash box and must not be counted twice; the
			// check runs before its status is changed.
			if ("Pechado".equals(paymentTo.getStatus())) throw new ClosedPaymentException(reference);
			paymentTo.setStatus("Pechado");
			paymentTo.setCash(stored.getCashNumber());

			// Worked example: a box with 2 payments and a total of 50 that takes a Tarxeta payment
			// of 20 ends with 3 payments, a total of 70, one more card and 20 more in the card
			// total. A pay mode other than Contado, Tarxeta or Bono raises only the payment count
			// and the cash total.
			BigDecimal amount = paymentTo.getAmount();
			stored.setPaymentsNumber(stored.getPaymentsNumber() + 1);
			stored.setCashTotal(stored.getCashTotal().add(amount));
			if ("Contado".equals(paymentTo.getPayMode())) {
				stored.setAccountsNumber(stored.getAccountsNumber() + 1);
				stored.setAccountsTotal(stored.getAccountsTotal().add(amount));
			} else if ("Tarxeta".equals(paymentTo.getPayMode())) {
				stored.setCardsNumber(stored.getCardsNumber() + 1);
				stored.setCardsTotal(stored.getCardsTotal().add(amount));
			} else if ("Bono".equals(paymentTo.getPayMode())) {
				stored.setVouchersNumber(stored.getVouchersNumber() + 1);
				stored.setVouchersTotal(stored.getVouchersTotal().add(amount));
			}
		}

		// Dates, status and users are copied from the caller after the loop, so the caller may set
		// these fields but not the counts or totals.
		stored.setOpenDate(cashTo.getOpenDate());
		stored.setCloseDate(cashTo.getCloseDate());
		stored.setStatus(cashTo.getStatus());
		stored.setOpenUser(cashTo.getOpenUser());
		stored.setCloseUser(cashTo.getCloseUser());
		// Closing overrides whatever status the caller sent, and a missing close date is filled
		// with the current time.
		if (closement) {
			stored.setStatus("Pechada");
			if (stored.getCloseDate() == null) stored.setCloseDate(Calendar.getInstance());
		}
		// A single update writes the counts, totals and header fields together.
		cashDao.update(stored);
	}

	/* Invoices */

	public Collection showInvoices() throws InternalErrorException {
		return invoiceDao.findAll();
	}

	/**
	 * @return the invoice id "number/serial"
	 */
	public Serializable insertAnInvoice(InvoiceTo invoiceTo, Vector oweNumbers)
			throws UnaceptablePayerException, UnaceptableOweException,
			InstanceNotFoundException, InternalErrorException {
		// The payer is checked before anything is stored, so a bad payer leaves no invoice behind.
		checkPayer(invoiceTo.getPayer());
		invoiceDao.create(invoiceTo);
		// Owes are billed after the invoice is created, using its number and serial as the link.
		bill(invoiceTo, oweNumbers);
		return invoiceTo.getId();
	}

	/**
	 * Owes the invoice billed and no longer lists go back to Pendente.
	 */
	public void updateAnInvoice(InvoiceTo invoiceTo, Vector oweNumbers)
			throws UnaceptablePayerException, UnaceptableOweException,
			InstanceNotFoundException, InternalErrorException {
		checkPayer(invoiceTo.getPayer());
		// Dropped owes are released before the new list is billed. With owes 1, 2 and 3 on the
		// invoice and a new list of 2 and 4, owes 1 and 3 go back to Pendente, 2 is billed again,
		// and 4 is billed if no other invoice holds it.
		Iterator iter = invoiceDao.findInvoiceOwes(invoiceTo.getInvoiceNumber(),
				invoiceTo.getInvoiceSerial()).iterator();
		while (iter.hasNext()) {
			OweTo oweTo = (OweTo) iter.next();
			// Vector.contains compares with equals, so Long owe numbers match by value.
			if (!oweNumbers.contains(oweTo.getOweNumber())) unbill(oweTo);
		}
		invoiceDao.update(invoiceTo);
		bill(invoiceTo, oweNumbers);
	}

	public InvoiceTo findAnInvoice(Long invoiceNumber, String invoiceSerial)
			throws InstanceNotFoundException, InternalErrorException {
		return invoiceDao.find(invoiceNumber, invoiceSerial);
	}

	/**
	 * An invoice with payments is paid and stays; the owes of a deleted one go back to Pendente.
	 */
	public void deleteAnInvoice(InvoiceTo invoiceTo)
			throws PayedInvoiceException, InternalErrorException {
		Long number = invoiceTo.getInvoiceNumber();
		String serial = invoiceTo.getInvoiceSerial();
		// The payment check comes first, so an invoice with payments is left untouched here,
		// together with its owes.
		if (paymentDao.existPayments(number, serial)) throw new PayedInvoiceException(number, serial);
		Iterator iter = invoiceDao.findInvoiceOwes(number, serial).iterator();
		while (iter.hasNext()) {
			unbill((OweTo) iter.next());
		}
		// Each owe found for the invoice is released before the invoice itself is removed.
		invoiceDao.remove(invoiceTo);
	}

	public ClientTo findAPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException {
		return clientDao.findPayer(clientId);
	}

	public Collection findInvoiceOwes(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException {
		return invoiceDao.findInvoiceOwes(invoiceNumber, invoiceSerial);
	}

	/**
	 * Invoices not issued whose total exceeds their payments.
	 */
	public Collection findOutstandingInvoices() throws InternalErrorException {
		// Emitida is passed as the status to exclude, so issued invoices are left out whatever
		// their payments.
		return invoiceDao.findOutstanding("Emitida");
	}

	/* Payments */

	public Collection showPayments() throws InternalErrorException {
		return paymentDao.findAll();
	}

	/**
	 * When issue is true the invoice becomes Emitida.
	 * @return the payment reference
	 */
	public Serializable insertAPayment(PaymentTo paymentTo, boolean issue)
			throws UnaceptableInvoiceException, IssuedInvoiceException,
			InternalErrorException {
		// The invoice is looked up and checked before the payment is created, so no payment is
		// stored against an unknown or issued invoice.
		InvoiceTo invoiceTo = payableInvoice(paymentTo);
		paymentDao.create(paymentTo);
		// Issuing happens after the payment is stored; from then on payableInvoice refuses further
		// payments on that invoice.
		if (issue) {
			invoiceTo.setStatus("Emitida");
			invoiceDao.update(invoiceTo);
		}
		return paymentTo.getReference();
	}

	public void updateAPayment(PaymentTo paymentTo)
			throws ClosedPaymentException, UnaceptableInvoiceException,
			IssuedInvoiceException, InstanceNotFoundException,
			InternalErrorException {
		// The closed check uses the stored payment, not the caller's copy, so changing the status
		// in paymentTo cannot reopen it.
		PaymentTo stored = paymentDao.find(paymentTo.getReference());
		if ("Pechado".equals(stored.getStatus())) throw new ClosedPaymentException(stored.getReference());
		// The invoice named by the new paymentTo is checked, so moving a payment onto an unknown
		// or issued invoice is refused; the returned invoice is not needed.
		payableInvoice(paymentTo);
		paymentDao.update(paymentTo);
	}

	public PaymentTo findAPayment(Long reference)
			throws InstanceNotFoundException, InternalErrorException {
		return paymentDao.find(reference);
	}

	public void deleteAPayment(PaymentTo paymentTo) throws InternalErrorException {
		paymentDao.remove(paymentTo);
	}

	public Collection findOpenedPayments() throws InternalErrorException {
		return paymentDao.findOpened();
	}

	/**
	 * A null or unknown payer is refused.
	 */
	private void checkPayer(Long payer) throws UnaceptablePayerException,
			InternalErrorException {
		// A null payer is refused without a lookup, producing the message "Unaceptable payer:
		// null".
		if (payer == null) throw new UnaceptablePayerException(payer);
		try {
			// The returned client is discarded. Only whether findPayer finds one matters, and its
			// not-found case becomes UnaceptablePayerException.
			clientDao.findPayer(payer);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptablePayerException(payer);
		}
	}

	/**
	 * Marks the owes Facturado on the invoice; an owe billed on another invoice is refused.
	 */
	private void bill(InvoiceTo invoiceTo, Vector oweNumbers)
			throws UnaceptableOweException, InstanceNotFoundException,
			InternalErrorException {
		Iterator iter = oweNumbers.iterator();
		while (iter.hasNext()) {
			// Owes are handled one by one, so when a later owe is refused the earlier ones have
			// already been sent to updateOwe. An unknown owe number propagates
			// InstanceNotFoundException from findOwe.
			OweTo oweTo = invoiceDao.findOwe((Long) iter.next());
			// Only an owe that is Facturado on a different invoice is refused; one already on this
			// invoice passes, which lets updateAnInvoice resend kept owes. For example, for
			// invoice 7/A an owe on 7/A passes, one on 8/A throws, and any owe not Facturado is
			// taken whatever invoice fields it holds.
			if ("Facturado".equals(oweTo.getStatus())
					&& !(invoiceTo.getInvoiceNumber().equals(oweTo.getInvoiceNumber())
							&& invoiceTo.getInvoiceSerial().equals(oweTo.getInvoiceSerial()))) {
				throw new UnaceptableOweException(oweTo.getOweNumber());
			}
			oweTo.setStatus("Facturado");
			oweTo.setInvoiceNumber(invoiceTo.getInvoiceNumber());
			oweTo.setInvoiceSerial(invoiceTo.getInvoiceSerial());
			invoiceDao.updateOwe(oweTo);
		}
	}

	/**
	 * Clears both invoice key fields along with the status, so the owe can be billed on any
	 * invoice later.
	 */
	private void unbill(OweTo oweTo) throws InternalErrorException {
		oweTo.setStatus("Pendente");
		oweTo.setInvoiceNumber(null);
		oweTo.setInvoiceSerial(null);
		invoiceDao.updateOwe(oweTo);
	}

	/**
	 * The invoice of a payment, refused when unknown or already issued.
	 */
	private InvoiceTo payableInvoice(PaymentTo paymentTo)
			throws UnaceptableInvoiceException, IssuedInvoiceException,
			InternalErrorException {
		Long number = paymentTo.getInvoiceNumber();
		String serial = paymentTo.getInvoiceSerial();
		InvoiceTo invoiceTo;
		try {
			invoiceTo = invoiceDao.find(number, serial);
		} catch (InstanceNotFoundException e) {
			// A missing invoice is reported as UnaceptableInvoiceException carrying the number and
			// serial that were asked for.
			throw new UnaceptableInvoiceException(number, serial);
		}
		if ("Emitida".equals(invoiceTo.getStatus())) throw new IssuedInvoiceException(number, serial);
		return invoiceTo;
	}
}
