/*
 * Saves a new board from a form map. inputTesting checks that code and description are not blank,
 * then BoardController.createBoard stores the board and returns its board code as the new id.
 * Errors are reported through ErrorsHandler and a null id.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Class that implements the strategy to save a new board
 */
public class BoardCreator extends SaveStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#save(java.util.HashMap)
     */
    public Serializable save(HashMap map) {
        // Stays null when validation fails or when any caught exception occurs, which is how the
        // caller sees that nothing was created.
        Serializable id = null;
        try {
            if (inputTesting(map))
                id = BoardController.createBoard((String) map.get("code"),
                        (String) map.get("description"));
        } catch (DataIntegrityViolationException e) {
            // Spring's DataIntegrityViolationException means the store rejected the insert; it is
            // reported under the 'repeated' key.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("repeated"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }
        return id;
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.SaveStrategy#inputTesting(java.util.HashMap)
     */
    protected boolean inputTesting(HashMap map) {

        // Code is checked before description, so when both are blank only the 'code' error is
        // recorded.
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
