/*
 * Model exception that the configuration facade throws while stored rooms have the room type being
 * deleted. The message appends the room type code taken from roomTypeTo.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Rooms have the room type being deleted.
 */
public class RoomTypeInUseException extends ModelException {

	private static final long serialVersionUID = -3692030070762553288L;

	public RoomTypeInUseException(RoomTypeTo roomTypeTo) {
		super("Room type in use: " + roomTypeTo.getRoomTypeCode());
	}

}
