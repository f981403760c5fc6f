/*
 * Signals that a cash box is closed; the message carries its number, so cash 12 gives "Closed
 * cash: 12".
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The cash is closed.
 */
public class ClosedCashException extends ModelException {

	private static final long serialVersionUID = -4843450691681147260L;

	public ClosedCashException(Long cashNumber) {
		super("Closed cash: " + cashNumber);
	}

}
