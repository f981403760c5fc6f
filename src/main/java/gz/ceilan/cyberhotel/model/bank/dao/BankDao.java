package gz.ceilan.cyberhotel.model.bank.dao;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for banks.
 */
public interface BankDao {

	/**
	 * Finds a bank by its id.
	 */
	public BankTo find(Long bankId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Updates a bank.
	 */
	public void update(BankTo bankTo) throws InternalErrorException;

	/**
	 * Inserts a bank and returns it with its id.
	 */
	public BankTo create(BankTo bankTo) throws InternalErrorException;

	/**
	 * Deletes a bank.
	 */
	public void remove(BankTo bankTo) throws InternalErrorException;

	/**
	 * Lists the banks (BankTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether clients use a bank.
	 */
	public boolean hasClients(Long bankId) throws InternalErrorException;
}
