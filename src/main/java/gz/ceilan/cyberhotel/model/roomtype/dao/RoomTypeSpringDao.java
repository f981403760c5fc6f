/*
 * Implements RoomTypeDao by passing each call to AbstractSpringDao, which the constructor sets up
 * for RoomTypeTo, and casting the generic results back to RoomTypeTo. findAll runs the named query
 * "allRoomTypes", and hasRooms runs "roomTypeRooms" with the room type code and reads the first
 * row as a count of rooms.
 */
package gz.ceilan.cyberhotel.model.roomtype.dao;

import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for room types.
 */
public class RoomTypeSpringDao extends AbstractSpringDao implements RoomTypeDao {

	public RoomTypeSpringDao() {
		// RoomTypeTo.class tells the superclass which entity to handle, so the casts in find and
		// create rely on it.
		super(RoomTypeTo.class);
	}

	public RoomTypeTo find(String roomTypeCode) throws InstanceNotFoundException,
			InternalErrorException {
		return (RoomTypeTo) super.find(roomTypeCode);
	}

	public RoomTypeTo create(RoomTypeTo roomTypeTo) throws InternalErrorException {
		return (RoomTypeTo) super.save(roomTypeTo);
	}

	public void update(RoomTypeTo roomTypeTo) throws InternalErrorException {
		super.update(roomTypeTo);
	}

	public void remove(RoomTypeTo roomTypeTo) throws InternalErrorException {
		super.delete(roomTypeTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allRoomTypes");
	}

	public boolean hasRooms(String roomTypeCode) throws InternalErrorException {
		// The room type code is the only parameter of "roomTypeRooms"; a count of 2 gives true and
		// 0 gives false, while an empty result would make next() throw NoSuchElementException.
		Serializable[] attributes = {roomTypeCode};
		Long uses = (Long) super.findByAttributes("roomTypeRooms", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
