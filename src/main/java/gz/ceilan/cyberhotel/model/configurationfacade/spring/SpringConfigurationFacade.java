/*
 * Serves hotel configuration data (addresses, banks, boards, cards, concepts, employees, prices,
 * price types, rooms, room types, seasons and the days assigned to seasons) by handing each call
 * to that entity's DAO, held in fields filled by setter injection. Most methods pass straight
 * through. Each delete first asks a DAO whether dependent data exists and throws the matching
 * exception before any remove call, so a refused delete removes nothing. Multi-row deletes check
 * every row before removing any. Room writes validate the room type first, and assigning a day to
 * a season inserts or updates by date.
 */
package gz.ceilan.cyberhotel.model.configurationfacade.spring;

import gz.ceilan.cyberhotel.model.address.dao.AddressDao;
import gz.ceilan.cyberhotel.model.address.to.AddressTo;
import gz.ceilan.cyberhotel.model.bank.dao.BankDao;
import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.board.dao.BoardDao;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.card.dao.CardDao;
import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.concept.dao.ConceptDao;
import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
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
import gz.ceilan.cyberhotel.model.day.dao.DayDao;
import gz.ceilan.cyberhotel.model.day.to.DayTo;
import gz.ceilan.cyberhotel.model.employee.dao.EmployeeDao;
import gz.ceilan.cyberhotel.model.employee.to.EmployeeTo;
import gz.ceilan.cyberhotel.model.price.dao.PriceDao;
import gz.ceilan.cyberhotel.model.price.to.PriceTo;
import gz.ceilan.cyberhotel.model.pricetype.dao.PriceTypeDao;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.room.dao.RoomDao;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.roomtype.dao.RoomTypeDao;
import gz.ceilan.cyberhotel.model.roomtype.to.RoomTypeTo;
import gz.ceilan.cyberhotel.model.season.dao.SeasonDao;
import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

/**
 * Configuration facade over the DAOs. A delete that other data still needs
 * is refused with its model exception; a repeated code or name surfaces as
 * Spring's DataIntegrityViolationException. Transactions and security come
 * from the proxy in facadeContext.xml.
 */
public class SpringConfigurationFacade implements ConfigurationFacadeDelegate {

	/**
	 * The DAOs are set through the setters below and used without null checks, so each must be
	 * injected before its methods run. deleteSeason needs dayDao as well as seasonDao.
	 */
	private AddressDao addressDao;
	private BankDao bankDao;
	private BoardDao boardDao;
	private CardDao cardDao;
	private ConceptDao conceptDao;
	private DayDao dayDao;
	private EmployeeDao employeeDao;
	private PriceDao priceDao;
	private PriceTypeDao priceTypeDao;
	private RoomDao roomDao;
	private RoomTypeDao roomTypeDao;
	private SeasonDao seasonDao;

	public void setAddressDao(AddressDao addressDao) {
		this.addressDao = addressDao;
	}

	public void setBankDao(BankDao bankDao) {
		this.bankDao = bankDao;
	}

	public void setBoardDao(BoardDao boardDao) {
		this.boardDao = boardDao;
	}

	public void setCardDao(CardDao cardDao) {
		this.cardDao = cardDao;
	}

	public void setConceptDao(ConceptDao conceptDao) {
		this.conceptDao = conceptDao;
	}

	public void setDayDao(DayDao dayDao) {
		this.dayDao = dayDao;
	}

	public void setEmployeeDao(EmployeeDao employeeDao) {
		this.employeeDao = employeeDao;
	}

	public void setPriceDao(PriceDao priceDao) {
		this.priceDao = priceDao;
	}

	public void setPriceTypeDao(PriceTypeDao priceTypeDao) {
		this.priceTypeDao = priceTypeDao;
	}

	public void setRoomDao(RoomDao roomDao) {
		this.roomDao = roomDao;
	}

	public void setRoomTypeDao(RoomTypeDao roomTypeDao) {
		this.roomTypeDao = roomTypeDao;
	}

	public void setSeasonDao(SeasonDao seasonDao) {
		this.seasonDao = seasonDao;
	}

	/* Addresses */

	public Collection showCountries() throws InternalErrorException {
		return addressDao.findCountries();
	}

	public Collection showCountryProvinces(String country)
			throws InternalErrorException {
		return addressDao.findProvinces(country);
	}

	public Collection showProvinceLocalities(String country, String province)
			throws InternalErrorException {
		return addressDao.findLocalities(country, province);
	}

	public void createAddress(AddressTo addressTo) throws InternalErrorException {
		addressDao.create(addressTo);
	}

	public void deleteAddressByCountry(String country)
			throws AddressInUseException, InternalErrorException {
		// The country alone selects every address under it, and the same country string is the
		// label reported if any of them is in use.
		removeAddresses(addressDao.findByCountry(country), country);
	}

	public void deleteAddressByProvince(String country, String province)
			throws AddressInUseException, InternalErrorException {
		// The reported label joins country and province with a slash, so country A and province B
		// give A/B.
		removeAddresses(addressDao.findByProvince(country, province), country
				+ "/" + province);
	}

	public void deleteAddressByLocality(String country, String province,
			String locality) throws AddressInUseException,
			InstanceNotFoundException, InternalErrorException {
		// Unlike the country and province deletes, this looks up one exact address and declares
		// the lookup's InstanceNotFoundException. The returned id drives both the usage check and
		// the removal.
		AddressTo addressTo = addressDao.find(country, province, locality);
		// The usage check must come before remove, so a used address stops the delete with nothing
		// removed.
		if (addressDao.isUsed(addressTo.getAddressId()))
			throw new AddressInUseException(country + "/" + province + "/" + locality);
		addressDao.remove(addressTo);
	}

	/**
	 * Deletes the given addresses, none if a client or employee uses one.
	 */
	private void removeAddresses(Collection addresses, String address)
			throws AddressInUseException, InternalErrorException {
		// The first pass only checks usage, so one used address aborts before any row is deleted.
		// An empty collection passes both loops and deletes nothing.
		Iterator iter = addresses.iterator();
		while (iter.hasNext()) {
			if (addressDao.isUsed(((AddressTo) iter.next()).getAddressId()))
				throw new AddressInUseException(address);
		}
		// A fresh iterator over the same collection removes exactly the rows checked above.
		iter = addresses.iterator();
		while (iter.hasNext()) {
			addressDao.remove((AddressTo) iter.next());
		}
	}

	public AddressTo findByCompleteAddress(String country, String province,
			String locality) throws InstanceNotFoundException,
			InternalErrorException {
		return addressDao.find(country, province, locality);
	}

	public AddressTo findAddress(Long addressId)
			throws InstanceNotFoundException, InternalErrorException {
		return addressDao.find(addressId);
	}

	/* Banks */

	public Collection showBanks() throws InternalErrorException {
		return bankDao.findAll();
	}

	public BankTo createBank(BankTo bankTo) throws InternalErrorException {
		return bankDao.create(bankTo);
	}

	public void updateBank(BankTo bankTo) throws InternalErrorException {
		bankDao.update(bankTo);
	}

	public BankTo findBank(Long bankId) throws InstanceNotFoundException,
			InternalErrorException {
		return bankDao.find(bankId);
	}

	public void deleteBank(BankTo bankTo) throws BankWithClientsException,
			InternalErrorException {
		// Only the bank id is checked for referencing clients, so bankTo must carry the stored id.
		if (bankDao.hasClients(bankTo.getBankId()))
			throw new BankWithClientsException(bankTo);
		bankDao.remove(bankTo);
	}

	/* Boards */

	public Collection showBoards() throws InternalErrorException {
		return boardDao.findAll();
	}

	public BoardTo createBoard(BoardTo boardTo) throws InternalErrorException {
		return boardDao.create(boardTo);
	}

	public void updateBoard(BoardTo boardTo) throws InstanceNotFoundException,
			InternalErrorException {
		boardDao.update(boardTo);
	}

	public BoardTo findBoard(String boardCode) throws InstanceNotFoundException,
			InternalErrorException {
		return boardDao.find(boardCode);
	}

	public void deleteBoard(BoardTo boardTo) throws BoardInUseException,
			BoardTariffiedException, InternalErrorException {
		// Requests are checked before prices, so a board with both reports BoardInUseException;
		// either one blocks the remove.
		if (boardDao.hasRequests(boardTo.getBoardCode()))
			throw new BoardInUseException(boardTo);
		if (boardDao.hasPrices(boardTo.getBoardCode()))
			throw new BoardTariffiedException(boardTo);
		boardDao.remove(boardTo);
	}

	/* Cards */

	public Collection showCards() throws InternalErrorException {
		return cardDao.findAll();
	}

	public CardTo createCard(CardTo cardTo) throws InternalErrorException {
		return cardDao.create(cardTo);
	}

	public void updateCard(CardTo cardTo) throws InternalErrorException {
		cardDao.update(cardTo);
	}

	public CardTo findCard(Long cardId) throws InstanceNotFoundException,
			InternalErrorException {
		return cardDao.find(cardId);
	}

	public void deleteCard(CardTo cardTo) throws CardWithClientsException,
			InternalErrorException {
		// The card stays stored while any client uses it, and the check needs only the card id.
		if (cardDao.hasClients(cardTo.getCardId()))
			throw new CardWithClientsException(cardTo);
		cardDao.remove(cardTo);
	}

	/* Concepts */

	public Collection showConcepts() throws InternalErrorException {
		return conceptDao.findAll();
	}

	public ConceptTo createConcept(ConceptTo conceptTo)
			throws InternalErrorException {
		return conceptDao.create(conceptTo);
	}

	public void updateConcept(ConceptTo conceptTo) throws InternalErrorException {
		conceptDao.update(conceptTo);
	}

	public ConceptTo findConcept(String conceptCode)
			throws InstanceNotFoundException, InternalErrorException {
		return conceptDao.find(conceptCode);
	}

	public void deleteConcept(ConceptTo conceptTo) throws ConceptInUseException,
			InternalErrorException {
		// Owes referencing the concept code block the delete before remove is reached.
		if (conceptDao.hasOwes(conceptTo.getConceptCode()))
			throw new ConceptInUseException(conceptTo);
		conceptDao.remove(conceptTo);
	}

	/* Employees */

	public Collection showEmployees() throws InternalErrorException {
		return employeeDao.findAll();
	}

	public Serializable createEmployee(EmployeeTo employeeTo)
			throws InternalErrorException {
		// Returns only the id of the object that create hands back, not the whole transfer object
		// as createBank does.
		return employeeDao.create(employeeTo).getEmployeeId();
	}

	public void updateEmployee(EmployeeTo employeeTo)
			throws InternalErrorException {
		employeeDao.update(employeeTo);
	}

	public EmployeeTo findEmployee(Long employeeId)
			throws InstanceNotFoundException, InternalErrorException {
		return employeeDao.find(employeeId);
	}

	public void deleteEmployee(EmployeeTo employeeTo)
			throws EmployeeWithWashesException, InternalErrorException {
		// An employee with washes is refused before remove runs.
		if (employeeDao.hasWashes(employeeTo.getEmployeeId()))
			throw new EmployeeWithWashesException(employeeTo);
		employeeDao.remove(employeeTo);
	}

	/* Prices */

	public Collection showSeasonPrices(Long season) throws InternalErrorException {
		return priceDao.findBySeason(season);
	}

	public void createPrice(PriceTo priceTo) throws InternalErrorException {
		priceDao.create(priceTo);
	}

	public void updatePrice(PriceTo priceTo) throws InternalErrorException {
		priceDao.update(priceTo);
	}

	public PriceTo findPrice(Long priceId, String board, String priceType,
			Long season) throws InstanceNotFoundException, InternalErrorException {
		// All four values go to the DAO together as the lookup key.
		return priceDao.find(priceId, board, priceType, season);
	}

	public void deletePrice(PriceTo priceTo) throws InternalErrorException {
		priceDao.remove(priceTo);
	}

	public long maxPriceId() throws InternalErrorException {
		// Passes on the DAO's maximum price id unboxed to a primitive long.
		return priceDao.findMaxPriceId();
	}

	/* Price types */

	public Collection showPriceTypes() throws InternalErrorException {
		return priceTypeDao.findAll();
	}

	public PriceTypeTo createPriceType(PriceTypeTo priceTypeTo)
			throws InternalErrorException {
		return priceTypeDao.create(priceTypeTo);
	}

	public void updatePriceType(PriceTypeTo priceTypeTo)
			throws InternalErrorException {
		priceTypeDao.update(priceTypeTo);
	}

	public PriceTypeTo findPriceType(String priceTypeCode)
			throws InstanceNotFoundException, InternalErrorException {
		return priceTypeDao.find(priceTypeCode);
	}

	public void deletePriceType(PriceTypeTo priceTypeTo)
			throws PriceTypeInUseException, PriceTypeTariffiedException,
			InternalErrorException {
		// Same order as boards: requests first, then prices, so a type with both reports
		// PriceTypeInUseException.
		if (priceTypeDao.hasRequests(priceTypeTo.getPriceTypeCode()))
			throw new PriceTypeInUseException(priceTypeTo);
		if (priceTypeDao.hasPrices(priceTypeTo.getPriceTypeCode()))
			throw new PriceTypeTariffiedException(priceTypeTo);
		priceTypeDao.remove(priceTypeTo);
	}

	/* Rooms */

	public Collection showRooms() throws InternalErrorException {
		return roomDao.findAll();
	}

	public Serializable createRoom(RoomTo roomTo)
			throws UnaceptableRoomTypeException, InternalErrorException {
		// Validation runs before create, so an unknown room type stops the insert. The result is
		// the room code of the object create returns.
		checkRoomType(roomTo.getType());
		return roomDao.create(roomTo).getRoomCode();
	}

	public void updateRoom(RoomTo roomTo) throws UnaceptableRoomTypeException,
			InternalErrorException {
		// Same room-type check as createRoom, done before the update is sent.
		checkRoomType(roomTo.getType());
		roomDao.update(roomTo);
	}

	/**
	 * Refuses a room type that is not stored.
	 */
	private void checkRoomType(String roomTypeCode)
			throws UnaceptableRoomTypeException, InternalErrorException {
		// Existence is the only test and the found room type is discarded. Only
		// InstanceNotFoundException maps to UnaceptableRoomTypeException; InternalErrorException
		// propagates unchanged.
		try {
			roomTypeDao.find(roomTypeCode);
		} catch (InstanceNotFoundException e) {
			throw new UnaceptableRoomTypeException(roomTypeCode);
		}
	}

	public RoomTo findRoom(String roomCode) throws InstanceNotFoundException,
			InternalErrorException {
		return roomDao.find(roomCode);
	}

	/**
	 * Refuses an occupied room and a room that reservations request.
	 */
	public void deleteRoom(RoomTo roomTo) throws RoomWithBoardersException,
			InternalErrorException {
		// Calling equals on the literal tolerates a null status, which counts as not occupied.
		// Status Ocupada throws without querying roomDao; any other status still throws if
		// requests exist.
		if ("Ocupada".equals(roomTo.getOccupancyStatus())
				|| roomDao.hasRequests(roomTo.getRoomCode()))
			throw new RoomWithBoardersException(roomTo);
		roomDao.remove(roomTo);
	}

	/* Room types */

	public Collection showRoomTypes() throws InternalErrorException {
		return roomTypeDao.findAll();
	}

	public RoomTypeTo createRoomType(RoomTypeTo roomTypeTo)
			throws InternalErrorException {
		return roomTypeDao.create(roomTypeTo);
	}

	public void updateRoomType(RoomTypeTo roomTypeTo)
			throws InternalErrorException {
		roomTypeDao.update(roomTypeTo);
	}

	public RoomTypeTo findRoomType(String roomTypeCode)
			throws InstanceNotFoundException, InternalErrorException {
		return roomTypeDao.find(roomTypeCode);
	}

	public void deleteRoomType(RoomTypeTo roomTypeTo)
			throws RoomTypeInUseException, InternalErrorException {
		// Only rooms of this type block the delete.
		if (roomTypeDao.hasRooms(roomTypeTo.getRoomTypeCode()))
			throw new RoomTypeInUseException(roomTypeTo);
		roomTypeDao.remove(roomTypeTo);
	}

	/* Seasons */

	public Collection showSeasons() throws InternalErrorException {
		return seasonDao.findAll();
	}

	public SeasonTo createSeason(SeasonTo seasonTo) throws InternalErrorException {
		return seasonDao.create(seasonTo);
	}

	public void updateSeason(SeasonTo seasonTo) throws InternalErrorException {
		seasonDao.update(seasonTo);
	}

	public SeasonTo findSeason(Long seasonId) throws InstanceNotFoundException,
			InternalErrorException {
		return seasonDao.find(seasonId);
	}

	/**
	 * Refuses a season with prices; the days of the season go with it.
	 */
	public void deleteSeason(SeasonTo seasonTo) throws SeasonTariffiedException,
			InternalErrorException {
		// Prices block the delete before any day is touched.
		if (seasonDao.hasPrices(seasonTo.getSeasonId()))
			throw new SeasonTariffiedException(seasonTo);
		// The season's days are removed one by one and the season row last. A season with no days
		// skips the loop.
		Iterator iter = dayDao.findBySeason(seasonTo.getSeasonId()).iterator();
		while (iter.hasNext()) {
			dayDao.remove((DayTo) iter.next());
		}
		seasonDao.remove(seasonTo);
	}

	/* Season days */

	public void updateDaySeason(DayTo dayTo) throws InternalErrorException {
		// Keyed by date: a stored day keeps its record and only its season changes, while an
		// unknown date inserts dayTo as given.
		try {
			DayTo stored = dayDao.find(dayTo.getDayDate());
			// Only the season is copied from the argument; other fields of dayTo are ignored when
			// the day already exists.
			stored.setSeason(dayTo.getSeason());
			dayDao.update(stored);
		} catch (InstanceNotFoundException e) {
			// The lookup's InstanceNotFoundException is the signal to insert, so it never reaches
			// the caller.
			dayDao.create(dayTo);
		}
	}

	public void deleteDaySeason(Calendar date, Long season)
			throws UncorrespondentDayException, SeasonInUseException,
			InstanceNotFoundException, InternalErrorException {
		// An unstored date surfaces as the lookup's InstanceNotFoundException, which this method
		// declares.
		DayTo dayTo = dayDao.find(date);
		// The day must belong to the given season. A day stored under season 3 asked for with
		// season 5 throws UncorrespondentDayException and stays stored.
		if (!dayTo.getSeason().equals(season))
			throw new UncorrespondentDayException(date);
		// Reservations are checked only after the season matches. A requested day blocks removal,
		// and the exception carries the season, not the date.
		if (dayDao.isRequested(date))
			throw new SeasonInUseException(season);
		dayDao.remove(dayTo);
	}

	public Collection showDays() throws InternalErrorException {
		return dayDao.findAll();
	}

	public Collection showSeasonDays(Long season) throws InternalErrorException {
		return dayDao.findBySeason(season);
	}
}
