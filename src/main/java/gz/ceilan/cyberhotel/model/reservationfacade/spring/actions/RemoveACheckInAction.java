package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.owe.dao.OweDao;
import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.reservation.dao.ReservationDao;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.room.dao.RoomDao;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Action class that provides the service to remove a check-in.
 */
public class RemoveACheckInAction {
	/**
	 * Reservation to delete from the server.
	 */
	private ReservationTo reservationTo;
	
	/**
	 * Reservations data access object.
	 */
	private ReservationDao reservationDao;
	
	/**
	 * Owes data access object.
	 */
	private OweDao oweDao;
	
	/**
	 * Rooms data access object.
	 */
	private RoomDao roomDao;
	
	/**
	 * Constructor for RemoveACheckInAction.
	 * @param reservationTo ReservationTo reservation to delete from the server
	 * @param reservationDao ReservationDao
	 * @param oweDao OweDao
	 * @param roomDao RoomDao
	 */
	public RemoveACheckInAction(ReservationTo reservationTo, ReservationDao reservationDao, OweDao oweDao, RoomDao roomDao){
		this.reservationTo = reservationTo;
		this.reservationDao = reservationDao;
		this.oweDao = oweDao;
		this.roomDao = roomDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws FinishedReservationException, CancelledReservationException, UnregisteredReservationException, InstanceNotFoundException, InternalErrorException{
		//Check if the Reservation is taking place
		if( reservationTo.getReservationStatus().equals("Pendente") ){
			//throw invalid action exception
			throw new UnregisteredReservationException(reservationTo);
		}else if( reservationTo.getReservationStatus().equals("Anulada") ){
			//throw invalid action exception
			throw new CancelledReservationException(reservationTo);
		}else if( reservationTo.getReservationStatus().equals("Finalizada") ){
			//throw invalid action exception
			throw new FinishedReservationException(reservationTo);
		}
		
		//Delete all the owes generated in this check-in
		Collection owes = reservationDao.findReservationOwes(reservationTo.getReservationId());
		// This point is reached only for statuses other than Pendente, Anulada and Finalizada. Owe
		// ids come back as Short and are widened to Long for find. A missing owe throws before any
		// room or status change.
		Iterator iter = owes.iterator();
		while(iter.hasNext()){
			oweDao.remove(oweDao.find(new Long(((Short)iter.next()).shortValue())));
		}
		
		//Get the requests to know the rooms that will be unoccupied
		Collection requests = reservationDao.findRequests(reservationTo.getReservationId());
		iter = requests.iterator();
		while(iter.hasNext()){
			// Every room in the reservation's requests is set to Libre, whatever its current
			// state.
			RoomTo updatedRoom = roomDao.find(((RequestTo)iter.next()).getRoom());
			updatedRoom.setOccupancyStatus("Libre");
			roomDao.update(updatedRoom);
		}
		//Change the reservation state back to pending
		reservationTo.setReservationStatus("Pendente");
		// The status is written only after owes and rooms are handled, so a failure above leaves
		// it unchanged.
		reservationDao.update(reservationTo);
	}
}
