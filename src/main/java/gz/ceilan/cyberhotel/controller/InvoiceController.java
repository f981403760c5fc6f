/*
 * Static bridge between the invoice screens and the invoicing, configuration and reservation
 * services, whose delegates are fetched once when the class loads. It turns invoices into TextItem
 * entries labelled "number/serial" and builds InvoiceTo objects from separate field values for
 * insert and update. It also unpacks one stored invoice into a map of display values. findInvoice
 * parses the same "number/serial" label that the list methods produce. Each owe linked to the
 * invoice becomes a nine-column table row, with the room, particular and concept looked up to get
 * their display names.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoice.to.InvoiceTo;
import gz.ceilan.cyberhotel.model.invoicingfacade.delegate.InvoicingFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptableOweException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.PayedInvoiceException;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class InvoiceController {
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	private static ReservationFacadeDelegate reservation = SpringFacadeFactory.getReservationFacadeDelegate();
    private static InvoicingFacadeDelegate delegate = SpringFacadeFactory.getInvoicingFacadeDelegate();
    /**
     * A single map shared by every findInvoice call and returned as is. Each call overwrites every
     * key, so a caller still holding the map from an earlier call sees the newer invoice's values.
     */
    private static HashMap<String,Object> attributes = new HashMap<String,Object>();

    private InvoiceController() {
    }

    /**
     * If the service call fails, the stack trace is printed and the empty vector is returned, so
     * callers cannot tell a failure from an empty invoice list.
     */
    public static Vector invoiceList() {
    	Vector<TextItem> items = new Vector<TextItem>();

        try {
            Collection invoices = delegate.showInvoices();

            Iterator iter = invoices.iterator();

            while (iter.hasNext()) {
            	InvoiceTo invoice = (InvoiceTo) iter.next();
            	// The item keeps the invoice id but shows "number/serial". For example, invoice 12
            	// in serial A shows as "12/A", the form that findInvoice and
            	// InvoiceListStrategy.delete split back apart.
            	items.add(new TextItem(invoice.getId(), invoice.getInvoiceNumber() + "/" + invoice.getInvoiceSerial()));
            }
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }

        return items;
    }

    public static Serializable createInvoice(Long invoiceNumber,
                                             String invoiceSerial,
                                             Calendar invoiceDate,
                                             String shipperName,
                                             String shipperCif,
                                             String shipperStreet,
                                             Long payer,
                                             String payMode,
                                             BigDecimal subtotal,
                                             BigDecimal quotaVat,
                                             BigDecimal total,
                                             String status,
                                             String observations,
                                             Vector oweNumbers) throws UnaceptablePayerException, UnaceptableOweException, InstanceNotFoundException, InternalErrorException {
        // The owe numbers go to the service together with the new invoice, and the id it generates
        // is handed back to the caller.
        return delegate.insertAnInvoice(new InvoiceTo(invoiceNumber, invoiceSerial,
                invoiceDate, shipperName, shipperCif, shipperStreet, payer, payMode,
                subtotal, quotaVat, total, status, observations), oweNumbers);
    }

    public static void updateInvoice(Long invoiceNumber,
                                     String invoiceSerial,
                                     Calendar invoiceDate,
                                     String shipperName,
                                     String shipperCif,
                                     String shipperStreet,
                                     Long payer,
                                     String payMode,
                                     BigDecimal subtotal,
                                     BigDecimal quotaVat,
                                     BigDecimal total,
                                     String status,
                                     String observations,
                                     Vector oweNumbers) throws UnaceptablePayerException, UnaceptableOweException, InstanceNotFoundException, InternalErrorException {
        delegate.updateAnInvoice(new InvoiceTo(invoiceNumber, invoiceSerial, invoiceDate,
                shipperName, shipperCif, shipperStreet, payer, payMode, subtotal, quotaVat,
                total, status, observations), oweNumbers);
    }

    /**
     * The invoice is loaded by number and serial before it is deleted, so an unknown pair raises
     * InstanceNotFoundException and nothing is deleted.
     */
    public static void deleteInvoice(Long invoiceNumber, String invoiceSerial) throws PayedInvoiceException, InstanceNotFoundException, InternalErrorException {
        InvoiceTo invoice = delegate.findAnInvoice(invoiceNumber, invoiceSerial);
        delegate.deleteAnInvoice(invoice);
    }

    public static HashMap findInvoice(String id) throws InstanceNotFoundException, InternalErrorException {
    	// The split is at the last slash, so "12/A" gives number "12" and serial "A". An id with
    	// no slash makes substring(0, -1) throw StringIndexOutOfBoundsException. A non-numeric
    	// number part makes new Long throw NumberFormatException.
    	int separator = id.lastIndexOf("/");
    	String invoiceNumber = id.substring(0, separator);
    	String invoiceSerial = id.substring(separator + 1, id.length());
    	
    	InvoiceTo invoice = delegate.findAnInvoice(new Long(invoiceNumber), invoiceSerial);

    	attributes.put("id", id);
    	attributes.put("invoiceNumber", invoice.getInvoiceNumber());
    	attributes.put("invoiceSerial", invoice.getInvoiceSerial());
    	attributes.put("invoiceDate", invoice.getInvoiceDate());
    	attributes.put("shipperName", invoice.getShipperName());
    	attributes.put("shipperCif", invoice.getShipperCif());
    	attributes.put("shipperStreet", invoice.getShipperStreet());
    	// The payer is stored only as a client id, so it is resolved to a client to show its
    	// reference name, with the id kept as the item key.
    	ClientTo payer = delegate.findAPayer(invoice.getPayer());
    	attributes.put("payer", new TextItem(payer.getClientId(), payer.getReferenceName()));
    	attributes.put("payMode", invoice.getPayMode());
    	// The three amounts pass through MoneyOperations.getDecimalReduction before they are
    	// shown, while the stored invoice keeps its own values.
    	attributes.put("subtotal", MoneyOperations.getDecimalReduction(invoice.getSubtotal()));
    	attributes.put("quotaVat", MoneyOperations.getDecimalReduction(invoice.getQuotaVat()));
    	attributes.put("total", MoneyOperations.getDecimalReduction(invoice.getTotal()));
    	attributes.put("status", invoice.getStatus());
    	attributes.put("observations", invoice.getObservations());
    	// The owe table is built last, from the number parsed out of the id string and the serial,
    	// rather than from the invoice that was loaded.
    	attributes.put("invoiceOwes", loadData(new Long(invoiceNumber), invoiceSerial));

        return attributes;
    }

    /**
     * Builds one row per owe with nine columns: date, room, particular, concept, price, VAT,
     * amount, status item and owe number. Each row costs three extra service lookups, and a
     * missing room, particular or concept stops the whole load with InstanceNotFoundException.
     */
    private static Object[][] loadData(Long invoiceNumber, String invoiceSerial) throws InstanceNotFoundException, InternalErrorException {
		Object[][] data = null;
	    Collection rows = null;
	    rows = delegate.findInvoiceOwes(invoiceNumber, invoiceSerial);
		data = new Object[rows.size()][9];
	    Iterator iter = rows.iterator();
	    int i = 0;
	    while (iter.hasNext()) {
	    	OweTo owe = (OweTo) iter.next();
	    	RoomTo room = config.findRoom(owe.getRoom());
	    	ParticularTo particular = reservation.findAParticular(owe.getParticular());
	    	ConceptTo concept = config.findConcept(owe.getConcept());
	    	// Calendar.getTime gives a java.util.Date, so the table holds a plain date rather than
	    	// the Calendar.
	    	data[i][0] = owe.getOweDate().getTime();
	    	data[i][1] = new TextItem(room.getRoomCode(), room.getNumber());
	    	data[i][2] = new TextItem(particular.getClientId(), particular.getReferenceName());
	    	data[i][3] = new TextItem(concept.getConceptCode(), concept.getDenomination());
	    	data[i][4] = owe.getPrice();
	    	data[i][5] = owe.getVat();
	    	data[i][6] = owe.getAmount();
	    	// Only the two status codes "Pendente" and "Facturado" fill column 7, each with its
	    	// code as key and localized text as label. Any other code leaves that cell null, and a
	    	// null status throws NullPointerException here.
	    	if (owe.getStatus().equals("Pendente")) {
	    		data[i][7] = new TextItem("Pendente", Locale.get("OwesDialog.statusComboBox.outstanding"));
	    	}
	    	if (owe.getStatus().equals("Facturado")) {
	    		data[i][7] = new TextItem("Facturado", Locale.get("OwesDialog.statusComboBox.billed"));
	    	}
	    	// longValue unboxes the owe number, and storing it in the Object array boxes it again
	    	// as a Long.
	    	data[i][8] = owe.getOweNumber().longValue();
	        i++;
	    }       
		return data;
	}

	/**
	 * Produces the same "number/serial" labels as invoiceList, but only for outstanding invoices.
	 * It also lets InternalErrorException reach the caller instead of printing it.
	 */
	public static Vector outstandingInvoices() throws InternalErrorException {
    	Vector<TextItem> items = new Vector<TextItem>();

    	Collection invoices = delegate.findOutstandingInvoices();

    	Iterator iter = invoices.iterator();

    	while (iter.hasNext()) {
    		InvoiceTo invoice = (InvoiceTo) iter.next();
    		items.add(new TextItem(invoice.getId(), invoice.getInvoiceNumber() + "/" + invoice.getInvoiceSerial()));
        }

        return items;
	}
}
