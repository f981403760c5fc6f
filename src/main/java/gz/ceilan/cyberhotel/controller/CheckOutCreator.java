package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Checks out the reservation of the map's "id" (Long) on its "trueOutgoingDate" (Calendar).
 */
public class CheckOutCreator extends SaveStrategy {

	/**
	 * Returns the map's "id" whether the check-out succeeded or failed; ErrorsHandler tells which.
	 */
	@Override
	public Serializable save(HashMap map) {
		if (inputTesting(map)) {
			try {
				CheckOutController.doCheckOut((Long) map.get("id"), (Calendar) map.get("trueOutgoingDate"));
			} catch (AccessDeniedException ex) { //user not authenticated
				ErrorsHandler.clear();
				ErrorsHandler.add(new ErrorItem("denied"));
			} catch (UnregisteredReservationException ex) {
				ErrorsHandler.clear();
				ErrorsHandler.add(new ErrorItem("unregisteredReservation"));
			} catch (InstanceNotFoundException ex) {
				ex.printStackTrace();
			} catch (InternalErrorException ex) {
				ex.printStackTrace();
			}
		}
		return (Long) map.get("id");
	}

	/**
	 * Nothing to test; it clears errors left by earlier actions.
	 */
	@Override
	protected boolean inputTesting(HashMap map) {
		ErrorsHandler.clear();
		return true;
	}
}
