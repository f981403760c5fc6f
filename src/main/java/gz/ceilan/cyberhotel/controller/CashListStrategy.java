package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * <p>Classe para el patrón Estrategia. Sabe como cargar
 * una lista de cajas o bien comprobar que se vayan a cargar.
 *
 */
public class CashListStrategy extends ListStrategy {

    /**
     *
     * @return Devuelve un objeto de la clase CashCreator.
     */
    @Override
    public SaveStrategy getCreator() {
        // A new creator is built on each call, so no state is shared between saves.
        return new CashCreator();
    }

    /**
     *
     * @return Devuelve un objeto de la clase CashUpdater.
     */
    @Override
    public SaveStrategy getUpdater() {
        // A new updater is built on each call, for the same reason.
        return new CashUpdater();
    }

    /**
     *
     * @return Devuelve un vector con la lista de todas las cajas.
     */
    @Override
    public Vector load() {
        // Starts empty, so a denied load returns an empty list instead of null.
        Vector items = new Vector();

        try {
            items = CashController.cashList();
        } catch (AccessDeniedException ex) {
            // Clearing first leaves the denial as the only error the view shows.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }

        return items;
    }

    /**
     *
     * @param id Identificador de una caja.
     */
    @Override
    public void delete(Serializable id) {
        // Cash boxes cannot be deleted through this strategy. The error is recorded before the
        // throw so the view still has a message to show.
        ErrorsHandler.clear();
        ErrorsHandler.add(new ErrorItem("delete"));
        throw new UnsupportedOperationException();
    }

    /**
     *
     * @param id Identificador de una caja.
     * @return Devuelve un mapa donde se encuentran todos los elementos que
     * corresponden a una casua determinada por un identificador.
     */
    @Override
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();

        try {
            // The id must be a Long, or the cast throws ClassCastException before the lookup.
            map = CashController.findCash((Long) id);
        } catch (AccessDeniedException ex) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException ex) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException ex) {
            // Internal errors are only printed. The caller gets an empty map and no recorded
            // error.
            ex.printStackTrace();
        }

        return map;
    }

}
