/*
 * Connects the private-client list view to ParticularController. It supplies the creator and
 * updater strategies and implements load, delete and find by id. Each operation catches the
 * controller's exceptions and records an ErrorsHandler key instead of throwing to the view.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithOwesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithReservationsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class ParticularListStrategy extends ListStrategy {
	
	public ParticularListStrategy(){}
	
	/**
	 * A new ParticularCreator is built on each call, so no state carries over between saves.
	 */
	public SaveStrategy getCreator(){
		return new ParticularCreator();
	}

	/**
	 * A new ParticularUpdater is returned on each call, in the same way as getCreator.
	 */
	public SaveStrategy getUpdater(){
		return new ParticularUpdater();
	}

	/**
	 * When access is denied, the empty Vector created here is returned and "denied" is reported.
	 */
	public Vector load() {
		Vector list = new Vector();
		try{
			list = ParticularController.particularList();
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return list;
	}

	/**
	 * The id must be a Long. The four exceptions that signal linked data (owes, reservations,
	 * payer, invoices) all map to the same "delete" key. InstanceNotFoundException and
	 * InternalErrorException add no key and do not clear ErrorsHandler, so any earlier entries
	 * stay in place.
	 */
	public void delete(Serializable id) {
		try{
			ParticularController .deleteParticular((Long)id);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}  catch (InstanceNotFoundException e) {
		} catch (InternalErrorException e) {
		} catch (ParticularWithOwesException e) { 
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (ParticularWithReservationsException e) { 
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
	 * Returns the empty map when access is denied, the particular is missing or an internal error
	 * occurs. Denial and a missing particular are reported.
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try {
			map = ParticularController.findParticular((Long)id);
		} catch (AccessDeniedException e) {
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
