/*
 * Reports a room code that matches no stored room; the facade raises it whenever a room lookup
 * fails.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room does not exist.
 */
public class UnaceptableRoomException extends ModelException {

	private static final long serialVersionUID = -6477154724990369625L;

	public UnaceptableRoomException(String room) {
		super("Unaceptable room: " + room);
	}

}
