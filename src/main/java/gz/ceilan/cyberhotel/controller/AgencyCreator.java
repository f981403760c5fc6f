/*
 * Checks an agency form map and, when it passes, asks AgencyController to create the agency,
 * reporting any failure as a single keyed item in ErrorsHandler. save always calls inputTesting
 * first, and inputTesting clears the error list on every path, so errors from an earlier save
 * never survive into this one. The map keys read here must match the names the form uses, such as
 * address, name and cif.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class AgencyCreator extends SaveStrategy {
	
	/**
	 * Returns null when validation fails or any exception is caught. Each caught exception leaves
	 * one error item.
	 */
	public Serializable save(HashMap map) {
		// Stays null unless createAgency returns, so a rejected form and every caught exception
		// both end in a null result.
		Serializable id = null;
		try {
			// When this returns false the model is never called, and the error it added is the
			// only one left.
			if (inputTesting(map))
				id = AgencyController.createAgency((Long) map.get("address"), (String) map.get("street"), (String) map.get("dwellingPlace"), (String) map.get("phone1"), (String) map.get("phone2"), (String) map.get("fax"), (String) map.get("email"), (String) map.get("web"), (Long) map.get("bank"), (Long) map.get("card"), (String) map.get("notes"), (String) map.get("cif"), (String) map.get("name"), (String) map.get("contact"), (String) map.get("payMode"), (String) map.get("accountNumber"), (String) map.get("cardNumber"));
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InvalidPayModeException e) {
			// Pay mode failures are printed as well as reported, while address, bank and card
			// rejections only leave their error key.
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
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		return id;
	}

	protected boolean inputTesting(HashMap map) {
		// The checks run in the order address, name, cif and stop at the first failure, so a form
		// with no address and a blank name reports only "address".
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
		
		// A passing form clears the list so that only errors raised by the create call itself can
		// remain afterwards.
		ErrorsHandler.clear();
		return true;
	}

}
