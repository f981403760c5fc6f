/*
 * Reports that a client's address id matches no stored address; the id, possibly null, is appended
 * to the message.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The address does not exist.
 */
public class UnaceptableAddressException extends ModelException {

	private static final long serialVersionUID = 7033771630694632063L;

	public UnaceptableAddressException(Long address) {
		super("Unaceptable address: " + address);
	}

}
