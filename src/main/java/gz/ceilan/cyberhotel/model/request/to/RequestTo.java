/*
 * Holds one reservation request as a plain bean persisted by RequestSpringDao, keeping the
 * reservation, particular, room, board and price type as plain keys and codes.
 */
package gz.ceilan.cyberhotel.model.request.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A request of a reservation: the room, board and price type of one particular.
 * Its key is the reservation and the particular.
 */
public class RequestTo implements Identifiable{

	private static final long serialVersionUID = -5123923581153840883L;
	
	/**
	 * Reservation key; ReservationSpringDao.findRequests lists requests by it.
	 */
	private Long reservation;
	private Long particular;
	private String room;
	private String board;
	/**
	 * Price type code; PriceTypeSpringDao.hasRequests counts the requests that use it.
	 */
	private String priceType;
	
	/**
	 * Hibernate creates loaded instances through this empty constructor.
	 */
	public RequestTo(){
		
	}
	
	public RequestTo(Long reservation,
					 Long particular,
					 String room,
					 String board,
					 String priceType){
		
		this.reservation = reservation;
		this.particular = particular;
		this.room = room;
		this.board = board;
		this.priceType = priceType;
	}

	/**
	 * Returns only the reservation, not the particular.
	 */
	public Serializable getId() {
		return reservation;
	}
	
	public Long getReservation() {
		return reservation;
	}

	public void setReservation(Long reservation) {
		this.reservation = reservation;
	}

	public Long getParticular() {
		return particular;
	}

	public void setParticular(Long particular) {
		this.particular = particular;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getBoard() {
		return board;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

}
