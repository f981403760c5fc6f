/*
 * Holds one price type as a plain bean persisted by PriceTypeSpringDao, with the code serving both
 * as its key and as its getId value.
 */
package gz.ceilan.cyberhotel.model.pricetype.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A price type, keyed by its code.
 */
public class PriceTypeTo implements Identifiable{

	private static final long serialVersionUID = -5729213094084468489L;
	
	/**
	 * String key that PriceTypeSpringDao.find, hasRequests and hasPrices all look up by.
	 */
	private String priceTypeCode;
	private String description;
	
	/**
	 * Hibernate creates loaded instances through this empty constructor.
	 */
	public PriceTypeTo(){
		
	}
	
	public PriceTypeTo(String priceTypeCode,
					   String description){
		
		this.priceTypeCode = priceTypeCode;
		this.description = description;
	}

	public Serializable getId() {
		return priceTypeCode;
	}
	
	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
