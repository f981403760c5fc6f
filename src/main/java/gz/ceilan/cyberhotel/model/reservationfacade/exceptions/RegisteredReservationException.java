/*
 * Raised when a reservation is already registered, which is status Rexistrada in the facade, as on
 * a second check-in; the message holds its reservation id.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The reservation is registered.
 */
public class RegisteredReservationException extends ModelException {

	private static final long serialVersionUID = -8462651307762782537L;

	public RegisteredReservationException(ReservationTo reservationTo) {
		super("Registered reservation: " + reservationTo.getReservationId());
	}

}
