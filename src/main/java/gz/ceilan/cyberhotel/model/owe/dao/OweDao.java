package gz.ceilan.cyberhotel.model.owe.dao;

import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Calendar;
import java.util.Collection;

/**
 * Data access for owes.
 */
public interface OweDao {

	/**
	 * Finds an owe by its number.
	 */
	public OweTo find(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Removes an owe.
	 */
	public void remove(OweTo oweTo) throws InternalErrorException;

	/**
	 * Finds who was in the room with the given phone extension at the given date:
	 * a Collection of Object[] {String room code, Long particular id}, one row per occupant.
	 */
	public Collection findPhoneCallers(String extension, Calendar date)
			throws InternalErrorException;
}
