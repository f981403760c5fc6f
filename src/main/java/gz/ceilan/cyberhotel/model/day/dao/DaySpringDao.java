/*
 * Maps DayDao onto AbstractSpringDao for DayTo, with the day's Calendar date as key. Single-day
 * calls pass through to the base class, while list and usage calls run named queries with
 * positional parameters.
 */
package gz.ceilan.cyberhotel.model.day.dao;

import gz.ceilan.cyberhotel.model.day.to.DayTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;

/**
 * Spring DAO for calendar days.
 */
public class DaySpringDao extends AbstractSpringDao implements DayDao {

	public DaySpringDao() {
		super(DayTo.class);
	}

	public DayTo find(Calendar dayDate) throws InstanceNotFoundException,
			InternalErrorException {
		return (DayTo) super.find(dayDate);
	}

	public DayTo create(DayTo dayTo) throws InternalErrorException {
		return (DayTo) super.save(dayTo);
	}

	public void update(DayTo dayTo) throws InternalErrorException {
		super.update(dayTo);
	}

	public void remove(DayTo dayTo) throws InternalErrorException {
		super.delete(dayTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allDays");
	}

	public Collection findBySeason(Long season) throws InternalErrorException {
		Serializable[] attributes = {season};
		return super.findByAttributes("seasonDays", attributes);
	}

	public boolean isRequested(Calendar dayDate) throws InternalErrorException {
		// Parameters for the dayReservations query: the date twice, then the two reservation
		// statuses that count.
		Serializable[] attributes = {dayDate, dayDate, "Pendente", "Rexistrada"};
		// Reads the first result as a Long count, and any positive count means the day is
		// requested: 0 gives false, 2 gives true.
		Long uses = (Long) super.findByAttributes("dayReservations", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
