/*
 * Signals an invoice that is already issued; number 12 with serial "A" yields the message "Issued
 * invoice: 12/A".
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The invoice is already issued.
 */
public class IssuedInvoiceException extends ModelException {

	private static final long serialVersionUID = 3052300788000325047L;

	public IssuedInvoiceException(Long number, String serial) {
		super("Issued invoice: " + number + "/" + serial);
	}

}
