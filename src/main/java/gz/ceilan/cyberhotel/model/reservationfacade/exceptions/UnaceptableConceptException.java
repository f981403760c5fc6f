/*
 * Reports a concept code with no stored concept, as when a charge names one or a request's board
 * has no concept.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The concept does not exist.
 */
public class UnaceptableConceptException extends ModelException {

	private static final long serialVersionUID = 8073074565942381556L;

	public UnaceptableConceptException(String concept) {
		super("Unaceptable concept: " + concept);
	}

}
