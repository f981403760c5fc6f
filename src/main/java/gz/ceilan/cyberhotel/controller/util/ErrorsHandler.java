package gz.ceilan.cyberhotel.controller.util;

import java.util.Vector;

/**
 * The errors controllers record and windows read back. One list is shared by the whole program.
 */
public class ErrorsHandler {
	private static Vector<ErrorItem> errors = new Vector<ErrorItem>();

	private ErrorsHandler() {}

	public static void add(ErrorItem error) {
		errors.add(error);
	}

	public static void clear() {
		errors.clear();
	}

	public static Vector getErrors() {
		return errors;
	}

	public static ErrorItem getErrorAt(int index) {
		return errors.elementAt(index);
	}
}
