/*
 * Signals that a payment is already closed; reference 42 yields the message "Closed payment: 42".
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The payment is closed.
 */
public class ClosedPaymentException extends ModelException {

	private static final long serialVersionUID = -1730142987879398416L;

	public ClosedPaymentException(Long reference) {
		super("Closed payment: " + reference);
	}

}
