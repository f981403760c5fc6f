package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Lists the stays that can be checked out and ends them, through the reservation facade.
 */
public class CheckOutController {
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();

	private CheckOutController() {}

	/**
	 * The checked-in reservations, as TextItems (reservation id, reservator name).
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static Vector checkOutList() throws InternalErrorException {
		Vector<TextItem> items = new Vector<TextItem>();
		Collection checkOuts = delegate.showCheckOuts();
		for (Iterator iter = checkOuts.iterator(); iter.hasNext();) {
			ReservationTo checkOut = (ReservationTo) iter.next();
			items.add(new TextItem(checkOut.getReservationId(), checkOut.getReservatorName()));
		}
		return items;
	}

	/**
	 * The requests (RequestTo) of a reservation.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static Collection reservationRequests(Long reservationId) throws InternalErrorException {
		return delegate.reservationRequests(reservationId);
	}

	/**
	 * The data of a checked-in reservation, under the same keys as CheckInController.findCheckIn,
	 * whose map it returns.
	 * @throws InstanceNotFoundException thrown when the reservation is not found.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static HashMap findCheckOut(Long reservationId) throws InstanceNotFoundException, InternalErrorException {
		return CheckInController.findCheckIn(reservationId);
	}

	/**
	 * Ends a stay: the reservation becomes "Finalizada" with its real departure date and its
	 * rooms are freed.
	 * @throws InstanceNotFoundException thrown when the reservation is not found.
	 * @throws UnregisteredReservationException thrown when the reservation is not checked in.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static void doCheckOut(Long reservationId, Calendar trueOutgoingDate) throws InstanceNotFoundException, UnregisteredReservationException, InternalErrorException {
		delegate.checkOut(reservationId, trueOutgoingDate);
	}
}
