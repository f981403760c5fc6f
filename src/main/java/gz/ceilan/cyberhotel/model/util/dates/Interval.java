package gz.ceilan.cyberhotel.model.util.dates;

import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.util.Calendar;

/**
 * A span of time whose end is not before its start.
 */
public class Interval {

	private Calendar start;
	private Calendar end;

	public Interval(Calendar start, Calendar end) throws InvalidIntervalException {
		if (end.before(start)) {
			throw new InvalidIntervalException(start, end);
		}
		this.start = start;
		this.end = end;
	}

	public Calendar getStart() {
		return start;
	}

	public Calendar getEnd() {
		return end;
	}

}
