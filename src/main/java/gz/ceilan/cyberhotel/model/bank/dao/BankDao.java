package gz.ceilan.cyberhotel.model.bank.dao;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for banks.
 */
public interface BankDao {

	/**
	 * Finds a bank by its id.
	 */
	public BankTo find(Long bankId) throws InstanceNotFoundException,
			InternalErrorException;
}
