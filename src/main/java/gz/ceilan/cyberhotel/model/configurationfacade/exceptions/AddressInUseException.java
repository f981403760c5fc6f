package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * A client or employee uses the address being deleted.
 */
public class AddressInUseException extends ModelException {

	private static final long serialVersionUID = 6733131366023003391L;

	public AddressInUseException(String address) {
		super("Address in use: " + address);
	}

}
