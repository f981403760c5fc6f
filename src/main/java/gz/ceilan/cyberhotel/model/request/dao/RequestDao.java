package gz.ceilan.cyberhotel.model.request.dao;

import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for reservation requests.
 */
public interface RequestDao {

	/**
	 * Inserts a request.
	 */
	public RequestTo create(RequestTo requestTo) throws InternalErrorException;

	/**
	 * Removes a request.
	 */
	public void remove(RequestTo requestTo) throws InternalErrorException;
}
