/*
 * Creates a season: save checks that the name is not blank, calls SeasonController.createSeason
 * and returns the new id, or null when validation fails or the call is denied or errors.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class SeasonCreator extends SaveStrategy {
	public SeasonCreator(){
		// Nothing to do
	}
	
	public Serializable save(HashMap attributes){
		Serializable id = null;
		try {
			if (inputTesting(attributes)) {
				id = SeasonController.createSeason(
						(String) attributes.get("name"),
						(String) attributes.get("description"));
			}
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return id;
	}

	protected boolean inputTesting(HashMap attributes){
		// Only name is required and description may be blank; a name made only of spaces counts as
		// blank after trim.
		if (((String) attributes.get("name")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("name"));
			return false;
		}
		ErrorsHandler.clear();
		return true;
	}
}
