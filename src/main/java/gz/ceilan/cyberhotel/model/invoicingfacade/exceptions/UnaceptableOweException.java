/*
 * Signals an owe that cannot be billed, such as one on another invoice; owe 5 yields "Unaceptable
 * owe: 5".
 */
package gz.ceilan.cyberhotel.model.invoicingfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The owe cannot be billed.
 */
public class UnaceptableOweException extends ModelException {

	private static final long serialVersionUID = 4003377155545844410L;

	public UnaceptableOweException(Long oweNumber) {
		super("Unaceptable owe: " + oweNumber);
	}

}
