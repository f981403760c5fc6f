/*
 * Static gateway between the room screens and the configuration and reservation facades, turning
 * form values into RoomTo objects and RoomTo objects back into lists and attribute maps. The two
 * delegates are fetched once from SpringFacadeFactory when the class loads and shared by every
 * method. Create, update, delete and find pass checked exceptions on to the caller, while
 * roomList, lock and unlock catch them, mostly reporting through ErrorsHandler. findRoom fills one
 * static map that every call reuses.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomWithBoardersException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableRoomTypeException;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomBusyException;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class RoomController {

    private static ConfigurationFacadeDelegate confDelegate;

    private static ReservationFacadeDelegate resDelegate;

    static{
        // Runs before any static method, so every call finds both delegates set.
        confDelegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
        resDelegate = SpringFacadeFactory.getReservationFacadeDelegate();
    }

    /**
     * Reused by findRoom: the map returned to one caller is the same object the next call
     * overwrites.
     */
    private static HashMap<String, Object> attributes = new HashMap<String, Object>();

    private RoomController(){
    }

    /**
     * Builds one TextItem per room, pairing its code with its number. On access denied the error
     * is reported and whatever was gathered comes back, empty if showRooms itself failed; an
     * internal error is only printed, with the same result.
     */
    public static Vector roomList(){
        Vector<TextItem> items = new Vector<TextItem>();

        try {
            Collection rooms = confDelegate.showRooms();
            Iterator iter = rooms.iterator();

            RoomTo room;
            while( iter.hasNext()){
                room = (RoomTo)iter.next();
                items.add(new TextItem(room.getRoomCode(), room.getNumber()));
            }

        } catch (AccessDeniedException exception) {
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch (InternalErrorException exception){
            exception.printStackTrace();
        }

        return items;
    }

    public static Serializable createRoom (String roomCode, String number, long floor, String type, boolean smokers, long maxPax, String extension, String notes) throws UnaceptableRoomTypeException, InternalErrorException{
        // A new room always starts as "Libre" and "Limpa" with the current time as its checking
        // date; the form supplies only the descriptive fields.
        return confDelegate.createRoom(new RoomTo(roomCode, number, floor, type, "Libre", "Limpa", Calendar.getInstance(), smokers, maxPax, extension, notes));
    }

    public static void updateRoom (String roomCode, String number, long floor, String type, boolean smokers, long maxPax, String extension, String notes) throws UnaceptableRoomTypeException, InstanceNotFoundException, InternalErrorException{
        // Loading the stored room first keeps its occupancy status, cleaning status and checking
        // date, which the edit form does not carry, so an update never resets them.
        RoomTo room = confDelegate.findRoom(roomCode);
        confDelegate.updateRoom(new RoomTo(roomCode, number, floor, type, room.getOccupancyStatus(), room.getCleaningStatus(), room.getCheckingDate(), smokers, maxPax, extension, notes));
    }

    public static void deleteRoom(String roomCode) throws InstanceNotFoundException, RoomWithBoardersException, InternalErrorException{
        // The room is loaded by code and that loaded RoomTo is what the delegate deletes.
        RoomTo room = confDelegate.findRoom(roomCode);
        confDelegate.deleteRoom(room);
    }

    public static HashMap findRoom(String roomCode) throws InstanceNotFoundException, InternalErrorException{
        RoomTo room = confDelegate.findRoom(roomCode);

        attributes.put("code", roomCode);
        attributes.put("number", room.getNumber());
        attributes.put("floor", room.getFloor());

        // A second lookup replaces the stored type code with a TextItem of code and description,
        // so the caller gets the label as well.
        RoomTypeTo roomType = confDelegate.findRoomType(room.getType());

        attributes.put("type", new TextItem(roomType.getRoomTypeCode(), roomType.getDescription()));
        attributes.put("occupancyStatus", room.getOccupancyStatus());
        attributes.put("cleaningStatus", room.getCleaningStatus());
        attributes.put("checkingDate", room.getCheckingDate());
        attributes.put("smokers", room.getSmokers());
        attributes.put("maxPax", room.getMaxPax());
        attributes.put("extension", room.getExtension());
        attributes.put("notes", room.getNotes());

        return attributes;
    }

    /**
     * Blocks the room through the reservation facade after loading it by code; failures are
     * reported to ErrorsHandler and not thrown.
     */
    public static void lock(String roomCode){
        try{
            RoomTo room = confDelegate.findRoom(roomCode);
            resDelegate.blockARoom(room);
        } catch (AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(RoomBusyException exception){
            ErrorsHandler.add(new ErrorItem("roomBusy"));
        } catch(InstanceNotFoundException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException exception){
            exception.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }

    /**
     * Reverse of lock, with the same lookup and error keys except that no busy case is handled.
     */
    public static void unlock(String roomCode){
        try{
            RoomTo room = confDelegate.findRoom(roomCode);
            resDelegate.unblockARoom(room);
        } catch (AccessDeniedException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("denied"));
        } catch(InstanceNotFoundException exception){
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException exception){
            exception.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
    }


}
