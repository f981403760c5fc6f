/*
 * Implements SeasonDao by handing each call to AbstractSpringDao, configured for SeasonTo. find,
 * create, update and remove pass straight to the base's Hibernate operations. findAll runs the
 * named query "allSeasons", and hasPrices reads a count from the named query "seasonPriceCount".
 */
package gz.ceilan.cyberhotel.model.season.dao;

import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for seasons.
 */
public class SeasonSpringDao extends AbstractSpringDao implements SeasonDao {

	public SeasonSpringDao() {
		// Tells the base which class to load, so find(seasonId) looks up SeasonTo by that id.
		super(SeasonTo.class);
	}

	public SeasonTo find(Long seasonId) throws InstanceNotFoundException,
			InternalErrorException {
		return (SeasonTo) super.find(seasonId);
	}

	public SeasonTo create(SeasonTo seasonTo) throws InternalErrorException {
		// The base returns the same object it was given, now carrying its generated seasonId.
		return (SeasonTo) super.save(seasonTo);
	}

	public void update(SeasonTo seasonTo) throws InternalErrorException {
		super.update(seasonTo);
	}

	public void remove(SeasonTo seasonTo) throws InternalErrorException {
		super.delete(seasonTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allSeasons");
	}

	public boolean hasPrices(Long seasonId) throws InternalErrorException {
		Serializable[] attributes = {seasonId};
		// Takes the first result of the count query as a Long; a count of 3 gives true and 0 gives
		// false.
		Long uses = (Long) super.findByAttributes("seasonPriceCount", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
