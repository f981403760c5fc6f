package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.price.to.PriceTo;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

/**
 * PriceController it's a class where control of user's actions with prices data is made.
 * We can list prices tariffed with a price type in a value, create a new price tariffing a price type
 * updating its value, update a price or delete a price.
 *
 */
public class PriceController {
	/** delegate is the facade that stores the ConfigurationFacade. */
	private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
	
	/** attributes is a map for storing the data to show. */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	/** PriceController has a private constructor. */
	private PriceController() {
		// No-op
	}
	
	/**
	 * It creates a vector with actual prices in the appropriate format in the season passed as argument.
	 * 
	 * @param season: Season to show
	 * @return Vector
	 * @throws InstanceNotFoundException: If any of the price types or boards doesn't exist.
	 * @throws InternalErrorException: If there is any internal facade error.
	 */
	public static Vector priceList(Long season) throws InstanceNotFoundException, InternalErrorException {
		// Each row takes five display columns (price type code, price type description, board,
		// board description, value) and a four-part key.
		Vector<TableItem> items = new Vector<TableItem>();
		try {
			// Every price costs two more facade lookups, one for its price type and one for its
			// board.
			Collection prices = delegate.showSeasonPrices(season);
			Iterator iter = prices.iterator();
			Object[] columns = new Object[5];
			Serializable [] id = new Serializable [4];
			
			while (iter.hasNext()) {
				// New arrays for every row, so no two TableItems share the same column or key
				// arrays.
				columns = new Object[5];
				id = new Serializable [4];
				PriceTo price = (PriceTo) iter.next();
				// A missing price type or board throws InstanceNotFoundException out of this
				// method, so no list is returned at all.
				PriceTypeTo priceType = delegate.findPriceType(price.getPriceType()); 
				BoardTo board = delegate.findBoard(price.getBoard()); 
				
				columns[0] = priceType.getPriceTypeCode();
				columns[1] = priceType.getDescription();
				columns[2] = price.getBoard();
				columns[3] = board.getDescription();
				columns[4] = MoneyOperations.getDecimalReduction(price.getValue());
				
				// The key order is season, price type, board, id, the same order findPrice and
				// deletePrice take their parameters in.
				id[0] = price.getSeason();
				id[1] = price.getPriceType();
				id[2] = price.getBoard();
				id[3] = price.getId();
				items.add(new TableItem(id, columns));
			}
		}
		catch (AccessDeniedException e) {
			// If access is denied partway through the loop, the rows built so far are still
			// returned, and the only error reported is "denied".
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return items;
	}

	/**
	 * It creates a new PriceTo from PriceTo attributes passed as arguments.
	 * 
	 * @param season: Season's to which price will belong to
	 * @param priceType: Price type's from which price will be tariffed
	 * @param board: Board's from which price will be tariffed
	 * @param priceId: Price's id
	 * @param value: Price's value
	 * @throws InternalErrorException: If there is any internal active records error.
	 */
	public static void createPrice(Long season, String priceType, String board, Long priceId, BigDecimal value) throws InternalErrorException {
		try {
			// PriceTo takes its arguments as (id, value, board, priceType, season), which is not
			// the order of this method's parameters.
			delegate.createPrice(new PriceTo(priceId, value, board, priceType, season));
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
	}

	/**
	 * It updates the PriceTo with attributes passed as arguments updating it.
	 * 
	 * @param season: Season's to which price will belong to
	 * @param priceType: Price type's from which price will be tariffed
	 * @param board: Board's from which price will be tariffed
	 * @param priceId: Price's id
	 * @param value: Price's value
	 * @throws InternalErrorException: If there is any internal active records error.
	 */
	public static void updatePrice(Long season, String priceType, String board, Long priceId, BigDecimal value) throws InternalErrorException {		
		try {
			// Same PriceTo argument order as in createPrice.
			delegate.updatePrice(new PriceTo(priceId, value, board, priceType, season));
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
	}

	/**
	 * It deletes a price indicated.
	 * 
	 * @param season: Season's to which price will belong to
	 * @param priceType: Price type's from which price will be tariffed
	 * @param board: Board's from which price will be tariffed
	 * @param priceId: Price's id
	 * @throws InstanceNotFoundException: If price, board, price type or season don't exist.
	 * @throws InternalErrorException: If there is any internal active record error.
	 */
	public static void deletePrice(Long season, String priceType, String board, Long priceId) throws InstanceNotFoundException, InternalErrorException {
		try {
			// The lookup runs first, so a missing price throws InstanceNotFoundException before
			// any delete is tried.
			PriceTo price = delegate.findPrice(priceId, board, priceType, season);
			delegate.deletePrice(price);
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
	}

	/**
	 * It finds a price's data and places it in a Map, with appropriated formats.
	 * 
	 * @param season: Season's to which price will belong to
	 * @param priceType: Price type's from which price will be tariffed
	 * @param board: Board's from which price will be tariffed
	 * @param priceId: Price's id
	 * @return HashMap
	 * @throws InstanceNotFoundException: If price, board, price type or season don't exist.
	 * @throws InternalErrorException: If there is any internal active record error.
	 */
	public static HashMap findPrice(Long season, String priceType, String board, Long priceId) throws InstanceNotFoundException, InternalErrorException {
		try {
			PriceTo price = delegate.findPrice(priceId, board, priceType, season);
			// "id" comes from the argument, while board, price type and season come from the
			// stored price.
			attributes.put("id", priceId);
			attributes.put("board", price.getBoard());
			attributes.put("priceType", price.getPriceType());
			attributes.put("season", price.getSeason());
		}
		catch (AccessDeniedException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		// The same static map is returned on every call and is never cleared here. After a denied
		// lookup it still holds the previous call's entries.
		return attributes;
	}

	/**
	 * It finds the maximum price's id, or 0 if it cannot be obtained.
	 * @return long
	 */
	public static long maxPriceId() {
		// Stays 0 only on InternalErrorException. AccessDeniedException is unchecked and is not
		// caught here.
		long maxId = 0;
		try {
			maxId = delegate.maxPriceId();
		}
		catch (InternalErrorException e) {
			// No-op
		}
		return maxId;
	}
}
