package gz.ceilan.cyberhotel.model.configurationfacade.delegate;

import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.AddressInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BankWithClientsException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardTariffiedException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.CardWithClientsException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.ConceptInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.EmployeeWithWashesException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.PriceTypeTariffiedException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomTypeInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.RoomWithBoardersException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonTariffiedException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UnaceptableRoomTypeException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UncorrespondentDayException;
import gz.ceilan.cyberhotel.model.day.to.DayTo;
import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.price.to.PriceTo;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;

/**
 * Configuration facade: addresses, banks, boards, cards, concepts, employees,
 * prices, price types, rooms, room types, seasons and season days.
 */
public interface ConfigurationFacadeDelegate {

	/* Addresses */

	/** Lists the distinct country names (String) of the addresses. */
	public Collection showCountries() throws InternalErrorException;

	/** Lists the provinces (String) of a country. */
	public Collection showCountryProvinces(String country)
			throws InternalErrorException;

	/** Lists the localities (String) of a province. */
	public Collection showProvinceLocalities(String country, String province)
			throws InternalErrorException;

	/** Inserts an address; its id is assigned here. */
	public void createAddress(AddressTo addressTo) throws InternalErrorException;

	/** Deletes every address of a country, refusing if a client or employee uses one. */
	public void deleteAddressByCountry(String country)
			throws AddressInUseException, InternalErrorException;

	/** Deletes every address of a province, refusing if a client or employee uses one. */
	public void deleteAddressByProvince(String country, String province)
			throws AddressInUseException, InternalErrorException;

	/** Deletes the address of a locality, refusing if a client or employee uses it. */
	public void deleteAddressByLocality(String country, String province,
			String locality) throws AddressInUseException,
			InstanceNotFoundException, InternalErrorException;

	/** Finds an address by its country, province and locality. */
	public AddressTo findByCompleteAddress(String country, String province,
			String locality) throws InstanceNotFoundException,
			InternalErrorException;

	/** Finds an address by its id. */
	public AddressTo findAddress(Long addressId)
			throws InstanceNotFoundException, InternalErrorException;

	/* Banks */

	/** Lists the banks (BankTo). */
	public Collection showBanks() throws InternalErrorException;

	/** Inserts a bank and returns it with its id assigned. */
	public BankTo createBank(BankTo bankTo) throws InternalErrorException;

	/** Overwrites a bank. */
	public void updateBank(BankTo bankTo) throws InternalErrorException;

	/** Finds a bank by its id. */
	public BankTo findBank(Long bankId) throws InstanceNotFoundException,
			InternalErrorException;

	/** Deletes a bank, refusing if clients reference it. */
	public void deleteBank(BankTo bankTo) throws BankWithClientsException,
			InternalErrorException;

	/* Boards */

	/** Lists the boards (BoardTo). */
	public Collection showBoards() throws InternalErrorException;

	/** Inserts a board; a duplicate code surfaces as DataIntegrityViolationException. */
	public BoardTo createBoard(BoardTo boardTo) throws InternalErrorException;

	/** Overwrites a board. */
	public void updateBoard(BoardTo boardTo) throws InstanceNotFoundException,
			InternalErrorException;

	/** Finds a board by its code. */
	public BoardTo findBoard(String boardCode) throws InstanceNotFoundException,
			InternalErrorException;

	/** Deletes a board, refusing if requests use it or prices exist for it. */
	public void deleteBoard(BoardTo boardTo) throws BoardInUseException,
			BoardTariffiedException, InternalErrorException;

	/* Cards */

	/** Lists the cards (CardTo). */
	public Collection showCards() throws InternalErrorException;

	/** Inserts a card and returns it with its id assigned. */
	public CardTo createCard(CardTo cardTo) throws InternalErrorException;

	/** Overwrites a card. */
	public void updateCard(CardTo cardTo) throws InternalErrorException;

	/** Finds a card by its id. */
	public CardTo findCard(Long cardId) throws InstanceNotFoundException,
			InternalErrorException;

	/** Deletes a card, refusing if clients use it. */
	public void deleteCard(CardTo cardTo) throws CardWithClientsException,
			InternalErrorException;

	/* Concepts */

	/** Lists the concepts (ConceptTo). */
	public Collection showConcepts() throws InternalErrorException;

	/** Inserts a concept. */
	public ConceptTo createConcept(ConceptTo conceptTo)
			throws InternalErrorException;

	/** Overwrites a concept. */
	public void updateConcept(ConceptTo conceptTo) throws InternalErrorException;

	/** Finds a concept by its code. */
	public ConceptTo findConcept(String conceptCode)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes a concept, refusing if owes use it. */
	public void deleteConcept(ConceptTo conceptTo) throws ConceptInUseException,
			InternalErrorException;

	/* Employees */

	/** Lists the employees (EmployeeTo). */
	public Collection showEmployees() throws InternalErrorException;

	/** Inserts an employee and returns the stored id (Long). */
	public Serializable createEmployee(EmployeeTo employeeTo)
			throws InternalErrorException;

	/** Overwrites an employee. */
	public void updateEmployee(EmployeeTo employeeTo)
			throws InternalErrorException;

	/** Finds an employee by its id. */
	public EmployeeTo findEmployee(Long employeeId)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes an employee, refusing if the employee has washes. */
	public void deleteEmployee(EmployeeTo employeeTo)
			throws EmployeeWithWashesException, InternalErrorException;

	/* Prices */

	/** Lists the prices (PriceTo) of a season. */
	public Collection showSeasonPrices(Long season) throws InternalErrorException;

	/** Inserts a price. */
	public void createPrice(PriceTo priceTo) throws InternalErrorException;

	/** Overwrites a price. */
	public void updatePrice(PriceTo priceTo) throws InternalErrorException;

	/** Finds a price by its composite key; throws InstanceNotFoundException when absent. */
	public PriceTo findPrice(Long priceId, String board, String priceType,
			Long season) throws InstanceNotFoundException, InternalErrorException;

	/** Deletes a price. */
	public void deletePrice(PriceTo priceTo) throws InternalErrorException;

	/** Returns the highest price id, or 0. */
	public long maxPriceId() throws InternalErrorException;

	/* Price types */

	/** Lists the price types (PriceTypeTo). */
	public Collection showPriceTypes() throws InternalErrorException;

	/** Inserts a price type; a duplicate code surfaces as DataIntegrityViolationException. */
	public PriceTypeTo createPriceType(PriceTypeTo priceTypeTo)
			throws InternalErrorException;

	/** Overwrites a price type. */
	public void updatePriceType(PriceTypeTo priceTypeTo)
			throws InternalErrorException;

	/** Finds a price type by its code. */
	public PriceTypeTo findPriceType(String priceTypeCode)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes a price type, refusing if reservations include it or prices are tariffed for it. */
	public void deletePriceType(PriceTypeTo priceTypeTo)
			throws PriceTypeInUseException, PriceTypeTariffiedException,
			InternalErrorException;

	/* Rooms */

	/** Lists the rooms (RoomTo). */
	public Collection showRooms() throws InternalErrorException;

	/** Inserts a room and returns its id (the room code). */
	public Serializable createRoom(RoomTo roomTo)
			throws UnaceptableRoomTypeException, InternalErrorException;

	/** Overwrites a room, checking its room type. */
	public void updateRoom(RoomTo roomTo) throws UnaceptableRoomTypeException,
			InternalErrorException;

	/** Finds a room by its code. */
	public RoomTo findRoom(String roomCode) throws InstanceNotFoundException,
			InternalErrorException;

	/** Deletes a room, refusing if it has boarders or requests. */
	public void deleteRoom(RoomTo roomTo) throws RoomWithBoardersException,
			InternalErrorException;

	/* Room types */

	/** Lists the room types (RoomTypeTo). */
	public Collection showRoomTypes() throws InternalErrorException;

	/** Inserts a room type; a duplicate code surfaces as DataIntegrityViolationException. */
	public RoomTypeTo createRoomType(RoomTypeTo roomTypeTo)
			throws InternalErrorException;

	/** Overwrites a room type. */
	public void updateRoomType(RoomTypeTo roomTypeTo)
			throws InternalErrorException;

	/** Finds a room type by its code. */
	public RoomTypeTo findRoomType(String roomTypeCode)
			throws InstanceNotFoundException, InternalErrorException;

	/** Deletes a room type, refusing if rooms have it. */
	public void deleteRoomType(RoomTypeTo roomTypeTo)
			throws RoomTypeInUseException, InternalErrorException;

	/* Seasons */

	/** Lists the seasons (SeasonTo). */
	public Collection showSeasons() throws InternalErrorException;

	/** Inserts a season and returns it with its id assigned. */
	public SeasonTo createSeason(SeasonTo seasonTo) throws InternalErrorException;

	/** Overwrites a season. */
	public void updateSeason(SeasonTo seasonTo) throws InternalErrorException;

	/** Finds a season by its id. */
	public SeasonTo findSeason(Long seasonId) throws InstanceNotFoundException,
			InternalErrorException;

	/** Deletes a season, refusing if prices exist in it. */
	public void deleteSeason(SeasonTo seasonTo) throws SeasonTariffiedException,
			InternalErrorException;

	/* Season days */

	/** Assigns a calendar day to a season (creates or updates the day). */
	public void updateDaySeason(DayTo dayTo) throws InternalErrorException;

	/** Removes a day from a season, refusing if it belongs to another season or reservations request it. */
	public void deleteDaySeason(Calendar date, Long season)
			throws UncorrespondentDayException, SeasonInUseException,
			InstanceNotFoundException, InternalErrorException;

	/** Lists every day (DayTo) that has a season. */
	public Collection showDays() throws InternalErrorException;

	/** Lists the days (DayTo) of a season. */
	public Collection showSeasonDays(Long season) throws InternalErrorException;
}
