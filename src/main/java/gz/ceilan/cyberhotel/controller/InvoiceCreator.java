/*
 * Create step for invoices. It checks that number and serial are not blank, converts the form's
 * text fields to Long and BigDecimal, and passes everything to InvoiceController.createInvoice.
 * Each failure clears ErrorsHandler and records one error key, so the caller reads the outcome
 * from the handler and from a null return.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptableOweException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;
import org.springframework.dao.DataIntegrityViolationException;

public class InvoiceCreator extends SaveStrategy {
	
	public InvoiceCreator() {
	}

	/**
	 * The map must hold Strings for the number, serial, text and amount fields, a Calendar for
	 * invoiceDate and a Long for payer. A value of another type throws ClassCastException, which
	 * is not caught here.
	 */
	public Serializable save(HashMap values, Vector oweNumbers) {
		Serializable id = null;
		try {
			if (inputTesting(values)) {
				// Only blank number and serial are rejected beforehand. Non-numeric text in the
				// number or an amount is reported below as "invoiceNumber".
				id = InvoiceController.createInvoice(new Long((String) values.get("invoiceNumber")),
						(String) values.get("invoiceSerial"),
						(Calendar) values.get("invoiceDate"),
						(String) values.get("shipperName"),
						(String) values.get("shipperCif"),
						(String) values.get("shipperStreet"),
						(Long) values.get("payer"),
						(String) values.get("payMode"),
						new BigDecimal((String) values.get("subtotal")),
						new BigDecimal((String) values.get("quotaVat")),
						new BigDecimal((String) values.get("total")),
						(String) values.get("status"),
						(String) values.get("observations"),
						oweNumbers);
			}
		} catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (DataIntegrityViolationException e) {
        	ErrorsHandler.clear();
        	// A data integrity violation from the store is reported under the key "repeated".
        	ErrorsHandler.add(new ErrorItem("repeated"));
        } catch (UnaceptablePayerException e) {
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("unaceptablePayer"));
        } catch (UnaceptableOweException e) {
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("billedOwes"));
        } catch (InstanceNotFoundException e) {
        	ErrorsHandler.clear();
        	// Any InstanceNotFoundException from the insert is reported as "inexistentOwes",
        	// whichever lookup raised it.
        	ErrorsHandler.add(new ErrorItem("inexistentOwes"));
        } catch (InternalErrorException e) {
        	e.printStackTrace();
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("internalError"));
        } catch (NumberFormatException e) {
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("invoiceNumber"));
        }
		// Still null when validation rejected the input or any listed exception was caught.
		return id;		
	}
	
	/**
	 * Blank means empty after trim, so "  " is rejected. The number is checked before the serial,
	 * so only the first blank field is reported. A missing key makes trim throw
	 * NullPointerException. On success the handler is cleared, removing errors left by an earlier
	 * attempt.
	 */
	protected boolean inputTesting(HashMap values) {
		if (((String) values.get("invoiceNumber")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("invoiceNumber"));
			return false;
		}
		if (((String) values.get("invoiceSerial")).trim().equals("")) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("invoiceSerial"));
			return false;
		}
		ErrorsHandler.clear();
		return true;
	}
}
