/*
 * Stores and queries PaymentTo rows through the inherited AbstractSpringDao helpers, with updates
 * done by the Hibernate template's merge. Listings run queries without parameters through
 * findByQuery, while existPayments runs a counting query through findByAttributes.
 */
package gz.ceilan.cyberhotel.model.payment.dao;

import gz.ceilan.cyberhotel.model.payment.to.PaymentTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

public class PaymentSpringDao extends AbstractSpringDao implements PaymentDao {

	public PaymentSpringDao(){
		super(PaymentTo.class);
	}

	public PaymentTo create(PaymentTo paymentTo) throws InternalErrorException {
		return (PaymentTo) super.save(paymentTo);
	}

	public PaymentTo find(Long reference) throws InstanceNotFoundException,
			InternalErrorException {
		return (PaymentTo) super.find(reference);
	}

	public void update(PaymentTo paymentTo) throws InternalErrorException {
		getHibernateTemplate().merge(paymentTo);
	}

	public void remove(PaymentTo paymentTo) throws InternalErrorException {
		super.delete(paymentTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allPayments");
	}

	public Collection findOpened() throws InternalErrorException {
		return super.findByQuery("openedPayments");
	}

	public boolean existPayments(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException {
		// Number then serial must match the order of the query's parameters; the single Long
		// result, for example 1 for one payment on invoice 15/A, makes the answer true.
		Serializable[] attributes = {invoiceNumber, invoiceSerial};
		Long count = (Long) super.findByAttributes("invoicePayments", attributes).iterator().next();
		return count.longValue() > 0;
	}
}
