/*
 * Checks a payment form map and sends it to PaymentController.updatePayment. The amount and
 * invoiceNumber strings are parsed into BigDecimal and Long on the way. inputTesting runs first
 * and clears ErrorsHandler when it passes. Every caught failure then leaves ErrorsHandler holding
 * one key. The map's reference is returned whatever the outcome, so callers must check
 * ErrorsHandler to learn whether the update happened.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.IssuedInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

public class PaymentUpdater extends SaveStrategy {
	
	public PaymentUpdater(){}

	/**
	 * The map must hold the payment's reference under "reference" as a Long. amount and
	 * invoiceNumber must be numeric strings; one that is not is reported as "amount".
	 */
	public Serializable save(HashMap map) {
		try{
			// When the status check fails, nothing is parsed and the controller is not called.
			if(inputTesting(map))
				PaymentController.updatePayment(
						(Long)map.get("reference"), (Calendar)map.get("paymentDate"), new BigDecimal((String)map.get("amount")),
						(String)map.get("payMode"), (String)map.get("status"), (String)map.get("notes"), 
						new Long((String)map.get("invoiceNumber")), (String)map.get("invoiceSerial"), 
						(String)map.get("user"), (Long)map.get("cash"));
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (ClosedPaymentException e) {
			// The controller's refusal to change a closed payment is reported under "update".
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("update"));
		} catch (UnaceptableInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("unaceptableInvoice"));
		} catch (IssuedInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("issuedInvoice"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		} catch (NumberFormatException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("amount"));
		} 
		// Returned even when validation or the update failed, and null if the map has no
		// "reference".
		return (Long)map.get("reference");
	}

	/**
	 * status must be present: a missing key gives null and throws NullPointerException at equals
	 * instead of being reported.
	 */
	protected boolean inputTesting(HashMap map){
		// a payment cannot be saved with the closed status
		if(map.get("status").equals("Pechado")){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("status"));
			return false;
		}
		ErrorsHandler.clear();
		return true;
	}
}
