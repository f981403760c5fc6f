package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

import java.util.Calendar;

/**
 * The check-in day does not fit the reservation dates.
 */
public class DifferentDayException extends ModelException {

	private static final long serialVersionUID = -1628680024061062390L;

	public DifferentDayException(Calendar day) {
		super("Different day: " + day.getTime());
	}

}
