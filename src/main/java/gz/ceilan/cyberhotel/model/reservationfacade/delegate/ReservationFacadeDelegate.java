package gz.ceilan.cyberhotel.model.reservationfacade.delegate;

import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableBoardException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptablePriceTypeException;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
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
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.model.wash.to.WashTo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;

/**
 * Reservation facade: clients (agencies, companies, particulars), reservations,
 * check-ins, check-outs, room blocking, owes and washes.
 */
public interface ReservationFacadeDelegate {

	/* Agencies */

	/** Lists the agencies (AgencyTo). */
	public Collection showAgencies() throws InternalErrorException;

	/** Inserts an agency after checking its address, bank, card and pay mode; returns it with its id. */
	public AgencyTo insertAnAgency(AgencyTo agencyTo)
			throws InvalidPayModeException, UnaceptableAddressException,
			UnaceptableBankException, UnaceptableCardException,
			InternalErrorException;

	/** Updates an agency after checking its address, bank, card and pay mode. */
	public void updateAnAgency(AgencyTo agencyTo) throws InvalidPayModeException,
			UnaceptableAddressException, UnaceptableBankException,
			UnaceptableCardException, InstanceNotFoundException,
			InternalErrorException;

	/** Finds an agency by its id. */
	public AgencyTo findAnAgency(Long clientId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Removes an agency, refusing if it is a payer, has invoices or takes part in reservations. */
	public void removeAnAgency(AgencyTo agencyTo)
			throws AgencyWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException;

	/* Companies */

	/** Lists the companies (CompanyTo). */
	public Collection showCompanies() throws InternalErrorException;

	/** Inserts a company after checking its address and bank; returns the new id (Long). */
	public Serializable insertACompany(CompanyTo companyTo)
			throws UnaceptableAddressException, UnaceptableBankException,
			InternalErrorException;

	/** Updates a company after checking its address and bank. */
	public void updateACompany(CompanyTo companyTo)
			throws UnaceptableAddressException, UnaceptableBankException,
			InternalErrorException;

	/** Finds a company by its id. */
	public CompanyTo findACompany(Long clientId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Removes a company, refusing if it takes part in reservations, is a payer or has invoices. */
	public void removeACompany(Long clientId)
			throws CompanyWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException;

	/* Particulars */

	/** Lists the particulars (ParticularTo). */
	public Collection showParticulars() throws InternalErrorException;

	/** Inserts a particular after the same checks as updateAParticular; returns it with its id. */
	public ParticularTo insertAParticular(ParticularTo particularTo)
			throws InvalidSexException, InvalidDocumentTypeException,
			InvalidPayModeException, UnaceptableAddressException,
			UnaceptableCompanyException, UnaceptableBankException,
			UnaceptableCardException, InvalidIntervalException,
			InternalErrorException;

	/** Updates a particular after checking its references, document dates, pay mode, document type and sex. */
	public void updateAParticular(ParticularTo particularTo)
			throws InvalidSexException, InvalidDocumentTypeException,
			InvalidPayModeException, UnaceptableAddressException,
			UnaceptableCompanyException, UnaceptableBankException,
			UnaceptableCardException, InvalidIntervalException,
			InternalErrorException;

	/** Finds a particular by its id. */
	public ParticularTo findAParticular(Long clientId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Removes a particular, refusing if it has owes, pending requests, is a payer or has invoices. */
	public void removeAParticular(ParticularTo particularTo)
			throws ParticularWithOwesException,
			ParticularWithReservationsException, ClientPayerException,
			ClientWithInvoicesException, InternalErrorException;

	/* Payers */

	/** Finds any client (particular, company or agency) acting as payer. */
	public ClientTo findAPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException;

	/* Reservations */

	/** Lists the reservations not yet registered (ReservationTo). */
	public Collection showUnregisteredReservations()
			throws InternalErrorException;

	/** Lists the cancelled ("Anulada") reservations (ReservationTo). */
	public Collection showCancelledReservations() throws InternalErrorException;

	/** Creates a reservation and its requests (RequestTo); returns it with its id. */
	public ReservationTo makeAReservation(ReservationTo reservationTo,
			Collection requests) throws DuplicatedParticularException,
			UnaceptableParticularException, UnaceptableBoardException,
			UnaceptablePriceTypeException, UnaceptableAgencyException,
			UnaceptablePayerException, UnaceptableCompanyException,
			UnaceptableRoomException, UnavailableRoomException,
			InvalidIntervalException, InternalErrorException;

	/** Updates a reservation and replaces its requests (RequestTo). */
	public void updateAReservation(ReservationTo reservationTo,
			Collection requests) throws UnaceptableParticularException,
			UnaceptableBoardException, UnaceptablePriceTypeException,
			UnaceptableAgencyException, UnaceptablePayerException,
			UnaceptableCompanyException, UnaceptableRoomException,
			UnavailableRoomException, InvalidIntervalException,
			InstanceNotFoundException, InternalErrorException;

	/** Finds a reservation by its id, whatever its status. */
	public ReservationTo findAReservation(Long reservationId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Removes a cancelled reservation and its requests, refusing a pending, registered or finished one. */
	public void removeAReservation(ReservationTo reservationTo)
			throws RegisteredReservationException, InternalErrorException;

	/** Lists the requests (RequestTo) of a reservation. */
	public Collection reservationRequests(Long reservationId)
			throws InternalErrorException;

	/* Check-ins */

	/** Lists the registered (checked-in) reservations (ReservationTo). */
	public Collection findAllCheckIns() throws InternalErrorException;

	/** Registers a reservation: occupies its rooms and generates the stay owes. */
	public void checkIn(ReservationTo reservationTo)
			throws DifferentDayException, FinishedReservationException,
			PriceNotFoundException, CancelledReservationException,
			RegisteredReservationException, UnaceptableRoomException,
			UnaceptableConceptException, RoomBusyException,
			UnaceptableParticularException, UnaceptableInvoiceException,
			RoomNotBusyException, InvalidIntervalException,
			InstanceNotFoundException, InternalErrorException;

	/** Finds a check-in by its reservation id. */
	public ReservationTo findACheckIn(Long reservationId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Undoes a check-in: removes its owes, frees its rooms and makes the reservation pending again. */
	public void removeACheckIn(ReservationTo reservationTo)
			throws FinishedReservationException, CancelledReservationException,
			UnregisteredReservationException, InstanceNotFoundException,
			InternalErrorException;

	/* Check-outs */

	/** Lists the reservations checked in (status "Rexistrada") that can be checked out (ReservationTo). */
	public Collection showCheckOuts() throws InternalErrorException;

	/** Checks a reservation out: it becomes "Finalizada" with its real departure date and its rooms are freed. */
	public void checkOut(Long reservationId, Calendar trueOutgoingDate)
			throws InstanceNotFoundException, UnregisteredReservationException,
			InternalErrorException;

	/* Room blocking */

	/** Blocks a free room, refusing if it is not free. */
	public void blockARoom(RoomTo roomTo) throws RoomBusyException,
			InternalErrorException;

	/** Frees a blocked room. */
	public void unblockARoom(RoomTo roomTo) throws InternalErrorException;

	/* Owes */

	/** Lists the owes (OweTo) of a room and a particular. */
	public Collection findOwesByRoomAndParticular(String roomCode,
			Long particularId) throws UnaceptableRoomException,
			UnaceptableParticularException, InternalErrorException;

	/** Lists the owes (OweTo) of a room. */
	public Collection findOwesByRoom(String roomCode)
			throws UnaceptableRoomException, InternalErrorException;

	/** Lists the owes (OweTo) of a particular. */
	public Collection findOwesByParticular(Long particularId)
			throws UnaceptableParticularException, InternalErrorException;

	/** Turns the answered phone calls of the Asterisk CDR file into owes. */
	public void processPhoneOwes() throws RoomNotBusyException,
			PhoneConceptNotFoundException, AsteriskIntervalException,
			FileNotFoundException, IOException, InternalErrorException;

	/** Adds an owe (charge) to a busy room; the owe number is assigned here. */
	public void oweAddition(OweTo oweTo) throws UnaceptableRoomException,
			UnaceptableConceptException, UnaceptableParticularException,
			UnaceptableInvoiceException, RoomNotBusyException,
			InstanceNotFoundException, InternalErrorException;

	/** Overwrites an owe. */
	public void oweUpdate(OweTo oweTo) throws InternalErrorException;

	/** Finds an owe by its number. */
	public OweTo findAnOwe(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException;

	/** Removes an owe. */
	public void removeAnOwe(OweTo oweTo) throws InternalErrorException;

	/* Washes */

	/** Records a wash of a room by an employee. */
	public void doAWash(WashTo washTo) throws UnaceptableEmployeeException,
			UnaceptableRoomException, InternalErrorException;
}
