package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.IssuedInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * Saves a new payment from a form map.
 */
public class PaymentCreator extends SaveStrategy {
	
	public PaymentCreator(){}

	/**
	 * amount and invoiceNumber must be numeric strings; one that is not (a blank or lone "."
	 * amount) is reported as "amount". issue must be present because it is unboxed
	 * to boolean. Returns null on any handled failure.
	 */
	public Serializable save(HashMap map) {
		Serializable id = null;
		try{
			if(inputTesting(map))
				id =  PaymentController.createPayment((Calendar)map.get("paymentDate"), new BigDecimal((String)map.get("amount")),
						(String)map.get("payMode"), (String)map.get("status"), (String)map.get("notes"), 
						new Long((String)map.get("invoiceNumber")), (String)map.get("invoiceSerial"), 
						(String)map.get("user"), (Long)map.get("cash"), (Boolean)map.get("issue"));
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("unaceptableInvoice"));
		} catch (IssuedInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("issuedInvoice"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		} catch (NumberFormatException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("amount"));
		}
		return id;
	}
	
	/**
	 * status must be non-null. Only the closed status is rejected.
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
