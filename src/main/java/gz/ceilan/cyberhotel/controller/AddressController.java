package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.AddressInUseException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/** This class is used to create, delete and find addresses and their details. */
public class AddressController {
	
	/**
	 * Resolved once when the class loads and shared by every static method below.
	 */
	private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();

    /**
     * Private so the class is only used through its static methods.
     */
    private AddressController() {
	}

    /**
     * Creates a new list with all country names in the database.
     * @return a <code>Collection</code> item with all country names
     */
	public static Collection countriesList() {
		// On any failure this falls through to an empty Vector, so an empty result can also mean
		// failure. Only a denial leaves an error item; an internal error only prints a stack
		// trace.
		try {
			return delegate.showCountries();
		} catch (AccessDeniedException e) { //user not authenticated
    		// Clearing first leaves "denied" as the only error shown.
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return new Vector();
    }
	
	/**
	 * Creates a new list with all the provinces in the database from a country.
	 * @return a <code>Collection</code> item with all province names
	 */
	public static Collection countryProvincesList(String country) {
		try {
			return delegate.showCountryProvinces(country);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return new Vector();
    }
	
	/**
	 * Creates a new list with all the localities in the database from a province.
	 * @return a <code>Collection</code> item with all locality names
	 */
	public static Collection provinceLocalitiesList(String country,
			String province) {
		try {
			return delegate.showProvinceLocalities(country, province);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return new Vector();
    }

	/**
     * Creates a new address based on the given data.
     * @param country the country name
     * @param province the province name
     * @param locality the locality name
     */
	public static void createAddress(String country, String province, String locality) {
		try {
			// The id is left null for the delegate to assign.
			delegate.createAddress(new AddressTo(null, country, province, locality));
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}

	/**
     * Delete a country name and its related address.
     * @param country the country name to delete
     */
	public static void removeByCountry(String country) {
		try {
			delegate.deleteAddressByCountry(country);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (AddressInUseException e) {  //a client is using the address
    		ErrorsHandler.clear();
    		//The address can not be deleted because some client is using it
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delete a province name and its related address.
	 * @param country the country name which contains the province
	 * @param province the province name to delete
	 */
	public static void removeByProvince(String country, String province) {
		try {
			delegate.deleteAddressByProvince(country, province);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (AddressInUseException e) {  //a client is using the address
    		ErrorsHandler.clear();
    		//The address can not be deleted because some client is using it
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delete a locality name and its related address.
	 * 
	 * @param country the country name which contains the province which contains the locality
	 * @param province the province name which contains the locality
	 * @param locality the locality name to delete
	 */
	public static void removeByLocality(String country, String province, String locality) {
		try {
			delegate.deleteAddressByLocality(country, province, locality);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
    	} catch (AddressInUseException e) {  //a client is using the address
    		ErrorsHandler.clear();
    		//The address can not be deleted because some client is using it
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (InstanceNotFoundException e) {
			// A missing address only prints a stack trace and adds no error item.
			e.printStackTrace();
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Search for a country, province and locality and return its addressId. 
	 * 
	 * @param country the name of the country that will be searched.
	 * @param province the name of the province in the given country that will be searched.
	 * @param locality the name of the locality in the given country and province that will be searched.
	 * @return the id of the address located in the given country, province and locality when it's found and <code>null</code> if it's not.
	 */
	public static Long findAddressId(String country, String province, String locality) {
		// Any missing part is reported as an "address" error without calling the delegate.
		if (country == null || province == null || locality == null) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
			return null;
		}
		try {
			return delegate.findByCompleteAddress(country,
					province, locality).getAddressId();
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
   	 	} catch (InstanceNotFoundException e) {
   	 		//Address not found
    		ErrorsHandler.clear();
    		// Not-found uses the same "address" key as missing input, so the view shows one
    		// message for both cases.
    		ErrorsHandler.add(new ErrorItem("address"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		// A null result means missing input, not found, denied or internal error; only
		// ErrorsHandler tells them apart.
		return null;
	}
	

	/**
     * Returns the country name of the given address id.
     * @param addressId the address identifier
     * @return a <code>String</code> object which containes the country name of the given address id.
     */
	public static String addressCountry(Long addressId) {
		try {
			// Each of the three lookups by id calls findAddress on its own, so reading country,
			// province and locality costs three lookups.
			return delegate.findAddress(addressId).getCountry();
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		// Null on denial, not found or internal error; only a denial leaves an error item.
		return null;
    }

	/**
	 * Returns the province name of the given address id.
	 * @param addressId the address identifier
	 * @return a <code>String</code> object which containes the province name of the given address id.
	 */
	public static String addressProvince(Long addressId) {
		try {
			return delegate.findAddress(addressId).getProvince();
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the locality name of the given address id.
	 * @param addressId the address identifier
	 * @return a <code>String</code> object which containes the locality name of the given address id.
	 */
	public static String addressLocality(Long addressId) {
		try {
			return delegate.findAddress(addressId).getLocality();
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return null;
	}
}
