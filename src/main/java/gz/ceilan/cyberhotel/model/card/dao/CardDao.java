package gz.ceilan.cyberhotel.model.card.dao;

import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for cards.
 */
public interface CardDao {

	/**
	 * Finds a card by its id.
	 */
	public CardTo find(Long cardId) throws InstanceNotFoundException,
			InternalErrorException;
}
