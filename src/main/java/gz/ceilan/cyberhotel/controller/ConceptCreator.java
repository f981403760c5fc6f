/*
 * Validates a new concept's code and denomination and, when both are present, creates the concept
 * through ConceptController and returns the new code. On any failure save returns null. A denied
 * call records "denied", while an internal error is only printed.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class ConceptCreator extends SaveStrategy{
    public Serializable save(HashMap map){
        // Stays null unless createConcept returns, which is how callers can tell that nothing was
        // created.
        Serializable id = null;
        try {
            if (inputTesting(map))
                id = ConceptController.createConcept((String)map.get("code"), (String)map.get("denomination"), (BigDecimal)map.get("vat"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }
        return id;
    }

    protected boolean inputTesting(HashMap map) {
        // code is tested before denomination, and both must be non-null Strings; the first blank
        // one is the only error recorded.
        if (((String)map.get("code")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("code"));
            return false;
        }
        if (((String)map.get("denomination")).trim().equals("")) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denomination"));
            return false;
        }
        ErrorsHandler.clear();
        return true;
    }
}
