package gz.ceilan.cyberhotel.model.price.dao;

import gz.ceilan.cyberhotel.model.price.to.PriceTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for prices.
 */
public interface PriceDao {

	/**
	 * Finds a price by its composite key.
	 */
	public PriceTo find(Long priceId, String board, String priceType, Long season)
			throws InstanceNotFoundException, InternalErrorException;

	/**
	 * Inserts a price.
	 */
	public PriceTo create(PriceTo priceTo) throws InternalErrorException;

	/**
	 * Updates a price.
	 */
	public void update(PriceTo priceTo) throws InternalErrorException;

	/**
	 * Deletes a price.
	 */
	public void remove(PriceTo priceTo) throws InternalErrorException;

	/**
	 * Lists the prices (PriceTo) of a season.
	 */
	public Collection findBySeason(Long season) throws InternalErrorException;

	/**
	 * Returns the highest price id, or 0.
	 */
	public long findMaxPriceId() throws InternalErrorException;
}
