/*
 * Reports a company id that matches no stored company, raised for the optional company reference
 * of a particular or a reservation.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The company does not exist.
 */
public class UnaceptableCompanyException extends ModelException {

	private static final long serialVersionUID = -6751098630149703119L;

	public UnaceptableCompanyException(Long company) {
		super("Unaceptable company: " + company);
	}

}
