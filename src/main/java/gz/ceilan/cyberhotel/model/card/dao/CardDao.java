package gz.ceilan.cyberhotel.model.card.dao;

import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for cards.
 */
public interface CardDao {

	/**
	 * Finds a card by its id.
	 */
	public CardTo find(Long cardId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Updates a card.
	 */
	public void update(CardTo cardTo) throws InternalErrorException;

	/**
	 * Inserts a card and returns it with its id.
	 */
	public CardTo create(CardTo cardTo) throws InternalErrorException;

	/**
	 * Deletes a card.
	 */
	public void remove(CardTo cardTo) throws InternalErrorException;

	/**
	 * Lists the cards (CardTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether clients use a card.
	 */
	public boolean hasClients(Long cardId) throws InternalErrorException;
}
