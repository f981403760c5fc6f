/*
 * Reports an unknown card id; for agencies, a missing card raises it too, with null in the
 * message.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The card does not exist.
 */
public class UnaceptableCardException extends ModelException {

	private static final long serialVersionUID = -8742064525157646985L;

	public UnaceptableCardException(Long card) {
		super("Unaceptable card: " + card);
	}

}
