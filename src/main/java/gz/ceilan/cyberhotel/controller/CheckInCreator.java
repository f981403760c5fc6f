package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DifferentDayException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PriceNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * <p>Siguiendo el patrón Estrategia se encarga de obtener los datos
 * para el Registro.</p>
 *
 * <p>Pueden darse distintos errores si fallan las validaciones
 * en los datos metidos en el objeto de la clase sea del Particular,
 * o la habitación, o los datos del Registro.</p>
 *
 */
public class CheckInCreator extends SaveStrategy {

    /**
     * <p>A partir de un mapa nos permite obtener los datos
     * necesarios para la creación del Registro.</p>
     * 
     *
     * @param map <p>Se trata del mapa con los datos del Registro que desea efectuar.</p>
     * @return Devuelve el identificador del Registro generado.
     */
    @Override
    public Serializable save(HashMap map) {
        // inputTesting always passes. Calling it first clears errors left by earlier actions.
        if (inputTesting(map)) {
            try{
                // "byHours" must be present: the Boolean is unboxed into doCheckIn's boolean
                // parameter. A missing key throws NullPointerException, which none of the handlers
                // below catch.
                CheckInController.doCheckIn(
                        (Long)map.get("id"),
                        (String)map.get("reservatorName"),
                        (String)map.get("reservatorCif"),
                        (String)map.get("reservatorAccount"),
                        (String)map.get("reservatorCard"),
                        (String)map.get("reservatorPhone"),
                        (String)map.get("reservationStatus"),
                        (Calendar)map.get("incomingDate"),
                        (Calendar)map.get("expectedOutgoingDate"),
                        (Calendar)map.get("trueOutgoingDate"),
                        (Long)map.get("payer"),
                        (Long)map.get("agency"),
                        (Long)map.get("company"),
                        (String)map.get("notes"),
                        (Boolean)map.get("byHours"));

            }catch(AccessDeniedException ex){
                // Each handler clears first, so at most one error key is recorded per failed
                // check-in.
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("denied"));
            }catch(DifferentDayException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("differentDay"));
            }catch(FinishedReservationException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("finishedReservation"));
            }catch(PriceNotFoundException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("priceNotFound"));
            }catch(CancelledReservationException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("cancelledReservation"));
            }catch(RegisteredReservationException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("registeredReservation"));
            }catch(UnaceptableRoomException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("roomUnaceptable"));
            }catch(UnaceptableConceptException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("concept"));
            }catch(RoomBusyException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("roomBusy"));
            }catch(UnaceptableParticularException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("particular"));
            }catch(UnaceptableInvoiceException ex) {
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("invoice"));
            }catch(RoomNotBusyException ex){
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("roomNotBusy"));
            }catch(InvalidIntervalException ex){
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("interval"));
            }catch(InstanceNotFoundException ex){
                ex.printStackTrace();
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("instanceNotFound"));
            }catch(InternalErrorException ex){
                ex.printStackTrace();
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("internalError"));
            }
        }
        
        // The id from the map is returned whether the check-in succeeded or failed.
        return (Long)map.get("id");
    }

    /**
     * <p>Se debe implementar porque es abstracta en la clase SaveStrategy, pero
     * en nuestra estiuación no se usa.</p>
     *
     * @param map Mapa de la clase Registro para efectuar el test de Aceptabilidad.
     * @return Por defecto es verdadero.
     */
    @Override
    protected boolean inputTesting(HashMap map) {
        // Always true. The clear resets ErrorsHandler before save calls doCheckIn.
        ErrorsHandler.clear();
        
        return true;
    }
}
