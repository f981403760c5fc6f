package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeTariffiedException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * PriceTypeListStrategy is a class for choosing the appropiate methods for managing prices types. 
 *
 */
public class PriceTypeListStrategy extends ListStrategy {

	/**
	 * getCreator() return an PriceTypeCreator class independent from prices types.
	 * 
	 *@return SaveStrategy
	 */
	public SaveStrategy getCreator() {
		// A new creator is returned on every call, so no state is shared between saves.
		return new PriceTypeCreator();
	}


	/**
	 * getUpdater() return an PriceTypeUpdater class independent from prices types.
	 * 
	 *@return SaveStrategy
	 */
	public SaveStrategy getUpdater() {
		return new PriceTypeUpdater();
	}


	/**
	 * It loads the actual price types and returns a Vector with the result.
	 * 
	 * @return Vector
	 */
	public Vector load() {
		Vector list = new Vector();
		try {
			// An internal error leaves this as an empty Vector with no error entry added.
			list = PriceTypeController.priceTypeList();
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		catch (InternalErrorException e) {
			// No-op
		}
		return list;
	}


	/**
	 * It deletes the id passed as argument.
	 * 
	 * @param id: Price type's code which is deleting
	 */
	public void delete(Serializable id) {
		try {
			// The id must be a String price type code, or the cast throws ClassCastException.
			PriceTypeController.deletePriceType((String) id);
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		catch (PriceTypeTariffiedException e) {
			// Both the tariffed case and the in-use case are reported with the same "delete" item.
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		}
		catch (PriceTypeInUseException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		}
		catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		}
		catch (InternalErrorException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}


	/**
	 * It locates the id.
	 * 
	 * @param id: id to locate.
	 * @return HashMap
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try {
			// This receives the map PriceTypeController built for this call.
			map = PriceTypeController.findPriceType((String) id);
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return map;
	}
}
