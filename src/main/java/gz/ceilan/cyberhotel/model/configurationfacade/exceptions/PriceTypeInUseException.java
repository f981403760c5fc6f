/*
 * Model exception that the facade throws when requests still use the price type being deleted. It
 * is checked before prices, and the message appends the price type code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Reservations use the price type being deleted.
 */
public class PriceTypeInUseException extends ModelException {

	private static final long serialVersionUID = -6921692654056874783L;

	public PriceTypeInUseException(PriceTypeTo priceTypeTo) {
		super("Price type in use: " + priceTypeTo.getPriceTypeCode());
	}

}
