/*
 * Raised when a room must be free (Libre) but is not, for check-in or blocking; it names the room
 * code.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room is not free.
 */
public class RoomBusyException extends ModelException {

	private static final long serialVersionUID = 4055953335087779674L;

	public RoomBusyException(String room) {
		super("Room busy: " + room);
	}

}
