/*
 * Adapts room-type listing, lookup and deletion to the ListStrategy interface by calling the
 * static RoomTypeController. Failures are not thrown; they become ErrorItem keys in ErrorsHandler.
 * getCreator and getUpdater each hand out a fresh RoomTypeCreator or RoomTypeUpdater for the save
 * path. Every handled failure clears ErrorsHandler first, so the view reads only the key of the
 * latest failure.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomTypeInUseException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class RoomTypeListStrategy extends ListStrategy {
	public RoomTypeListStrategy(){
		// Nothing to do
	}
	
	public SaveStrategy getCreator() {
		return new RoomTypeCreator();
	}

	public SaveStrategy getUpdater() {
		return new RoomTypeUpdater();
	}
	
	public Vector load(){
		// Starts from an empty Vector so a denied or failed call still returns a non-null list;
		// only a successful call replaces it.
		Vector list = new Vector();
		try {
			list = RoomTypeController.roomTypeList();
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
		}
		return list;
	}
	
	/**
	 * A room type still in use becomes the "delete" error, a missing code "instanceNotFound".
	 */
	public void delete(Serializable id){
		try {
			// Room type ids are codes, so the Serializable id must be a String or the cast throws
			// ClassCastException.
			RoomTypeController.deleteRoomType((String) id);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (RoomTypeInUseException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (InternalErrorException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("internalError"));
		}
	}
	
	/**
	 * Returns the attribute map built by RoomTypeController, or an empty map when the lookup
	 * fails; a denied call records "denied" and an unknown code records "instanceNotFound".
	 */
	public HashMap find(Serializable id){
		HashMap map = new HashMap();
		try {
			map = RoomTypeController.findRoomType((String) id);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
		}
		return map;
	}
}
