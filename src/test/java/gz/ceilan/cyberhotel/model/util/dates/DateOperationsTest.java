/*
 * Checks DateOperations: parsing call-record timestamps into calendars and computing billed
 * seconds over an Interval, rejecting an interval that ends before it starts, and converting
 * between calendars and dd/MM/yyyy text, including the refusal of blank or impossible dates.
 */
package gz.ceilan.cyberhotel.model.util.dates;

import static org.junit.Assert.assertEquals;

import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateOperationsTest {

	@Test
	public void asteriskTimesGiveTheBilledSeconds() throws InvalidIntervalException {
		Calendar answer = DateOperations.stringToCalendarFromAsterisk("2024-03-05 10:00:00");
		Calendar end = DateOperations.stringToCalendarFromAsterisk("2024-03-05 10:01:30");
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5, 10, 0, 0).getTime(), answer.getTime());
		assertEquals(90, DateOperations.getCallDurationInSeconds(new Interval(answer, end)));
		// An interval that starts and ends at the same time is valid and lasts 0 seconds.
		assertEquals(0, DateOperations.getCallDurationInSeconds(new Interval(answer, answer)));
	}

	@Test(expected = InvalidIntervalException.class)
	public void intervalRefusesAnEndBeforeTheStart() throws InvalidIntervalException {
		new Interval(new GregorianCalendar(2024, 0, 2), new GregorianCalendar(2024, 0, 1));
	}

	@Test
	public void dateTextRoundTrips() {
		// The time of day is dropped, so 18:30 on 5 March prints as 05/03/2024.
		assertEquals("05/03/2024", DateOperations.calendarToText(new GregorianCalendar(2024, Calendar.MARCH, 5, 18, 30)));
		assertEquals(new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime(),
				DateOperations.textToCalendar("31/12/2024").getTime());
	}

	@Test(expected = NumberFormatException.class)
	public void blankDateTextIsRefused() {
		// The text of an empty date field, all blanks and slashes, has no digits to parse.
		DateOperations.textToCalendar("  /  /    ");
	}

	@Test(expected = NumberFormatException.class)
	public void impossibleDateTextIsRefused() {
		// 31 February is refused instead of rolling over into March.
		DateOperations.textToCalendar("31/02/2024");
	}

}
