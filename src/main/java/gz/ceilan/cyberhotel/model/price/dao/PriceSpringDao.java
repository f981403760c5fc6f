/*
 * Stores and queries PriceTo rows through the inherited AbstractSpringDao helpers; unlike the owe
 * and payment DAOs, update goes through the inherited update rather than merge.
 */
package gz.ceilan.cyberhotel.model.price.dao;

import gz.ceilan.cyberhotel.model.price.to.PriceTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for prices.
 */
public class PriceSpringDao extends AbstractSpringDao implements PriceDao {

	public PriceSpringDao() {
		super(PriceTo.class);
	}

	public PriceTo find(Long priceId, String board, String priceType, Long season)
			throws InstanceNotFoundException, InternalErrorException {
		// The key is composite, so a PriceTo carrying the four key fields, with a null value, is
		// passed as the identifier.
		return (PriceTo) super.find(new PriceTo(priceId, null, board, priceType, season));
	}

	public PriceTo create(PriceTo priceTo) throws InternalErrorException {
		return (PriceTo) super.save(priceTo);
	}

	public void update(PriceTo priceTo) throws InternalErrorException {
		super.update(priceTo);
	}

	public void remove(PriceTo priceTo) throws InternalErrorException {
		super.delete(priceTo);
	}

	public Collection findBySeason(Long season) throws InternalErrorException {
		Serializable[] attributes = {season};
		return super.findByAttributes("seasonPrices", attributes);
	}

	public long findMaxPriceId() throws InternalErrorException {
		Long max = (Long) super.findByQuery("maxPriceId").iterator().next();
		// The max query returns one row that may be null, as with no prices, which gives 0; ids 3
		// and 7 give 7.
		return (max != null) ? max.longValue() : 0;
	}
}
