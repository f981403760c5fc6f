package gz.ceilan.cyberhotel.model.owe.dao;

import gz.ceilan.cyberhotel.model.owe.to.OweTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;

/**
 * Data access for owes.
 */
public interface OweDao {

	/**
	 * Finds an owe by its number.
	 */
	public OweTo find(Long oweNumber) throws InstanceNotFoundException,
			InternalErrorException;

	/**
	 * Inserts an owe and returns it with its number.
	 */
	public OweTo create(OweTo oweTo) throws InternalErrorException;

	/**
	 * Overwrites an owe.
	 */
	public void update(OweTo oweTo) throws InternalErrorException;

	/**
	 * Removes an owe.
	 */
	public void remove(OweTo oweTo) throws InternalErrorException;

	/**
	 * Finds who was in the room with the given phone extension at the given date:
	 * a Collection of Object[] {String room code, Long particular id}, one row per occupant.
	 * A room already billed a phone owe (PHONE_CONCEPT) dated at that date is left out.
	 */
	public Collection findPhoneCallers(String extension, Calendar date)
			throws InternalErrorException;

	/**
	 * Lists the owes (OweTo) of a room.
	 */
	public Collection findByRoom(String roomCode) throws InternalErrorException;

	/**
	 * Lists the owes (OweTo) of a particular.
	 */
	public Collection findByParticular(Long particularId)
			throws InternalErrorException;

	/**
	 * Lists the owes (OweTo) of a room and a particular.
	 */
	public Collection findByRoomAndParticular(String roomCode, Long particularId)
			throws InternalErrorException;

	/**
	 * Gives the price of a night: the price of the board and price type in the
	 * season of the day, or null when there is none.
	 */
	public BigDecimal findNightPrice(String board, String priceType, Calendar day)
			throws InternalErrorException;

	/**
	 * Tells whether an invoice exists.
	 */
	public boolean existInvoice(Long invoiceNumber, String invoiceSerial)
			throws InternalErrorException;
}
