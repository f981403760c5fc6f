package gz.ceilan.cyberhotel.model.address.dao;

import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for addresses.
 */
public interface AddressDao {

	/**
	 * Finds an address by its id.
	 */
	public AddressTo find(Long addressId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts an address and returns it with its id.
	 */
	public AddressTo create(AddressTo addressTo) throws InternalErrorException;

	/**
	 * Deletes an address.
	 */
	public void remove(AddressTo addressTo) throws InternalErrorException;

	/**
	 * Finds an address by its country, province and locality.
	 */
	public AddressTo find(String country, String province, String locality)
			throws InstanceNotFoundException, InternalErrorException;

	/**
	 * Lists the addresses (AddressTo) of a country.
	 */
	public Collection findByCountry(String country)
			throws InternalErrorException;

	/**
	 * Lists the addresses (AddressTo) of a province.
	 */
	public Collection findByProvince(String country, String province)
			throws InternalErrorException;

	/**
	 * Lists the distinct country names (String).
	 */
	public Collection findCountries() throws InternalErrorException;

	/**
	 * Lists the province names (String) of a country.
	 */
	public Collection findProvinces(String country)
			throws InternalErrorException;

	/**
	 * Lists the locality names (String) of a province.
	 */
	public Collection findLocalities(String country, String province)
			throws InternalErrorException;

	/**
	 * Tells whether clients or employees use an address.
	 */
	public boolean isUsed(Long addressId) throws InternalErrorException;
}
