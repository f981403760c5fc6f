/*
 * Records a room cleaning through the reservation facade delegate: createWash packs its arguments
 * into a WashTo with a null id and calls doAWash. Errors are not thrown to the caller. Each one
 * clears earlier errors and becomes a single ErrorsHandler key: "denied", "employee", "room" or
 * "internalError".
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableEmployeeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.wash.to.WashTo;

import java.util.Calendar;

import org.acegisecurity.AccessDeniedException;

public class WashController {
	private static ReservationFacadeDelegate delegate =
			SpringFacadeFactory.getReservationFacadeDelegate();
	
	public static void createWash(
			Calendar washDate,
			boolean inWash,
			boolean outWash,
			boolean towels,
			boolean sheets,
			boolean disinfection,
			boolean other,
			String room,
			Long employee,
			String observations) {
		try {
			// The booleans pass through in order (inWash, outWash, towels, sheets, disinfection,
			// other); because they share one type, swapping two arguments here would still compile
			// and store the wrong flags.
			delegate.doAWash(new WashTo(
					null,
					washDate,
					inWash,
					outWash,
					towels,
					sheets,
					disinfection,
					other,
					room,
					employee,
					observations));
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (UnaceptableEmployeeException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("employee"));
		} catch (UnaceptableRoomException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("room"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
}
