/*
 * Reports a call record whose end comes before its answer, printing both instants as Dates in the
 * message; neither Calendar may be null.
 */
package gz.ceilan.cyberhotel.model.reservationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

import java.util.Calendar;

/**
 * A call record ends before it is answered.
 */
public class AsteriskIntervalException extends ModelException {

	private static final long serialVersionUID = 2188789885928574666L;

	public AsteriskIntervalException(Calendar answer, Calendar end) {
		super("Call ends before answer: " + answer.getTime() + " - " + end.getTime());
	}

}
