package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AgencyWithReservationsException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Action class that provides the service to remove an agency from the server.
 */
public class RemoveAnAgencyAction {
	/**
	 * Agency to delete from the server.
	 */
	private AgencyTo agencyTo;
	
	/**
	 * Agencies data access object.
	 */
	private ClientDao agencyDao;
	
	/**
	 * Constructor for RemoveAnAgencyAction.
	 * @param agencyTo AgencyTo agency to delete from the server
	 * @param agencyDao AgencyDao
	 */
	public RemoveAnAgencyAction(AgencyTo agencyTo, ClientDao agencyDao){
		this.agencyTo = agencyTo;
		this.agencyDao = agencyDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws AgencyWithReservationsException, ClientPayerException, ClientWithInvoicesException, InternalErrorException{
		//Check if the client is a payer
		if(agencyDao.isPayer(agencyTo.getClientId())){
			// Unlike the company action, payer and invoices are checked before reservations, which
			// decides which exception is reported when several apply.
			throw new ClientPayerException(agencyTo);
		}
		//Check if there are invoices with the client is billee
		if(agencyDao.existInvoices(agencyTo.getClientId())){
			throw new ClientWithInvoicesException(agencyTo);
		}	
		//Check if the client is taking part in a reservation
		if(agencyDao.takesPartInReservation(agencyTo.getClientId())){
			throw new AgencyWithReservationsException(agencyTo);
		}
		
		//Delete the agency
		agencyDao.remove(agencyTo);
	}
}
