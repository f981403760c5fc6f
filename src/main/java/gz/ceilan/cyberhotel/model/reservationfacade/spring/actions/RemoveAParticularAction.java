package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.client.dao.ClientDao;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientPayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ClientWithInvoicesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithOwesException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.ParticularWithReservationsException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Action class that provides the service to remove an particular from the server.
 */
public class RemoveAParticularAction {
	/**
	 * Particular to delete from the server.
	 */
	private ParticularTo particularTo;
	/**
	 * Particular data access object.
	 */
	private ClientDao particularDao;
	
	/**
	 * Constructor for RemoveAParticularAction.
	 * @param particularTo ParticularTo Particular to delete from the server.
	 * @param particularDao ParticularDao
	 */
	public RemoveAParticularAction(ParticularTo particularTo, ClientDao particularDao){
		this.particularTo = particularTo;
		this.particularDao = particularDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws ParticularWithOwesException, ParticularWithReservationsException, ClientPayerException, ClientWithInvoicesException, InternalErrorException{
		//Check if exist pending cargos from the client
		if(particularDao.existOwes(particularTo.getClientId())){
			// Owes are checked first, so a particular with both owes and requests gets
			// ParticularWithOwesException. Pending requests are reported as
			// ParticularWithReservationsException. Removal happens only when all four checks pass.
			throw new ParticularWithOwesException(particularTo);
		}
		//Check if exist pending requests from the client
		if(particularDao.existRequests(particularTo.getClientId())){
			throw new ParticularWithReservationsException(particularTo);
		}
		//Check if exist invoices the client is payer
		if(particularDao.isPayer(particularTo.getClientId())){
			throw new ClientPayerException(particularTo);
		}
		//Check if exist invoices of the client
		if(particularDao.existInvoices(particularTo.getClientId())){
			throw new ClientWithInvoicesException(particularTo);
		}
		//Delete the particular
		particularDao.remove(particularTo);
	}
}
