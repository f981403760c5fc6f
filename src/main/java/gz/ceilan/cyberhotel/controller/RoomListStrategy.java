/*
 * Connects a generic list screen to rooms: it supplies the creator and updater strategies for the
 * edit form, loads the room list, and deletes or finds a room by its code. Each operation goes
 * through RoomController and turns caught exceptions into an ErrorsHandler entry, so the screen
 * gets an empty Vector or map rather than an exception.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomWithBoardersException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class RoomListStrategy extends ListStrategy {

    /**
     * A fresh strategy is returned on every call, so no state carries over between forms.
     */
    public SaveStrategy getCreator(){
        return new RoomCreator();
    }

    public SaveStrategy getUpdater(){
        return new RoomUpdater();
    }

    public Vector load(){
        Vector list = new Vector();

        try{
            list = RoomController.roomList();
        } catch (AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        }

        return list;
    }

    /**
     * The id must be the room code as a String. Denied access, a room with boarders, an unknown
     * code and an internal error are each reported.
     */
    public void delete(Serializable id){
        try{
            // Any other Serializable fails the cast with ClassCastException, which none of the
            // handlers catch.
            RoomController.deleteRoom((String)id);
        } catch (AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(InstanceNotFoundException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (RoomWithBoardersException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("delete"));
        } catch (InternalErrorException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }

    public HashMap find(Serializable id){
        HashMap map = new HashMap();

        try{
            // On success this is RoomController's shared map, refilled by each later find; on any
            // caught error the empty map made above is returned.
            map = RoomController.findRoom((String)id);
        } catch (AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(InstanceNotFoundException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException exception){

        }

        return map;
    }
}
