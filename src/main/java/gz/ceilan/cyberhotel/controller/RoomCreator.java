/*
 * Checks a new-room form held in a map and, when code and number are filled in, creates the room
 * through RoomController and returns its id. Denied access, a duplicate caught as a data integrity
 * violation ("repeated") and an unknown room type are reported through ErrorsHandler, and save
 * then returns null.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableRoomTypeException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;
import org.springframework.dao.DataIntegrityViolationException;

public class RoomCreator extends SaveStrategy {

    public Serializable save(HashMap attributes){
        Serializable id = null;

        try {
            if(this.inputTesting(attributes)){
            // Floor and maxPax are unboxed from Long and smokers from Boolean, so a missing value
            // throws NullPointerException here, which is not caught.
            id = RoomController.createRoom(
                (String)attributes.get("code"),
                (String)attributes.get("number"),
                (Long)attributes.get("floor"),
                (String)attributes.get("type"),
                (Boolean)attributes.get("smokers"),
                (Long)attributes.get("maxPax"),
                (String)attributes.get("extension"),
                (String)attributes.get("notes"));
            }
        } catch(AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(DataIntegrityViolationException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("repeated"));
        } catch (UnaceptableRoomTypeException exception) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("type"));
        } catch(InternalErrorException exception){
            exception.printStackTrace();
        }

        return id;
    }

    /**
     * The code is checked before the number and each is trimmed first, so a code of " " fails as
     * "code" even when the number is also blank.
     */
    protected boolean inputTesting(HashMap attributes){
        if (((String)attributes.get("code")).trim().equals("")){
             ErrorsHandler.clear();
             ErrorsHandler.add(new ErrorItem("code"));

             return false;
        }else{
            if (((String)attributes.get("number")).trim().equals("")){
                 ErrorsHandler.clear();
                 ErrorsHandler.add(new ErrorItem("number"));

                 return false;
            }else{
                ErrorsHandler.clear();
                return true;
            }
        }
    }
}
