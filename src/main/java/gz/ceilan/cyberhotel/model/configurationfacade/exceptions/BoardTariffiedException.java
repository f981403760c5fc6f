/*
 * Model exception that the facade's board delete throws when prices exist for the board, once the
 * request check has passed. The message appends the board code.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.exceptions;

import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.ModelException;

/**
 * Prices exist for the board being deleted.
 */
public class BoardTariffiedException extends ModelException {

	private static final long serialVersionUID = 1739443552384596695L;

	public BoardTariffiedException(BoardTo boardTo) {
		super("Board with prices: " + boardTo.getBoardCode());
	}

}
