package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The payer of the reservation does not exist.
 */
public class UnaceptablePayerException extends ModelException {

	private static final long serialVersionUID = -7393335495003580320L;

	public UnaceptablePayerException(Long payer) {
		super("Unaceptable payer: " + payer);
	}

}
