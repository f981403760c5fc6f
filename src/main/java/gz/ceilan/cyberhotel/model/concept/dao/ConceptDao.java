package gz.ceilan.cyberhotel.model.concept.dao;

import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Data access for concepts.
 */
public interface ConceptDao {

	/**
	 * Finds a concept by its code.
	 */
	public ConceptTo find(String conceptCode) throws InstanceNotFoundException,
			InternalErrorException;
}
