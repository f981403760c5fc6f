package gz.ceilan.cyberhotel.model.util.exceptions;

/**
 * Wraps an unexpected failure of the data layer or the program.
 */
public class InternalErrorException extends ModelException {

	private static final long serialVersionUID = -6147302785540213985L;

	public InternalErrorException(Exception exception) {
		super(exception.toString());
		initCause(exception);
	}

}
