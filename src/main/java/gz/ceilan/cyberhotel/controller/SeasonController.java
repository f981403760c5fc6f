/*
 * Static bridge between the season screens and the configuration facade delegate, which is
 * obtained once from SpringFacadeFactory. It turns facade SeasonTo and DayTo objects into TextItem
 * and LongItem lists for display, and builds transfer objects from plain values for create, update
 * and delete. It also assigns seasons to, or removes them from, collections of calendar days. The
 * list methods absorb errors and return what they have built, while the write methods other than
 * updateDaySeasons pass checked facade exceptions up to their callers.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonTariffiedException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UncorrespondentDayException;
import gz.ceilan.cyberhotel.model.day.to.DayTo;
import gz.ceilan.cyberhotel.model.season.to.SeasonTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.LongItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class SeasonController {
	private static ConfigurationFacadeDelegate delegate =
			SpringFacadeFactory.getConfigurationFacadeDelegate();
	/**
	 * Holds the map last returned by findSeason; each call replaces it rather than clearing it, so
	 * a map handed out earlier is not changed by a later lookup.
	 */
	private static HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	private SeasonController() {
		// It's not possible to instantiate SeasonController
	}

	/**
	 * Builds id/name TextItems in the order the facade returns them; on a denied call the error is
	 * recorded and the items collected so far are returned.
	 */
	public static Vector seasonList() {
		Vector<TextItem> items = new Vector<TextItem>();
		Collection seasonTos;
		try {
			seasonTos = delegate.showSeasons();
			Iterator iter = seasonTos.iterator();
			while (iter.hasNext()){
				SeasonTo seasonTo = (SeasonTo) iter.next();
				items.add(new TextItem(seasonTo.getSeasonId(), seasonTo.getName()));
			}
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return items;
	
	}

	public static Serializable createSeason(String name, String description)
			throws InternalErrorException {
		// A null id lets the facade assign one; the id of the returned SeasonTo is what
		// SeasonCreator hands back.
		return delegate.createSeason(new SeasonTo(null, name, description)).getSeasonId();
	}
	
	public static void updateSeason(Long seasonId, String name, String description)
			throws InternalErrorException {
		delegate.updateSeason(new SeasonTo(seasonId, name, description));
	}
	
	public static void deleteSeason(Long seasonId) throws
			SeasonTariffiedException,
			InstanceNotFoundException,
			InternalErrorException {
		// Loading first makes an unknown id fail with InstanceNotFoundException before deletion is
		// attempted.
		SeasonTo seasonTo = delegate.findSeason(seasonId);
		delegate.deleteSeason(seasonTo);
	}
	
	public static HashMap findSeason(Long seasonId)
			throws InstanceNotFoundException,
			InternalErrorException {
		attributes = new HashMap<String, Object>();
		SeasonTo seasonTo = delegate.findSeason(seasonId);
		attributes.put("id",seasonId);
		attributes.put("name",seasonTo.getName());
		attributes.put("description",seasonTo.getDescription());
		return attributes;
	}

	/**
	 * Assigns season to each Date in days with one facade call per day; a failing day is printed
	 * and the loop moves on to the next.
	 */
	public static void updateDaySeasons(Collection days, Long season){
		// One Calendar is reused and reset to each date before its DayTo is built.
		Calendar date = Calendar.getInstance();
		Iterator iter = days.iterator();
		while (iter.hasNext()) {
			date.setTime((Date) iter.next());
			try {
				delegate.updateDaySeason(new DayTo(date, season));
			} catch (InternalErrorException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Unlike updateDaySeasons, the first failing day throws out of the loop, so days before it
	 * stay removed and later days are not processed.
	 */
	public static void removeDaySeasons(Collection days, Long season) throws
			UncorrespondentDayException,
			SeasonInUseException,
			InstanceNotFoundException,
			InternalErrorException {
		Calendar date = Calendar.getInstance();
		Iterator iter = days.iterator();
		while (iter.hasNext()) {
			date.setTime((Date) iter.next());
			delegate.deleteDaySeason(date, season);
		}
	}

	/**
	 * Lists every known day with its season as LongItems; seasonDayList does the same for the days
	 * of one season.
	 */
	public static Vector dayList(){
		Vector<LongItem> itemList = new Vector<LongItem>();
		try {
			Collection days = delegate.showDays();
			Iterator iter = days.iterator();
			while (iter.hasNext()){
				DayTo dayTo = (DayTo) iter.next();
				itemList.add(new LongItem(dayTo.getDayDate(), dayTo.getSeason()));
			}
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return itemList;
	}
	
	public static Vector seasonDayList(Long season){
		Vector<LongItem> itemList = new Vector<LongItem>();
		try {
			Collection days = delegate.showSeasonDays(season);
			Iterator iter = days.iterator();
			while (iter.hasNext()){
				DayTo dayTo = (DayTo) iter.next();
				itemList.add(new LongItem(dayTo.getDayDate(), dayTo.getSeason()));
			}
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
		return itemList;
	}
}
