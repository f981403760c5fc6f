/*
 * Supplies a list screen with unregistered reservations that hold more than one reservation
 * request, filtering ReservationController.unregisteredReservations by a per-item request count.
 * Creating and updating go through ReservationCreator and ReservationUpdater; delete and find pass
 * the Long id to ReservationController. Errors are reported as one ErrorItem in ErrorsHandler,
 * keyed by cause, or only printed.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class GroupPendingReservationListStrategy extends ListStrategy {

    @Override
    public SaveStrategy getCreator() {
        return new ReservationCreator();
    }

    @Override
    public SaveStrategy getUpdater() {
        return new ReservationUpdater();
    }

    @Override
    public Vector load() {
        Vector aux = new Vector();
        Vector list = new Vector();
        try {
            aux = ReservationController.unregisteredReservations();
            for (int i = 0; i < aux.size(); i++) {
                // Two or more requests keep the item; with 1 or 0 it is left out. This is one
                // controller call per item.
                if (ReservationController.reservationRequests((Long) ((TextItem) aux.elementAt(i)).getId()).size() > 1) {
                    list.add(aux.elementAt(i));
                }
            }
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
            // No ErrorItem for internal errors; the caller gets the items collected before the
            // failure.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void delete(Serializable id) {
        try {
            // Cleared up front so a successful delete leaves ErrorsHandler empty.
            ErrorsHandler.clear();
            ReservationController.deleteReservation((Long) id);
        } catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (RegisteredReservationException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }

    @Override
    public HashMap find(Serializable id) {
        HashMap map = new HashMap();
        try {
            // On any caught failure the empty map above is returned; only denied access adds an
            // ErrorItem.
            map = ReservationController.findReservation((Long) id);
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
