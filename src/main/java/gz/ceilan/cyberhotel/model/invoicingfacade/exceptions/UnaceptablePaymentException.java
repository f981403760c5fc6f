package gz.ceilan.cyberhotel.model.invoicingfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The payment cannot be added to the cash.
 */
public class UnaceptablePaymentException extends ModelException {

	private static final long serialVersionUID = 774678826663027296L;

	public UnaceptablePaymentException(Long reference) {
		super("Unaceptable payment: " + reference);
	}

}
