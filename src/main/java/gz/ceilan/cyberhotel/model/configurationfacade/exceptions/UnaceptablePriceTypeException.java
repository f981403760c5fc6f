package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The price type does not exist or cannot be used.
 */
public class UnaceptablePriceTypeException extends ModelException {

	private static final long serialVersionUID = -2391255910322615627L;

	public UnaceptablePriceTypeException(String priceType) {
		super("Unaceptable price type: " + priceType);
	}

}
