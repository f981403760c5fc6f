/*
 * Creates a card from a form map whose 'name' must not be blank. CardController.createCard stores
 * the card with a null id and returns the stored card's id as the result.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements the strategy to save a new card
 *
 */

public class CardCreator extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        // Stays null unless createCard succeeds; a validation failure, a denial and an internal
        // error all leave it null.
        Serializable id = null;
        try {
            if (inputTesting(map))

                id = CardController.createCard((String) map.get("name"),
                        (String) map.get("logo"));

        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // Only the stack trace is printed here; no ErrorItem is added, and ErrorsHandler stays
            // as inputTesting left it, cleared.
            e.printStackTrace();
        }
        return id;
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {
        if ( ((String) map.get("name")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("name"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
