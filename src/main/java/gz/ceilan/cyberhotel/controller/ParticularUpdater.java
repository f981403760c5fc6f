/*
 * Checks a form map of an existing private client and passes every field, including its "id", to
 * ParticularController.updateParticular. inputTesting gates the call and clears ErrorsHandler when
 * it passes. Each caught exception replaces ErrorsHandler's contents with a single key. Unlike
 * creation, a missing record is reported as "instanceNotFound". The map's id is returned whatever
 * the outcome.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidDocumentTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidSexException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class ParticularUpdater extends SaveStrategy {

	public ParticularUpdater(){}
	
	/**
	 * The result does not show success. For example, with a blank name nothing is updated and
	 * ErrorsHandler holds "name", yet the method still returns the map's id. Callers must inspect
	 * ErrorsHandler.
	 */
	public Serializable save(HashMap map) {
		try{
			// On failed validation the controller is not called and no exception handler runs.
			if(inputTesting(map))
				ParticularController.updateParticular(
						(Long)map.get("id"), (Long)map.get("address"), (String)map.get("street"), 
						(String)map.get("dwellingPlace"), (String)map.get("phone1"), (String)map.get("phone2"), 
						(String)map.get("fax"), (String)map.get("email"), (String)map.get("web"), 
						(Long)map.get("bank"), (Long)map.get("card"), (String)map.get("notes"), 
						(String)map.get("name"), (String)map.get("firstSurname"), (String)map.get("secondSurname"), 
						(Calendar)map.get("bornDate"), (String)map.get("documentType"), (String)map.get("documentNumber"), 
						(Calendar)map.get("expeditionDate"), (Calendar)map.get("expirationDate"), (String)map.get("sex"), 
						(String)map.get("nationality"), (String)map.get("job"),	(Long)map.get("company"), 
						(String)map.get("payMode"), (String)map.get("accountNumber"), (String)map.get("cardNumber"), 
						(String)map.get("voucherCode"), (String)map.get("clientType"));
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InvalidSexException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("sex"));
		} catch (InvalidDocumentTypeException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("documentType"));
		} catch (InvalidPayModeException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("payMode"));
		} catch (UnaceptableAddressException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
		} catch (UnaceptableCompanyException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("company"));
		} catch (UnaceptableBankException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("bank"));
		} catch (UnaceptableCardException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("card"));
		}  catch (InvalidIntervalException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("interval"));
		} catch (InstanceNotFoundException e) {
			// Raised when no client matches the map's id.
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		} 
		// This is a cast of the map value, so a map without "id" returns null.
		return (Long)map.get("id");
	}
	
	/**
	 * Same order and stop-at-first rule as the creator, except that address is not checked here,
	 * so a null address reaches the controller. A missing text key throws NullPointerException at
	 * trim.
	 */
	protected boolean inputTesting(HashMap map){
		if(((String)map.get("name")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("name"));
			return false;
		}
		if(((String)map.get("firstSurname")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("firstSurname"));
			return false;
		}
		if(((String)map.get("secondSurname")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("secondSurname"));
			return false;
		}
		if(((String)map.get("documentNumber")).trim().equals("")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("documentNumber"));
			return false;
		}
		// Clears ErrorsHandler only after all four text checks pass.
		ErrorsHandler.clear();
		return true;
	}
}
