package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * PriceTypeUpdater it's a class used by PriceTypeListStrategy for saving an updated price type. 
 *
 */
public class PriceTypeUpdater extends SaveStrategy {
	/**
	 * PriceTypeUpdater saves changes in a previous price type and returns its id.
	 * 
	 * @param data: Price type's data
	 */
	public Serializable save(HashMap data) {
		// Unlike PriceTypeCreator, a DataIntegrityViolationException is not caught here.
		try {
			if (inputTesting(data)) {
				PriceTypeController.updatePriceType((String) data.get("code"), (String) data.get("description"));
			}
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		catch (InternalErrorException e) {
			e.printStackTrace();
		}
		// The code is returned even when validation failed or the update threw. A null code would
		// already have thrown in inputTesting.
		return (String) data.get("code");
	}

	/**
	 * It checks if fields are correct.
	 * If there is any error, it is stored in ErrorsHandler.
	 * 
	 * @param data: Price type's data
	 * @return boolean
	 */
	protected boolean inputTesting(HashMap data) {
		if (((String) data.get("code")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("code"));
			return false;
		}
		else if (((String) data.get("description")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("description"));
			return false;
		}
		else {
			ErrorsHandler.clear();
			return true;
		}
	}
}
