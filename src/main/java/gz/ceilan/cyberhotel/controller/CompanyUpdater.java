/*
 * Validates a company form map and, if it passes, sends every field to
 * CompanyController.updateCompany, turning each failure into a single error item. save runs
 * inputTesting first, which checks address, name and cif in that order and stops at the first
 * problem. Only a map that passes reaches the update call. Every path, success or failure, returns
 * the map's "id" value, so callers must check the recorded errors to tell whether the update
 * happened.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class CompanyUpdater extends SaveStrategy{
    public Serializable save(HashMap map){
        try {
            // The map must hold the exact keys read below, with Long values for id, address, bank
            // and card and String values for the rest, or the casts throw ClassCastException.
            if (inputTesting(map))
                CompanyController.updateCompany((Long)map.get("id"), (Long)map.get("address"), (String)map.get("street"), (String)map.get("dwellingPlace"), (String)map.get("phone1"), (String)map.get("phone2"), (String)map.get("fax"), (String)map.get("email"), (String)map.get("web"), (Long)map.get("bank"), (Long)map.get("card"), (String)map.get("notes"), (String)map.get("cif"), (String)map.get("name"), (String)map.get("representative"), (String)map.get("accountNumber"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InvalidPayModeException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("payMode"));
        } catch (UnaceptableAddressException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("address"));
        } catch (UnaceptableBankException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("bank"));
        } catch (InstanceNotFoundException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        // Reached after a success, a failed check or a caught exception alike; an
        // AccessDeniedException, for example, still yields the same id.
        return (Long)map.get("id");
    }

    protected boolean inputTesting(HashMap map) {
        // Address is checked first, so a map with no address and a blank name reports only
        // "address".
        if ((Long)map.get("address")==null) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("address"));
            return false;
        }
        // name and cif must be non-null Strings; a whitespace-only value such as "  " trims to
        // empty and fails.
        if (((String)map.get("name")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("name"));
            return false;
        }
        if (((String)map.get("cif")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("cif"));
            return false;
        }
        // Clearing on success drops any item left from an earlier call.
        ErrorsHandler.clear();
        return true;
    }
}
