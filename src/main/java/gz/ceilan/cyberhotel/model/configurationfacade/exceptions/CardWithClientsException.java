/*
 * Model exception that the configuration facade throws while clients use the card being deleted.
 * The message appends the card id read from cardTo, so cardTo must be non-null.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Clients use the card being deleted.
 */
public class CardWithClientsException extends ModelException {

	private static final long serialVersionUID = -8302193421795284035L;

	public CardWithClientsException(CardTo cardTo) {
		super("Card with clients: " + cardTo.getCardId());
	}

}
