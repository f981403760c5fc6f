/*
 * Static gateway for room types between the controller layer and the configuration facade,
 * converting code and description pairs into RoomTypeTo objects and back into TextItem lists or
 * attribute maps. The delegate is fetched once when the class loads. None of the methods catch
 * anything: checked exceptions such as an unknown code or a type still in use go to the caller.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomTypeInUseException;
import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class RoomTypeController {

    private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();

    /**
     * findRoomType writes into and returns this one map, so each call overwrites the values held
     * by earlier callers.
     */
    private static HashMap<String, String> attributes = new HashMap<String, String>();

    private RoomTypeController(){
    }

    public static Vector roomTypeList() throws InternalErrorException{
        Vector<TextItem> items = new Vector<TextItem>();

        Collection roomTypes = delegate.showRoomTypes();
        Iterator iter = roomTypes.iterator();

        RoomTypeTo roomType;
        while( iter.hasNext()){
            roomType = (RoomTypeTo)iter.next();
            items.add(new TextItem(roomType.getRoomTypeCode(), roomType.getDescription()));
        }

        return items;
    }

    public static Serializable createRoomType (String roomTypeCode, String description) throws InternalErrorException{
        // The returned id is the code taken from the RoomTypeTo the delegate hands back, not the
        // argument.
        return delegate.createRoomType(new RoomTypeTo(roomTypeCode, description)).getRoomTypeCode();
    }

    public static void updateRoomType (String roomTypeCode, String description) throws InternalErrorException{
        delegate.updateRoomType(new RoomTypeTo(roomTypeCode, description));
    }

    public static void deleteRoomType(String roomTypeCode) throws InstanceNotFoundException, RoomTypeInUseException, InternalErrorException{
        // The type is looked up by code first, and that loaded object is what gets deleted.
        RoomTypeTo roomType = delegate.findRoomType(roomTypeCode);
        delegate.deleteRoomType(roomType);
    }

    public static HashMap findRoomType(String roomTypeCode) throws InstanceNotFoundException, InternalErrorException{
        RoomTypeTo roomType = delegate.findRoomType(roomTypeCode);

        attributes.put("code", roomTypeCode);
        attributes.put("description", roomType.getDescription());

        return attributes;
    }
}
