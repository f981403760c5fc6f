package gz.ceilan.cyberhotel.model.client.dao;

import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 * Data access for clients: one implementation each for agencies, companies and particulars.
 */
public interface ClientDao {

	/**
	 * Finds a client by its id.
	 */
	public ClientTo find(Long clientId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Finds a client of any kind (particular, company or agency) by its id.
	 */
	public ClientTo findPayer(Long clientId) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts a client and returns it with its id.
	 */
	public ClientTo create(ClientTo clientTo) throws InternalErrorException;

	/**
	 * Lists the clients of this kind.
	 */
	public Collection findAll() throws InternalErrorException;

	/**
	 * Updates a client.
	 */
	public void update(ClientTo clientTo) throws InternalErrorException;

	/**
	 * Removes a client.
	 */
	public void remove(ClientTo clientTo) throws InternalErrorException;

	/**
	 * Tells whether the client takes part in a reservation.
	 */
	public boolean takesPartInReservation(Long clientId)
			throws InternalErrorException;

	/**
	 * Tells whether the client acts as a payer.
	 */
	public boolean isPayer(Long clientId) throws InternalErrorException;

	/**
	 * Tells whether invoices exist with the client as payer.
	 */
	public boolean existInvoices(Long clientId) throws InternalErrorException;

	/**
	 * Tells whether the client has owes.
	 */
	public boolean existOwes(Long clientId) throws InternalErrorException;

	/**
	 * Tells whether the client has pending requests.
	 */
	public boolean existRequests(Long clientId) throws InternalErrorException;
}
