package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.request.dao.RequestDao;
import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.reservation.dao.ReservationDao;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Action class that provides the service to remove a reservation from a server.
 */
public class RemoveAReservationAction {
	/**
	 * Reservation to delete from the server.
	 */
	private ReservationTo reservationTo;
	/**
	 * Reservations data access object.
	 */
	private ReservationDao reservationDao;
	/**
	 * Requests data access object.
	 */
	private RequestDao requestDao;
	
	/**
	 * Constructor for RemoveAReservationAction.
	 * @param reservationTo ReservationTo reservation to delete from the server
	 * @param reservationDao ReservationDao
	 * @param requestDao RequestDao
	 */
	public RemoveAReservationAction(ReservationTo reservationTo, ReservationDao reservationDao, RequestDao requestDao){
		this.reservationTo = reservationTo;
		this.requestDao = requestDao;
		this.reservationDao = reservationDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws RegisteredReservationException, InternalErrorException{
		//Check if the Reservation is taking place
		if( reservationTo.getReservationStatus().equals("Pendente") ){
			//throw invalid action exception
			throw new RegisteredReservationException(reservationTo);
		}else if( reservationTo.getReservationStatus().equals("Rexistrada") ){
			//throw invalid action exception
			throw new RegisteredReservationException(reservationTo);
		}else if( reservationTo.getReservationStatus().equals("Finalizada") ){
			//throw invalid action exception
			throw new RegisteredReservationException(reservationTo);
		}
		
		// This point is reached only for statuses other than Pendente, Rexistrada and Finalizada,
		// and all three raise the same RegisteredReservationException. The requests are removed
		// one by one before the reservation itself, so the reservation is deleted last.
		Collection requests = reservationDao.findRequests(reservationTo.getReservationId());
		Iterator iter = requests.iterator();
		while(iter.hasNext()){
			requestDao.remove((RequestTo)iter.next());
		}

		reservationDao.remove(reservationTo);
	}
	
}
