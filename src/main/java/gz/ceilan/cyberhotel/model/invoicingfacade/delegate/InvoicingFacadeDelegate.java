package gz.ceilan.cyberhotel.model.invoicingfacade.delegate;

import gz.ceilan.cyberhotel.model.cash.to.CashTo;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.invoice.to.InvoiceTo;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.IssuedInvoiceException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptableOweException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.ClosedCashException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.PayedInvoiceException;
import gz.ceilan.cyberhotel.model.payment.to.PaymentTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * Invoicing facade: cash boxes, invoices and payments.
 */
public interface InvoicingFacadeDelegate {

	/* Cash boxes */

	/** Lists the cash boxes (CashTo). */
	public Collection showCashes() throws InternalErrorException;

	/** Opens a cash box and returns its new number (Long). */
	public Serializable insertACash(CashTo cashTo) throws InternalErrorException;

	/** Finds a cash box by its number. */
	public CashTo findACash(Long cashNumber) throws InstanceNotFoundException,
			InternalErrorException;

	/** Updates a cash box from the given payments, closing it when closement is true. */
	public void updateACash(CashTo cashTo, Collection payments,
			boolean closement) throws ClosedCashException,
			UnaceptablePaymentException, ClosedPaymentException,
			InstanceNotFoundException, InternalErrorException;

	/* Invoices */

	/** Lists the invoices (InvoiceTo). */
	public Collection showInvoices() throws InternalErrorException;

	/** Creates an invoice billing the given owe numbers (Long); returns its id "number/serial". */
	public Serializable insertAnInvoice(InvoiceTo invoiceTo, Vector oweNumbers)
			throws UnaceptablePayerException, UnaceptableOweException,
			InstanceNotFoundException, InternalErrorException;

	/** Updates an invoice and the owe numbers (Long) it bills. */
	public void updateAnInvoice(InvoiceTo invoiceTo, Vector oweNumbers)
			throws UnaceptablePayerException, UnaceptableOweException,
			InstanceNotFoundException, InternalErrorException;

	/** Finds an invoice by its number and serial. */
	public InvoiceTo findAnInvoice(Long invoiceNumber, String invoiceSerial)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes an invoice, refusing if it is paid. */
	public void deleteAnInvoice(InvoiceTo invoiceTo)
			throws PayedInvoiceException, InternalErrorException;

	/** Finds the payer client of an invoice. */
	public ClientTo findAPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException;

	/** Lists the owes (OweTo) billed on an invoice. */
	public Collection findInvoiceOwes(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException;

	/** Lists the invoices (InvoiceTo) not yet fully paid. */
	public Collection findOutstandingInvoices() throws InternalErrorException;

	/* Payments */

	/** Lists the payments (PaymentTo). */
	public Collection showPayments() throws InternalErrorException;

	/** Records a payment against an invoice, issuing it when issue is true; returns its reference (Long). */
	public Serializable insertAPayment(PaymentTo paymentTo, boolean issue)
			throws UnaceptableInvoiceException, IssuedInvoiceException,
			InternalErrorException;

	/** Updates a payment, refusing if it is closed. */
	public void updateAPayment(PaymentTo paymentTo)
			throws ClosedPaymentException, UnaceptableInvoiceException,
			IssuedInvoiceException, InstanceNotFoundException,
			InternalErrorException;

	/** Finds a payment by its reference. */
	public PaymentTo findAPayment(Long reference)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes a payment. */
	public void deleteAPayment(PaymentTo paymentTo) throws InternalErrorException;

	/** Lists the payments (PaymentTo) not yet closed into a cash box. */
	public Collection findOpenedPayments() throws InternalErrorException;
}
