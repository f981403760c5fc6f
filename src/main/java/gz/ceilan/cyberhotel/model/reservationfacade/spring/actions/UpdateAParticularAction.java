package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.address.dao.AddressDao;
import gz.ceilan.cyberhotel.model.bank.dao.BankDao;
import gz.ceilan.cyberhotel.model.card.dao.CardDao;
import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidDocumentTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidPayModeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.InvalidSexException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCardException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.util.dates.Interval;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

/**
 * Action class that provides the service to update a particular in the server.
 */
public class UpdateAParticularAction {
	/**
	 * Particular to update to the server.
	 */
	private ParticularTo particularTo;
	/**
	 * Address data access object.
	 */
	private AddressDao addressDao;
	/**
	 * Bank data access object.
	 */
	private BankDao bankDao;
	/**
	 * Card data access object.
	 */
	private CardDao cardDao;
	/**
	 * Company data access object.
	 */
	private ClientDao companyDao;
	/**
	 * Particular data access object.
	 */
	private ClientDao particularDao;
	
	/**
	 * Constructor for UpdateAParticularAction.
	 * @param particularTo ParticularTo Particular to update to the server.
	 * @param addressDao AddressDao
	 * @param bankDao BankDao
	 * @param cardDao CardDao
	 * @param companyDao CompanyDao 
	 * @param particularDao ParticularDao
	 */
	public UpdateAParticularAction(ParticularTo particularTo, AddressDao addressDao, BankDao bankDao, CardDao cardDao, ClientDao companyDao, ClientDao particularDao){
		this.particularTo = particularTo;
		this.addressDao = addressDao;
		this.bankDao = bankDao;
		this.cardDao = cardDao;
		this.companyDao = companyDao;
		this.particularDao = particularDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws InvalidSexException, InvalidDocumentTypeException, InvalidPayModeException, UnaceptableAddressException, UnaceptableCompanyException, UnaceptableBankException, UnaceptableCardException, InvalidIntervalException, InternalErrorException{
		//Check the address
		try{
			// The address is mandatory because there is no null check here, unlike bank, card and
			// company below.
			addressDao.find(particularTo.getAddress());
		}catch(InstanceNotFoundException e){
			throw new UnaceptableAddressException(particularTo.getAddress());
		}
		
		//Check the bank
		try{
			// Bank, card and company are optional, and a null value skips the lookup entirely.
			if(particularTo.getBank() != null){
				bankDao.find(particularTo.getBank());
			}
		}catch(InstanceNotFoundException e){
			throw new UnaceptableBankException(particularTo.getBank());
		}
		
		//Check the card
		try{
			if(particularTo.getCard() != null){
				cardDao.find(particularTo.getCard());
			}
		}catch(InstanceNotFoundException e){
			throw new UnaceptableCardException(particularTo.getCard());
		}
		
		//Check the Company
		try{
			if(particularTo.getCompany() != null){
				companyDao.find(particularTo.getCompany());
			}
		}catch(InstanceNotFoundException e){
			throw new UnaceptableCompanyException(particularTo.getCompany());
		}
		
		//Check the validity of the interval of the DNI
		if((particularTo.getExpeditionDate() != null) && (particularTo.getExpirationDate() != null)){
			// Interval's constructor throws InvalidIntervalException for a bad pair, which
			// propagates unwrapped. The check is skipped if either date is null.
			new Interval(particularTo.getExpeditionDate(), particularTo.getExpirationDate());	//An interval is created to check the validity of it
		}
		
		//Check the payMode
		if( !"Contado".equals(particularTo.getPayMode()) && !"Tarxeta".equals(particularTo.getPayMode()) && !"Bono".equals(particularTo.getPayMode()) ){
			// Putting the literal first means a null pay mode fails with InvalidPayModeException
			// rather than a NullPointerException. Only Contado, Tarxeta and Bono are accepted.
			throw new InvalidPayModeException(particularTo.getPayMode());
		}
		
		//Check the documentType
		if( !"DNI".equals(particularTo.getDocumentType()) && !"Pasaporte".equals(particularTo.getDocumentType()) ){
			// Only DNI and Pasaporte are accepted, and null is rejected.
			throw new InvalidDocumentTypeException(particularTo.getDocumentType());
		}
		
		//Check the sex of the particular
		if( !"H".equals(particularTo.getSex()) && !"M".equals(particularTo.getSex()) ){
			// Only H and M are accepted, and null is rejected.
			throw new InvalidSexException(particularTo.getSex());
		}
		
		// The update is reached only when every reference and field check above has passed.
		particularDao.update(particularTo);
	}
}
