package gz.ceilan.cyberhotel.model.employee.dao;

import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for employees.
 */
public interface EmployeeDao {

	/**
	 * Finds an employee by its id.
	 */
	public EmployeeTo find(Long employeeId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts an employee and returns it with its id.
	 */
	public EmployeeTo create(EmployeeTo employeeTo) throws InternalErrorException;

	/**
	 * Updates an employee.
	 */
	public void update(EmployeeTo employeeTo) throws InternalErrorException;

	/**
	 * Deletes an employee.
	 */
	public void remove(EmployeeTo employeeTo) throws InternalErrorException;

	/**
	 * Lists the employees (EmployeeTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether an employee has washes.
	 */
	public boolean hasWashes(Long employeeId) throws InternalErrorException;
}
