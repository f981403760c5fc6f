/*
 * Raised when a requested room is already taken by another reservation during the requested stay,
 * naming the room code.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room is taken in the interval.
 */
public class UnavailableRoomException extends ModelException {

	private static final long serialVersionUID = 5159709377131406089L;

	public UnavailableRoomException(String room) {
		super("Unavailable room: " + room);
	}

}
