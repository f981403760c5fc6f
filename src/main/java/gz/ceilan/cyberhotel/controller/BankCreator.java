/*
 * Checks a bank form map and creates the bank through BankController, returning the new id or
 * null.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class BankCreator extends SaveStrategy {
	public Serializable save(HashMap map) {
		Serializable id = null;
		try {
			if (inputTesting(map))
				id = BankController.createBank((String) map.get("name"), (String) map.get("logo"));
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			// Only printed, so after a valid form this leaves an empty error list and a null id.
			e.printStackTrace();
		}
		return id;
	}
	
	protected boolean inputTesting(HashMap map) {
		// Only the name is checked; the logo is passed on as given.
		if (((String) map.get("name")).trim().equals("")) {
    		ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("name"));
			return false;
		}
		
		ErrorsHandler.clear();
		return true;
	}
}
