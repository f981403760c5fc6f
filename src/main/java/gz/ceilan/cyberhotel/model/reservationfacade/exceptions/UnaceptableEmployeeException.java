/*
 * Reports an employee id with no stored employee, raised when recording a wash before anything is
 * written.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The employee does not exist.
 */
public class UnaceptableEmployeeException extends ModelException {

	private static final long serialVersionUID = 6563220388720113258L;

	public UnaceptableEmployeeException(Long employee) {
		super("Unaceptable employee: " + employee);
	}

}
