/*
 * Raised when one particular id appears in two requests of a reservation; a null id prints as null
 * in the message.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The particular appears twice in the reservation.
 */
public class DuplicatedParticularException extends ModelException {

	private static final long serialVersionUID = 8363584407979485942L;

	public DuplicatedParticularException(Long particular) {
		super("Duplicated particular: " + particular);
	}

}
