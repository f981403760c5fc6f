package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * The board does not exist or cannot be used.
 */
public class UnaceptableBoardException extends ModelException {

	private static final long serialVersionUID = 3889521338961411446L;

	public UnaceptableBoardException(String board) {
		super("Unaceptable board: " + board);
	}

}
