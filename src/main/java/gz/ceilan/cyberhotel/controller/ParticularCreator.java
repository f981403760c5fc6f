/*
 * Checks a form map of a private client's fields and, when the required ones are filled, passes
 * every field to ParticularController.createParticular, returning the new id. inputTesting must
 * run first and gates the controller call. Every failure, whether from validation or a caught
 * controller exception, leaves ErrorsHandler holding exactly one error key, because each branch
 * clears it before adding. A successful validation also clears it, so errors from an earlier
 * attempt do not linger.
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
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class ParticularCreator extends SaveStrategy {
	
	public ParticularCreator(){}
	
	/**
	 * Returns null when validation fails or any listed exception is caught, so callers tell
	 * success apart by a non-null id or an empty ErrorsHandler. A map value of the wrong type
	 * throws ClassCastException, which is not caught here.
	 */
	public Serializable save(HashMap map) {
		Serializable id = null;
		try{
			// When inputTesting returns false the controller is never called and id stays null.
			if(inputTesting(map))
				id = ParticularController.createParticular(
						(Long)map.get("address"), (String)map.get("street"),  (String)map.get("dwellingPlace"),
						(String)map.get("phone1"), (String)map.get("phone2"), (String)map.get("fax"), 
						(String)map.get("email"), (String)map.get("web"), (Long)map.get("bank"), 
						(Long)map.get("card"), (String)map.get("notes"), (String)map.get("name"),
						(String)map.get("firstSurname"), (String)map.get("secondSurname"), (Calendar)map.get("bornDate"),
						(String)map.get("documentType"), (String)map.get("documentNumber"), (Calendar)map.get("expeditionDate"),
						(Calendar)map.get("expirationDate"), (String)map.get("sex"), (String)map.get("nationality"),
						(String)map.get("job"), (Long)map.get("company"), (String)map.get("payMode"),
						(String)map.get("accountNumber"), (String)map.get("cardNumber"), 
						(String)map.get("voucherCode"), (String)map.get("clientType"));
		} catch (AccessDeniedException e) {
			// Clearing before adding keeps a single entry, here "denied", rather than piling onto
			// earlier messages.
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InvalidSexException e) {
			// Only the sex, documentType, payMode and internalError branches print a stack trace;
			// the others just report the key.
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
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		return id;
	}
	
	/**
	 * Checks run in a fixed order (address, name, firstSurname, secondSurname, documentNumber) and
	 * stop at the first failure. For example, a blank name and a blank firstSurname report only
	 * "name".
	 */
	protected boolean inputTesting(HashMap map){
		// Of the Long fields only address is required here; bank, card and company may be null.
		if(((Long)map.get("address"))==null){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("address"));
			return false;
		}
		// trim makes a whitespace-only value count as empty. A missing key yields null and throws
		// NullPointerException instead of being reported.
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
		// Reached only when every check passed; clearing here drops errors left by a previous
		// failed attempt.
		ErrorsHandler.clear();
		return true;
	}	
}
