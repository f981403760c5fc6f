/*
 * Updates an existing board from a form map keyed by 'code' and 'description', after inputTesting
 * rejects blank values. The code picks the board to update, and the description is the value
 * written.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements the strategy to update a board
 *
 */
public class BoardUpdater extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        try {
            if (inputTesting(map))
                BoardController.updateBoard((String) map.get("code"),
                        (String) map.get("description"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            // This is reached when BoardController.updateBoard finds no stored board for the code;
            // the stack trace is printed and 'instanceNotFound' is recorded.
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        // The submitted code is returned even when validation or the update failed, so
        // ErrorsHandler is what tells the outcome.
        return (String) map.get("code");
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {
        // Fields are tested in order, code first, and the first blank one decides the single
        // recorded error; a missing key gives null and throws NullPointerException on trim.
        if ( ((String) map.get("code")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("code"));
            return false;
        }

        if ( ((String) map.get("description")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("description"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
