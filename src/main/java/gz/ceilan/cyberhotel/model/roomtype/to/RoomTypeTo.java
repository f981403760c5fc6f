/*
 * Transfer object for a room type whose key is its code string. getId returns roomTypeCode, so the
 * code also serves as the Identifiable id. The no-argument constructor and the setters let it be
 * built empty and filled one field at a time.
 */
package gz.ceilan.cyberhotel.model.roomtype.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A room type, keyed by its code.
 */
public class RoomTypeTo implements Identifiable{

	private static final long serialVersionUID = -7301009617771980425L;
	
	private String roomTypeCode;
	private String description;
	
	public RoomTypeTo(){
		
	}
	
	public RoomTypeTo(String roomTypeCode,
					  String description){
		
		this.roomTypeCode = roomTypeCode;
		this.description = description;
	}

	/**
	 * Returns the code itself, so an object whose code was never set has a null id.
	 */
	public Serializable getId() {
		return roomTypeCode;
	}
	
	public String getRoomTypeCode() {
		return roomTypeCode;
	}

	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
