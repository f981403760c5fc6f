/*
 * Inserts and removes RequestTo rows by passing them to the inherited save and delete helpers; it
 * offers no lookup or update, and create returns whatever save gives back, cast to RequestTo.
 */
package gz.ceilan.cyberhotel.model.request.dao;

import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Spring DAO for reservation requests.
 */
public class RequestSpringDao extends AbstractSpringDao implements RequestDao {

	public RequestSpringDao() {
		super(RequestTo.class);
	}

	public RequestTo create(RequestTo requestTo) throws InternalErrorException {
		return (RequestTo) super.save(requestTo);
	}

	public void remove(RequestTo requestTo) throws InternalErrorException {
		super.delete(requestTo);
	}

}
