/*
 * Read-only list strategy for opened payments. load fetches them through
 * PaymentController.openedPayments, and the other four operations throw
 * UnsupportedOperationException, so a screen using this strategy must never call create, update,
 * delete or find.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class OpenedPaymentListStrategy extends ListStrategy {
	
	public SaveStrategy getCreator() {
		throw new UnsupportedOperationException();
	}

	public SaveStrategy getUpdater() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Access denial becomes the "denied" error key. An internal error is only printed, and the
	 * empty vector is returned in both cases.
	 */
	public Vector load() {
		Vector list = new Vector();
		try {
			list = PaymentController.openedPayments();
		} catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException e) {
        	e.printStackTrace();
        }
		return list;
	}

	public void delete(Serializable id) {
		throw new UnsupportedOperationException();
	}

	public HashMap find(Serializable id) {
		throw new UnsupportedOperationException();
	}
}
