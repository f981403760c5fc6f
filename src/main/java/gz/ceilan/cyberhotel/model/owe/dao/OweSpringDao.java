/*
 * Stores and queries OweTo rows by handing each call to the inherited AbstractSpringDao helpers:
 * find, save and delete for single owes, and findByAttributes with a query name and a positional
 * parameter array for lists, prices and counts. Updates of existing owes use the Hibernate
 * template's merge instead. Results come back as raw Collections whose element types depend on
 * each query.
 */
package gz.ceilan.cyberhotel.model.owe.dao;

import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;

/**
 * Spring DAO for owes.
 */
public class OweSpringDao extends AbstractSpringDao implements OweDao {

	public OweSpringDao() {
		super(OweTo.class);
	}

	public OweTo find(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException {
		return (OweTo) super.find(oweNumber);
	}

	public OweTo create(OweTo oweTo) throws InternalErrorException {
		return (OweTo) super.save(oweTo);
	}

	/**
	 * Overwrites the stored owe, even when the session already holds it.
	 */
	public void update(OweTo oweTo) throws InternalErrorException {
		// merge copies the owe's state onto the persistent instance; the passed object itself is
		// not attached, and the copy merge returns is dropped here.
		getHibernateTemplate().merge(oweTo);
	}

	public void remove(OweTo oweTo) throws InternalErrorException {
		super.delete(oweTo);
	}

	public Collection findPhoneCallers(String extension, Calendar date)
			throws InternalErrorException {
		// date is passed twice because the query uses it in two places, once to find the occupants
		// and once to match an existing phone owe; the array order must follow the query's
		// parameters.
		return super.findByAttributes("phoneCallers", new Serializable[] {extension, date, ConfigurationHandler.PHONE_CONCEPT, date});
	}

	public Collection findByRoom(String roomCode) throws InternalErrorException {
		return super.findByAttributes("roomOwes", new Serializable[] {roomCode});
	}

	public Collection findByParticular(Long particularId)
			throws InternalErrorException {
		return super.findByAttributes("particularOwes", new Serializable[] {particularId});
	}

	public Collection findByRoomAndParticular(String roomCode, Long particularId)
			throws InternalErrorException {
		return super.findByAttributes("roomParticularOwes",
				new Serializable[] {roomCode, particularId});
	}

	public BigDecimal findNightPrice(String board, String priceType, Calendar day)
			throws InternalErrorException {
		Collection prices = super.findByAttributes("nightPrice",
				new Serializable[] {board, priceType, day});
		// When several prices match, only the first one the query returns is used; an empty result
		// gives null.
		return prices.isEmpty() ? null : (BigDecimal) prices.iterator().next();
	}

	public boolean existInvoice(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException {
		// The query yields a single Long count, so 2 owes on invoice 15/A gives true and 0 gives
		// false.
		Long count = (Long) super.findByAttributes("oweInvoice",
				new Serializable[] {invoiceNumber, invoiceSerial}).iterator().next();
		return count.longValue() > 0;
	}

}
