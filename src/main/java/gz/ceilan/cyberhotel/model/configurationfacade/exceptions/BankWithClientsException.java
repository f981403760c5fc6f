/*
 * Model exception that the configuration facade's bank delete throws while clients still reference
 * the bank. The message appends the bank id, so bankTo must be non-null.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Clients refer to the bank being deleted.
 */
public class BankWithClientsException extends ModelException {

	private static final long serialVersionUID = -8907186339906318643L;

	public BankWithClientsException(BankTo bankTo) {
		super("Bank with clients: " + bankTo.getBankId());
	}

}
