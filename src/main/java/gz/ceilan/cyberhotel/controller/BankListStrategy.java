/*
 * Adapts the bank operations of BankController to the ListStrategy contract used by a list screen.
 * load fills the list, find fetches one bank by its Long id, delete removes one, and getCreator
 * and getUpdater hand out the save strategies for new and edited banks. Exceptions from the
 * controller are not passed to the caller. Each method catches them, records an ErrorItem key in
 * ErrorsHandler where one is chosen, and returns its default value.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BankWithClientsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements a list strategy for banks
 *
 */
public class BankListStrategy extends ListStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getCreator()
     */
    public SaveStrategy getCreator() {
        // A new BankCreator is built on each call, so separate saves share no strategy instance.
        return new BankCreator();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getUpdater()
     */
    public SaveStrategy getUpdater() {
        return new BankUpdater();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#load()
     */
    public Vector load() {
        // The list starts as an empty Vector, so a denied or failed load still returns an empty
        // list and not null.
        Vector list = new Vector();
        try {
            list = BankController.bankList();
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // do nothing
        }
        return list;
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#delete(java.io.Serializable)
     */
    public void delete(Serializable id) {
        try {
            // The id must be a Long; any other Serializable fails here with a ClassCastException,
            // which no clause below catches.
            BankController.deleteBank((Long) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            // do nothing
        } catch (BankWithClientsException e) {
            // A bank that still has clients cannot be removed, and that refusal is reported under
            // the 'delete' key.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InternalErrorException e) {
            // do nothing
        }
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#find(java.io.Serializable)
     */
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            map = BankController.findBank((Long) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            // do nothing
        }
        return map;
    }
}
