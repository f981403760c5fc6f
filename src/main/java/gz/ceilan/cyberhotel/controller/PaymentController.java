/*
 * Static helper between the view's payment strategies and the invoicing facade delegate. Insert
 * and update build a PaymentTo from separate arguments. Listing and lookup turn PaymentTo objects
 * into TextItem or Payment entries and a key/value map. All methods share one delegate, and
 * findPayment also reuses one static map. The private constructor prevents instances.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.invoicingfacade.delegate.InvoicingFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.IssuedInvoiceException;
import gz.ceilan.cyberhotel.model.payment.to.PaymentTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payment;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class PaymentController {
	/**
	 * Obtained once when the class is initialised and used by every method.
	 */
	private static InvoicingFacadeDelegate delegate = SpringFacadeFactory.getInvoicingFacadeDelegate();
	/**
	 * findPayment fills and returns this same instance on every call, so a map returned earlier
	 * changes when another payment is looked up.
	 */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	private PaymentController() {
	}
	
	/**
	 * Builds one TextItem per payment from its id and the string form of its reference. If
	 * showPayments throws InternalErrorException, the trace is printed and an empty Vector is
	 * returned.
	 */
	public static Vector paymentList() {
		Vector<TextItem> items = new Vector<TextItem>();
		try {
			Collection payments = delegate.showPayments();
			Iterator iter = payments.iterator();
			while (iter.hasNext()) {
				PaymentTo payment = (PaymentTo) iter.next();
				items.add(new TextItem(payment.getId(), payment.getReference().toString()));
			}
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	public static Serializable createPayment(Calendar paymentDate, BigDecimal amount, String payMode, String status, String notes, Long invoiceNumber, String invoiceSerial, String user, Long cash, boolean issue) throws UnaceptableInvoiceException, IssuedInvoiceException, InternalErrorException {
		// A new payment's PaymentTo carries a null number. The issue flag goes to insertAPayment
		// separately, not inside the PaymentTo.
		return delegate.insertAPayment(new PaymentTo(null, paymentDate, amount, payMode,  status, notes, invoiceNumber, invoiceSerial, user, cash), issue);
	}
	
	public static void updatePayment(Long paymentNumber, Calendar paymentDate, BigDecimal amount, String payMode, String status, String notes, Long invoiceNumber, String invoiceSerial, String user, Long cash) throws ClosedPaymentException, UnaceptableInvoiceException, IssuedInvoiceException, InstanceNotFoundException, InternalErrorException {
		// paymentNumber fills the PaymentTo's first field, which identifies the payment to update.
		delegate.updateAPayment(new PaymentTo(paymentNumber, paymentDate, amount, payMode,  status, notes, invoiceNumber, invoiceSerial, user, cash));
	}
	
	/**
	 * The payment is loaded first, so an unknown reference fails with InstanceNotFoundException
	 * before any delete is attempted.
	 */
	public static void deletePayment(Long reference) throws InstanceNotFoundException, InternalErrorException {
		PaymentTo payment = delegate.findAPayment(reference);
		delegate.deleteAPayment(payment);
	}
	
	public static HashMap findPayment(Long reference) throws InstanceNotFoundException, InternalErrorException {
		PaymentTo payment = delegate.findAPayment(reference);
		
		// "id" holds the lookup argument, while "reference" holds the value read back from the
		// payment.
		attributes.put("id", reference);
		attributes.put("reference", payment.getReference());
		attributes.put("paymentDate", payment.getPaymentDate());
		// The amount is stored as MoneyOperations.getDecimalReduction returns it, not as the raw
		// BigDecimal.
		attributes.put("amount", MoneyOperations.getDecimalReduction(payment.getAmount()));
		attributes.put("payMode", payment.getPayMode());
		attributes.put("status", payment.getStatus());
		attributes.put("notes", payment.getNotes());
		attributes.put("invoiceNumber", payment.getInvoiceNumber());
		attributes.put("invoiceSerial", payment.getInvoiceSerial()); 
		attributes.put("user", payment.getUser()); 
		attributes.put("cash", payment.getCash());
		return attributes;
	}

	/**
	 * Builds a Payment for each payment from its reference, pay mode and amount. Unlike
	 * paymentList, InternalErrorException propagates to the caller.
	 */
	public static Vector openedPayments() throws InternalErrorException {
		Vector<Payment> items = new Vector<Payment>();
		Collection payments = delegate.findOpenedPayments();
		Iterator iter = payments.iterator();
		while (iter.hasNext()) {
			PaymentTo payment = (PaymentTo) iter.next();
			items.add(new Payment(payment.getReference(), payment.getPayMode(), payment.getAmount()));
		}
		return items;
	}
		
}
