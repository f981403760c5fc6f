/*
 * Model exception that the configuration facade throws when owes use the concept being deleted,
 * before anything is removed. The message appends the concept code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Owes use the concept being deleted.
 */
public class ConceptInUseException extends ModelException {

	private static final long serialVersionUID = 4590918294016240934L;

	public ConceptInUseException(ConceptTo conceptTo) {
		super("Concept in use: " + conceptTo.getConceptCode());
	}

}
