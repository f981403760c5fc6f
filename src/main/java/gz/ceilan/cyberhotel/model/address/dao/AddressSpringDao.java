/*
 * Implements AddressDao by passing each call to the AbstractSpringDao base, either by primary key
 * or through a query named by a string with an array of attributes. Lookups by level names return
 * collections. The triple lookup turns an empty result into InstanceNotFoundException, and isUsed
 * reads a count.
 */
package gz.ceilan.cyberhotel.model.address.dao;

import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for addresses.
 */
public class AddressSpringDao extends AbstractSpringDao implements AddressDao {

	public AddressSpringDao() {
		// Passes AddressTo to the base as the entity class these calls work on.
		super(AddressTo.class);
	}

	public AddressTo find(Long addressId) throws InstanceNotFoundException,
			InternalErrorException {
		return (AddressTo) super.find(addressId);
	}

	public AddressTo create(AddressTo addressTo) throws InternalErrorException {
		return (AddressTo) super.save(addressTo);
	}

	public void remove(AddressTo addressTo) throws InternalErrorException {
		super.delete(addressTo);
	}

	public AddressTo find(String country, String province, String locality)
			throws InstanceNotFoundException, InternalErrorException {
		Serializable[] attributes = {country, province, locality};
		Collection addresses = super.findByAttributes("completeAddress", attributes);
		// When nothing matches, InstanceNotFoundException is raised with the names joined by
		// slashes: country A, province B and locality C give "A/B/C". When several rows match, the
		// first one the query returns is used.
		if (addresses.isEmpty())
			throw new InstanceNotFoundException(country + "/" + province + "/"
					+ locality, AddressTo.class.getName());
		return (AddressTo) addresses.iterator().next();
	}

	public Collection findByCountry(String country)
			throws InternalErrorException {
		Serializable[] attributes = {country};
		return super.findByAttributes("countryAddresses", attributes);
	}

	public Collection findByProvince(String country, String province)
			throws InternalErrorException {
		Serializable[] attributes = {country, province};
		return super.findByAttributes("provinceAddresses", attributes);
	}

	public Collection findCountries() throws InternalErrorException {
		return super.findByQuery("allCountries");
	}

	public Collection findProvinces(String country)
			throws InternalErrorException {
		Serializable[] attributes = {country};
		return super.findByAttributes("countryProvinces", attributes);
	}

	public Collection findLocalities(String country, String province)
			throws InternalErrorException {
		Serializable[] attributes = {country, province};
		return super.findByAttributes("provinceLocalities", attributes);
	}

	public boolean isUsed(Long addressId) throws InternalErrorException {
		// The same id fills both attribute positions of addressUses. The first result is read as a
		// Long count, so 0 gives false and 2 gives true.
		Serializable[] attributes = {addressId, addressId};
		Long uses = (Long) super.findByAttributes("addressUses", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
