/*
 * Implements ConceptDao over AbstractSpringDao, which is bound to ConceptTo and keyed by the
 * string concept code. hasOwes turns the count from the named query conceptOwes into a yes or no.
 */
package gz.ceilan.cyberhotel.model.concept.dao;

import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for concepts.
 */
public class ConceptSpringDao extends AbstractSpringDao implements ConceptDao {

	public ConceptSpringDao() {
		super(ConceptTo.class);
	}

	public ConceptTo find(String conceptCode) throws InstanceNotFoundException,
			InternalErrorException {
		// Here the code string is the key, unlike the Long keys of the cash and client DAOs.
		return (ConceptTo) super.find(conceptCode);
	}

	public void update(ConceptTo conceptTo) throws InternalErrorException {
		super.update(conceptTo);
	}

	public ConceptTo create(ConceptTo conceptTo) throws InternalErrorException {
		return (ConceptTo) super.save(conceptTo);
	}

	public void remove(ConceptTo conceptTo) throws InternalErrorException {
		super.delete(conceptTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allConcepts");
	}

	public boolean hasOwes(String conceptCode) throws InternalErrorException {
		Serializable[] attributes = {conceptCode};
		// Takes the first result as a Long count: 0 means the concept is unused, and any positive
		// count, such as 3, means owes use it.
		Long uses = (Long) super.findByAttributes("conceptOwes", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
