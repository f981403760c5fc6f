package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CompanyWithReservationsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Action class that provides the service to remove an company from the server.
 */
public class RemoveACompanyAction {
	/**
	 * Company to delete from the server.
	 */
	private CompanyTo companyTo;
	
	/**
	 * Companies data access object.
	 */
	private ClientDao companyDao;
	
	/**
	 * Constructor for RemoveACompanyAction.
	 * @param companyTo CompanyTo company to delete from the server
	 * @param companyDao CompanyDao
	 */
	public RemoveACompanyAction(CompanyTo companyTo, ClientDao companyDao){
		this.companyTo = companyTo;
		this.companyDao = companyDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws CompanyWithReservationsException, ClientPayerException, ClientWithInvoicesException, InternalErrorException{
		//Check if the client is taking part in a reservation
		if(companyDao.takesPartInReservation(companyTo.getClientId())){
			// Checks run in this order, and only the first failing one is reported. Removal is
			// reached only when the company is in no reservation, is no payer and has no invoices.
			throw new CompanyWithReservationsException(companyTo);
		}
		//Check if the company is a payer
		if(companyDao.isPayer(companyTo.getClientId())){
			throw new ClientPayerException(companyTo);
		}
		//Check if exist invoices with the client as billee
		if(companyDao.existInvoices(companyTo.getClientId())){
			throw new ClientWithInvoicesException(companyTo);
		}
		//Delete the company
		companyDao.remove(companyTo);
	}
}
