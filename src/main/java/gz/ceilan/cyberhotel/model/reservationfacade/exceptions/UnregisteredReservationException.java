/*
 * Raised when an operation needs a registered reservation (status Rexistrada), as checkOut does,
 * and the one given is not; the message holds its reservation id.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The reservation is not registered.
 */
public class UnregisteredReservationException extends ModelException {

	private static final long serialVersionUID = -5204051784643573940L;

	public UnregisteredReservationException(ReservationTo reservationTo) {
		super("Unregistered reservation: " + reservationTo.getReservationId());
	}

}
