package gz.ceilan.cyberhotel.model.util.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Conversions between dates and texts.
 */
public final class DateOperations {

	/**
	 * Format of the timestamps in Asterisk's CDR file.
	 */
	private static final String ASTERISK_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Format of the date fields of the windows.
	 */
	private static final String TEXT_FORMAT = "dd/MM/yyyy";

	private DateOperations() { }

	/**
	 * Parses an Asterisk CDR timestamp; a bad one throws IllegalArgumentException.
	 */
	public static Calendar stringToCalendarFromAsterisk(String text) {
		try {
			return parse(text, ASTERISK_FORMAT);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Bad Asterisk date: " + text);
		}
	}

	/**
	 * Whole seconds from the start to the end of the interval.
	 */
	public static long getCallDurationInSeconds(Interval interval) {
		return (interval.getEnd().getTimeInMillis() - interval.getStart().getTimeInMillis()) / 1000;
	}

	/**
	 * Writes the date as dd/MM/yyyy.
	 */
	public static String calendarToText(Calendar date) {
		return new SimpleDateFormat(TEXT_FORMAT).format(date.getTime());
	}

	/**
	 * Reads a dd/MM/yyyy date; a bad text throws NumberFormatException.
	 */
	public static Calendar textToCalendar(String text) {
		try {
			return parse(text, TEXT_FORMAT);
		} catch (ParseException e) {
			throw new NumberFormatException("Bad date: " + text);
		}
	}

	private static Calendar parse(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(text));
		return calendar;
	}

}
