/*
 * Model exception that the configuration facade throws when the employee being deleted has washes,
 * so the employee stays stored. The message appends the employee id.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The employee being deleted has washes.
 */
public class EmployeeWithWashesException extends ModelException {

	private static final long serialVersionUID = 1876632572181650306L;

	public EmployeeWithWashesException(EmployeeTo employeeTo) {
		super("Employee with washes: " + employeeTo.getEmployeeId());
	}

}
