/*
 * Validates a reservation form held in a map of named attributes and, when it passes, creates the
 * reservation through ReservationController, returning the new id. save first runs inputTesting,
 * then casts each attribute to the type the creation call takes and hands over the guest vector
 * unchanged. Each failure, whether from the form check or from an exception thrown during
 * creation, is reported by clearing ErrorsHandler and adding one ErrorItem, and save then returns
 * null.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableBoardException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptablePriceTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DuplicatedParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableAgencyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableCompanyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptablePayerException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnavailableRoomException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class ReservationCreator extends SaveStrategy {

    /**
     * Returns null when validation fails or any listed exception is caught, since id is only
     * assigned by a successful createReservation call, so a non-null result marks a created
     * reservation.
     */
    public Serializable save(HashMap attributes, Vector guests){
        Serializable id = null;

        try {
            if(this.inputTesting(attributes)){
                // Each cast must match the value stored under its key: a value of another type
                // throws ClassCastException, which none of the catch blocks handle, so it leaves
                // save.
                id = ReservationController.createReservation(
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
            // Each handler clears ErrorsHandler before adding its key, so only the error from this
            // attempt remains; the key names which rule the model rejected, for example
            // "duplicated" for DuplicatedParticularException.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(UnaceptableParticularException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("particular"));
        } catch(DuplicatedParticularException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("duplicated"));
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
        }  catch(UnaceptableCompanyException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("company"));
        } catch(InvalidIntervalException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("interval"));
        } catch(InternalErrorException exception){
            // The internal error alone also prints its stack trace; the user sees only the generic
            // key.
            exception.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }

        return id;
    }

    /**
     * Rejects the statuses "Rexistrada" and "Finalizada" first, then a reservator name that is
     * empty after trimming, so "  " fails just like "". The status check wins when both fail,
     * leaving only the "reservationStatus" item. A missing status or name makes equals or trim
     * throw NullPointerException.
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
                // Clearing on success removes errors left by a previous attempt before the
                // creation call runs.
                ErrorsHandler.clear();
                return true;
            }
        }
    }
}
