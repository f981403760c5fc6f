/*
 * Adapts the generic Spring DAO base to employees. Each method delegates to an inherited helper
 * and casts the result to EmployeeTo, while the list and the wash check run named queries.
 */
package gz.ceilan.cyberhotel.model.employee.dao;

import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for employees.
 */
public class EmployeeSpringDao extends AbstractSpringDao implements EmployeeDao {

	public EmployeeSpringDao() {
		super(EmployeeTo.class);
	}

	public EmployeeTo find(Long employeeId) throws InstanceNotFoundException,
			InternalErrorException {
		return (EmployeeTo) super.find(employeeId);
	}

	public EmployeeTo create(EmployeeTo employeeTo) throws InternalErrorException {
		return (EmployeeTo) super.save(employeeTo);
	}

	public void update(EmployeeTo employeeTo) throws InternalErrorException {
		super.update(employeeTo);
	}

	public void remove(EmployeeTo employeeTo) throws InternalErrorException {
		super.delete(employeeTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allEmployees");
	}

	public boolean hasWashes(Long employeeId) throws InternalErrorException {
		Serializable[] attributes = {employeeId};
		// The employeeWashes query is read as a single count: its first result is taken as a Long,
		// and any value above zero means the employee has washes.
		Long uses = (Long) super.findByAttributes("employeeWashes", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
