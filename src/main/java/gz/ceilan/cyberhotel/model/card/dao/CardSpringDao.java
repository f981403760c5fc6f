/*
 * Implements CardDao through AbstractSpringDao. Key lookups, saves, updates and deletes go to the
 * base class, findAll runs allCards, and hasClients reads the cardClients count.
 */
package gz.ceilan.cyberhotel.model.card.dao;

import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for cards.
 */
public class CardSpringDao extends AbstractSpringDao implements CardDao {

	public CardSpringDao() {
		super(CardTo.class);
	}

	public CardTo find(Long cardId) throws InstanceNotFoundException,
			InternalErrorException {
		return (CardTo) super.find(cardId);
	}

	public void update(CardTo cardTo) throws InternalErrorException {
		super.update(cardTo);
	}

	public CardTo create(CardTo cardTo) throws InternalErrorException {
		return (CardTo) super.save(cardTo);
	}

	public void remove(CardTo cardTo) throws InternalErrorException {
		super.delete(cardTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allCards");
	}

	public boolean hasClients(Long cardId) throws InternalErrorException {
		Serializable[] attributes = {cardId};
		// cardClients takes the card id as its only attribute and gives one Long count. A count of
		// 0 returns false, and any positive count returns true.
		Long uses = (Long) super.findByAttributes("cardClients", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
