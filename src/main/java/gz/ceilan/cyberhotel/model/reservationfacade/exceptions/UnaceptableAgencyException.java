/*
 * Reports a reservation's agency id that matches no stored agency; the facade raises it only when
 * an agency is given.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The agency does not exist.
 */
public class UnaceptableAgencyException extends ModelException {

	private static final long serialVersionUID = -2155966678985366433L;

	public UnaceptableAgencyException(Long agency) {
		super("Unaceptable agency: " + agency);
	}

}
