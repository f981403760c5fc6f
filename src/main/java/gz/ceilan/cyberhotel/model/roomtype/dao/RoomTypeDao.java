package gz.ceilan.cyberhotel.model.roomtype.dao;

import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for room types.
 */
public interface RoomTypeDao {

	/**
	 * Finds a room type by its code.
	 */
	public RoomTypeTo find(String roomTypeCode) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a room type and returns it.
	 */
	public RoomTypeTo create(RoomTypeTo roomTypeTo) throws InternalErrorException;

	/**
	 * Updates a room type.
	 */
	public void update(RoomTypeTo roomTypeTo) throws InternalErrorException;

	/**
	 * Deletes a room type.
	 */
	public void remove(RoomTypeTo roomTypeTo) throws InternalErrorException;

	/**
	 * Lists the room types (RoomTypeTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether rooms have a room type.
	 */
	public boolean hasRooms(String roomTypeCode) throws InternalErrorException;
}
