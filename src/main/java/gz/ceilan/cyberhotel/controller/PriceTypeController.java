package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeTariffiedException;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * PriceTypeController it's a class where control of user's actions with price type data is made.
 * We can list the actual price types, create a new one or update the others, deleting the actual.
 *
 */
public class PriceTypeController {
	/** delegate is the facade that stores the ConfigurationFacade. */
	private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
	
	/** attributes is a map for storing the data to show. */
	private static HashMap<String, String> attributes = new HashMap<String, String>();
	
	/** PriceTypeController has a private constructor. */
	private PriceTypeController() {
		// No-op
	}
	
	/**
	 * It creates a vector with actual price types in the appropriate format. 
	 * @return Vector
	 * @throws InternalErrorException: If there is any internal facade error.
	 */
	public static Vector priceTypeList() throws InternalErrorException {
		// Each item pairs a price type code with its description. On denied access, the items
		// collected so far are returned.
		Vector<TextItem> items = new Vector<TextItem>();
		try {
			Collection priceTypes = delegate.showPriceTypes();
			Iterator iter = priceTypes.iterator();
			
			while (iter.hasNext()) {
				PriceTypeTo priceType = (PriceTypeTo) iter.next();
				items.add(new TextItem(priceType.getPriceTypeCode(), priceType.getDescription()));
			}
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return items;
	}
	
	/**
	 * It creates a new PriceTypeTo with attributes passed as arguments.
	 * 
	 * @param code: Price type's code
	 * @param description: Price type's description
	 * @return Serializable
	 * @throws InternalErrorException: If there exists an internal active records error.
	 */
	public static Serializable createPriceType(String code, String description) throws InternalErrorException {
		// Returns the code held by the object the delegate returns, and PriceTypeCreator passes it
		// on as the new row's id. AccessDeniedException reaches the caller unhandled.
		return delegate.createPriceType(new PriceTypeTo(code, description)).getPriceTypeCode();
	}

	/**
	 * It updates a PriceTypeTo with attributes indicated and updates it.
	 * 
	 * @param code: Price type's code
	 * @param desc: Price type's description
	 * @throws InternalErrorException: If there exists an internal active records error.
	 */
	public static void updatePriceType(String code, String desc) throws InternalErrorException {		
		delegate.updatePriceType(new PriceTypeTo(code, desc));
	}
	
	/**
	 * It deletes a price Type indicated. It cannot have a price tariffed or reservations including it.
	 * 
	 * @param code: Price type's code we want to delete
	 * @throws PriceTypeInUseException: If we try to deleting a price type with reservations including it.
	 * @throws PriceTypeTariffiedException: If we try deleting a price type with a price tariffed.
	 * @throws InstanceNotFoundException: If the price type doesn't exists.
	 * @throws InternalErrorException: If there exists an internal active records error.
	 */
	public static void deletePriceType(String code) throws PriceTypeInUseException, PriceTypeTariffiedException, InstanceNotFoundException, InternalErrorException {
		// The lookup throws InstanceNotFoundException before any delete. The delete itself can
		// then throw PriceTypeInUseException or PriceTypeTariffiedException.
		PriceTypeTo priceType = delegate.findPriceType(code);
		delegate.deletePriceType(priceType);
	}
	
	/**
	 * It put the PriceTypeTo data in a Map locating it.
	 * 
	 * @param code: Price type we want to find
	 * @return HashMap
	 */
	public static HashMap findPriceType(String code) {
		// A new map is returned whatever happens. After a failed lookup it is empty.
		attributes = new HashMap<String, String>();
		try {
			PriceTypeTo priceType = delegate.findPriceType(code);
			// The code is stored exactly as passed in, not read back from the found price type.
			attributes.put("code", code);
			attributes.put("description", priceType.getDescription());
		}
		catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		}
		catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		return attributes;
	}
}
