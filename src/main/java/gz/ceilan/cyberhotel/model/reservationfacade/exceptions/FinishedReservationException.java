/*
 * Raised when an operation meets a reservation that is already finished, that is, checked out; its
 * message holds the reservation id read from the given transfer object.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The reservation is finished.
 */
public class FinishedReservationException extends ModelException {

	private static final long serialVersionUID = -7908305574789156559L;

	public FinishedReservationException(ReservationTo reservationTo) {
		super("Finished reservation: " + reservationTo.getReservationId());
	}

}
