package gz.ceilan.cyberhotel.model.board.dao;

import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for boards.
 */
public interface BoardDao {

	/**
	 * Finds a board by its code.
	 */
	public BoardTo find(String boardCode) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a board and returns it.
	 */
	public BoardTo create(BoardTo boardTo) throws InternalErrorException;

	/**
	 * Updates a board.
	 */
	public void update(BoardTo boardTo) throws InternalErrorException;

	/**
	 * Deletes a board.
	 */
	public void remove(BoardTo boardTo) throws InternalErrorException;

	/**
	 * Lists the boards (BoardTo).
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Tells whether requests of reservations use a board.
	 */
	public boolean hasRequests(String boardCode) throws InternalErrorException;

	/**
	 * Tells whether prices exist for a board.
	 */
	public boolean hasPrices(String boardCode) throws InternalErrorException;
}
