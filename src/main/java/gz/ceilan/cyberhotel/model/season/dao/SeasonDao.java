package gz.ceilan.cyberhotel.model.season.dao;

import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for seasons.
 */
public interface SeasonDao {

	/**
	 * Finds a season by its id.
	 */
	public SeasonTo find(Long seasonId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a season and returns it with its id.
	 */
	public SeasonTo create(SeasonTo seasonTo) throws InternalErrorException;

	/**
	 * Updates a season.
	 */
	public void update(SeasonTo seasonTo) throws InternalErrorException;

	/**
	 * Deletes a season.
	 */
	public void remove(SeasonTo seasonTo) throws InternalErrorException;

	/**
	 * Lists the seasons (SeasonTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether prices exist in a season.
	 */
	public boolean hasPrices(Long seasonId) throws InternalErrorException;
}
