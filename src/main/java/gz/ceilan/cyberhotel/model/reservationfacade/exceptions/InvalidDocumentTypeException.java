/*
 * Rejects a document type outside the accepted set; the facade accepts only DNI and Pasaporte, and
 * the rejected value goes into the message.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The document type is not known.
 */
public class InvalidDocumentTypeException extends ModelException {

	private static final long serialVersionUID = 7192220345621241919L;

	public InvalidDocumentTypeException(String documentType) {
		super("Invalid document type: " + documentType);
	}

}
