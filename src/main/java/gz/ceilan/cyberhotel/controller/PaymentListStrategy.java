/*
 * Connects the payment list view to PaymentController. It hands out creator and updater strategies
 * and implements load, delete and find. Controller exceptions become single ErrorsHandler keys
 * instead of being thrown.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class PaymentListStrategy extends ListStrategy {
	
	public PaymentListStrategy(){}

	public SaveStrategy getCreator() {
		return new PaymentCreator();
	}

	public SaveStrategy getUpdater() {
		return new PaymentUpdater();
	}

	/**
	 * If access is denied, the empty Vector is returned and "denied" is reported.
	 */
	public Vector load() {
		Vector items = new Vector();
		try{
			items = PaymentController.paymentList();
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return items;
	}

	public void delete(Serializable id) {
		try{
			// Clearing before the call leaves ErrorsHandler empty after a successful delete.
			ErrorsHandler.clear();
			PaymentController.deletePayment((Long)id);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}

	/**
	 * An internal error only prints its trace and returns an empty map without a key. On success
	 * the map returned is PaymentController's shared instance.
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try{
			map = PaymentController.findPayment((Long)id);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return map;
	}

}
