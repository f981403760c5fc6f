/*
 * Adapts the reservation and configuration facades to the Swing owe screens. The three list
 * methods fetch owes, resolve each owe's room, client and concept into labelled TextItems, and
 * return one TableItem row per owe, keyed by owe number. The create, update and delete methods
 * forward an OweTo to the facade and turn each caught failure into a message key in ErrorsHandler,
 * replacing whatever was recorded before. findOwe instead lets lookup failures reach the caller,
 * and returns the owe's fields in a map that every call shares.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AsteriskIntervalException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PhoneConceptNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class OweController {

	/**
	 * Both facades are obtained once, when the class is first loaded, and are then shared by every
	 * call; config resolves rooms and concepts, and delegate serves owes and clients.
	 */
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
	
	/**
	 * Every findOwe call fills and returns this same map instance, so a result held from an
	 * earlier call changes when findOwe runs again; a caller that keeps the values across calls
	 * must copy them.
	 */
	private static HashMap<String,Object> attributes = new HashMap<>();

	private OweController() {}
	
	/**
	 * Rows follow a fixed column layout: 0 owe date, 1 room (code, number), 2 client (id,
	 * reference name), 3 concept (code, denomination), 4 price, 5 VAT, 6 amount, 7 status, with
	 * the owe number in id slot 0. If a lookup fails partway, the loop stops and the rows built so
	 * far are still returned. An internal error is only printed and leaves ErrorsHandler
	 * untouched, so the caller sees a shorter or empty list with no message.
	 */
	public static Vector owesByRoomAndParticular(String roomCode,Long particularId){
		Vector<TableItem> items = new Vector<>();
		try{
			Collection owes = delegate.findOwesByRoomAndParticular(roomCode,particularId);
			Iterator iter = owes.iterator();
			Object[] columns = new Object[8];
			Serializable[] id = new Serializable[1];
			while(iter.hasNext()){
				// New arrays are made for each row, so no two TableItems are built on the same
				// column or id array.
				columns = new Object[8];
				id = new Serializable[1];
				OweTo owe = (OweTo)iter.next();
				RoomTo room = config.findRoom(owe.getRoom());
				ParticularTo particular = delegate.findAParticular(owe.getParticular());
				ConceptTo concept = config.findConcept(owe.getConcept());
				columns[0] = owe.getOweDate();
				columns[1] = new TextItem(room.getRoomCode(),room.getNumber());
				columns[2] = new TextItem(particular.getClientId(),particular.getReferenceName());
				columns[3] = new TextItem(concept.getConceptCode(),concept.getDenomination());
				columns[4] = owe.getPrice();
				columns[5] = owe.getVat();
				columns[6] = owe.getAmount();
				columns[7] = owe.getStatus();
				id[0] = owe.getOweNumber();
				items.add(new TableItem(id,columns));
			}
		} catch (AccessDeniedException e) {
			// clear() before add() means only the latest failure's key is recorded.
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableRoomException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("roomUnaceptable"));
		} catch (UnaceptableParticularException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("particularUnaceptable"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Uses the same column layout as owesByRoomAndParticular, but owes here may have no client, so
	 * both the client lookup and cell 2 depend on owe.getParticular().
	 */
	public static Vector owesByRoom(String roomCode){
		Vector<TableItem> items = new Vector<>();
		try{
			Collection owes = delegate.findOwesByRoom(roomCode);
			Iterator iter = owes.iterator();
			// Declared outside the loop and kept between rows; it is read only for owes whose
			// client is non-null, right after being reloaded for that owe, so a previous row's
			// client never fills a later row.
			ParticularTo particular = null;
			Object[] columns = new Object[8];
			Serializable[] id = new Serializable[1];
			while(iter.hasNext()){
				columns = new Object[8];
				id = new Serializable[2];
				OweTo owe = (OweTo)iter.next();
				RoomTo room = config.findRoom(owe.getRoom());
				if(owe.getParticular() != null)
					particular = delegate.findAParticular(owe.getParticular());
				ConceptTo concept = config.findConcept(owe.getConcept());
				columns[0] = owe.getOweDate();
				columns[1] = new TextItem(room.getRoomCode(),room.getNumber());
				// A client-less owe still gets a TextItem in cell 2, so every row has all eight
				// cells filled; its id is OweWindow's blank guest, so the guest editor opens on it.
				if(owe.getParticular() != null)
					columns[2] = new TextItem(particular.getClientId(),particular.getReferenceName());
				else
					columns[2] = new TextItem(new Long(0),"");
				columns[3] = new TextItem(concept.getConceptCode(),concept.getDenomination());
				columns[4] = owe.getPrice();
				columns[5] = owe.getVat();
				columns[6] = owe.getAmount();
				columns[7] = owe.getStatus();
				id[0] = owe.getOweNumber();
				items.add(new TableItem(id,columns));
			}
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableRoomException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("roomUnaceptable"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Lists one client's owes; each owe's client is looked up unconditionally, so every owe
	 * returned is expected to carry a client id.
	 */
	public static Vector owesByParticular(Long particularId){
		Vector<TableItem> items = new Vector<>();
		try{
			Collection owes = delegate.findOwesByParticular(particularId);
			Iterator iter = owes.iterator();
			Object[] columns = new Object[8];
			Serializable[] id = new Serializable[2];
			while(iter.hasNext()){
				columns = new Object[8];
				id = new Serializable[1];
				OweTo owe = (OweTo)iter.next();
				RoomTo room = config.findRoom(owe.getRoom());
				ParticularTo particular = delegate.findAParticular(owe.getParticular());
				ConceptTo concept = config.findConcept(owe.getConcept());
				columns[0] = owe.getOweDate();
				columns[1] = new TextItem(room.getRoomCode(),room.getNumber());
				columns[2] = new TextItem(particular.getClientId(),particular.getReferenceName());
				columns[3] = new TextItem(concept.getConceptCode(),concept.getDenomination());
				columns[4] = owe.getPrice();
				columns[5] = owe.getVat();
				columns[6] = owe.getAmount();
				columns[7] = owe.getStatus();
				id[0] = owe.getOweNumber();
				items.add(new TableItem(id,columns));
			}
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableParticularException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("particularUnaceptable"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Runs the facade's phone-charge processing; each failure type becomes its own message key,
	 * and an internal error gets both a printed trace and the "internalError" key.
	 */
	public static void processPhoneOwes(){
		try {
			// FileNotFoundException must be caught before IOException, its superclass, or its
			// catch would be unreachable and the class would not compile; other I/O failures fall
			// to the "io" key.
			delegate.processPhoneOwes();
		} catch (RoomNotBusyException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("roomNotBusy"));
		} catch (FileNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("fileNotFound"));
		} catch (PhoneConceptNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("phoneConcept"));
		} catch (AsteriskIntervalException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("interval"));
		} catch (IOException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("io"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
	
	/**
	 * Builds the OweTo straight from the arguments, in the constructor's order, and hands it to
	 * oweAddition; room, concept, client and invoice rejections and a room that is not busy each
	 * map to their own key. Nothing is returned, so callers detect failure only through
	 * ErrorsHandler.
	 */
	public static void createOwe (Long oweNumber, Calendar oweDate, BigDecimal price, BigDecimal vat, BigDecimal amount, BigDecimal discount, String status, Long particular, String room, Long invoiceNumber, String invoiceSerial, String concept){
		try{
			delegate.oweAddition(new OweTo(oweNumber,oweDate,price,vat,amount,discount,status,particular,room,invoiceNumber,invoiceSerial,concept));
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableRoomException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("roomUnaceptable"));
		} catch (UnaceptableConceptException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("conceptUnaceptable"));
		} catch (UnaceptableParticularException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("particularUnaceptable"));
		} catch (UnaceptableInvoiceException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("invoiceUnaceptable"));
		} catch (RoomNotBusyException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("roomNotBusy"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
	
	/**
	 * Access denial and an internal error (an owe no longer stored among them) are turned into
	 * message keys here.
	 */
	public static void updateOwe (Long oweNumber, Calendar oweDate, BigDecimal price, BigDecimal vat, BigDecimal amount, BigDecimal discount, String status, Long particular, String room, Long invoiceNumber, String invoiceSerial, String concept){
		try{
			// The method declares no checked exceptions, so any other unchecked failure from
			// oweUpdate propagates to the caller.
			delegate.oweUpdate(new OweTo(oweNumber,oweDate,price,vat,amount,discount,status,particular,room,invoiceNumber,invoiceSerial,concept));
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
	
	public static void deleteOwe(Long oweNumber){
		try {
			// The owe is fetched first so removeAnOwe receives the stored OweTo; an unknown number
			// raises InstanceNotFoundException here, and nothing is removed.
			OweTo owe = delegate.findAnOwe(oweNumber);
			delegate.removeAnOwe(owe);
		} catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
	
	/**
	 * Unlike the other methods, failures are thrown to the caller instead of being recorded. The
	 * returned map holds the twelve OweTo fields under their property names.
	 */
	public static HashMap findOwe (Long oweNumber) throws InstanceNotFoundException,InternalErrorException{
		// If this lookup throws, no put runs, and the shared map still holds the previous owe's
		// values.
		OweTo owe = delegate.findAnOwe(oweNumber);
		attributes.put("oweNumber",owe.getOweNumber());
		attributes.put("oweDate",owe.getOweDate());
		attributes.put("price",owe.getPrice());
		attributes.put("vat",owe.getVat());
		attributes.put("amount",owe.getAmount());
		attributes.put("discount",owe.getDiscount());
		attributes.put("status",owe.getStatus());
		attributes.put("particular",owe.getParticular());
		attributes.put("room",owe.getRoom());
		attributes.put("invoiceNumber",owe.getInvoiceNumber());
		attributes.put("invoiceSerial",owe.getInvoiceSerial());
		attributes.put("concept",owe.getConcept());
		return attributes;
	}
	
}
