package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableBoardException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptablePriceTypeException;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DuplicatedParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAgencyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnavailableRoomException;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * Static entry points for reservation actions. Reservation data comes from the reservation facade,
 * and rooms, boards and price types come from the configuration facade.
 */
public class ReservationController {
	/** config is the facade that stores the ConfigurationFacade. */
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	
	/** delegate is the facade that stores the ReservationFacade. */
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
	
	/** attributes is the place where data is stored for showing. */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	/** ReservationController has a private constructor. */
	private ReservationController() {
		// No-op
	}
	
	/**
	 * It returns the unregistered and the cancelled reservations.
	 * @return Vector
	 * @throws InternalErrorException: If there is any internal error.
	 */
	public static Vector reservationList() throws InternalErrorException {
		// Unregistered reservations come first, followed by cancelled ones, with no check for
		// duplicates between the two lists.
		Vector<TextItem> items = new Vector<TextItem>();
		
		Collection reservations = delegate.showUnregisteredReservations();
		Iterator iter = reservations.iterator();
		while (iter.hasNext()) {
			ReservationTo reservation = (ReservationTo) iter.next();
			items.add(new TextItem(reservation.getReservationId(), reservation.getReservatorName()));
		}
	
		// The iterator is reused for the second collection.
		reservations = delegate.showCancelledReservations();
		iter = reservations.iterator();
		while (iter.hasNext()) {
			ReservationTo reservation = (ReservationTo) iter.next();
			items.add(new TextItem(reservation.getReservationId(), reservation.getReservatorName()));
		}
		return items;
	}

	/**
	 * It lists all non registered reservations.
	 * 
	 * @return Vector
	 * @throws InternalErrorException: If there is any internal error.
	 */
	public static Vector unregisteredReservations() throws InternalErrorException {
		Vector<TextItem> items = new Vector<TextItem>();
		
		Collection reservations = delegate.showUnregisteredReservations();
		Iterator iter = reservations.iterator();
		while (iter.hasNext()) {
			ReservationTo reservation = (ReservationTo) iter.next();
			items.add(new TextItem(reservation.getReservationId(), reservation.getReservatorName()));
		}
		return items;
	}

	/**
	 * It creates a non registered reservation. This method only should be called when have future bookings.
	 * 
	 * @param reservatorName: Reservator's name
	 * @param reservatorCif: Reservator's Tax ID
	 * @param reservatorAccount: Reservator's account number
	 * @param reservatorCard: Reservator's card number
	 * @param reservatorPhone: Reservator's phone number
	 * @param reservationStatus: It must be a status without a determined room (reserved, booked, asigned).
	 * @param incomingDate: Arrive date
	 * @param expectedOutgoingDate: Expected departure date
	 * @param trueOutgoingDate: If it is not null, departure date is made automatically.
	 * @param payer: Payer's id
	 * @param agency: Agency's id
	 * @param company: Company's id
	 * @param notes: Some extra notes
	 * @param byHours: If it is for hours, it must be true.
	 * @param requests: The requests are a Vector of HashMaps (one per particular).
     * Particular's id: "particular" --> Long
     * Requested room: "room" --> String
     * Requested board: "board" --> String
     * Requested price type: "priceType" --> String
	 * 
	 * @return Serializable
	 * @throws UnavailableRoomException: If a room is not available in that dates.
	 * @throws DuplicatedParticularException: If there are 2 particulars with the same name.
	 * @throws UnaceptablePriceTypeException: If the price type isn't tariffed in this season.
	 * @throws UnaceptableBoardException: If the board isn't tariffed in this season.
	 * @throws InternalErrorException: Some internal errors.
	 */
	public static Serializable createReservation(String reservatorName, String reservatorCif, String reservatorAccount, String reservatorCard, 
			String reservatorPhone, String reservationStatus, Calendar incomingDate, Calendar expectedOutgoingDate, 
			Calendar trueOutgoingDate, Long payer, Long agency, Long company, String notes, boolean byHours, Vector requests)
			throws DuplicatedParticularException, UnaceptableParticularException, 
			UnaceptableBoardException, UnaceptablePriceTypeException, UnaceptableAgencyException, 
			UnaceptablePayerException, UnaceptableCompanyException, UnaceptableRoomException,
			UnavailableRoomException, InvalidIntervalException, InternalErrorException {
						
		// Each map must hold "particular" as a Long and "room", "board" and "priceType" as
		// Strings, or a ClassCastException is thrown. A missing key passes null. Requests are
		// always built with a null id.
		Collection<RequestTo> requestsTo = new ArrayList<RequestTo>();
		for (int i = 0; i < requests.size(); i++) {
			requestsTo.add(new RequestTo( null, 
					 			 (Long) ((HashMap) requests.elementAt(i)).get("particular"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("room"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("board"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("priceType")));
		}
		// The reservation is built with a null id, and the id returned is read from the object the
		// delegate returns.
		return delegate.makeAReservation(new ReservationTo(
							null,
							reservatorName,
							reservatorCif,
							reservatorAccount,
							reservatorCard,
							reservatorPhone,
							reservationStatus,
							incomingDate,
							expectedOutgoingDate,
							trueOutgoingDate,					
							payer,
							agency,
							company,
							notes,
							byHours), requestsTo).getReservationId();
	}

	/**
	 * It updates a non registered reservation. This method only should be called when have future bookings.
	 * 
	 * @param reservationId: Reservation's id
	 * @param reservatorName: Reservator's name
	 * @param reservatorCif: Reservator's Tax ID
	 * @param reservatorAccount: Reservator's account number
	 * @param reservatorCard: Reservator's card number
	 * @param reservatorPhone: Reservator's phone number
	 * @param reservationStatus: It must be a status without a determined room (reserved, booked, asigned).
	 * @param incomingDate: Arrive date
	 * @param expectedOutgoingDate: Expected departure date
	 * @param trueOutgoingDate: If it is not null, departure date is made automatically.
	 * @param payer: Payer's id
	 * @param agency: Agency's id
	 * @param company: Company's id
	 * @param notes: Some extra notes
	 * @param byHours: If it is for hours, it must be true.
	 * @param requests: The requests are a Vector of HashMaps (one per particular).
     * Particular's id: "particular" --> Long
     * Requested room: "room" --> String
     * Requested board: "board" --> String
     * Requested price type: "priceType" --> String
	 * 
	 * @throws UnavailableRoomException: If a room is not available in that dates.
	 * @throws UnaceptablePriceTypeException: If the price type isn't tariffed in this season.
	 * @throws UnaceptableBoardException: If the board isn't tariffed in this season.
	 * @throws InstanceNotFoundException: If the reservation doesn't exists.
	 * @throws InternalErrorException: Some internal errors.
	 */
	public static void updateReservation(Long reservationId, String reservatorName, String reservatorCif, String reservatorAccount, String reservatorCard, 
			String reservatorPhone, String reservationStatus, Calendar incomingDate, Calendar expectedOutgoingDate, 
			Calendar trueOutgoingDate, Long payer, Long agency, Long company, String notes, boolean byHours, 
			Vector requests) throws UnaceptableParticularException, UnaceptableBoardException, 
			UnaceptablePriceTypeException, UnaceptableAgencyException, UnaceptablePayerException, 
			UnaceptableCompanyException, UnaceptableRoomException, UnavailableRoomException, InvalidIntervalException,
			InstanceNotFoundException, InternalErrorException {
	
		Collection<RequestTo> requestsTo = new ArrayList<RequestTo>();
		for (int i = 0; i < requests.size(); i++) {
			requestsTo.add(new RequestTo( null, 
					 			 (Long) ((HashMap) requests.elementAt(i)).get("particular"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("room"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("board"),
					 			 (String) ((HashMap) requests.elementAt(i)).get("priceType")));
		}
		// Only a DataIntegrityViolationException is swallowed, and it is reported as "duplicated".
		// createReservation lets that exception propagate.
		try {		
			delegate.updateAReservation(new ReservationTo(
								reservationId,
								reservatorName,
								reservatorCif,
								reservatorAccount,
								reservatorCard,
								reservatorPhone,
								reservationStatus,
								incomingDate,
								expectedOutgoingDate,
								trueOutgoingDate,					
								payer,
								agency,
								company,
								notes,
								byHours), requestsTo);
		}
		catch (DataIntegrityViolationException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("duplicated"));
		}
	}

	/**
	 * It deletes a non registered reservation. This method only should be called when have future bookings.
	 * 
	 * @param reservationId: Reservation's id
	 * 
	 * @throws RegisteredReservationException: If the reservation is registered.
	 * @throws InstanceNotFoundException: If the reservation doesn't exists.
	 * @throws InternalErrorException: Some internal errors.
	 */
	public static void deleteReservation(Long reservationId) throws RegisteredReservationException, InstanceNotFoundException, InternalErrorException {
		// The lookup throws InstanceNotFoundException before removal. The removal itself can throw
		// RegisteredReservationException.
		ReservationTo reservation = delegate.findAReservation(reservationId);
		delegate.removeAReservation(reservation);
	}

	/**
	 * It lists all requests in a reservation.
	 * 
	 * @param reservationId: Reservation's id
	 * @return Collection
	 * 
	 * @throws InternalErrorException: Some internal facade errors.
	 */
	public static Collection reservationRequests(Long reservationId) throws InternalErrorException {
		return delegate.reservationRequests(reservationId);
	}

	/**
	 * It searchs a non registered reservation.
	 * 
	 * @param reservationId: Reservation's id
	 * @return HashMap
	 * 
	 * @throws InstanceNotFoundException: If the reservation doesn't exists.
	 * @throws InternalErrorException: Some internal facade errors.
	 */
	public static HashMap findReservation(Long reservationId) throws InstanceNotFoundException, InternalErrorException {
		// Each call fills a new map, so no key is left from an earlier call.
		attributes = new HashMap<String, Object>();
		ReservationTo reservation = delegate.findAReservation(reservationId);
		attributes.put("id", reservationId);
		attributes.put("reservatorName", reservation.getReservatorName());
		attributes.put("reservatorCif", reservation.getReservatorCif());
		attributes.put("reservatorPhone", reservation.getReservatorPhone());
		attributes.put("reservatorAccount", reservation.getReservatorAccount());
		attributes.put("reservatorCard", reservation.getReservatorCard());
		attributes.put("reservationStatus", reservation.getReservationStatus());
		attributes.put("incomingDate", reservation.getIncomingDate());
		attributes.put("expectedOutgoingDate", reservation.getExpectedOutgoingDate());
		attributes.put("trueOutgoingDate", reservation.getTrueOutgoingDate());
		
		// The payer is always looked up, with no null check, unlike agency and company.
		ClientTo payer = delegate.findAPayer(reservation.getPayer());
		attributes.put("payer", new TextItem(payer.getClientId(), payer.getReferenceName()));
		if (reservation.getAgency() != null) {
			AgencyTo agency = delegate.findAnAgency(reservation.getAgency());
			attributes.put("agency", new TextItem(agency.getClientId(), agency.getName()));
		}
		else {
			// When there is no agency, a 0 id with an empty name is stored, so the "agency" key is
			// always present.
			attributes.put("agency", new TextItem(new Long(0), ""));
		}
		if (reservation.getCompany() != null) {
			CompanyTo company = delegate.findACompany(reservation.getCompany());
			attributes.put("company", new TextItem(company.getClientId(), company.getName()));
		}
		else {
			// Same 0 id with empty name placeholder for a missing company.
			attributes.put("company", new TextItem(new Long(0), ""));
		}
		// Request data is only placed in the map when the reservation has a single request
		Vector request = findRequests(reservationId);
		// If findRequests failed, the Vector is empty and these keys are skipped.
		if (request.size() == 1) {
			attributes.put("particular", ((HashMap) request.elementAt(0)).get("particular"));
			attributes.put("room", ((HashMap) request.elementAt(0)).get("room"));
			attributes.put("board", ((HashMap) request.elementAt(0)).get("board"));
			attributes.put("priceType", ((HashMap) request.elementAt(0)).get("priceType"));
		}
		attributes.put("notes", reservation.getNotes());
		return attributes;
	}
	
	/**
	 * It finds all requests in the reservation and sets the data into a <code>Vector</code>
	 * 
	 * @param reservationId: Reservation's id
	 * @return Vector
	 */
	public static Vector findRequests(Long reservationId) {
		// Failures are recorded in ErrorsHandler, not thrown, so callers get an empty or partial
		// Vector and never an exception.
		Vector<HashMap> requestsVector = new Vector<HashMap>();
		try {
			Collection requests = delegate.reservationRequests(reservationId);
			if (requests.size() == 0) { // Este caso no puede darse
				// Thrown only to be caught and recorded below, so an empty request set yields an
				// empty Vector.
				throw new InternalErrorException(new Exception("Incorrect number of requests."));
			}
			Iterator iter = requests.iterator();		
		
			while (iter.hasNext()) {
				RequestTo request = (RequestTo) iter.next();		
				HashMap<String, Object> currentRequest = new HashMap<String, Object>();
				
				// Each request needs four lookups. One missing entity stops the loop, and only the
				// requests built before it are returned.
				ParticularTo particular = delegate.findAParticular(request.getParticular());
				currentRequest.put("particular", new TextItem(particular.getClientId(), particular.getReferenceName()));
				
				RoomTo room = config.findRoom(request.getRoom());
				// Rooms are shown by their number and keyed by their room code.
				currentRequest.put("room", new TextItem(room.getRoomCode(), room.getNumber()));
				
				BoardTo board = config.findBoard(request.getBoard());
				currentRequest.put("board", new TextItem(board.getBoardCode(), board.getDescription()));
				
				PriceTypeTo priceType = config.findPriceType(request.getPriceType());		
				currentRequest.put("priceType", new TextItem(priceType.getPriceTypeCode(), priceType.getDescription()));
				
				requestsVector.add(currentRequest);
			}	
		}		
		catch (InstanceNotFoundException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		}
		catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
		return requestsVector;
	}
}
