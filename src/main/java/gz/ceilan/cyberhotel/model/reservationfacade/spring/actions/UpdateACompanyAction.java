package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.address.dao.AddressDao;
import gz.ceilan.cyberhotel.model.bank.dao.BankDao;
import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAddressException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableBankException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Action class that provides the service to update an company in the server.
 */
public class UpdateACompanyAction {
	/**
	 * Company to update to the server.
	 */
	private CompanyTo companyTo;
	/**
	 * Address data access object.
	 */
	private AddressDao addressDao;
	/**
	 * Bank data access object.
	 */
	private BankDao bankDao;
	/**
	 * Company data access object.
	 */
	private ClientDao companyDao;
	
	/**
	 * Constructor for UpdateACompanyAction.
	 * @param companyTo CompanyTo Company to update to the server.
	 * @param addressDao AddressDao
	 * @param bankDao BankDao
	 * @param companyDao CompanyDao 
	 */
	public UpdateACompanyAction(CompanyTo companyTo, AddressDao addressDao, BankDao bankDao, ClientDao companyDao){
		this.companyTo = companyTo;
		this.addressDao = addressDao;
		this.bankDao = bankDao;
		this.companyDao = companyDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws UnaceptableAddressException, UnaceptableBankException, InternalErrorException{
		//Check the address
		try{
			// The lookup only proves the address exists and its result is discarded. The address
			// is required, with no null skip.
			addressDao.find(companyTo.getAddress());
		}catch(InstanceNotFoundException e){
			throw new UnaceptableAddressException(companyTo.getAddress());
		}
		
		//Check the bank
		try{
			// The bank is mandatory for a company, while the particular action skips a null bank.
			bankDao.find(companyTo.getBank());
		}catch(InstanceNotFoundException e){
			throw new UnaceptableBankException(companyTo.getBank());
		}
		
		// The update runs only after both references have been found.
		companyDao.update(companyTo);
	}
}
