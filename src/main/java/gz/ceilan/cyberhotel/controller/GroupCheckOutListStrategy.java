/*
 * Supplies a list screen with check-outs that cover more than one reservation request, filtering
 * CheckOutController.checkOutList by a per-item request count. New entries go through a
 * CheckOutCreator; update and delete are refused by recording an ErrorItem and throwing
 * UnsupportedOperationException, and find reads one check-out by its Long id.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class GroupCheckOutListStrategy extends ListStrategy {

    @Override
    public SaveStrategy getCreator() {
        return new CheckOutCreator();
    }

    @Override
    public SaveStrategy getUpdater() {
        ErrorsHandler.clear();
        ErrorsHandler.add(new ErrorItem("update"));
        throw new UnsupportedOperationException();
    }

    @Override
    public Vector load() {
        Vector aux = new Vector();
        Vector list = new Vector();
        try {
            aux = CheckOutController.checkOutList();
            for (int i = 0; i < aux.size(); i++) {
                // Kept only when the request count is above 1, so 2 is kept and 1 is dropped; the
                // item id must be a Long.
                if (CheckOutController.reservationRequests((Long) ((TextItem) aux.elementAt(i)).getId()).size() > 1) {
                    list.add(aux.elementAt(i));
                }
            }
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // Only a stack trace here: the returned list may hold items gathered before the
            // failure, with no ErrorItem.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void delete(Serializable id) {
        ErrorsHandler.clear();
        ErrorsHandler.add(new ErrorItem("delete"));
        throw new UnsupportedOperationException();
    }

    @Override
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            // An empty map comes back when the lookup throws; only denied access records an error.
            map = CheckOutController.findCheckOut((Long) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            e.printStackTrace();
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }
        return map;
    }
}
