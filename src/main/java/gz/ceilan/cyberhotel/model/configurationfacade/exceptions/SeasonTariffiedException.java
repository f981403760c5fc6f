/*
 * Model exception that the facade throws when prices exist for the season being deleted, before
 * any of its days are removed. The message appends the season id.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Prices exist for the season being deleted.
 */
public class SeasonTariffiedException extends ModelException {

	private static final long serialVersionUID = 9077926645179537627L;

	public SeasonTariffiedException(SeasonTo seasonTo) {
		super("Season with prices: " + seasonTo.getSeasonId());
	}

}
