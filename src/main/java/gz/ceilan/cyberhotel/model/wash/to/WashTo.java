/*
 * Transfer object for one wash record: a date, six yes/no task flags, the room code, the employee
 * id and free-text observations. It is a plain mutable bean with no validation; getters hand back
 * the stored Calendar itself and setters keep the reference they receive. washId doubles as the
 * Identifiable id.
 */
package gz.ceilan.cyberhotel.model.wash.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.util.Calendar;

public class WashTo implements Identifiable{

	private static final long serialVersionUID = 5285397287594882161L;
	
	/**
	 * Null until assigned; together with room and employee it forms the three-part key that
	 * WashSpringDao.find looks up.
	 */
	private Long washId;
	private Calendar washDate;
	private boolean inWash;
	private boolean outWash;
	private boolean towels;
	private boolean sheets;
	private boolean disinfection;
	private boolean other;
	private String room;
	/**
	 * Employee id, not an employee object.
	 */
	private Long employee;
	private String observations;
	
	/**
	 * Leaves every flag false and every reference null.
	 */
	public WashTo(){
		
	}
	
	/**
	 * Assigns each argument to its field unchanged.
	 */
	public WashTo(Long washId,
				  Calendar washDate,
				  boolean inWash,
				  boolean outWash,
				  boolean towels,
				  boolean sheets,
				  boolean disinfection,
				  boolean other,
				  String room,
				  Long employee,
				  String observations){
		
		this.washId = washId;
		this.washDate = washDate;
		this.inWash = inWash;
		this.outWash = outWash;
		this.towels = towels;
		this.sheets = sheets;
		this.disinfection = disinfection;
		this.other = other;
		this.room = room;
		this.employee = employee;
		this.observations = observations;
	}

	/**
	 * Same value as getWashId, widened to Serializable for Identifiable.
	 */
	public Serializable getId() {
		return washId;
	}
	
	public boolean isDisinfection() {
		return disinfection;
	}

	public void setDisinfection(boolean disinfection) {
		this.disinfection = disinfection;
	}

	public Long getEmployee() {
		return employee;
	}

	public void setEmployee(Long employee) {
		this.employee = employee;
	}

	public boolean isInWash() {
		return inWash;
	}

	public void setInWash(boolean inWash) {
		this.inWash = inWash;
	}

	public String getObservations() {
		return observations;
	}

	public void setObservations(String observations) {
		this.observations = observations;
	}

	public boolean isOther() {
		return other;
	}

	public void setOther(boolean other) {
		this.other = other;
	}

	public boolean isOutWash() {
		return outWash;
	}

	public void setOutWash(boolean outWash) {
		this.outWash = outWash;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public boolean isSheets() {
		return sheets;
	}

	public void setSheets(boolean sheets) {
		this.sheets = sheets;
	}

	public boolean isTowels() {
		return towels;
	}

	public void setTowels(boolean towels) {
		this.towels = towels;
	}

	public Calendar getWashDate() {
		return washDate;
	}

	public void setWashDate(Calendar washDate) {
		this.washDate = washDate;
	}

	public Long getWashId() {
		return washId;
	}

	public void setWashId(Long washId) {
		this.washId = washId;
	}	

}
