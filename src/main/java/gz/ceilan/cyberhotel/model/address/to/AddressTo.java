/*
 * Holds one address row: a Long id and the country, province and locality names. It can be built
 * empty and filled through the setters, or set in one step by the full constructor.
 */
package gz.ceilan.cyberhotel.model.address.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * An address level triple: country, province and locality.
 */
public class AddressTo implements Identifiable{

	private static final long serialVersionUID = -1354300581947289985L;
	
	private Long addressId;
	private String country;
	private String province;
	private String locality;
	
	public AddressTo(){
		
	}
	
	public AddressTo(Long addressId,
					 String country,
					 String province,
					 String locality){
		
		this.addressId = addressId;
		this.country = country;
		this.province = province;
		this.locality = locality;
	}

	/**
	 * Exposes addressId as the Identifiable key, so generic code can read the id without knowing
	 * the type; it is null when the object is built with the empty constructor.
	 */
	public Serializable getId() {
		return addressId;
	}
	
	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

}
