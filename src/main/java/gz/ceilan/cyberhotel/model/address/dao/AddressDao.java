package gz.ceilan.cyberhotel.model.address.dao;

import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for addresses.
 */
public interface AddressDao {

	/**
	 * Finds an address by its id.
	 */
	public AddressTo find(Long addressId) throws InstanceNotFoundException,
			InternalErrorException;
}
