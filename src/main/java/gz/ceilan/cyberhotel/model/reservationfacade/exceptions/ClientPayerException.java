/*
 * Refuses the deletion of a client that pays reservations; it takes any ClientTo, so agencies,
 * companies and particulars share it.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The client being deleted pays reservations.
 */
public class ClientPayerException extends ModelException {

	private static final long serialVersionUID = -602874923842806510L;

	public ClientPayerException(ClientTo clientTo) {
		super("Client is a payer: " + clientTo.getClientId());
	}

}
