package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

import java.util.Calendar;

/**
 * The day does not belong to the given season.
 */
public class UncorrespondentDayException extends ModelException {

	private static final long serialVersionUID = 6488255561890694923L;

	public UncorrespondentDayException(Calendar day) {
		super("Day of another season: " + day.getTime());
	}

}
