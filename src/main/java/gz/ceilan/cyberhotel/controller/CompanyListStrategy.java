package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CompanyWithReservationsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * Wires company loading, deleting and finding to CompanyController and supplies the company save
 * strategies.
 */
public class CompanyListStrategy extends ListStrategy {

	public SaveStrategy getCreator() {
		return new CompanyCreator();
	}

	public SaveStrategy getUpdater() {
		return new CompanyUpdater();
	}

	/**
	 * Returns TextItems with Long ids, or an empty Vector on failure.
	 */
	public Vector load() {
		Vector list = new Vector();
		try {
			list = CompanyController.companyList();
		} catch (AccessDeniedException e) { //user not authenticated
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
		}
		return list;
	}

	/**
	 * The three exceptions that block deletion all map to the "delete" key.
	 */
	public void delete(Serializable id) {
		try {
			CompanyController.deleteCompany((Long) id);
		} catch (AccessDeniedException e) { //user not authenticated
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
		} catch (CompanyWithReservationsException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (ClientPayerException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (ClientWithInvoicesException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		}
	}

	/**
	 * Returns an empty map on failure; on success the controller's shared map.
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try {
			map = CompanyController.findCompany((Long) id);
		} catch (AccessDeniedException e) { //user not authenticated
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
		}
		return map;
	}
}
