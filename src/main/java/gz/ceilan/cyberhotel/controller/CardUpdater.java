/*
 * Updates an existing card from a form map holding 'id', 'name' and 'logo', once inputTesting
 * confirms that the name is not blank. Errors go to ErrorsHandler and are not thrown to the
 * caller.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements the strategy to update a card
 *
 */
public class CardUpdater extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        try {
            if (inputTesting(map))
                CardController.updateCard((Long) map.get("id"), (String) map
                        .get("name"), (String) map.get("logo"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        // Returns the map's id as a Long whatever the outcome; an id stored as another type fails
        // with a ClassCastException.
        return (Long) map.get("id");
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {
        // Only the name is checked; the logo may be empty or null and is passed on unchanged.
        if ( ((String) map.get("name")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("name"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
