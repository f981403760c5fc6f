/*
 * Holds the data of one room as a plain bean with a getter and setter for each field, filled
 * either field by field through the no-argument constructor or all at once through the full one.
 * getId hands back the room code, so that code is the key RoomSpringDao.find looks rooms up by.
 */
package gz.ceilan.cyberhotel.model.room.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A room, keyed by its code.
 */
public class RoomTo implements Identifiable{

	/**
	 * Fixed version number for the Java serialization of this class.
	 */
	private static final long serialVersionUID = 5985950891292579747L;
	
	/**
	 * Serves as the key: getId returns it, so it must be set before the room is looked up or saved
	 * by code.
	 */
	private String roomCode;
	private String number;
	/**
	 * Primitive, so a room built with the no-argument constructor starts on floor 0 rather than
	 * null.
	 */
	private long floor;
	private String type;
	private String occupancyStatus;
	private String cleaningStatus;
	/**
	 * The Calendar object is stored and returned as it is, not copied, so a caller that changes it
	 * later also changes this room.
	 */
	private Calendar checkingDate;
	private boolean smokers;
	/**
	 * Starts at 0 when the no-argument constructor is used.
	 */
	private long maxPax;
	private String extension;
	private String notes;
	
	/**
	 * Leaves every string and the date null, both longs 0 and smokers false, until the setters are
	 * called.
	 */
	public RoomTo(){
		
	}
	
	public RoomTo(String roomCode,
				  String number,
				  long floor,
				  String type,
				  String occupancyStatus,
				  String cleaningStatus,
				  Calendar checkingDate,
				  boolean smokers,
				  long maxPax,
				  String extension,
				  String notes){
		
		this.roomCode = roomCode;
		this.number = number;
		this.floor = floor;
		this.type = type;
		this.occupancyStatus = occupancyStatus;
		this.cleaningStatus = cleaningStatus;
		this.checkingDate = checkingDate;
		this.smokers = smokers;
		this.maxPax = maxPax;
		this.extension = extension;
		this.notes = notes;
	}

	/**
	 * Returns the same value as getRoomCode, typed as Serializable for the Identifiable contract.
	 */
	public Serializable getId() {
		return roomCode;
	}
	
	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public long getFloor() {
		return floor;
	}

	public void setFloor(long floor) {
		this.floor = floor;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOccupancyStatus() {
		return occupancyStatus;
	}

	public void setOccupancyStatus(String occupancyStatus) {
		this.occupancyStatus = occupancyStatus;
	}

	public String getCleaningStatus() {
		return cleaningStatus;
	}

	public void setCleaningStatus(String cleaningStatus) {
		this.cleaningStatus = cleaningStatus;
	}

	public Calendar getCheckingDate() {
		return checkingDate;
	}

	public void setCheckingDate(Calendar checkingDate) {
		this.checkingDate = checkingDate;
	}

	/**
	 * Uses "get" rather than "is" for this boolean, so anything that finds properties by name must
	 * expect getSmokers.
	 */
	public boolean getSmokers() {
		return smokers;
	}

	public void setSmokers(boolean smokers) {
		this.smokers = smokers;
	}

	public long getMaxPax() {
		return maxPax;
	}

	public void setMaxPax(long maxPax) {
		this.maxPax = maxPax;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

}
