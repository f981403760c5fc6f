package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * PriceTypeCreator it's a class used by PriceTypeListStrategy for saving a new price type. 
 *
 */
public class PriceTypeCreator extends SaveStrategy {
	/**
	 * It stores a new PriceType and returns its id.
	 * 
	 * @param data: Price type's data
	 */
	public Serializable save(HashMap data) {
		// Stays null when validation fails or any handled exception occurs, so a null return means
		// nothing was saved.
		Serializable id = null;
		try {
			if (inputTesting(data)) {
				id = PriceTypeController.createPriceType((String) data.get("code"), (String) data.get("description"));
			}
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		catch (DataIntegrityViolationException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("repeated"));
		}
		catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * It checks if the whole fields in form are correct.
	 * Errors are stored in ErrorsHandler.
	 * 
	 * @param data: Price type's data
	 * @return boolean
	 */
	protected boolean inputTesting(HashMap data) {
		// A null field throws NullPointerException. Whitespace-only values count as empty. Only
		// the first failing field is reported, checking code before description.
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
			// Clearing on success keeps earlier validation errors from lingering.
			ErrorsHandler.clear();
			return true;
		}
	}
}
