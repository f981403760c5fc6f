/*
 * Model exception that the facade's price type delete throws when prices exist for the type, once
 * the request check has passed. The message appends the price type code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Prices exist for the price type being deleted.
 */
public class PriceTypeTariffiedException extends ModelException {

	private static final long serialVersionUID = -3196725921109904760L;

	public PriceTypeTariffiedException(PriceTypeTo priceTypeTo) {
		super("Price type with prices: " + priceTypeTo.getPriceTypeCode());
	}

}
