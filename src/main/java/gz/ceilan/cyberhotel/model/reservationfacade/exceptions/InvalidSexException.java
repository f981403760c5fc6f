/*
 * Rejects a sex code other than H or M, the two the facade accepts, echoing the value given.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The sex is not known.
 */
public class InvalidSexException extends ModelException {

	private static final long serialVersionUID = -5659905464375259376L;

	public InvalidSexException(String sex) {
		super("Invalid sex: " + sex);
	}

}
