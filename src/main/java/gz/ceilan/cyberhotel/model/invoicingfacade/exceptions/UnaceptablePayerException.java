package gz.ceilan.cyberhotel.model.invoicingfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The payer of the invoice does not exist.
 */
public class UnaceptablePayerException extends ModelException {

	private static final long serialVersionUID = -9022796373018519420L;

	public UnaceptablePayerException(Long payer) {
		super("Unaceptable payer: " + payer);
	}

}
