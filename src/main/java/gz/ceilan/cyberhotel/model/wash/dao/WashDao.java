/*
 * Persistence contract for wash records, identified by room code, employee id and a wash number
 * that nextWash supplies per room and employee pair; every operation may report an
 * InternalErrorException.
 */
package gz.ceilan.cyberhotel.model.wash.dao;

import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.wash.to.WashTo;

import java.util.Collection;

public interface WashDao {

	public WashTo create(WashTo washTo) throws InternalErrorException;

	/**
	 * Throws InstanceNotFoundException when no record matches all three keys.
	 */
	public WashTo find(String room, Long employee, Long idWash) throws InstanceNotFoundException,
			InternalErrorException;

	public void update(WashTo washTo) throws InternalErrorException;

	public void remove(WashTo washTo) throws InternalErrorException;

	/*
	 * query finds all wash entries
	 */
	public Collection findAll() throws InternalErrorException;
	
	/*
	 * finds the next wash number for a room and employee
	 */
	public Long nextWash(String roomCode, Long employeeId)
			throws InternalErrorException;
}
