package gz.ceilan.cyberhotel.model.day.dao;

import gz.ceilan.cyberhotel.model.day.to.DayTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Calendar;
import java.util.Collection;

/**
 * Data access for calendar days.
 */
public interface DayDao {

	/**
	 * Finds a day by its date.
	 */
	public DayTo find(Calendar dayDate) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a day and returns it.
	 */
	public DayTo create(DayTo dayTo) throws InternalErrorException;

	/**
	 * Updates a day.
	 */
	public void update(DayTo dayTo) throws InternalErrorException;

	/**
	 * Deletes a day.
	 */
	public void remove(DayTo dayTo) throws InternalErrorException;

	/**
	 * Lists the days (DayTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Lists the days (DayTo) of a season.
	 */
	public Collection findBySeason(Long season) throws InternalErrorException;

	/**
	 * Tells whether pending or registered reservations include a day.
	 */
	public boolean isRequested(Calendar dayDate) throws InternalErrorException;
}
