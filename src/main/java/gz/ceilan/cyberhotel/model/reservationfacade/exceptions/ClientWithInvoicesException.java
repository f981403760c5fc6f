/*
 * Refuses deleting a client that still has invoices; like ClientPayerException, it accepts any
 * ClientTo and reports only its client id.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The client being deleted has invoices.
 */
public class ClientWithInvoicesException extends ModelException {

	private static final long serialVersionUID = -7784265853106150709L;

	public ClientWithInvoicesException(ClientTo clientTo) {
		super("Client with invoices: " + clientTo.getClientId());
	}

}
