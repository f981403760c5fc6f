package gz.ceilan.cyberhotel.model.reservationfacade.spring.actions;

import gz.ceilan.cyberhotel.model.room.dao.RoomDao;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

/**
 * Action class that provides the service for unblocking a room.
 */
public class UnblockARoomAction {
	/**
	 * Room to unblock.
	 */
	private RoomTo roomTo;
	
	/**
	 * Rooms data access object.
	 */
	private RoomDao roomDao;
	
	/**
	 * Constructor for UnblockARoomAction.
	 * @param roomTo RoomTo room to unblock
	 * @param roomDao RoomDao
	 */
	public UnblockARoomAction(RoomTo roomTo, RoomDao roomDao){
		this.roomTo = roomTo;
		this.roomDao = roomDao;
	}
	
	/**
	 * Executes the action.
	 */
	public void execute() throws InternalErrorException{
		//If the room is blocked change its state to free
		if(roomTo.getOccupancyStatus().equals("Bloqueada")){
			// Any status other than Bloqueada is left as it is and nothing is written.
			roomTo.setOccupancyStatus("Libre");
			roomDao.update(roomTo);
		}
	}
}
