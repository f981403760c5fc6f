/*
 * Update step for invoices. It validates and converts the form values the same way the create step
 * does, but calls InvoiceController.updateInvoice. Failures clear ErrorsHandler and record one
 * error key. The value returned is always the form's own "id" entry, never something produced by
 * the update.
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

public class InvoiceUpdater extends SaveStrategy {

	public InvoiceUpdater() {
	}

	/**
	 * Unlike the create step, there is no mapping here for DataIntegrityViolationException. Wrong
	 * value types in the map throw ClassCastException, which is not caught.
	 */
	public Serializable save(HashMap values, Vector oweNumbers) {
		try {
			if (inputTesting(values)) {
				InvoiceController.updateInvoice(new Long((String) values.get("invoiceNumber")),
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
        } catch (UnaceptablePayerException e) {
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("unaceptablePayer"));
        } catch (UnaceptableOweException e) {
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("billedOwes"));
        } catch (InstanceNotFoundException e) {
        	ErrorsHandler.clear();
        	// Any InstanceNotFoundException from the update is reported as "inexistentOwes".
        	ErrorsHandler.add(new ErrorItem("inexistentOwes"));
        } catch (InternalErrorException e) {
        	e.printStackTrace();
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("internalError"));
        } catch (NumberFormatException e) {
        	// Non-numeric text in the number or an amount.
        	ErrorsHandler.clear();
        	ErrorsHandler.add(new ErrorItem("invoiceNumber"));
        }
		// The form's "id" is returned even after failed validation or a caught exception, so only
		// ErrorsHandler shows whether the update happened.
		return (String) values.get("id");
	}
	
	/**
	 * Same rules as the create step: the number is checked before the serial, whitespace-only
	 * counts as blank, a missing key throws NullPointerException, and success clears earlier
	 * errors.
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
