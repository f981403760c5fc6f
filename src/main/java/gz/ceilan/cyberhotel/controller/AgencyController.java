package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AgencyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used to create, delete, find and update agencies and their details.
 */
public class AgencyController {
	/**
	 * Used only to resolve the bank and card of an agency in findAgency.
	 */
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
	/**
	 * The map findAgency fills. Each call starts a new one, so a map a caller keeps is not
	 * overwritten by a later call.
	 */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	private AgencyController() {}	

	/**
     * Generates a list of agencies in the database.
     * @return a <code>Vector</code> object with every agency in the database.
     * @throws InternalErrorException thrown when the database is not responding.
     */
	public static Vector agencyList() throws InternalErrorException {
		// Each item carries the client id with the name, so a selected row maps back to its
		// agency.
		Vector<TextItem> items = new Vector<TextItem>();
		Collection agencies = delegate.showAgencies();
		for (Iterator iter = agencies.iterator(); iter.hasNext();) {
			AgencyTo agency = (AgencyTo) iter.next();
			items.add(new TextItem(agency.getClientId(), agency.getName()));
		}
		return items;
	}
	
	/**
     * Creates a new agency in the database.
     * @return the new agency id.
     * @throws UnaceptableAddressException if the address related to the agency does not exit or it can not be associated to agencies.
     * @throws UnaceptableBankException if the bank related to the agency does not exit or it can not be associated to agencies.
     * @throws UnaceptableCardException if the card related to the agency does not exit or it can not be associated to agencies.
     * @throws InternalErrorException thrown when the database is not responding.
     */
	public static Serializable createAgency(Long address, String street, String dwellingPlace,
			  String phone1, String phone2, String fax, String email, String web, Long bank,
			  Long card, String notes, String cif, String name, String contact,
			  String payMode, String accountNumber, String cardNumber) throws InvalidPayModeException, UnaceptableAddressException, UnaceptableBankException, UnaceptableCardException, InternalErrorException {
		// The id is null so it is assigned on insert; the returned id comes from the stored
		// agency.
		AgencyTo agency = new AgencyTo(null, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, cif, name, contact, payMode, accountNumber, cardNumber);
		return delegate.insertAnAgency(agency).getClientId();
	}

	/**
     * It updates all the information except the id of a given agency in the database. All the arguments should be filled with the updated information, even those that are not being changed.
     * @throws InstanceNotFoundException thrown when the given instance is not found.
     * @throws UnaceptableAddressException if the address related to the agency does not exit or it can not be associated to agencies.
     * @throws UnaceptableBankException if the bank related to the agency does not exit or it can not be associated to agencies.
     * @throws UnaceptableCardException if the card related to the agency does not exit or it can not be associated to agencies.
     * @throws InternalErrorException thrown when the database is not responding.
     * @throws InvalidPayModeException is the pay mode is not a valid one
     */
	public static void updateAgency(Long clientId, Long address, String street, String dwellingPlace, String phone1, String phone2,
			   String fax, String email, String web, Long bank,
			   Long card, String notes, String cif, String name, String contact, String payMode, String accountNumber, String cardNumber) throws InvalidPayModeException, UnaceptableAddressException, UnaceptableBankException, UnaceptableCardException, InstanceNotFoundException, InternalErrorException {
		// Every field is replaced, so unchanged fields must be passed with their current values.
		AgencyTo agency = new AgencyTo(clientId, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, cif, name, contact, payMode, accountNumber, cardNumber);
		delegate.updateAnAgency(agency);
	}
	
	/**
	 * Deletes an agency in the database.
	 * @param clientId the identifier of the agency.
     * @throws InstanceNotFoundException thrown when the given instance is not found.
     * @throws AgencyWithReservationsException thrown when the agency can not be deleted because it is related with reservations yet.
     * @throws ClientPayerException thrown when the client can not be deleted because he is at least a payer in some reservations.
     * @throws ClientWithInvoicesException thrown when the client can not be deleted because he has invoices yet.
     * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static void deleteAgency(Long clientId) throws InstanceNotFoundException, InternalErrorException, AgencyWithReservationsException, ClientPayerException, ClientWithInvoicesException {
		// The lookup comes first, so an unknown id raises InstanceNotFoundException before any
		// removal is tried.
		AgencyTo agency = delegate.findAnAgency(clientId);
		delegate.removeAnAgency(agency);
	}
	
	/**
	 * Returns all the information of an agency in the database.
	 * @throws InstanceNotFoundException thrown when the given instance is not found.
     * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static HashMap findAgency(Long clientId) throws InstanceNotFoundException, InternalErrorException {
		attributes = new HashMap<String, Object>();
		AgencyTo agency = delegate.findAnAgency(clientId);
		// "id" holds the argument as passed, not a value read back from the agency.
		attributes.put("id", clientId);
		attributes.put("address", agency.getAddress());
		attributes.put("street", agency.getStreet());
		attributes.put("dwellingPlace", agency.getDwellingPlace());
		attributes.put("phone1", agency.getPhone1());
		attributes.put("phone2", agency.getPhone2());
		attributes.put("fax", agency.getFax());
		attributes.put("email", agency.getEmail());
		attributes.put("web", agency.getWeb());
		
		// "bank" and "card" hold ImageItem objects, not the Long ids that createAgency and
		// updateAgency take.
		BankTo bank = config.findBank(agency.getBank());
		attributes.put("bank", new ImageItem(bank.getBankId(), bank.getName(), bank.getLogo()));
		
		CardTo card = config.findCard(agency.getCard());
		attributes.put("card", new ImageItem(card.getCardId(), card.getType(), card.getLogo()));

		attributes.put("notes", agency.getNotes());
		attributes.put("cif", agency.getCif());
		attributes.put("name", agency.getName());
		attributes.put("contact", agency.getContact());
		attributes.put("payMode", agency.getPayMode());
		attributes.put("accountNumber", agency.getAccountNumber());
		attributes.put("cardNumber", agency.getCardNumber());
		return attributes;
	}
}
