/*
 * Supplies the concept list screen's operations: it hands out ConceptCreator and ConceptUpdater
 * for saving and routes loading, deleting and lookup through ConceptController. Each method
 * catches the controller's exceptions and records them as a single error item instead of throwing.
 * On failure, load returns an empty Vector and find returns an empty map.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.ConceptInUseException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class ConceptListStrategy extends ListStrategy{
    /**
     * A fresh creator per call, so no state is shared between save operations.
     */
    public SaveStrategy getCreator() {
        return new ConceptCreator();
    }
    
    public SaveStrategy getUpdater() {
        return new ConceptUpdater();
    }
    
    public Vector load() {
        Vector list = new Vector();
        try {
            // conceptList handles internal errors itself; only an access denial reaches this
            // catch.
            list = ConceptController.conceptList();
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }
        return list;
    }

    /**
     * id must be a String code. A missing concept or an internal error records "instanceNotFound"
     * or "internalError".
     */
    public void delete(Serializable id) {
        // id is cast to String, so a non-String id throws ClassCastException outside these
        // catches.
        try {
            ConceptController.deleteConcept((String)id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (ConceptInUseException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }

    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            map = ConceptController.findConcept((String)id);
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
