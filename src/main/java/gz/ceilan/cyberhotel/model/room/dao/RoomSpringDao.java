/*
 * Implements RoomDao by passing each call to AbstractSpringDao, which the constructor sets up for
 * RoomTo, and casting the generic results back to RoomTo. findAll runs the named query "allRooms",
 * and hasRequests runs "roomRequests" with the room code and reads the first row as a count of
 * uses.
 */
package gz.ceilan.cyberhotel.model.room.dao;

import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for rooms.
 */
public class RoomSpringDao extends AbstractSpringDao implements RoomDao {

	public RoomSpringDao() {
		// RoomTo.class tells the superclass which entity to load, save and delete, so the casts
		// below rely on it.
		super(RoomTo.class);
	}

	public RoomTo find(String roomCode) throws InstanceNotFoundException,
			InternalErrorException {
		return (RoomTo) super.find(roomCode);
	}

	public void update(RoomTo roomTo) throws InternalErrorException {
		super.update(roomTo);
	}

	public RoomTo create(RoomTo roomTo) throws InternalErrorException {
		return (RoomTo) super.save(roomTo);
	}

	public void remove(RoomTo roomTo) throws InternalErrorException {
		super.delete(roomTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allRooms");
	}

	public boolean hasRequests(String roomCode) throws InternalErrorException {
		// The room code is the only parameter of "roomRequests"; a count of 3 gives true and 0
		// gives false, while an empty result would make next() throw NoSuchElementException.
		Serializable[] attributes = {roomCode};
		Long uses = (Long) super.findByAttributes("roomRequests", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
