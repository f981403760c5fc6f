package gz.ceilan.cyberhotel.model.payment.dao;

import gz.ceilan.cyberhotel.model.payment.to.PaymentTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for payments.
 */
public interface PaymentDao {

	public PaymentTo create(PaymentTo paymentTo) throws InternalErrorException;

	public PaymentTo find(Long reference) throws InstanceNotFoundException,
			InternalErrorException;

	/*
	 * overwrites the stored payment with the given one, even if the stored one was read in this session
	 */
	public void update(PaymentTo paymentTo) throws InternalErrorException;

	public void remove(PaymentTo paymentTo) throws InternalErrorException;

	/*
	 * finds all payments
	 */
	public Collection findAll() throws InternalErrorException;

	/*
	 * finds the payments no cash box has taken yet
	 */
	public Collection findOpened() throws InternalErrorException;

	/*
	 * tells whether an invoice has payments
	 */
	public boolean existPayments(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException;
}
