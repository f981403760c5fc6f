/*
 * Declares the storage operations for cash boxes: create, find by cash number, update and list
 * all, each declaring InternalErrorException for storage failures.
 */
package gz.ceilan.cyberhotel.model.cash.dao;

import gz.ceilan.cyberhotel.model.cash.to.CashTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for cash boxes.
 */
public interface CashDao {

	public CashTo create(CashTo cashTo) throws InternalErrorException;

	/**
	 * Also declares InstanceNotFoundException for a number that matches no cash box.
	 */
	public CashTo find(Long cashNumber) throws InstanceNotFoundException,
			InternalErrorException;

	public void update(CashTo cashTo) throws InternalErrorException;

	/*
	 * finds all cash boxes
	 */
	public Collection findAll() throws InternalErrorException;
}
