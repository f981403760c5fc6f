/*
 * Implements ClientDao once for every kind of client: each subclass passes its client class and
 * the named query that lists that kind. Lookups, saves, updates and deletes go to
 * AbstractSpringDao. The five existence checks share one helper that reads a count from a named
 * query.
 */
package gz.ceilan.cyberhotel.model.client.dao;

import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Spring DAO for one kind of client; each subclass names its kind and the query listing it.
 */
public abstract class ClientSpringDao extends AbstractSpringDao implements ClientDao {

	/**
	 * Name of the query that findAll runs; it is fixed at construction.
	 */
	private String allQuery;

	/**
	 * @param clientClass the kind of client stored
	 * @param allQuery the named query listing every client of the kind
	 */
	protected ClientSpringDao(Class clientClass, String allQuery) {
		super(clientClass);
		this.allQuery = allQuery;
	}

	public ClientTo find(Long clientId) throws InstanceNotFoundException,
			InternalErrorException {
		return (ClientTo) super.find(clientId);
	}

	public ClientTo findPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException {
		// Looks up by the base ClientTo class instead of this DAO's own class. Hibernate's get
		// returns null for a missing id, which becomes an InstanceNotFoundException naming
		// ClientTo.
		ClientTo clientTo = (ClientTo) getHibernateTemplate().get(ClientTo.class, clientId);
		if (clientTo == null) throw new InstanceNotFoundException(clientId, ClientTo.class.getName());
		return clientTo;
	}

	public ClientTo create(ClientTo clientTo) throws InternalErrorException {
		return (ClientTo) super.save(clientTo);
	}

	public Collection findAll() throws InternalErrorException {
		return super.findByQuery(allQuery);
	}

	public void update(ClientTo clientTo) throws InternalErrorException {
		super.update(clientTo);
	}

	public void remove(ClientTo clientTo) throws InternalErrorException {
		super.delete(clientTo);
	}

	public boolean takesPartInReservation(Long clientId)
			throws InternalErrorException {
		// The clientReservations query takes two parameters, and both are bound to the same client
		// id.
		return exist("clientReservations", new Serializable[] {clientId, clientId});
	}

	public boolean isPayer(Long clientId) throws InternalErrorException {
		return exist("clientPayments", new Serializable[] {clientId});
	}

	public boolean existInvoices(Long clientId) throws InternalErrorException {
		return exist("clientInvoices", new Serializable[] {clientId});
	}

	public boolean existOwes(Long clientId) throws InternalErrorException {
		return exist("clientOwes", new Serializable[] {clientId});
	}

	public boolean existRequests(Long clientId) throws InternalErrorException {
		return exist("clientRequests", new Serializable[] {clientId});
	}

	/**
	 * Runs a counting query and tells whether it counted anything.
	 */
	private boolean exist(String queryName, Serializable[] attributes) {
		// Expects the query's first result to be a Long count; any count above zero, such as 1,
		// yields true, and 0 yields false.
		Long count = (Long) super.findByAttributes(queryName, attributes).iterator().next();
		return count.longValue() > 0;
	}

}
