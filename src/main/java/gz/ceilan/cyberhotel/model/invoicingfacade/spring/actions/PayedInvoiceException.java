/*
 * Signals that an invoice is already paid; the message joins number and serial with a slash, so 42
 * and "A" give "Payed invoice: 42/A".
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The invoice is paid.
 */
public class PayedInvoiceException extends ModelException {

	private static final long serialVersionUID = -2593840482869305339L;

	public PayedInvoiceException(Long number, String serial) {
		super("Payed invoice: " + number + "/" + serial);
	}

}
