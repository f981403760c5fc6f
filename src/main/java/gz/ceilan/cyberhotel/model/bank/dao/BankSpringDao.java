/*
 * Implements BankDao on top of AbstractSpringDao. Key lookups, updates, saves and deletes go to
 * the base class, the list comes from the allBanks query, and hasClients comes from the
 * bankClients count.
 */
package gz.ceilan.cyberhotel.model.bank.dao;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for banks.
 */
public class BankSpringDao extends AbstractSpringDao implements BankDao {

	public BankSpringDao() {
		super(BankTo.class);
	}

	public BankTo find(Long bankId) throws InstanceNotFoundException,
			InternalErrorException {
		return (BankTo) super.find(bankId);
	}

	public void update(BankTo bankTo) throws InternalErrorException {
		super.update(bankTo);
	}

	public BankTo create(BankTo bankTo) throws InternalErrorException {
		return (BankTo) super.save(bankTo);
	}

	public void remove(BankTo bankTo) throws InternalErrorException {
		super.delete(bankTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allBanks");
	}

	public boolean hasClients(Long bankId) throws InternalErrorException {
		Serializable[] attributes = {bankId};
		// bankClients takes the bank id as its only attribute, and its first result is cast to a
		// Long count. Any value above zero, such as 1, makes hasClients true.
		Long uses = (Long) super.findByAttributes("bankClients", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
