/*
 * Rejects a pay mode other than Contado, Tarxeta or Bono, the values the facade checks, quoting
 * the rejected one.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The pay mode is not known.
 */
public class InvalidPayModeException extends ModelException {

	private static final long serialVersionUID = -9174287366948936308L;

	public InvalidPayModeException(String payMode) {
		super("Invalid pay mode: " + payMode);
	}

}
