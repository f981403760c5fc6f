/*
 * Validates an edited employee's name and surnames and, if they pass, updates the employee through
 * EmployeeController with every form field. Access denial and internal errors are recorded as
 * "denied" and "internalError". save returns the map's "id" whether or not the update ran.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class EmployeeUpdater extends SaveStrategy{
    public Serializable save(HashMap map){
        try {
            // Same keys and order as EmployeeCreator, with "id" identifying the stored employee to
            // overwrite.
            if (inputTesting(map))
                EmployeeController.updateEmployee((Long)map.get("id"), (String)map.get("nif"), (String)map.get("name"), (String)map.get("firstSurname"), (String)map.get("secondSurname"), (Calendar)map.get("bornDate"), (String)map.get("sex"), (String)map.get("maritalStatus"), (Long)map.get("address"), (String)map.get("street"), (String)map.get("dwellingPlace"), (String)map.get("phone1"), (String)map.get("phone2"), (String)map.get("job"), (Calendar)map.get("hireDate"), (BigDecimal)map.get("salary"), (String)map.get("observations"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        // Callers must read the recorded errors to know whether this id was actually updated.
        return (Long)map.get("id");
    }

    protected boolean inputTesting(HashMap map) {
        // Unlike EmployeeCreator, address is not required here; checks run name, first surname,
        // then second surname, and stop at the first blank one.
        if (((String)map.get("name")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("name"));
            return false;
        }
        if (((String)map.get("firstSurname")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("firstSurname"));
            return false;
        }
        if (((String)map.get("secondSurname")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("secondSurname"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
