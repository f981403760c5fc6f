/*
 * Refuses deleting a particular still tied to reservations; the message is built from the
 * particular's client id, so passing a null transfer object throws a NullPointerException instead.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The particular being deleted has reservations.
 */
public class ParticularWithReservationsException extends ModelException {

	private static final long serialVersionUID = 7153336351177687082L;

	public ParticularWithReservationsException(ParticularTo particularTo) {
		super("Particular with reservations: " + particularTo.getClientId());
	}

}
