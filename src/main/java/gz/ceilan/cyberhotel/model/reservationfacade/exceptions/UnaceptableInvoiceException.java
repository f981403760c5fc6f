/*
 * Reports an invoice that does not exist, identified by number and serial, which the message joins
 * with a slash, as in 12/A.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The invoice does not exist.
 */
public class UnaceptableInvoiceException extends ModelException {

	private static final long serialVersionUID = -4072453048275048186L;

	public UnaceptableInvoiceException(Long number, String serial) {
		super("Unaceptable invoice: " + number + "/" + serial);
	}

}
