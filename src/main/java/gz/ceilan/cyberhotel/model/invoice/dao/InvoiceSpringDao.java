/*
 * Maps invoice operations onto the inherited Spring DAO helpers and named queries, and reaches
 * OweTo rows through the Hibernate template itself.
 */
package gz.ceilan.cyberhotel.model.invoice.dao;

import gz.ceilan.cyberhotel.model.invoice.to.InvoiceTo;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

public class InvoiceSpringDao extends AbstractSpringDao implements InvoiceDao {

	public InvoiceSpringDao(){
		super(InvoiceTo.class);
	}

	public InvoiceTo create(InvoiceTo invoiceTo) throws InternalErrorException {
		return (InvoiceTo) super.save(invoiceTo);
	}

	public InvoiceTo find(Long invoiceNumber, String invoiceSerial)
			throws InstanceNotFoundException, InternalErrorException {
		// The key is a blank InvoiceTo carrying only number and serial, which super.find receives
		// as the composite identifier.
		InvoiceTo key = new InvoiceTo();
		key.setInvoiceNumber(invoiceNumber);
		key.setInvoiceSerial(invoiceSerial);
		return (InvoiceTo) super.find(key);
	}

	public void update(InvoiceTo invoiceTo) throws InternalErrorException {
		super.update(invoiceTo);
	}

	public void remove(InvoiceTo invoiceTo) throws InternalErrorException {
		super.delete(invoiceTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allInvoices");
	}

	public Collection findOutstanding(String issuedStatus) throws InternalErrorException {
		Serializable[] attributes = {issuedStatus};
		return super.findByAttributes("outstandingInvoices", attributes);
	}

	public Collection findInvoiceOwes(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException {
		// Number and serial are bound to the invoiceOwes query in that order.
		Serializable[] attributes = {invoiceNumber, invoiceSerial};
		return super.findByAttributes("invoiceOwes", attributes);
	}

	public OweTo findOwe(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException {
		// HibernateTemplate.get yields null for a missing row, so the null check turns that case
		// into InstanceNotFoundException naming the owe number and the OweTo class.
		OweTo oweTo = (OweTo) getHibernateTemplate().get(OweTo.class, oweNumber);
		if (oweTo == null) throw new InstanceNotFoundException(oweNumber, OweTo.class.getName());
		return oweTo;
	}

	public void updateOwe(OweTo oweTo) throws InternalErrorException {
		// Owes are written through the template's update directly rather than through the
		// inherited update helper.
		getHibernateTemplate().update(oweTo);
	}
}
