/*
 * Validates a company form map and creates the company through CompanyController only when
 * validation passes. Problems are reported through the shared ErrorsHandler list. save calls
 * inputTesting first, and every failure path clears the list before adding one key, so a window
 * reading ErrorsHandler sees a single reason.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Saves a new company once its required fields pass validation.
 */
public class CompanyCreator extends SaveStrategy {

	/**
	 * Returns the new id, or null when validation fails or any exception is caught.
	 */
	public Serializable save(HashMap map) {
		Serializable id = null;
		try {
			// When validation fails, the create call is skipped and id stays null; inputTesting
			// has already recorded why.
			if (inputTesting(map))
				id = CompanyController.createCompany((Long) map.get("address"), (String) map.get("street"), (String) map.get("dwellingPlace"), (String) map.get("phone1"), (String) map.get("phone2"), (String) map.get("fax"), (String) map.get("email"), (String) map.get("web"), (Long) map.get("bank"), (Long) map.get("card"), (String) map.get("notes"), (String) map.get("cif"), (String) map.get("name"), (String) map.get("representative"), (String) map.get("accountNumber"));
		} catch (AccessDeniedException e) { //user not authenticated
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableAddressException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
		} catch (UnaceptableBankException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("bank"));
		} catch (InternalErrorException e) {
			// inputTesting emptied the list, so this failure leaves no error key; only the null id
			// shows it.
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Same checks and order as CompanyUpdater: address, then name, then cif.
	 */
	protected boolean inputTesting(HashMap map) {
		// The checks stop at the first failure, so a map with no address and a blank name reports
		// only "address". Once address is set, "name" and "cif" must be non-null Strings, because
		// trim is called on them.
		if ((Long) map.get("address") == null) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
			return false;
		} else if (((String) map.get("name")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("name"));
			return false;
		} else if (((String) map.get("cif")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("cif"));
			return false;
		}
		ErrorsHandler.clear();
		return true;
	}
}
