/*
 * Reports that the concept needed to charge phone calls is missing, naming in the message the
 * concept code it looked for.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The phone concept does not exist.
 */
public class PhoneConceptNotFoundException extends ModelException {

	private static final long serialVersionUID = 6545169856862121314L;

	public PhoneConceptNotFoundException(String concept) {
		super("Phone concept not found: " + concept);
	}

}
