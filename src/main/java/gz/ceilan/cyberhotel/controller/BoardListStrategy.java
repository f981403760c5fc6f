/*
 * Adapts BoardController to the ListStrategy contract for boards, which are keyed by a String
 * board code and not by a numeric id. load turns the board list into TextItem rows, find and
 * delete take the code, and getCreator and getUpdater supply BoardCreator and BoardUpdater.
 * Exceptions from the controller are caught and either turned into ErrorsHandler keys or ignored,
 * so callers only get return values.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardTariffiedException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * Class that implements a list strategy for boards
 *
 */
public class BoardListStrategy extends ListStrategy {

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getCreator()
     */
    public SaveStrategy getCreator() {
        return new BoardCreator();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#getUpdater()
     */
    public SaveStrategy getUpdater() {
        return new BoardUpdater();
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#load()
     */
    public Vector load() {
        // This empty default keeps the result non-null when access is denied or the lookup fails.
        Vector list = new Vector();
        try {
            list = BoardController.boardList();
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
            // deleteBoard looks the board up by code first, so an unknown code surfaces as
            // InstanceNotFoundException, which is ignored below and leaves no error recorded.
            BoardController.deleteBoard((String) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (BoardInUseException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (BoardTariffiedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InstanceNotFoundException e) {
            // do nothing
        } catch (InternalErrorException e) {
            // do nothing
        }
    }

    /*
     * (non-Javadoc)
     * @see gz.ceilan.cyberhotel.controller.ListStrategy#find(java.io.Serializable)
     */
    public HashMap find(Serializable id) {
        // This empty map is what the caller gets back if access is denied.
        HashMap map = new HashMap();
        try {
            // BoardController.findBoard handles its own lookup errors, so only access denial is
            // caught here. The map returned is a new one from the controller.
            map = BoardController.findBoard((String) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }
        return map;
    }
}
