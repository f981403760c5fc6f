/*
 * Checks a new room-type form and, when code and description are both non-blank, creates the type
 * through RoomTypeController and returns its code as the id. A duplicate code, caught as a data
 * integrity violation, is reported as "repeated"; on any failure the result is null.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;

import org.acegisecurity.AccessDeniedException;
import org.springframework.dao.DataIntegrityViolationException;

public class RoomTypeCreator extends SaveStrategy {

    public Serializable save(HashMap attributes){
        Serializable id = null;

        try {
            if(this.inputTesting(attributes)){
                id = RoomTypeController.createRoomType(
                (String)attributes.get("code"),
                (String)attributes.get("description")
                );
            }
        } catch(AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(DataIntegrityViolationException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("repeated"));
        } catch(InternalErrorException exception){
            exception.printStackTrace();
        }

        return id;       
    }

    /**
     * Code is tested before description, both after trimming, so a blank code reports "code"
     * alone; a null value throws NullPointerException from trim.
     */
    protected boolean inputTesting(HashMap attributes){
        if (((String)attributes.get("code")).trim().equals("")){
             ErrorsHandler.clear();
             ErrorsHandler.add(new ErrorItem("code"));

             return false;
        }else{
            if (((String)attributes.get("description")).trim().equals("")){
                 ErrorsHandler.clear();
                 ErrorsHandler.add(new ErrorItem("description"));

                 return false;
            }else{
                // Clearing on success drops errors left by an earlier attempt.
                ErrorsHandler.clear();
                return true;
            }
        }
    }
}
