package gz.ceilan.cyberhotel.model.pricetype.dao;

import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for price types.
 */
public interface PriceTypeDao {

	/**
	 * Finds a price type by its code.
	 */
	public PriceTypeTo find(String priceTypeCode) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a price type and returns it.
	 */
	public PriceTypeTo create(PriceTypeTo priceTypeTo) throws InternalErrorException;

	/**
	 * Updates a price type.
	 */
	public void update(PriceTypeTo priceTypeTo) throws InternalErrorException;

	/**
	 * Deletes a price type.
	 */
	public void remove(PriceTypeTo priceTypeTo) throws InternalErrorException;

	/**
	 * Lists the price types (PriceTypeTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether requests of reservations use a price type.
	 */
	public boolean hasRequests(String priceTypeCode) throws InternalErrorException;

	/**
	 * Tells whether prices exist for a price type.
	 */
	public boolean hasPrices(String priceTypeCode) throws InternalErrorException;
}
