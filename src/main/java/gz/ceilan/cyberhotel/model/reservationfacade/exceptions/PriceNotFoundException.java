package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

import java.util.Calendar;

/**
 * No price exists for the board, price type and day.
 */
public class PriceNotFoundException extends ModelException {

	private static final long serialVersionUID = 1762161633485968193L;

	public PriceNotFoundException(String board, String priceType, Calendar day) {
		super("Price not found: " + board + ", " + priceType + ", " + day.getTime());
	}

}
