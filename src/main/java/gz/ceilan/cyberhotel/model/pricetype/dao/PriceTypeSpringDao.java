/*
 * Stores and queries PriceTypeTo rows through the inherited AbstractSpringDao helpers, keyed by
 * the price type code. hasRequests and hasPrices each run a counting query with the code as the
 * only parameter and report whether the count is above zero.
 */
package gz.ceilan.cyberhotel.model.pricetype.dao;

import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for price types.
 */
public class PriceTypeSpringDao extends AbstractSpringDao implements PriceTypeDao {

	public PriceTypeSpringDao() {
		super(PriceTypeTo.class);
	}

	public PriceTypeTo find(String priceTypeCode) throws InstanceNotFoundException,
			InternalErrorException {
		return (PriceTypeTo) super.find(priceTypeCode);
	}

	public PriceTypeTo create(PriceTypeTo priceTypeTo) throws InternalErrorException {
		return (PriceTypeTo) super.save(priceTypeTo);
	}

	public void update(PriceTypeTo priceTypeTo) throws InternalErrorException {
		// Uses the inherited update, not merge.
		super.update(priceTypeTo);
	}

	public void remove(PriceTypeTo priceTypeTo) throws InternalErrorException {
		super.delete(priceTypeTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allPriceTypes");
	}

	public boolean hasRequests(String priceTypeCode) throws InternalErrorException {
		Serializable[] attributes = {priceTypeCode};
		// The query yields one Long; a code no request uses counts 0 and gives false.
		Long uses = (Long) super.findByAttributes("priceTypeRequests", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}

	public boolean hasPrices(String priceTypeCode) throws InternalErrorException {
		Serializable[] attributes = {priceTypeCode};
		// Same shape as hasRequests but counts prices, so a code with 3 prices gives true.
		Long uses = (Long) super.findByAttributes("priceTypePrices", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
