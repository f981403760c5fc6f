/*
 * Checks an edited bank's form map and, if its name is not blank, passes the id, name and logo to
 * BankController.updateBank. Failures become ErrorItem keys in ErrorsHandler instead of
 * exceptions.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements the strategy to update a bank
 *
 */
public class BankUpdater extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        try {
            if (inputTesting(map))
                BankController.updateBank((Long) map.get("id"), (String) map
                        .get("name"), (String) map.get("logo"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }

        // The map's id is returned whether or not the update ran, so the return value alone does
        // not show success; ErrorsHandler holds the outcome.
        return (Long) map.get("id");
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {
        // A name of only spaces, such as "  ", trims to empty and is rejected; a missing name
        // gives null here and a NullPointerException.
        if ( ((String) map.get("name")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("name"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
