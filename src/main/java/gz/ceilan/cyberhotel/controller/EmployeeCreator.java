/*
 * Validates a new employee's address, name and surnames and, when they pass, creates the employee
 * through EmployeeController with every form field, returning the created identifier. save returns
 * null whenever validation fails or an exception is caught. Access denial records "denied", while
 * an internal error is only printed.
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

public class EmployeeCreator extends SaveStrategy{
    public Serializable save(HashMap map){
        // Set only when createEmployee returns, so null tells the caller nothing was created.
        Serializable id = null;
        try {
            // Keys and casts mirror the createEmployee parameter order; a Long, Calendar or
            // BigDecimal slot holding another type throws ClassCastException.
            if (inputTesting(map))
                id = EmployeeController.createEmployee((Long)map.get("id"), (String)map.get("nif"), (String)map.get("name"), (String)map.get("firstSurname"), (String)map.get("secondSurname"), (Calendar)map.get("bornDate"), (String)map.get("sex"), (String)map.get("maritalStatus"), (Long)map.get("address"), (String)map.get("street"), (String)map.get("dwellingPlace"), (String)map.get("phone1"), (String)map.get("phone2"), (String)map.get("job"), (Calendar)map.get("hireDate"), (BigDecimal)map.get("salary"), (String)map.get("observations"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }
        return id;
    }

    protected boolean inputTesting(HashMap map) {
        // Checks run address, name, first surname, then second surname, and stop at the first
        // failure, which becomes the only recorded item; name and both surnames must be non-null
        // Strings.
        if ((Long)map.get("address")==null) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("address"));
            return false;
        }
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
