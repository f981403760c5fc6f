/*
 * Raised when a charge targets a room that is not in the Ocupada status; the message names the
 * room code.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The room is not occupied.
 */
public class RoomNotBusyException extends ModelException {

	private static final long serialVersionUID = 5260410799360159389L;

	public RoomNotBusyException(String room) {
		super("Room not busy: " + room);
	}

}
