/*
 * Stores and queries ReservationTo rows through the inherited AbstractSpringDao helpers. Lists
 * come from findByAttributes with a query name and positional parameters. The three availability
 * checks share the private exist helper, which reads a single Long count and reports whether it is
 * above zero. Updates use the Hibernate template's merge.
 */
package gz.ceilan.cyberhotel.model.reservation.dao;

import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;

/**
 * Spring DAO for reservations.
 */
public class ReservationSpringDao extends AbstractSpringDao implements ReservationDao {

	public ReservationSpringDao() {
		super(ReservationTo.class);
	}

	public ReservationTo create(ReservationTo reservationTo)
			throws InternalErrorException {
		return (ReservationTo) super.save(reservationTo);
	}

	public ReservationTo find(Long reservationId)
			throws InstanceNotFoundException, InternalErrorException {
		return (ReservationTo) super.find(reservationId);
	}

	public Collection findByStatus(String status) throws InternalErrorException {
		return super.findByAttributes("reservationsByStatus", new Serializable[] {status});
	}

	/**
	 * Overwrites the stored reservation, even when the session already holds it.
	 */
	public void update(ReservationTo reservationTo) throws InternalErrorException {
		// The passed object is not attached; the copy merge returns is dropped, so callers keep
		// holding an unattached instance.
		getHibernateTemplate().merge(reservationTo);
	}

	public void remove(ReservationTo reservationTo) throws InternalErrorException {
		super.delete(reservationTo);
	}

	public Collection findReservationOwes(Long reservationId)
			throws InternalErrorException {
		return super.findByAttributes("reservationOwes", new Serializable[] {reservationId});
	}

	public Collection findRequests(Long reservationId)
			throws InternalErrorException {
		return super.findByAttributes("reservationRequests", new Serializable[] {reservationId});
	}

	public boolean isRoomTaken(String roomCode, Calendar incomingDate,
			Calendar outgoingDate, Long reservationId) throws InternalErrorException {
		// The array puts outgoingDate before incomingDate, the reverse of the method's parameters,
		// to follow the query's parameter order, and reservationId goes fourth.
		return exist("roomReservations", new Serializable[] {roomCode, outgoingDate,
				incomingDate, reservationId});
	}

	public boolean isBoardTariffed(String board, Calendar day)
			throws InternalErrorException {
		// True when the boardTariffs count for the board and day is above zero.
		return exist("boardTariffs", new Serializable[] {board, day});
	}

	public boolean isPriceTypeTariffed(String priceType, Calendar day)
			throws InternalErrorException {
		return exist("priceTypeTariffs", new Serializable[] {priceType, day});
	}

	/**
	 * Runs a counting query and tells whether it counted anything.
	 */
	private boolean exist(String queryName, Serializable[] attributes) {
		// Expects the counting query to return exactly one row; a count of 0 gives false and 4
		// gives true.
		Long count = (Long) super.findByAttributes(queryName, attributes).iterator().next();
		return count.longValue() > 0;
	}

}
