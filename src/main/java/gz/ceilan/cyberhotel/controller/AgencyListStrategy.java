package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AgencyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * Wires agency loading, deleting and finding to AgencyController and supplies the agency save
 * strategies.
 */
public class AgencyListStrategy extends ListStrategy {
	
	/**
	 * A new creator is returned on each call.
	 */
	public SaveStrategy getCreator() {
		return new AgencyCreator();
	}

	public SaveStrategy getUpdater()	{
		return new AgencyUpdater();
	}
	
	/**
	 * Returns an empty Vector on failure; an internal error adds no error item.
	 */
	public Vector load() {
		Vector list = new Vector();
		try {
			list = AgencyController.agencyList();
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
		}
		return list;
	}

	/**
	 * The three exceptions that block deletion all map to the same "delete" key. A missing agency
	 * or an internal error is ignored without an error item.
	 */
	public void delete(Serializable id) {
		try {
			AgencyController.deleteAgency((Long) id);
		} catch (AccessDeniedException e) { //user not authenticated
    		ErrorsHandler.clear();
    		ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
		} catch (InternalErrorException e) {
		} catch (AgencyWithReservationsException e) {
			//The agency can not be deleted because it is associated with reservations
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (ClientPayerException e) {
			//The agency can not be deleted because it is a payer of a reservation
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (ClientWithInvoicesException e) {
			//The agency can not be deleted because it has some invoice(s) associated with it
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		}
	}

	/**
	 * Returns an empty map on failure. On success it is the map the controller built for this
	 * find.
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try {
			map = AgencyController.findAgency((Long) id);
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
