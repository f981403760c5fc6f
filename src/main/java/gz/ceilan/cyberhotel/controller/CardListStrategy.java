/*
 * Adapts CardController to the ListStrategy contract for cards keyed by a Long id. load returns
 * the card rows, find and delete take the id, and getCreator and getUpdater supply CardCreator and
 * CardUpdater. Controller exceptions become ErrorsHandler keys. Unlike load, delete and find do
 * not catch AccessDeniedException, so a denial there propagates to the caller.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.CardWithClientsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements a list strategy for cards
 *
 */
public class CardListStrategy extends ListStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getCreator()
     */
    public SaveStrategy getCreator() {
        return new CardCreator();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getUpdater()
     */
    public SaveStrategy getUpdater() {
        return new CardUpdater();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#load()
     */
    public Vector load() {
        // This empty default is returned if access is denied or the internal error is swallowed.
        Vector list = new Vector();
        try {
            list = CardController.cardList();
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
            // deleteCard looks the card up first, so an unknown id yields 'instanceNotFound' and a
            // card still linked to clients yields 'delete'.
            CardController.deleteCard((Long) id);
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (CardWithClientsException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InternalErrorException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#find(java.io.Serializable)
     */
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            // CardController.findCard fills and returns its one static map, so the map handed back
            // here is overwritten by the next find of any card.
            map = CardController.findCard((Long) id);
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            // do nothing
        }
        return map;
    }
}
