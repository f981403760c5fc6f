/*
 * Validates an edited concept's code and denomination and, when both are present, updates the
 * concept through ConceptController. Access denial and internal errors are recorded as "denied"
 * and "internalError". save returns the map's "code" whether or not the update ran, so success
 * must be judged from the recorded errors.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class ConceptUpdater extends SaveStrategy{
    public Serializable save(HashMap map){
        try {
            if (inputTesting(map))
                ConceptController.updateConcept((String)map.get("code"), (String)map.get("denomination"), (BigDecimal)map.get("vat"));
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        return (String)map.get("code");
    }

    protected boolean inputTesting(HashMap map) {
        // Same checks as ConceptCreator: code first, then denomination, each a non-null String
        // that must not trim to empty.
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
