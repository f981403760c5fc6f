/*
 * Static gateway between employee screens and a configuration facade delegate taken once from
 * SpringFacadeFactory. employeeList turns the delegate's employees into TextItem entries labelled
 * by full name. create and update pack seventeen fields into an EmployeeTo, and delete looks the
 * employee up before removing it. findEmployee flattens one employee into the shared attributes
 * map. The methods keep no state besides the delegate and that map.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.EmployeeWithWashesException;
import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class EmployeeController {
    private static ConfigurationFacadeDelegate confDelegate = SpringFacadeFactory.getConfigurationFacadeDelegate();

    /**
     * One map for all findEmployee calls: each call overwrites its seventeen keys and returns this
     * instance, so earlier results are replaced in place.
     */
    private static HashMap<String, Object> attributes = new HashMap<String, Object>();

    /**
     * Only static members are used; no instances are made.
     */
    private EmployeeController() {}

    public static Vector employeeList() {
        Vector<TextItem> items = new Vector<TextItem>();
        try {
            Collection employees = confDelegate.showEmployees();
            Iterator iter = employees.iterator();
            while (iter.hasNext()) {
                EmployeeTo employee = (EmployeeTo) iter.next();
                // The label reads "firstSurname secondSurname, name"; a null second surname prints
                // as "null" through string concatenation.
                items.add(new TextItem(employee.getEmployeeId(), employee.getFirstSurname()+" "+employee.getSecondSurname()+", "+employee.getName()));
            }
        } catch(InternalErrorException e) {
            e.printStackTrace();
        }
        return items;
    }

    public static Serializable createEmployee(Long employeeId, String nif, String name, String firstSurname, String secondSurname, Calendar bornDate,
                             String sex, String maritalStatus, Long address, String street, String dwellingPlace, String phone1, String phone2,
                             String job, Calendar hireDate, BigDecimal salary, String observations) throws InternalErrorException {
        // Returns the delegate's createEmployee result directly, unlike ConceptController, which
        // extracts a code.
        return confDelegate.createEmployee(new EmployeeTo(employeeId, nif, name, firstSurname, secondSurname, bornDate, sex, maritalStatus,
                                        address, street, dwellingPlace, phone1, phone2, job, hireDate, salary, observations));
    }

    public static void updateEmployee(Long employeeId, String nif, String name, String firstSurname, String secondSurname, Calendar bornDate,
                             String sex, String maritalStatus, Long address, String street, String dwellingPlace, String phone1, String phone2,
                             String job, Calendar hireDate, BigDecimal salary, String observations) throws InternalErrorException {
        // The argument order must match the EmployeeTo constructor exactly, since several
        // neighbouring parameters share the String type and a swap would still compile.
        confDelegate.updateEmployee(new EmployeeTo(employeeId, nif, name, firstSurname, secondSurname, bornDate, sex, maritalStatus,
                                        address, street, dwellingPlace, phone1, phone2, job, hireDate, salary, observations));
    }

    public static void deleteEmployee(Long employeeId) throws EmployeeWithWashesException, InstanceNotFoundException, InternalErrorException {
        // An unknown id fails here with InstanceNotFoundException, so deleteEmployee only receives
        // a stored employee.
        EmployeeTo employee = confDelegate.findEmployee(employeeId);
        confDelegate.deleteEmployee(employee);
    }

    public static HashMap findEmployee(Long employeeId) throws InstanceNotFoundException, InternalErrorException {
        EmployeeTo employee = confDelegate.findEmployee(employeeId);
        // id comes from the argument rather than the found EmployeeTo, and every key matches the
        // one EmployeeCreator and EmployeeUpdater read back from the form map.
        attributes.put("id", employeeId);
        attributes.put("nif", employee.getNif());
        attributes.put("name", employee.getName());
        attributes.put("firstSurname", employee.getFirstSurname());
        attributes.put("secondSurname", employee.getSecondSurname());
        attributes.put("bornDate", employee.getBornDate());
        attributes.put("sex", employee.getSex());
        attributes.put("maritalStatus", employee.getMaritalStatus());
        attributes.put("address", employee.getAddress());
        attributes.put("street", employee.getStreet());
        attributes.put("dwellingPlace", employee.getDwellingPlace());
        attributes.put("phone1", employee.getPhone1());
        attributes.put("phone2", employee.getPhone2());
        attributes.put("job", employee.getJob());
        attributes.put("hireDate", employee.getHireDate());
        attributes.put("salary", employee.getSalary());
        attributes.put("observations", employee.getObservations());
        return attributes;
    }
}
