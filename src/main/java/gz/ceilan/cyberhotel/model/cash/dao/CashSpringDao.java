/*
 * Implements CashDao by passing each call to AbstractSpringDao, which is bound to CashTo, and
 * casting results back to CashTo. Listing all cash boxes runs the named query allCashes.
 */
package gz.ceilan.cyberhotel.model.cash.dao;

import gz.ceilan.cyberhotel.model.cash.to.CashTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

public class CashSpringDao extends AbstractSpringDao implements CashDao {

	public CashSpringDao(){
		// Binds the inherited generic operations to CashTo, so find and save work on cash boxes.
		super(CashTo.class);
	}

	public CashTo create(CashTo cashTo) throws InternalErrorException {
		return (CashTo) super.save(cashTo);
	}

	public CashTo find(Long cashNumber) throws InstanceNotFoundException,
			InternalErrorException {
		return (CashTo) super.find(cashNumber);
	}

	public void update(CashTo cashTo) throws InternalErrorException {
		super.update(cashTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allCashes");
	}
}
