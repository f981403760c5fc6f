package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.ClosedCashException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;

/**
 * <p>Sigue el patrón Estrategia y sabe como actualizar una caja
 * o bien saber si dicha caja podría ser actualizada.
 *
 */
public class CashUpdater extends SaveStrategy {

    /**
     *
     * @param map Mapa con los datos necesarios para actualizar una caja.
     * @return Devuelve el identificador de la caja actualizada.
     */
    @Override
    public Serializable save(HashMap map) {

            try{
                // inputTesting always passes, but it clears earlier errors, so only this save's
                // error remains afterwards.
                if(inputTesting(map)) {
                    // Each key must hold the type it is cast to. A wrong type throws
                    // ClassCastException before the update runs, and no handler here catches it.
                    CashController.updateCash((Long)map.get("cashNumber"),
                            (Calendar)map.get("openDate"),
                            (Calendar)map.get("closeDate"),
                            (String)map.get("status"),
                            (String)map.get("openUser"),
                            (String)map.get("closeUser"),
                            (Collection)map.get("payments"),
                            (Boolean)map.get("closement"));
                }
            }catch(AccessDeniedException ex){
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("denied"));
            }catch(ClosedCashException ex){
                // Each handler clears first, so at most one error key is recorded per failed save.
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("closedCash"));
            }catch(UnaceptablePaymentException ex){
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("unaceptablePayment"));
            }catch(ClosedPaymentException ex){
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("closedPayment"));
            }catch (InstanceNotFoundException ex) {
                ex.printStackTrace();
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("instanceNotFound"));
            }catch(InternalErrorException ex){
                ex.printStackTrace();
                ErrorsHandler.clear();
                ErrorsHandler.add(new ErrorItem("internalError"));
            }

        // The cash number from the map is returned whether the update succeeded or failed.
        return (Long)map.get("cashNumber");

    }

    /**
     *
     * @param map Mapa con los datos necesarios para actualizar una caja.
     * @return Devuelve verdadero si se pueden insertar en la clase Caja los
     * datos pasados a través del mapa.
     */
    @Override
    protected boolean inputTesting(HashMap map) {

        // Always true. The clear is what matters: it resets ErrorsHandler before save calls
        // updateCash.
        ErrorsHandler.clear();

        return true;
    }

}
