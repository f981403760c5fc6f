/*
 * Adapts the reservation and configuration facades to the Swing screens for private clients.
 * particularList turns all clients into TextItems for pick lists. The create, update and delete
 * methods wrap their arguments in a ParticularTo, or look one up, and forward it, letting every
 * facade exception reach the caller. findParticular flattens one client into a shared attribute
 * map, resolving the bank and card into ImageItems and the company into a TextItem.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidDocumentTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidSexException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithOwesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ParticularController{

	/**
	 * Facades are fetched once at class load and shared by all calls; this class has its own
	 * attributes map, separate from OweController's.
	 */
	private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
	
	private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
		
	/**
	 * Reused by every findParticular call: each call overwrites the same keys and returns this
	 * same instance, so results held from earlier calls change too.
	 */
	private static HashMap<String,Object> attributes = new HashMap<>();

	private ParticularController() {}
	
	/**
	 * Only internal errors are caught, and they are only printed; the vector then holds the
	 * clients added before the failure, possibly none.
	 */
	public static Vector particularList(){
		Vector<TextItem> items = new Vector<>();
		try{
			Collection particulars = delegate.showParticulars();
			Iterator iter = particulars.iterator();
			while(iter.hasNext()){
				ParticularTo particular = (ParticularTo)iter.next();
				// The label puts the surnames before the name: first surname "A", second surname
				// "B" and name "C" give "A B, C". A null part is concatenated as the text "null".
				items.add(new TextItem(particular.getClientId(),particular.getFirstSurname()+" "+particular.getSecondSurname()+", "+particular.getName()));
			}
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * The id slot is passed as null so the facade assigns one, and the generated client id is read
	 * back from the ParticularTo that insertAParticular returns. Validation failures such as sex,
	 * document type, pay mode or date interval reach the caller as checked exceptions.
	 */
	public static Serializable createParticular (Long address, String street, String dwellingPlace, String phone1, String phone2, String fax, String email, String web, Long bank, Long card,	String notes, String name, String firstSurname, String secondSurname, Calendar bornDate, String documentType, String documentNumber, Calendar expeditionDate, Calendar expirationDate, String sex, String nationality, String job, Long company, String payMode, String accountNumber, String cardNumber,	String voucherCode, String clientType) throws
	InvalidSexException,InvalidDocumentTypeException,InvalidPayModeException,UnaceptableAddressException,UnaceptableCompanyException,UnaceptableBankException,UnaceptableCardException,InvalidIntervalException,InternalErrorException{
		return delegate.insertAParticular(new ParticularTo(null,address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, name, firstSurname, secondSurname, bornDate, documentType, documentNumber, expeditionDate, expirationDate, sex, nationality, job, company, payMode, accountNumber, cardNumber, voucherCode, clientType)).getClientId();
	}
	
	/**
	 * Builds a complete ParticularTo under clientId from the arguments and passes it to
	 * updateAParticular; nothing here merges it with the stored client.
	 */
	public static void updateParticular (Long clientId, Long address, String street, String dwellingPlace, String phone1, String phone2, String fax, String email, String web, Long bank, Long card, String notes, String name, String firstSurname, String secondSurname, Calendar bornDate, String documentType, String documentNumber, Calendar expeditionDate, Calendar expirationDate, String sex, String nationality, String job, Long company,String payMode, String accountNumber, String cardNumber, String voucherCode, String clientType) throws InternalErrorException,
	InvalidSexException,InvalidDocumentTypeException,InvalidPayModeException,UnaceptableAddressException,UnaceptableCompanyException,UnaceptableBankException,UnaceptableCardException,InvalidIntervalException,InstanceNotFoundException{
		delegate.updateAParticular(new ParticularTo(clientId,address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes, name, firstSurname, secondSurname, bornDate, documentType, documentNumber, expeditionDate, expirationDate, sex, nationality, job, company, payMode, accountNumber, cardNumber, voucherCode, clientType));
	}
	
	/**
	 * Looks the client up first so removeAParticular receives the stored ParticularTo; the facade
	 * may then refuse with the owes, reservations, payer or invoices exceptions, which pass to the
	 * caller unchanged.
	 */
	public static void deleteParticular(Long clientId) throws 	InstanceNotFoundException,InternalErrorException,ParticularWithOwesException, ParticularWithReservationsException, ClientPayerException, ClientWithInvoicesException{
		ParticularTo particular = delegate.findAParticular(clientId);
		delegate.removeAParticular(particular);
	}
	
	public static HashMap findParticular(Long clientId) throws
	InstanceNotFoundException,InternalErrorException{
		// A failed lookup here throws before any put, leaving the map as the previous call left
		// it. A failure in a later bank, card or company lookup leaves the map partly overwritten
		// with this client's values.
		ParticularTo particular = delegate.findAParticular(clientId);
		// The id comes from the argument, not from the loaded ParticularTo.
		attributes.put("id",clientId);
		attributes.put("address",particular.getAddress());
		attributes.put("street",particular.getStreet());
		attributes.put("dwellingPlace",particular.getDwellingPlace());
		attributes.put("phone1",particular.getPhone1());
		attributes.put("phone2",particular.getPhone2());
		attributes.put("fax",particular.getFax());
		attributes.put("email",particular.getEmail());
		attributes.put("web",particular.getWeb());
		BankTo bank = config.findBank(particular.getBank());
		attributes.put("bank",new ImageItem(bank.getBankId(),bank.getName(),bank.getLogo()));
		CardTo card = config.findCard(particular.getCard());
		attributes.put("card",new ImageItem(card.getCardId(),card.getType(),card.getLogo()));
		attributes.put("notes",particular.getNotes());
		attributes.put("name",particular.getName());
		attributes.put("firstSurname",particular.getFirstSurname());
		attributes.put("secondSurname",particular.getSecondSurname());
		attributes.put("bornDate",particular.getBornDate());
		attributes.put("documentType",particular.getDocumentType());
		attributes.put("documentNumber",particular.getDocumentNumber());
		attributes.put("expeditionDate",particular.getExpeditionDate());
		attributes.put("expirationDate",particular.getExpirationDate());
		attributes.put("sex",particular.getSex());
		attributes.put("nationality",particular.getNationality());
		attributes.put("job",particular.getJob());
		// A client with no company still gets a "company" entry, a TextItem with id 0 and empty
		// text, so the key is always present.
		if(particular.getCompany()!=null){
			CompanyTo company = delegate.findACompany(particular.getCompany());
			attributes.put("company",new TextItem(company.getClientId(),company.getName()));
		}
		else
			attributes.put("company",new TextItem(new Long(0L),""));
		attributes.put("payMode",particular.getPayMode());
		attributes.put("accountNumber",particular.getAccountNumber());
		attributes.put("cardNumber",particular.getCardNumber());
		attributes.put("voucherCode",particular.getVoucherCode());
		attributes.put("clientType",particular.getClientType());
		return attributes;
	}

}
