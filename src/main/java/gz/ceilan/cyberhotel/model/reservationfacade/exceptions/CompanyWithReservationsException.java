/*
 * Refuses deleting a company still tied to reservations; the message carries the company's client
 * id, so a null company fails with a NullPointerException.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The company being deleted has reservations.
 */
public class CompanyWithReservationsException extends ModelException {

	private static final long serialVersionUID = -6307956687872664034L;

	public CompanyWithReservationsException(CompanyTo companyTo) {
		super("Company with reservations: " + companyTo.getClientId());
	}

}
