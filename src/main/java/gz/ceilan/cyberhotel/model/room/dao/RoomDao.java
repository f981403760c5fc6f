package gz.ceilan.cyberhotel.model.room.dao;

import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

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

	/**
	 * Inserts a room and returns it.
	 */
	public RoomTo create(RoomTo roomTo) throws InternalErrorException;

	/**
	 * Deletes a room.
	 */
	public void remove(RoomTo roomTo) throws InternalErrorException;

	/**
	 * Lists the rooms (RoomTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether requests of reservations use a room.
	 */
	public boolean hasRequests(String roomCode) throws InternalErrorException;
}
