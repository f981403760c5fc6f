package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.concept.dao.ConceptDao;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.owe.dao.OweDao;
import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.AsteriskIntervalException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PhoneConceptNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.array.ArrayHandler;
import gz.ceilan.cyberhotel.model.util.asterisk.billing.Master;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.model.util.dates.Interval;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Action class that manages calls done in asterisk telephone central and
 * processing the bill that corresponds to them and putting them as additional
 * cargos to the customers.
 */
public class ProcessPhoneOwesAction {

	/**
	 * ConceptDAO.
	 */
	private ConceptDao conceptDao;
	
	/**
	 * OweDAO.
	 */
	private OweDao oweDao;
	
	/**
	 * Constructor for ProcessPhoneOwesAction.
	 * @param conceptDao ConceptDao
	 * @param oweDao OweDao
	 */
	public ProcessPhoneOwesAction(ConceptDao conceptDao, OweDao oweDao){
		this.conceptDao = conceptDao;
		this.oweDao = oweDao;
	}
	
	
	
	/**
	 * Executes the action.
	 */
	public void execute() throws RoomNotBusyException, PhoneConceptNotFoundException, AsteriskIntervalException, FileNotFoundException, IOException, InternalErrorException{
		
		// The facade is fetched once and reused for every owe added in this run.
		ReservationFacadeDelegate reservationFacade = SpringFacadeFactory.getReservationFacadeDelegate();
		
		//Get the result array of the called done
		Vector calls = Master.getAnsweredLines();
		//Up todate all costs that the room made
		for(int i=0; i<calls.size(); i++){
			
			// Each call record is a HashMap whose "src" value is the calling extension; "start",
			// "answer" and "end" are read from the same record below.
			String extension = (String)((HashMap)calls.elementAt(i)).get("src");
			String start = (String)((HashMap)calls.elementAt(i)).get("start");
			
			// Each row is an Object[] whose element 0 is the room (String) and element 1 the
			// particular (Long), as the casts below require.
			Collection data = oweDao.findPhoneCallers(extension, DateOperations.stringToCalendarFromAsterisk(start));
			Iterator iter = data.iterator();

			// An owe is added only when the room differs from the previous row, so consecutive
			// rows for the same room add a single charge for this call.
			String previousRoom = "";
			
			//Get an array with all the rooms that make the call
			Object [] roomsInCalls = new Object [data.size()];
			// All rooms are collected before any owe is made so that repeated rooms can be
			// detected during the second pass.
			int pos = 0;
			while(iter.hasNext()){
				roomsInCalls[pos] = ((Object[])iter.next())[0];
				pos++;
			}
			// A fresh iterator is needed because the first pass exhausted the previous one.
			iter = data.iterator();
			//Assign all the calls to the cargos
			while(iter.hasNext()){
				Object[] attrs = (Object[])iter.next();
				if (!((String)attrs[0]).equals(previousRoom)){
					//Make the interval
					Calendar answer = DateOperations.stringToCalendarFromAsterisk((String)((HashMap)calls.elementAt(i)).get("answer"));
					Calendar end = DateOperations.stringToCalendarFromAsterisk((String)((HashMap)calls.elementAt(i)).get("end"));
					
					Interval interval = null;
					try {
						// The billed span runs from answer to end, not from start; for example,
						// answer 10:00:00 and end 10:01:30 bills 90 seconds times PHONE_RATE.
						interval = new Interval(answer, end);
					} catch (InvalidIntervalException e1) {
						// An end before answer aborts processing of this and all remaining calls.
						throw new AsteriskIntervalException(answer, end);
					}
					//Get the start time
					Calendar oweDate = DateOperations.stringToCalendarFromAsterisk((String)((HashMap)calls.elementAt(i)).get("start"));
					//Get the price (call duration in seconds * phone rate)
					BigDecimal price = new BigDecimal(DateOperations.getCallDurationInSeconds(interval) * ConfigurationHandler.PHONE_RATE.floatValue());
					//Get the concept
					ConceptTo conceptTo = null;
					try{
						// The phone concept supplies the VAT and concept code, and without it no
						// call can be billed.
						conceptTo = conceptDao.find(ConfigurationHandler.PHONE_CONCEPT);
					}catch(InstanceNotFoundException e) {
						throw new PhoneConceptNotFoundException(ConfigurationHandler.PHONE_CONCEPT);
					}
					//Get the current vat
					BigDecimal vat = conceptTo.getVat();
					//Calculate the price with vat
					BigDecimal amount = MoneyOperations.getPriceWithVat(price, vat);
					//Initiate the discount of this charge to 0
					BigDecimal discount = new BigDecimal(0);
					//The status of the call is stored as pending
					String status = "Pendente";
					
					String room = ((String)attrs[0]);
					Long particular = ((Long)attrs[1]);
					// When isRepeated reports the room among several rows, the particular is
					// dropped and the owe carries only the room.
					if(ArrayHandler.isRepeated(roomsInCalls, room)){
						particular = null;
					}
					//Leave the invoiceId and serial in null because this charge doesnt appear
					//in any invoice before this action is done
					Long invoiceNumber = null;
					String invoiceSerial = null;
					
					//Make the oweTo
					previousRoom = room;
					// Rejected owes are only printed, so the remaining calls are still processed.
					try{
						reservationFacade.oweAddition(new OweTo(null, oweDate, price, vat, amount, discount, status, particular, room, invoiceNumber, invoiceSerial, conceptTo.getConceptCode()));
					} catch (UnaceptableInvoiceException e) {
						e.printStackTrace();
					} catch (UnaceptableRoomException e) {
						e.printStackTrace();
					} catch (UnaceptableParticularException e) {
						e.printStackTrace();
					} catch (UnaceptableConceptException e) {
						e.printStackTrace();
					} catch (InstanceNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}	
}
