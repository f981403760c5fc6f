/*
 * Model exception that the facade's room delete throws when the room's status is Ocupada or
 * reservations request the room. The message appends the room code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room being deleted has boarders or requests.
 */
public class RoomWithBoardersException extends ModelException {

	private static final long serialVersionUID = -1566622676683807415L;

	public RoomWithBoardersException(RoomTo roomTo) {
		super("Room with boarders: " + roomTo.getRoomCode());
	}

}
