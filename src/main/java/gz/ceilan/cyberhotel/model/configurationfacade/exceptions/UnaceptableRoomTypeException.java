/*
 * Model exception that the facade throws when a room is created or updated with a room type code
 * that roomTypeDao cannot find. The message appends that code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room type does not exist.
 */
public class UnaceptableRoomTypeException extends ModelException {

	private static final long serialVersionUID = 631200871636111610L;

	public UnaceptableRoomTypeException(String roomType) {
		super("Unaceptable room type: " + roomType);
	}

}
