/*
 * Implements the reservation facade by checking incoming transfer objects against the DAOs and
 * then writing through them; in most methods every check runs, and may throw, before the first
 * write. Several operations are handed to action objects built on each call with only the DAOs
 * they receive. Reservations move through the status strings Pendente, Rexistrada at checkIn and
 * Finalizada at checkOut, while rooms move between Libre, Ocupada and Bloqueada. checkIn occupies
 * rooms before charging nights, because oweAddition refuses any room that is not Ocupada. The only
 * state is the thirteen DAO references set through the setters.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.spring;

import gz.ceilan.cyberhotel.model.address.dao.AddressDao;
import gz.ceilan.cyberhotel.model.bank.dao.BankDao;
import gz.ceilan.cyberhotel.model.card.dao.CardDao;
import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.concept.dao.ConceptDao;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableBoardException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptablePriceTypeException;
import gz.ceilan.cyberhotel.model.employee.dao.EmployeeDao;
import gz.ceilan.cyberhotel.model.owe.dao.OweDao;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.request.dao.RequestDao;
import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.reservation.dao.ReservationDao;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AgencyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AsteriskIntervalException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CompanyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DifferentDayException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DuplicatedParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidDocumentTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidSexException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithOwesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PhoneConceptNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PriceNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAgencyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableEmployeeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnavailableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.ProcessPhoneOwesAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.RemoveACheckInAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.RemoveACompanyAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.RemoveAParticularAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.RemoveAReservationAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.RemoveAnAgencyAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.UnblockARoomAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.UpdateACompanyAction;
import gz.ceilan.cyberhotel.model.reservationfacade.spring.actions.UpdateAParticularAction;
import gz.ceilan.cyberhotel.model.room.dao.RoomDao;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.dates.Interval;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.model.wash.dao.WashDao;
import gz.ceilan.cyberhotel.model.wash.to.WashTo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * The reservation facade over the Spring DAOs, which the context injects by
 * setters. Transactions and security come from the proxy around it.
 */
public class SpringReservationFacade implements ReservationFacadeDelegate {

	/**
	 * Three ClientDao references of the same type, each bound to a different kind of client;
	 * exists and the finders pick the kind by which one they are given.
	 */
	private ClientDao agencyDao;
	private ClientDao companyDao;
	private ClientDao particularDao;
	private AddressDao addressDao;
	private BankDao bankDao;
	private CardDao cardDao;
	private ConceptDao conceptDao;
	private EmployeeDao employeeDao;
	private OweDao oweDao;
	private RequestDao requestDao;
	private ReservationDao reservationDao;
	private RoomDao roomDao;
	private WashDao washDao;

	/**
	 * Setter injection: each DAO stays null until its setter runs, and any method that uses an
	 * unset one fails with a NullPointerException.
	 */
	public void setAgencyDao(ClientDao agencyDao) {
		this.agencyDao = agencyDao;
	}

	public void setCompanyDao(ClientDao companyDao) {
		this.companyDao = companyDao;
	}

	public void setParticularDao(ClientDao particularDao) {
		this.particularDao = particularDao;
	}

	public void setAddressDao(AddressDao addressDao) {
		this.addressDao = addressDao;
	}

	public void setBankDao(BankDao bankDao) {
		this.bankDao = bankDao;
	}

	public void setCardDao(CardDao cardDao) {
		this.cardDao = cardDao;
	}

	public void setConceptDao(ConceptDao conceptDao) {
		this.conceptDao = conceptDao;
	}

	public void setEmployeeDao(EmployeeDao employeeDao) {
		this.employeeDao = employeeDao;
	}

	public void setOweDao(OweDao oweDao) {
		this.oweDao = oweDao;
	}

	public void setRequestDao(RequestDao requestDao) {
		this.requestDao = requestDao;
	}

	public void setReservationDao(ReservationDao reservationDao) {
		this.reservationDao = reservationDao;
	}

	public void setRoomDao(RoomDao roomDao) {
		this.roomDao = roomDao;
	}

	public void setWashDao(WashDao washDao) {
		this.washDao = washDao;
	}

	/* Agencies */

	public Collection showAgencies() throws InternalErrorException {
		// Returns the DAO's collection as it comes; the facade adds no filter.
		return agencyDao.findAll();
	}

	public AgencyTo insertAnAgency(AgencyTo agencyTo)
			throws InvalidPayModeException, UnaceptableAddressException,
			UnaceptableBankException, UnaceptableCardException,
			InternalErrorException {
		// All checks run before create, so a rejected agency leaves nothing stored.
		checkAgency(agencyTo);
		// The created object is cast back to AgencyTo, and its client id is whatever
		// agencyDao.create set.
		return (AgencyTo) agencyDao.create(agencyTo);
	}

	public void updateAnAgency(AgencyTo agencyTo) throws InvalidPayModeException,
			UnaceptableAddressException, UnaceptableBankException,
			UnaceptableCardException, InstanceNotFoundException,
			InternalErrorException {
		// Same checks as on insert; only after them does the update reach the DAO.
		checkAgency(agencyTo);
		agencyDao.update(agencyTo);
	}

	public AgencyTo findAnAgency(Long clientId)
			throws InstanceNotFoundException, InternalErrorException {
		return (AgencyTo) agencyDao.find(clientId);
	}

	public void removeAnAgency(AgencyTo agencyTo)
			throws AgencyWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException {
		// The refusal checks and the deletion run inside RemoveAnAgencyAction, which receives only
		// the agency DAO.
		new RemoveAnAgencyAction(agencyTo, agencyDao).execute();
	}

	/* Companies */

	public Collection showCompanies() throws InternalErrorException {
		return companyDao.findAll();
	}

	public Serializable insertACompany(CompanyTo companyTo)
			throws UnaceptableAddressException, UnaceptableBankException,
			InternalErrorException {
		// The address is required; unlike agencies and particulars, the bank is checked here even
		// when it is null.
		checkAddress(companyTo.getAddress());
		checkBank(companyTo.getBank());
		// Returns only the new client id, not the company object.
		return companyDao.create(companyTo).getClientId();
	}

	public void updateACompany(CompanyTo companyTo)
			throws UnaceptableAddressException, UnaceptableBankException,
			InternalErrorException {
		// The checks and the update happen in UpdateACompanyAction, which is handed the address,
		// bank and company DAOs.
		new UpdateACompanyAction(companyTo, addressDao, bankDao, companyDao).execute();
	}

	public CompanyTo findACompany(Long clientId)
			throws InstanceNotFoundException, InternalErrorException {
		return (CompanyTo) companyDao.find(clientId);
	}

	public void removeACompany(Long clientId)
			throws CompanyWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException {
		CompanyTo companyTo;
		try {
			// The company is loaded first because the action works on a CompanyTo, while this
			// method receives only an id.
			companyTo = (CompanyTo) companyDao.find(clientId);
		} catch (InstanceNotFoundException e) {
			// The signature declares no InstanceNotFoundException, so an unknown id is wrapped as
			// an InternalErrorException.
			throw new InternalErrorException(e);
		}
		new RemoveACompanyAction(companyTo, companyDao).execute();
	}

	/* Particulars */

	public Collection showParticulars() throws InternalErrorException {
		return particularDao.findAll();
	}

	/**
	 * Makes the checks of UpdateAParticularAction, in its order, then inserts.
	 */
	public ParticularTo insertAParticular(ParticularTo particularTo)
			throws InvalidSexException, InvalidDocumentTypeException,
			InvalidPayModeException, UnaceptableAddressException,
			UnaceptableCompanyException, UnaceptableBankException,
			UnaceptableCardException, InvalidIntervalException,
			InternalErrorException {
		// The order of the checks decides which exception a particular with several faults gets:
		// address, bank, card, company, document dates, pay mode, document type, then sex.
		checkAddress(particularTo.getAddress());
		// Bank and card are optional: a null value skips its check.
		if (particularTo.getBank() != null) checkBank(particularTo.getBank());
		if (particularTo.getCard() != null) checkCard(particularTo.getCard());
		// A null company means none; only a company that is given must exist among companies.
		if (particularTo.getCompany() != null && !exists(companyDao, particularTo.getCompany())) {
			throw new UnaceptableCompanyException(particularTo.getCompany());
		}
		// Both document dates must be present for any date check; the Interval is built only to
		// check them and is then dropped.
		if (particularTo.getExpeditionDate() != null && particularTo.getExpirationDate() != null) {
			new Interval(particularTo.getExpeditionDate(), particularTo.getExpirationDate());
		}
		checkPayMode(particularTo.getPayMode());
		// Only the exact strings DNI and Pasaporte pass; null or another case, such as dni, is
		// rejected.
		if (!"DNI".equals(particularTo.getDocumentType()) && !"Pasaporte".equals(particularTo.getDocumentType())) {
			throw new InvalidDocumentTypeException(particularTo.getDocumentType());
		}
		// Only H or M pass; null is rejected because equals is called on the constants.
		if (!"H".equals(particularTo.getSex()) && !"M".equals(particularTo.getSex())) {
			throw new InvalidSexException(particularTo.getSex());
		}
		return (ParticularTo) particularDao.create(particularTo);
	}

	public void updateAParticular(ParticularTo particularTo)
			throws InvalidSexException, InvalidDocumentTypeException,
			InvalidPayModeException, UnaceptableAddressException,
			UnaceptableCompanyException, UnaceptableBankException,
			UnaceptableCardException, InvalidIntervalException,
			InternalErrorException {
		// The action receives every DAO that the insert checks use, plus the particular DAO for
		// the write.
		new UpdateAParticularAction(particularTo, addressDao, bankDao, cardDao,
				companyDao, particularDao).execute();
	}

	public ParticularTo findAParticular(Long clientId)
			throws InstanceNotFoundException, InternalErrorException {
		return (ParticularTo) particularDao.find(clientId);
	}

	public void removeAParticular(ParticularTo particularTo)
			throws ParticularWithOwesException,
			ParticularWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException {
		// RemoveAParticularAction gets only the particular DAO.
		new RemoveAParticularAction(particularTo, particularDao).execute();
	}

	/* Payers */

	public ClientTo findAPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException {
		// One call on the particular DAO answers for every kind of payer; the facade does no
		// lookup of its own in the company or agency DAO.
		return particularDao.findPayer(clientId);
	}

	/* Reservations */

	public Collection showUnregisteredReservations()
			throws InternalErrorException {
		// Pending reservations are those with status Pendente; the status strings here must match
		// the ones checkIn and checkOut write.
		return reservationDao.findByStatus("Pendente");
	}

	public Collection showCancelledReservations() throws InternalErrorException {
		// Cancelled reservations are those with status Anulada.
		return reservationDao.findByStatus("Anulada");
	}

	public ReservationTo makeAReservation(ReservationTo reservationTo,
			Collection requests) throws DuplicatedParticularException,
			UnaceptableParticularException, UnaceptableBoardException,
			UnaceptablePriceTypeException, UnaceptableAgencyException,
			UnaceptablePayerException, UnaceptableCompanyException,
			UnaceptableRoomException, UnavailableRoomException,
			InvalidIntervalException, InternalErrorException {
		// Duplicates are found before any database access. For example, particulars 3, 7, 3 stop
		// at the second 3 and raise DuplicatedParticularException(3).
		Long repeated = repeatedParticular(requests);
		if (repeated != null) throw new DuplicatedParticularException(repeated);
		// For a new reservation, 0 is the reservation id handed to isRoomTaken; updateAReservation
		// passes the reservation's own id there.
		checkReservation(reservationTo, requests, new Long(0));
		// Must come before createRequests: the id read on the next line is the one that create
		// leaves in reservationTo.
		reservationDao.create(reservationTo);
		createRequests(reservationTo.getReservationId(), requests);
		// Returns the caller's own object, which now carries that id.
		return reservationTo;
	}

	/**
	 * A particular given twice surfaces as a DataIntegrityViolationException.
	 */
	public void updateAReservation(ReservationTo reservationTo,
			Collection requests) throws UnaceptableParticularException,
			UnaceptableBoardException, UnaceptablePriceTypeException,
			UnaceptableAgencyException, UnaceptablePayerException,
			UnaceptableCompanyException, UnaceptableRoomException,
			UnavailableRoomException, InvalidIntervalException,
			InstanceNotFoundException, InternalErrorException {
		Long repeated = repeatedParticular(requests);
		if (repeated != null) {
			// Unlike makeAReservation, a repeat raises Spring's unchecked
			// DataIntegrityViolationException, with the repeated id in its message, before any
			// lookup.
			throw new DataIntegrityViolationException("Repeated particular: " + repeated);
		}
		// The result is ignored: the lookup only makes an unknown id fail with
		// InstanceNotFoundException before anything changes.
		reservationDao.find(reservationTo.getReservationId());
		// The checks run before any request is removed, so a rejected update leaves the old
		// requests in place.
		checkReservation(reservationTo, requests, reservationTo.getReservationId());
		// Every stored request of the reservation is removed, then the reservation is updated and
		// the new list is created, so the call replaces the requests wholesale; an empty list
		// leaves none.
		for (Iterator iter = reservationDao.findRequests(reservationTo.getReservationId()).iterator(); iter.hasNext();) {
			requestDao.remove((RequestTo) iter.next());
		}
		reservationDao.update(reservationTo);
		createRequests(reservationTo.getReservationId(), requests);
	}

	public ReservationTo findAReservation(Long reservationId)
			throws InstanceNotFoundException, InternalErrorException {
		return reservationDao.find(reservationId);
	}

	public void removeAReservation(ReservationTo reservationTo)
			throws RegisteredReservationException, InternalErrorException {
		new RemoveAReservationAction(reservationTo, reservationDao, requestDao).execute();
	}

	public Collection reservationRequests(Long reservationId)
			throws InternalErrorException {
		return reservationDao.findRequests(reservationId);
	}

	/* Check-ins */

	public Collection findAllCheckIns() throws InternalErrorException {
		// Check-ins are the reservations with status Rexistrada, the value that checkIn writes.
		return reservationDao.findByStatus("Rexistrada");
	}

	/**
	 * Registers a pending reservation that spans at least one night: its rooms
	 * become occupied and each guest is charged, for every night, the price of
	 * the request's board and price type in the season of that night, under the
	 * concept whose code is the board's.
	 */
	public void checkIn(ReservationTo reservationTo)
			throws DifferentDayException, FinishedReservationException,
			PriceNotFoundException, CancelledReservationException,
			RegisteredReservationException, UnaceptableRoomException,
			UnaceptableConceptException, RoomBusyException,
			UnaceptableParticularException, UnaceptableInvoiceException,
			RoomNotBusyException, InvalidIntervalException,
			InstanceNotFoundException, InternalErrorException {
		// The status is read from the stored row, not from the caller's object, whereas the dates
		// used below come from the caller's object.
		ReservationTo stored = reservationDao.find(reservationTo.getReservationId());
		if ("Finalizada".equals(stored.getReservationStatus())) throw new FinishedReservationException(stored);
		if ("Anulada".equals(stored.getReservationStatus())) throw new CancelledReservationException(stored);
		if ("Rexistrada".equals(stored.getReservationStatus())) throw new RegisteredReservationException(stored);
		// Both ends are cut to midnight, so the time of day is ignored: arriving at 14:00 and
		// leaving at 20:00 on the same day gives equal days and raises DifferentDayException.
		Calendar outgoing = dayOf(reservationTo.getExpectedOutgoingDate());
		if (!dayOf(reservationTo.getIncomingDate()).before(outgoing)) {
			throw new DifferentDayException(reservationTo.getIncomingDate());
		}
		// The requests are read from the store; the caller holds no request list for this call.
		Collection requests = reservationDao.findRequests(reservationTo.getReservationId());
		Collection occupied = new ArrayList();
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			String roomCode = ((RequestTo) iter.next()).getRoom();
			// Several requests may share a room; the occupied list makes each room change status
			// only once, so a second guest in a room occupied by this loop does not hit
			// RoomBusyException.
			if (occupied.contains(roomCode)) continue;
			RoomTo room = findRoom(roomCode);
			// Any status but Libre, Bloqueada included, refuses the check-in; rooms that this loop
			// already set to Ocupada have been updated by that point.
			if (!"Libre".equals(room.getOccupancyStatus())) throw new RoomBusyException(roomCode);
			room.setOccupancyStatus("Ocupada");
			roomDao.update(room);
			occupied.add(roomCode);
		}
		// Charging runs only after every room is Ocupada, because oweAddition refuses a room in
		// any other status.
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			RequestTo request = (RequestTo) iter.next();
			ConceptTo concept;
			try {
				// The concept is looked up by the board code, so each board needs a concept with
				// the same code.
				concept = conceptDao.find(request.getBoard());
			} catch (InstanceNotFoundException e) {
				throw new UnaceptableConceptException(request.getBoard());
			}
			// night starts as a clone of the arrival instant, so the caller's date is never moved,
			// and steps one day at a time while its day is before the departure day. For example,
			// arriving on day 1 and leaving on day 4 charges nights 1, 2 and 3, which makes three
			// owes per request.
			for (Calendar night = (Calendar) reservationTo.getIncomingDate().clone(); dayOf(night).before(outgoing); night.add(Calendar.DATE, 1)) {
				BigDecimal price = oweDao.findNightPrice(request.getBoard(), request.getPriceType(), night);
				// A night with no price stops the check-in; owes this call already added for
				// earlier nights or guests were written before the throw.
				if (price == null) throw new PriceNotFoundException(request.getBoard(), request.getPriceType(), night);
				// night is cloned because the loop keeps changing it. Going through oweAddition
				// applies its room, concept, particular and invoice checks to each owe, and the
				// amount including VAT comes from MoneyOperations.
				oweAddition(new OweTo(null, (Calendar) night.clone(), price, concept.getVat(),
						MoneyOperations.getPriceWithVat(price, concept.getVat()), new BigDecimal(0),
						"Pendente", request.getParticular(), request.getRoom(), null, null,
						concept.getConceptCode()));
			}
		}
		// The status changes last, after every owe; update writes the caller's object, so its
		// other fields replace the stored ones.
		reservationTo.setReservationStatus("Rexistrada");
		reservationDao.update(reservationTo);
	}

	public ReservationTo findACheckIn(Long reservationId)
			throws InstanceNotFoundException, InternalErrorException {
		// Same lookup as findAReservation: the status is not checked, so a pending reservation is
		// returned too.
		return reservationDao.find(reservationId);
	}

	public void removeACheckIn(ReservationTo reservationTo)
			throws FinishedReservationException, CancelledReservationException,
			UnregisteredReservationException, InstanceNotFoundException,
			InternalErrorException {
		// RemoveACheckInAction receives the reservation, owe and room DAOs.
		new RemoveACheckInAction(reservationTo, reservationDao, oweDao, roomDao).execute();
	}

	/* Check-outs */

	public Collection showCheckOuts() throws InternalErrorException {
		// Same query as findAllCheckIns.
		return reservationDao.findByStatus("Rexistrada");
	}

	public void checkOut(Long reservationId, Calendar trueOutgoingDate)
			throws InstanceNotFoundException, UnregisteredReservationException,
			InternalErrorException {
		ReservationTo reservationTo = reservationDao.find(reservationId);
		// Only a Rexistrada reservation can be checked out; pending, cancelled and finished ones
		// all raise UnregisteredReservationException.
		if (!"Rexistrada".equals(reservationTo.getReservationStatus())) {
			throw new UnregisteredReservationException(reservationTo);
		}
		for (Iterator iter = reservationDao.findRequests(reservationId).iterator(); iter.hasNext();) {
			// roomDao.find is called directly, so a missing room surfaces as
			// InstanceNotFoundException rather than UnaceptableRoomException. Each room is set to
			// Libre whatever its status, and a shared room is written once per request.
			RoomTo room = roomDao.find(((RequestTo) iter.next()).getRoom());
			room.setOccupancyStatus("Libre");
			roomDao.update(room);
		}
		reservationTo.setReservationStatus("Finalizada");
		// The real departure is stored as given, with no check against the arrival or the expected
		// departure.
		reservationTo.setTrueOutgoingDate(trueOutgoingDate);
		reservationDao.update(reservationTo);
	}

	/* Room blocking */

	public void blockARoom(RoomTo roomTo) throws RoomBusyException,
			InternalErrorException {
		// The status is read from the caller's RoomTo, not reloaded; only Libre may be blocked, so
		// an Ocupada or already Bloqueada room raises RoomBusyException.
		if (!"Libre".equals(roomTo.getOccupancyStatus())) throw new RoomBusyException(roomTo.getRoomCode());
		roomTo.setOccupancyStatus("Bloqueada");
		// The caller's object is written, so its other fields overwrite the stored room.
		roomDao.update(roomTo);
	}

	public void unblockARoom(RoomTo roomTo) throws InternalErrorException {
		// UnblockARoomAction gets the room and the room DAO; this method itself checks no status.
		new UnblockARoomAction(roomTo, roomDao).execute();
	}

	/* Owes */

	public Collection findOwesByRoomAndParticular(String roomCode,
			Long particularId) throws UnaceptableRoomException,
			UnaceptableParticularException, InternalErrorException {
		// These lookups only validate the room and the particular, turning unknown ones into the
		// facade's exceptions; their results are discarded.
		findRoom(roomCode);
		checkParticular(particularId);
		return oweDao.findByRoomAndParticular(roomCode, particularId);
	}

	public Collection findOwesByRoom(String roomCode)
			throws UnaceptableRoomException, InternalErrorException {
		findRoom(roomCode);
		return oweDao.findByRoom(roomCode);
	}

	public Collection findOwesByParticular(Long particularId)
			throws UnaceptableParticularException, InternalErrorException {
		checkParticular(particularId);
		return oweDao.findByParticular(particularId);
	}

	public void processPhoneOwes() throws RoomNotBusyException,
			PhoneConceptNotFoundException, AsteriskIntervalException,
			FileNotFoundException, IOException, InternalErrorException {
		// ProcessPhoneOwesAction is handed only the concept and owe DAOs.
		new ProcessPhoneOwesAction(conceptDao, oweDao).execute();
	}

	public void oweAddition(OweTo oweTo) throws UnaceptableRoomException,
			UnaceptableConceptException, UnaceptableParticularException,
			UnaceptableInvoiceException, RoomNotBusyException,
			InstanceNotFoundException, InternalErrorException {
		// findRoom fails first for an unknown room, and a known room must be Ocupada, so charges
		// cannot reach free, blocked or unknown rooms.
		if (!"Ocupada".equals(findRoom(oweTo.getRoom()).getOccupancyStatus())) {
			throw new RoomNotBusyException(oweTo.getRoom());
		}
		try {
			conceptDao.find(oweTo.getConcept());
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableConceptException(oweTo.getConcept());
		}
		// The particular is optional; a particular that is given must exist.
		if (oweTo.getParticular() != null) checkParticular(oweTo.getParticular());
		// An invoice is checked only when a number is set, and then as a number and serial pair; a
		// null number skips the check whatever the serial.
		if (oweTo.getInvoiceNumber() != null
				&& !oweDao.existInvoice(oweTo.getInvoiceNumber(), oweTo.getInvoiceSerial())) {
			throw new UnaceptableInvoiceException(oweTo.getInvoiceNumber(), oweTo.getInvoiceSerial());
		}
		// Any number the caller set is dropped before create, so the stored number is left to
		// oweDao.create.
		oweTo.setOweNumber(null);
		oweDao.create(oweTo);
	}

	/**
	 * Overwrites the owe; the invoice and discount the window leaves empty keep
	 * their stored values.
	 */
	public void oweUpdate(OweTo oweTo) throws InternalErrorException {
		OweTo stored;
		try {
			// An owe that is missing here becomes an internal error, since the signature declares
			// no InstanceNotFoundException.
			stored = oweDao.find(oweTo.getOweNumber());
		} catch (InstanceNotFoundException e) {
			throw new InternalErrorException(e);
		}
		// Number and serial are copied together, so an update cannot clear an existing invoice; a
		// given number keeps the caller's serial, even a null one.
		if (oweTo.getInvoiceNumber() == null) {
			oweTo.setInvoiceNumber(stored.getInvoiceNumber());
			oweTo.setInvoiceSerial(stored.getInvoiceSerial());
		}
		// A null discount keeps the stored one; every other field is written as the caller sent
		// it.
		if (oweTo.getDiscount() == null) oweTo.setDiscount(stored.getDiscount());
		oweDao.update(oweTo);
	}

	public OweTo findAnOwe(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException {
		return oweDao.find(oweNumber);
	}

	public void removeAnOwe(OweTo oweTo) throws InternalErrorException {
		// No existence or invoice check happens before removal.
		oweDao.remove(oweTo);
	}

	/* Washes */

	/**
	 * Stores the wash with the next wash number of its room and employee.
	 */
	public void doAWash(WashTo washTo) throws UnaceptableEmployeeException,
			UnaceptableRoomException, InternalErrorException {
		try {
			// The employee is checked before the room, so a wash with both wrong reports the
			// employee.
			employeeDao.find(washTo.getEmployee());
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableEmployeeException(washTo.getEmployee());
		}
		findRoom(washTo.getRoom());
		// nextWash is asked per room and employee pair; when it returns null, as for a pair with
		// no wash yet, the wash number becomes 1.
		Long next = washDao.nextWash(washTo.getRoom(), washTo.getEmployee());
		washTo.setWashId(next != null ? next : new Long(1));
		washDao.create(washTo);
	}

	/* Checks */

	/**
	 * Checks the address, the bank when given, the card, and the pay mode.
	 */
	private void checkAgency(AgencyTo agencyTo) throws InvalidPayModeException,
			UnaceptableAddressException, UnaceptableBankException,
			UnaceptableCardException, InternalErrorException {
		checkAddress(agencyTo.getAddress());
		// The bank is optional but the card is required: a null card raises
		// UnaceptableCardException, whose message ends in null.
		if (agencyTo.getBank() != null) checkBank(agencyTo.getBank());
		if (agencyTo.getCard() == null) throw new UnaceptableCardException(null);
		checkCard(agencyTo.getCard());
		// The pay mode is checked last, after every lookup.
		checkPayMode(agencyTo.getPayMode());
	}

	private void checkAddress(Long address) throws UnaceptableAddressException,
			InternalErrorException {
		try {
			addressDao.find(address);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableAddressException(address);
		}
	}

	private void checkBank(Long bank) throws UnaceptableBankException,
			InternalErrorException {
		try {
			bankDao.find(bank);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableBankException(bank);
		}
	}

	private void checkCard(Long card) throws UnaceptableCardException,
			InternalErrorException {
		try {
			cardDao.find(card);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableCardException(card);
		}
	}

	private void checkPayMode(String payMode) throws InvalidPayModeException {
		// An exact, case-sensitive match on Contado, Tarxeta or Bono; null fails because equals is
		// called on the constants.
		if (!"Contado".equals(payMode) && !"Tarxeta".equals(payMode) && !"Bono".equals(payMode)) {
			throw new InvalidPayModeException(payMode);
		}
	}

	private void checkParticular(Long particular)
			throws UnaceptableParticularException, InternalErrorException {
		// A null id counts as unknown and is rejected without a database call.
		if (!exists(particularDao, particular)) throw new UnaceptableParticularException(particular);
	}

	/**
	 * Finds a room, refusing an unknown one.
	 */
	private RoomTo findRoom(String roomCode) throws UnaceptableRoomException,
			InternalErrorException {
		try {
			// Used both to validate a code and to load the room, since checkIn and oweAddition
			// need its status.
			return roomDao.find(roomCode);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableRoomException(roomCode);
		}
	}

	/**
	 * Tells whether the DAO's kind of client has the id.
	 */
	private static boolean exists(ClientDao clientDao, Long clientId)
			throws InternalErrorException {
		// Null returns false before any lookup, so callers null-check optional references first,
		// as the agency and company checks do.
		if (clientId == null) return false;
		try {
			clientDao.find(clientId);
			return true;
		} catch (InstanceNotFoundException e) {
			return false;
		}
	}

	/**
	 * Checks the dates, the agency, payer and company, and every request's
	 * particular, room, board and price type; the rooms must not be taken by
	 * another reservation in those dates.
	 */
	private void checkReservation(ReservationTo reservationTo, Collection requests,
			Long reservationId) throws UnaceptableParticularException,
			UnaceptableBoardException, UnaceptablePriceTypeException,
			UnaceptableAgencyException, UnaceptablePayerException,
			UnaceptableCompanyException, UnaceptableRoomException,
			UnavailableRoomException, InvalidIntervalException,
			InternalErrorException {
		Calendar incoming = reservationTo.getIncomingDate();
		Calendar outgoing = reservationTo.getExpectedOutgoingDate();
		// Built only to validate the stay from incoming to outgoing, then dropped.
		new Interval(incoming, outgoing);
		if (reservationTo.getAgency() != null && !exists(agencyDao, reservationTo.getAgency())) {
			throw new UnaceptableAgencyException(reservationTo.getAgency());
		}
		// The payer is required and may be a particular, a company or an agency, tried in that
		// order; a null payer fails all three.
		if (!exists(particularDao, reservationTo.getPayer()) && !exists(companyDao, reservationTo.getPayer())
				&& !exists(agencyDao, reservationTo.getPayer())) {
			throw new UnaceptablePayerException(reservationTo.getPayer());
		}
		if (reservationTo.getCompany() != null && !exists(companyDao, reservationTo.getCompany())) {
			throw new UnaceptableCompanyException(reservationTo.getCompany());
		}
		// An empty request list skips every per-request check, so such a reservation passes.
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			RequestTo request = (RequestTo) iter.next();
			checkParticular(request.getParticular());
			findRoom(request.getRoom());
			// Board and price type are checked against the tariff of the arrival day only, not
			// against each night of the stay.
			if (!reservationDao.isBoardTariffed(request.getBoard(), incoming)) {
				throw new UnaceptableBoardException(request.getBoard());
			}
			if (!reservationDao.isPriceTypeTariffed(request.getPriceType(), incoming)) {
				throw new UnaceptablePriceTypeException(request.getPriceType());
			}
			// The taken check covers the whole stay, from incoming to outgoing, for each requested
			// room.
			if (reservationDao.isRoomTaken(request.getRoom(), incoming, outgoing, reservationId)) {
				throw new UnavailableRoomException(request.getRoom());
			}
		}
	}

	/**
	 * The first particular requested twice, or null.
	 */
	private static Long repeatedParticular(Collection requests) {
		// A list with contains compares ids by equals, so two distinct Long objects with the same
		// value match, and the first id seen twice is the one returned.
		Collection particulars = new ArrayList();
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			Long particular = ((RequestTo) iter.next()).getParticular();
			if (particulars.contains(particular)) return particular;
			particulars.add(particular);
		}
		return null;
	}

	/**
	 * Stores the requests under the reservation.
	 */
	private void createRequests(Long reservationId, Collection requests)
			throws InternalErrorException {
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			RequestTo request = (RequestTo) iter.next();
			// The caller's request objects are changed in place to point at the reservation before
			// each create.
			request.setReservation(reservationId);
			requestDao.create(request);
		}
	}

	/**
	 * The day of a date, at midnight.
	 */
	private static Calendar dayOf(Calendar date) {
		// Clones so the caller's Calendar is untouched; the fields are reset in the calendar's own
		// time zone, so 14:35:12.250 becomes 00:00:00.000 of the same day.
		Calendar day = (Calendar) date.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

}
