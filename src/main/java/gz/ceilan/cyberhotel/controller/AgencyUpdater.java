/*
 * Checks an agency form map and, when it passes, asks AgencyController to rewrite every field of
 * the agency whose id is under "id". It follows AgencyCreator: inputTesting runs first and clears
 * ErrorsHandler, then each exception from the update replaces the list with one error key. Unlike
 * the creator it does not return a value produced by the model; it hands back the id it was given.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class AgencyUpdater extends SaveStrategy {
	public Serializable save(HashMap map) {
		try {
			// All fields from the map are sent, including unchanged ones, because updateAgency
			// overwrites the whole record.
			if (inputTesting(map))
			     AgencyController.updateAgency((Long) map.get("id"), (Long) map.get("address"), (String) map.get("street"), (String) map.get("dwellingPlace"), (String) map.get("phone1"), (String) map.get("phone2"), (String) map.get("fax"), (String) map.get("email"), (String) map.get("web"), (Long) map.get("bank"), (Long) map.get("card"), (String) map.get("notes"), (String) map.get("cif"), (String) map.get("name"), (String) map.get("contact"), (String) map.get("payMode"), (String) map.get("accountNumber"), (String) map.get("cardNumber"));
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InvalidPayModeException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("payMode"));
		} catch (UnaceptableAddressException e) {
    		ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
		} catch (UnaceptableBankException e) {
    		ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("bank"));
		} catch (UnaceptableCardException e) {
    		ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("card"));
		} catch (InstanceNotFoundException e) {
			// Raised when the map's id names no stored agency, reported under "instanceNotFound".
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		// The id is returned whether or not validation passed or the update succeeded, so a
		// non-null result here does not mean success; callers must look at ErrorsHandler instead.
		return (Long) map.get("id");
	}

	/**
	 * Uses the same checks in the same order as AgencyCreator, so a form accepted by one is
	 * accepted by the other.
	 */
	protected boolean inputTesting(HashMap map) {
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
		
		// Clearing here means a later exception from the update is the only error left in the
		// list.
		ErrorsHandler.clear();
		return true;
	}
}
