/*
 * Refuses deleting a particular that still has owes against it; the message carries the
 * particular's client id, so the transfer object must not be null.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The particular being deleted has owes.
 */
public class ParticularWithOwesException extends ModelException {

	private static final long serialVersionUID = -3267754329254884489L;

	public ParticularWithOwesException(ParticularTo particularTo) {
		super("Particular with owes: " + particularTo.getClientId());
	}

}
