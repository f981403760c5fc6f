/*
 * Raised when an operation meets a reservation that is already cancelled; the message names the
 * reservation id read from the transfer object, which therefore must not be null.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The reservation is cancelled.
 */
public class CancelledReservationException extends ModelException {

	private static final long serialVersionUID = -3424337477830028396L;

	public CancelledReservationException(ReservationTo reservationTo) {
		super("Cancelled reservation: " + reservationTo.getReservationId());
	}

}
