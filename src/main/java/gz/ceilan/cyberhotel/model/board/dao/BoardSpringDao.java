/*
 * Implements BoardDao through AbstractSpringDao, with a String board code as the key. It has two
 * usage checks, hasRequests and hasPrices. Each reads a count from a named query that takes the
 * code as its one attribute.
 */
package gz.ceilan.cyberhotel.model.board.dao;

import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for boards.
 */
public class BoardSpringDao extends AbstractSpringDao implements BoardDao {

	public BoardSpringDao() {
		super(BoardTo.class);
	}

	public BoardTo find(String boardCode) throws InstanceNotFoundException,
			InternalErrorException {
		return (BoardTo) super.find(boardCode);
	}

	public BoardTo create(BoardTo boardTo) throws InternalErrorException {
		return (BoardTo) super.save(boardTo);
	}

	public void update(BoardTo boardTo) throws InternalErrorException {
		super.update(boardTo);
	}

	public void remove(BoardTo boardTo) throws InternalErrorException {
		super.delete(boardTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery("allBoards");
	}

	public boolean hasRequests(String boardCode) throws InternalErrorException {
		Serializable[] attributes = {boardCode};
		// The first result of boardRequests is cast to Long; a count of 0 means no request uses
		// this code.
		Long uses = (Long) super.findByAttributes("boardRequests", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}

	public boolean hasPrices(String boardCode) throws InternalErrorException {
		Serializable[] attributes = {boardCode};
		// Follows the same pattern against boardPrices: any count above zero gives true.
		Long uses = (Long) super.findByAttributes("boardPrices", attributes)
				.iterator().next();
		return uses.longValue() > 0;
	}
}
