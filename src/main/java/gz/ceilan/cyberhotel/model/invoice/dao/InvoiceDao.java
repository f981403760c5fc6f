package gz.ceilan.cyberhotel.model.invoice.dao;

import gz.ceilan.cyberhotel.model.invoice.to.InvoiceTo;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for invoices, and for the owes they bill.
 */
public interface InvoiceDao {

	public InvoiceTo create(InvoiceTo invoiceTo) throws InternalErrorException;

	public InvoiceTo find(Long invoiceNumber, String invoiceSerial)
			throws InstanceNotFoundException, InternalErrorException;

	public void update(InvoiceTo invoiceTo) throws InternalErrorException;

	public void remove(InvoiceTo invoiceTo) throws InternalErrorException;

	/*
	 * finds all invoices
	 */
	public Collection findAll() throws InternalErrorException;

	/*
	 * finds the invoices without the given status whose total exceeds what their payments add up to
	 */
	public Collection findOutstanding(String issuedStatus) throws InternalErrorException;

	/*
	 * finds the owes (OweTo) billed on an invoice
	 */
	public Collection findInvoiceOwes(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException;

	public OweTo findOwe(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException;

	public void updateOwe(OweTo oweTo) throws InternalErrorException;
}
