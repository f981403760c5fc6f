/*
 * Validates a reservation form held in a map of named attributes and, when it passes, sends every
 * field, including the existing id, to ReservationController.updateReservation along with the
 * guest vector. The form check matches the one used for creation: a rejected status or blank
 * reservator name stops the update. Failures are reported by clearing ErrorsHandler and adding one
 * ErrorItem whose key names the cause; unlike creation, save hands back the id it was given in
 * every case.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableBoardException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptablePriceTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAgencyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnavailableRoomException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class ReservationUpdater extends SaveStrategy {

    /**
     * The attribute map must hold the reservation's Long id under "id"; it is the key passed to
     * updateReservation and also the value returned.
     */
    public Serializable save(HashMap attributes, Vector guests){
        try {
            if(this.inputTesting(attributes)){
                // Casts follow the stored types; a mismatched value raises ClassCastException,
                // which is not among the caught exceptions.
                ReservationController.updateReservation(
                    (Long)attributes.get("id"),
                    (String)attributes.get("reservatorName"),
                    (String)attributes.get("reservatorCif"),
                    (String)attributes.get("reservatorAccount"),
                    (String)attributes.get("reservatorCard"),
                    (String)attributes.get("reservatorPhone"),
                    (String)attributes.get("reservationStatus"),
                    (Calendar)attributes.get("incomingDate"),
                    (Calendar)attributes.get("expectedOutgoingDate"),
                    (Calendar)attributes.get("trueOutgoingDate"),
                    (Long)attributes.get("payer"),
                    (Long)attributes.get("agency"),
                    (Long)attributes.get("company"),
                    (String)attributes.get("notes"),
                    (Boolean)attributes.get("byHours"), guests);
            }
        } catch(AccessDeniedException exception){
            // Each handler replaces any earlier errors with a single item, so the caught exception
            // alone decides the message the user sees.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(UnaceptableParticularException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("particular"));
        } catch(UnaceptableBoardException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("board"));
        } catch(UnaceptablePriceTypeException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("priceType"));
        } catch(UnaceptableAgencyException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("agency"));
        } catch(UnaceptablePayerException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("payer"));
        } catch(UnaceptableRoomException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("roomUnaceptable"));
        } catch(UnavailableRoomException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("roomUnavailable"));
        } catch(UnaceptableCompanyException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("company"));
        } catch(InvalidIntervalException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("interval"));
        } catch (InstanceNotFoundException exception){
            exception.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch(InternalErrorException exception){
            exception.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        // The id is returned whether the update succeeded, failed validation or threw, so the
        // result alone does not show the outcome; only the ErrorsHandler entries differ.
        return (Long)attributes.get("id");
    }

    /**
     * Same order of checks as on creation: the status test runs before the name test, so a form
     * with status "Finalizada" and a blank name reports only "reservationStatus". A null status or
     * name throws NullPointerException from equals or trim.
     */
    protected boolean inputTesting(HashMap attributes){
        if (attributes.get("reservationStatus").equals("Rexistrada") || attributes.get("reservationStatus").equals("Finalizada")){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("reservationStatus"));

            return false;
        }else{
            if (((String)attributes.get("reservatorName")).trim().equals("")){
                 ErrorsHandler.clear();
                 ErrorsHandler.add(new ErrorItem("reservatorName"));

                 return false;
            }else{
                // Clearing here drops items left over from an earlier failed save before the
                // update call.
                ErrorsHandler.clear();
                return true;
            }
        }
    }
}
