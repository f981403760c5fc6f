/*
 * Saves edits to an existing room: after validation, save passes all eight map values to
 * RoomController.updateRoom. A denied call is recorded as the "denied" key and a rejected room
 * type as the "type" key.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableRoomTypeException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class RoomUpdater extends SaveStrategy {
	public RoomUpdater(){
		// Nothing to do
	}
	
	public Serializable save(HashMap attributes){
		try {
			if (inputTesting(attributes)) {
				// The map must hold floor and maxPax as Long and smokers as Boolean; values of
				// other types fail the casts with ClassCastException.
				RoomController.updateRoom((String) attributes.get("code"),
						(String) attributes.get("number"),
						(Long) attributes.get("floor"),
						(String) attributes.get("type"),
						(Boolean) attributes.get("smokers"),
						(Long) attributes.get("maxPax"),
						(String) attributes.get("extension"),
						(String) attributes.get("notes"));
			}
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableRoomTypeException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("type"));
		} catch (InstanceNotFoundException e){
			e.printStackTrace();
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return (String) attributes.get("code");
	}
	
	protected boolean inputTesting(HashMap attributes){
		// Only code and number are required; for example, a number of "  " trims to empty and
		// yields the "number" error, while type, floor and the rest are left to the model to
		// check.
		if (((String) attributes.get("code")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("code"));
			return false;
		} else {
			if (((String) attributes.get("number")).trim().equals("")){
				ErrorsHandler.clear();
				ErrorsHandler.add(new ErrorItem("number"));
				return false;
			}
		}
		ErrorsHandler.clear();
		return true;
	}
}
