package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CompanyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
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
 * This class is used to create, delete, find and update companies and their details.
 */
public class CompanyController {
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
	/**
	 * One map is shared by all callers of findCompany; each call overwrites it.
	 */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();

	private CompanyController() {}

	/**
	 * Generates a list of companies in the database.
	 * @return a <code>Vector</code> of TextItems (client id, name).
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static Vector companyList() throws InternalErrorException {
		Vector<TextItem> items = new Vector<TextItem>();
		Collection companies = delegate.showCompanies();
		for (Iterator iter = companies.iterator(); iter.hasNext();) {
			CompanyTo company = (CompanyTo) iter.next();
			items.add(new TextItem(company.getClientId(), company.getName()));
		}
		return items;
	}

	/**
	 * Creates a new company in the database.
	 * @return the new company id.
	 * @throws UnaceptableAddressException if the address of the company does not exist.
	 * @throws UnaceptableBankException if the bank of the company does not exist.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static Serializable createCompany(Long address, String street, String dwellingPlace,
			String phone1, String phone2, String fax, String email, String web, Long bank,
			Long card, String notes, String cif, String name, String representative,
			String accountNumber) throws UnaceptableAddressException, UnaceptableBankException, InternalErrorException {
		CompanyTo company = new CompanyTo(null, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, cif, name, representative, accountNumber);
		return delegate.insertACompany(company);
	}

	/**
	 * Updates all the information except the id of a given company. Every field must be passed,
	 * even those that do not change. InvalidPayModeException and InstanceNotFoundException are
	 * declared for CompanyUpdater, which catches them; the facade throws neither.
	 * @throws UnaceptableAddressException if the address of the company does not exist.
	 * @throws UnaceptableBankException if the bank of the company does not exist.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static void updateCompany(Long clientId, Long address, String street, String dwellingPlace,
			String phone1, String phone2, String fax, String email, String web, Long bank,
			Long card, String notes, String cif, String name, String representative,
			String accountNumber) throws InvalidPayModeException, UnaceptableAddressException, UnaceptableBankException, InstanceNotFoundException, InternalErrorException {
		CompanyTo company = new CompanyTo(clientId, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, cif, name, representative, accountNumber);
		delegate.updateACompany(company);
	}

	/**
	 * Deletes a company from the database.
	 * @throws CompanyWithReservationsException thrown when the company takes part in reservations.
	 * @throws ClientPayerException thrown when the company is the payer of a reservation.
	 * @throws ClientWithInvoicesException thrown when the company has invoices.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static void deleteCompany(Long clientId) throws CompanyWithReservationsException, ClientPayerException, ClientWithInvoicesException, InternalErrorException {
		delegate.removeACompany(clientId);
	}

	/**
	 * Returns all the information of a company, under the keys CompanyWindow.fill reads.
	 * @throws InstanceNotFoundException thrown when the given instance is not found.
	 * @throws InternalErrorException thrown when the database is not responding.
	 */
	public static HashMap findCompany(Long clientId) throws InstanceNotFoundException, InternalErrorException {
		CompanyTo company = delegate.findACompany(clientId);
		attributes.put("id", clientId);
		attributes.put("address", company.getAddress());
		attributes.put("street", company.getStreet());
		attributes.put("dwellingPlace", company.getDwellingPlace());
		attributes.put("phone1", company.getPhone1());
		attributes.put("phone2", company.getPhone2());
		attributes.put("fax", company.getFax());
		attributes.put("email", company.getEmail());
		attributes.put("web", company.getWeb());
		// "bank" holds an ImageItem, as CompanyWindow.fill compares it with the combo items.
		BankTo bank = config.findBank(company.getBank());
		attributes.put("bank", new ImageItem(bank.getBankId(), bank.getName(), bank.getLogo()));
		attributes.put("notes", company.getNotes());
		attributes.put("cif", company.getCif());
		attributes.put("name", company.getName());
		attributes.put("representative", company.getRepresentative());
		attributes.put("accountNumber", company.getAccountNumber());
		return attributes;
	}
}
