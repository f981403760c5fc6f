package gz.ceilan.cyberhotel.model.concept.dao;

import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for concepts.
 */
public interface ConceptDao {

	/**
	 * Finds a concept by its code.
	 */
	public ConceptTo find(String conceptCode) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Updates a concept.
	 */
	public void update(ConceptTo conceptTo) throws InternalErrorException;

	/**
	 * Inserts a concept and returns it.
	 */
	public ConceptTo create(ConceptTo conceptTo) throws InternalErrorException;

	/**
	 * Deletes a concept.
	 */
	public void remove(ConceptTo conceptTo) throws InternalErrorException;

	/**
	 * Lists the concepts (ConceptTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether owes use a concept.
	 */
	public boolean hasOwes(String conceptCode) throws InternalErrorException;
}
