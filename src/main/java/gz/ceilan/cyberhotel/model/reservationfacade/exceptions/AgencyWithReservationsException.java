/*
 * Signals refusal to delete an agency that still has reservations; the message holds the agency's
 * client id, so the agency must not be null.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The agency being deleted has reservations.
 */
public class AgencyWithReservationsException extends ModelException {

	private static final long serialVersionUID = 5259434907509393874L;

	public AgencyWithReservationsException(AgencyTo agencyTo) {
		super("Agency with reservations: " + agencyTo.getClientId());
	}

}
