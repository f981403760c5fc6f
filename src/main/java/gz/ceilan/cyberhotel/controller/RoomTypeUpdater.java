/*
 * Saves edits to an existing room type: save validates the map, passes code and description to
 * RoomTypeController.updateRoomType, and records a denied call as the "denied" key.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class RoomTypeUpdater extends SaveStrategy {
	public RoomTypeUpdater(){
		// Nothing to do
	}
	
	public Serializable save(HashMap attributes){
		try {
			if (inputTesting(attributes)) {
				RoomTypeController.updateRoomType((String) attributes.get("code"),
						(String) attributes.get("description"));
			}
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		// The code is returned whether or not validation or the update succeeded, so callers must
		// check ErrorsHandler to learn the outcome.
		return (String) attributes.get("code");
	}
	
	protected boolean inputTesting(HashMap attributes){
		// Code is checked before description, so with both blank only "code" is reported; a
		// missing key makes trim throw NullPointerException.
		if (((String) attributes.get("code")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("code"));
			return false;
		} else {
			if (((String) attributes.get("description")).trim().equals("")){
				ErrorsHandler.clear();
				ErrorsHandler.add(new ErrorItem("description"));
				return false;
			}
		}
		ErrorsHandler.clear();
		return true;
	}
}
