/*
 * Holds one reservation as a plain bean persisted by ReservationSpringDao, with getId exposing
 * reservationId as its key. No field is checked or derived: dates, status and the reservator's
 * details are stored exactly as set. The payer, agency and company are kept as Long keys. The
 * three dates are kept by reference, so changing a Calendar returned by a getter changes this
 * reservation.
 */
package gz.ceilan.cyberhotel.model.reservation.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A reservation; once checked in it is a registered stay.
 */
public class ReservationTo implements Identifiable{

	private static final long serialVersionUID = 3428248454227318165L;
	
	/**
	 * Key that ReservationSpringDao.find, findRequests and findReservationOwes look up by.
	 */
	private Long reservationId;
	private String reservatorName;
	private String reservatorCif;
	private String reservatorAccount;
	private String reservatorCard;
	private String reservatorPhone;
	/**
	 * Compared as a plain string by ReservationSpringDao.findByStatus; the class accepts any
	 * value.
	 */
	private String reservationStatus;
	/**
	 * incomingDate, expectedOutgoingDate and trueOutgoingDate are independent fields; nothing here
	 * keeps them in order or fills one from another.
	 */
	private Calendar incomingDate;
	private Calendar expectedOutgoingDate;
	private Calendar trueOutgoingDate;
	private Long payer;
	private Long agency;
	private Long company;
	private String notes;
	/**
	 * Primitive, so it is false unless set, including after the empty constructor.
	 */
	private boolean byHours;
	
	/**
	 * Hibernate creates loaded instances through this empty constructor; every object field starts
	 * null.
	 */
	public ReservationTo(){
		
	}
	
	/**
	 * Takes fifteen values in field order; several share a type (six Strings in a row, three
	 * Calendars, three Longs), so arguments swapped among them still compile.
	 */
	public ReservationTo(Long reservationId,
						 String reservatorName,
						 String reservatorCif,
						 String reservatorAccount,
						 String reservatorCard,
						 String reservatorPhone,
						 String reservationStatus,
						 Calendar incomingDate,
						 Calendar expectedOutgoingDate,
						 Calendar trueOutgoingDate,
						 Long payer,
						 Long agency,
						 Long company,
						 String notes,
						 boolean byHours){
		
		this.reservationId = reservationId;
		this.reservatorName = reservatorName;
		this.reservatorCif = reservatorCif;
		this.reservatorAccount = reservatorAccount;
		this.reservatorCard = reservatorCard;
		this.reservatorPhone = reservatorPhone;
		this.reservationStatus = reservationStatus;
		this.incomingDate = incomingDate;
		this.expectedOutgoingDate = expectedOutgoingDate;
		this.trueOutgoingDate = trueOutgoingDate;
		this.payer = payer;
		this.agency = agency;
		this.company = company;
		this.notes = notes;
		this.byHours = byHours;
	}

	public Serializable getId() {
		return reservationId;
	}
	
	public Long getReservationId() {
		return reservationId;
	}

	public void setReservationId(Long reservationId) {
		this.reservationId = reservationId;
	}

	public String getReservatorName() {
		return reservatorName;
	}

	public void setReservatorName(String reservatorName) {
		this.reservatorName = reservatorName;
	}

	public String getReservatorCif() {
		return reservatorCif;
	}

	public void setReservatorCif(String reservatorCif) {
		this.reservatorCif = reservatorCif;
	}

	public String getReservatorAccount() {
		return reservatorAccount;
	}

	public void setReservatorAccount(String reservatorAccount) {
		this.reservatorAccount = reservatorAccount;
	}

	public String getReservatorCard() {
		return reservatorCard;
	}

	public void setReservatorCard(String reservatorCard) {
		this.reservatorCard = reservatorCard;
	}

	public String getReservatorPhone() {
		return reservatorPhone;
	}

	public void setReservatorPhone(String reservatorPhone) {
		this.reservatorPhone = reservatorPhone;
	}

	public String getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(String reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public Calendar getIncomingDate() {
		return incomingDate;
	}

	public void setIncomingDate(Calendar incomingDate) {
		this.incomingDate = incomingDate;
	}

	public Calendar getExpectedOutgoingDate() {
		return expectedOutgoingDate;
	}

	public void setExpectedOutgoingDate(Calendar expectedOutgoingDate) {
		this.expectedOutgoingDate = expectedOutgoingDate;
	}

	public Calendar getTrueOutgoingDate() {
		return trueOutgoingDate;
	}

	public void setTrueOutgoingDate(Calendar trueOutgoingDate) {
		this.trueOutgoingDate = trueOutgoingDate;
	}

	public Long getPayer() {
		return payer;
	}

	public void setPayer(Long payer) {
		this.payer = payer;
	}

	public Long getAgency() {
		return agency;
	}

	public void setAgency(Long agency) {
		this.agency = agency;
	}

	public Long getCompany() {
		return company;
	}

	public void setCompany(Long company) {
		this.company = company;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean isByHours() {
		return byHours;
	}

	public void setByHours(boolean byHours) {
		this.byHours = byHours;
	}

}
