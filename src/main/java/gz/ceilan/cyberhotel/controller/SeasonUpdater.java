/*
 * Saves edits to a season: save validates the name, passes id, name and description to
 * SeasonController.updateSeason, and records "denied" or "internalError" on failure.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class SeasonUpdater extends SaveStrategy {
	public SeasonUpdater(){
		// Nothing to do
	}
	
	public Serializable save(HashMap attributes){
		try {
			if (inputTesting(attributes)) {
				SeasonController.updateSeason(
						(Long) attributes.get("id"),
						(String) attributes.get("name"),
						(String) attributes.get("description"));
			}
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		// The id from the map is returned in every case, including failed validation, so the
		// outcome is read from ErrorsHandler.
		return (Long) attributes.get("id");
	}

	protected boolean inputTesting(HashMap attributes){
		// Description is optional; only a blank name is rejected.
		if (((String) attributes.get("name")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("name"));
			return false;
		}
		ErrorsHandler.clear();
		return true;
	}
}
