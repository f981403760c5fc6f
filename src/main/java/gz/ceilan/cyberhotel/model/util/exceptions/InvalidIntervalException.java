/*
 * Checked exception carrying the two ends of a rejected interval, both as objects and in its
 * day/month/year message.
 */
package gz.ceilan.cyberhotel.model.util.exceptions;

import java.util.Calendar;

public class InvalidIntervalException extends ModelException {

	private static final long serialVersionUID = -783662326582421255L;
	private Calendar start;
	private Calendar end;
	
	public InvalidIntervalException(Calendar start, Calendar end) {
		// Both ends must be non-null since they are read here; MONTH counts from zero, hence the
		// added one.
		super("Invalid Interval Definition: " +
			  "Start=" + start.get(Calendar.DAY_OF_MONTH) + "/" +
			  		     (start.get(Calendar.MONTH) + 1) + "/" +
			  		     start.get(Calendar.YEAR) + " - " +
			  "End=" +   end.get(Calendar.DAY_OF_MONTH) + "/" +
			  		     (end.get(Calendar.MONTH) + 1) + "/" +
			  		     end.get(Calendar.YEAR));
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
