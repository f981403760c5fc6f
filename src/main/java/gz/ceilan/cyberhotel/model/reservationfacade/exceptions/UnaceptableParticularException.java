/*
 * Reports a particular id with no stored particular; a null id is rejected the same way and prints
 * as null.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The particular does not exist.
 */
public class UnaceptableParticularException extends ModelException {

	private static final long serialVersionUID = -936822361092009825L;

	public UnaceptableParticularException(Long particular) {
		super("Unaceptable particular: " + particular);
	}

}
