/*
 * Supplies the employee list screen's operations: EmployeeCreator and EmployeeUpdater for saving,
 * and load, delete and find through EmployeeController, with ids cast to Long. Exceptions become
 * single error items instead of propagating, and some are caught without recording anything.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.EmployeeWithWashesException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class EmployeeListStrategy extends ListStrategy{
    /**
     * A new creator per call keeps save operations independent.
     */
    public SaveStrategy getCreator() {
        return new EmployeeCreator();
    }
    
    public SaveStrategy getUpdater() {
        return new EmployeeUpdater();
    }
    
    public Vector load() {
        Vector list = new Vector();
        try {
            // Only access denial is caught here because employeeList already absorbs internal
            // errors.
            list = EmployeeController.employeeList();
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }
        return list;
    }

    /**
     * An employee with washes is kept and reported as "delete". A missing employee or
     * an internal error records nothing.
     */
    public void delete(Serializable id) {
        try {
            // A non-Long id throws ClassCastException, which none of these catches handle.
            EmployeeController.deleteEmployee((Long)id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (EmployeeWithWashesException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InstanceNotFoundException e) {
        } catch (InternalErrorException e) {
        }
    }

    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            // findEmployee returns its shared map, so the result may be replaced by the next find;
            // an internal error leaves the empty map with nothing recorded.
            map = EmployeeController.findEmployee((Long)id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
        }
        return map;
    }
}
