/*
 * Model exception that the configuration facade throws when requests use the board being deleted.
 * It is checked before prices, and the message appends the board code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Requests use the board being deleted.
 */
public class BoardInUseException extends ModelException {

	private static final long serialVersionUID = 3283504794315334565L;

	public BoardInUseException(BoardTo boardTo) {
		super("Board in use: " + boardTo.getBoardCode());
	}

}
