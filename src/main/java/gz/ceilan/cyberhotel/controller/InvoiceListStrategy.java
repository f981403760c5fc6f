/*
 * Connects invoices to the generic list screen. It supplies the invoice create and update steps,
 * loads "number/serial" labels through InvoiceController, and deletes or finds invoices by that
 * label. Caught exceptions become ErrorsHandler keys, and load and find then return an empty
 * vector or map.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.PayedInvoiceException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class InvoiceListStrategy extends ListStrategy {	
	public SaveStrategy getCreator() {
		return new InvoiceCreator();
	}

	public SaveStrategy getUpdater() {
		return new InvoiceUpdater();
	}

	/**
	 * Only access denial is handled here, because invoiceList itself prints internal errors and
	 * returns an empty list.
	 */
	public Vector load() {
		Vector list = new Vector();
		try {
			list = InvoiceController.invoiceList();
		} catch (AccessDeniedException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }
		return list;
	}

	/**
	 * The id must be a String of the form "number/serial", for example "12/A", giving 12 and "A".
	 * An internal error is only printed and leaves no error key.
	 */
	public void delete(Serializable id) {
		int separator = ((String) id).lastIndexOf("/");
		String invoiceNumber = ((String) id).substring(0, separator);
		String invoiceSerial = ((String) id).substring(separator + 1, ((String) id).length());
		try {
			InvoiceController.deleteInvoice(new Long(invoiceNumber), invoiceSerial);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (PayedInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("payedInvoice"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success this returns the controller's shared attribute map, and on a caught failure a new
	 * empty map.
	 */
	public HashMap find(Serializable id) {
		HashMap map = new HashMap();
		try {
			map = InvoiceController.findInvoice((String) id);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InstanceNotFoundException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
		}
		return map;
	}
}
