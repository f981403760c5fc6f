package gz.ceilan.cyberhotel.model.room.dao;

import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for rooms.
 */
public interface RoomDao {

	/**
	 * Finds a room by its code.
	 */
	public RoomTo find(String roomCode) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Updates a room.
	 */
	public void update(RoomTo roomTo) throws InternalErrorException;
}
