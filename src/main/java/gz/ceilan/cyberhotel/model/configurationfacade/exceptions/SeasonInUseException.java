package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Reservations request a day being removed from the season.
 */
public class SeasonInUseException extends ModelException {

	private static final long serialVersionUID = 3017375220482498139L;

	public SeasonInUseException(Long season) {
		super("Season in use: " + season);
	}

}
