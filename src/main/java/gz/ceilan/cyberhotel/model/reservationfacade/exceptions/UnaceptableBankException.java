/*
 * Reports a bank id with no stored bank; the facade skips the check for a null bank except when
 * inserting a company.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The bank does not exist.
 */
public class UnaceptableBankException extends ModelException {

	private static final long serialVersionUID = 5997889662417905292L;

	public UnaceptableBankException(Long bank) {
		super("Unaceptable bank: " + bank);
	}

}
