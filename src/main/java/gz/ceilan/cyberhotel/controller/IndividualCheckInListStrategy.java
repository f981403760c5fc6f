/*
 * Supplies a list screen with check-ins tied to exactly one reservation request, the counterpart
 * of the group check-in list, by filtering CheckInController.checkInList on a per-item request
 * count. Saving new entries uses a CheckInCreator and updating is refused; delete and find forward
 * the Long id to CheckInController. Each handled failure either becomes a single ErrorItem in
 * ErrorsHandler, keyed by its cause, or is only printed.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class IndividualCheckInListStrategy extends ListStrategy {

    @Override
    public SaveStrategy getCreator() {
        return new CheckInCreator();
    }

    @Override
    public SaveStrategy getUpdater() {
        // The "update" item is stored before throwing, so callers must catch
        // UnsupportedOperationException and can still show the message.
        ErrorsHandler.clear();
        ErrorsHandler.add(new ErrorItem("update"));
        throw new UnsupportedOperationException();
    }

    @Override
    public Vector load() {
        Vector aux = new Vector();
        Vector list = new Vector();
        try {
            aux = CheckInController.checkInList();
            for (int i = 0; i < aux.size(); i++) {
                // Exactly one request keeps the item: 1 is kept, while 2 or 0 are dropped. Items
                // must be TextItems with Long ids.
                if (CheckInController.reservationRequests((Long) ((TextItem) aux.elementAt(i)).getId()).size() == 1) {
                    list.add(aux.elementAt(i));
                }
            }
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // Internal failures leave ErrorsHandler untouched and return the partial list.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void delete(Serializable id) {
        try {
            // Clearing before the call leaves ErrorsHandler empty on success; each catch clears
            // again and adds one key, so at most one item remains.
            ErrorsHandler.clear();
            CheckInController.deleteCheckIn((Long) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        } catch (FinishedReservationException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("finishedReservation"));
        } catch (CancelledReservationException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("cancelledReservation"));
        } catch (UnregisteredReservationException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("unregisteredReservation"));
        }
    }

    @Override
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            // The empty map above is returned on failure; ErrorsHandler is not cleared here, so
            // earlier items stay unless access is denied.
            map = CheckInController.findCheckIn((Long) id);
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
