/*
 * Creates a cash record from a form map of open and close dates, status, and the opening and
 * closing users. CashController.createCash starts the record with zero counts and zero totals and
 * returns the delegate's result, which becomes the id.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements the strategy to save a new cash
 *
 */
public class CashCreator extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        Serializable id = null;
        try {
            if(inputTesting(map))

                id = CashController.createCash((Calendar) map.get("openDate"),
                                               (Calendar) map.get("closeDate"),
                                               (String) map.get("status"),
                                               (String) map.get("openUser"),
                                               (String) map.get("closeUser"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // The internal error is only printed, so id stays null and no ErrorItem is recorded.
            e.printStackTrace();
        }
        return id;
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {
        // No field is checked, so every map passes and any earlier errors are cleared; null dates
        // or users are passed on as they are.
        ErrorsHandler.clear();
        return true;
    }
}
