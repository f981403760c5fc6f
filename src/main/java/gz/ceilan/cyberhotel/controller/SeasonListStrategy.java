/*
 * Adapts season management to ListStrategy and adds operations for assigning days, delegating each
 * one to SeasonController and turning exceptions into ErrorsHandler keys. Season ids are Long, so
 * the Serializable ids passed to delete and find must be Long. getCreator and getUpdater give a
 * fresh SeasonCreator or SeasonUpdater to save through.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.SeasonTariffiedException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.UncorrespondentDayException;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import org.acegisecurity.AccessDeniedException;

public class SeasonListStrategy extends ListStrategy {
	public SeasonListStrategy(){
		// Nothing to do
	}
	
	public SaveStrategy getCreator() {
		return new SeasonCreator();
	}

	public SaveStrategy getUpdater() {
		return new SeasonUpdater();
	}
	
	public Vector load(){
		Vector list = new Vector();
		try {
			list = SeasonController.seasonList();
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return list;
	}

	public void delete(Serializable id){
		try {
			// A season that still has tariffs raises SeasonTariffiedException, which is reported
			// as the "delete" key.
			SeasonController.deleteSeason((Long) id);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (SeasonTariffiedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("delete"));
		} catch (InstanceNotFoundException e) {
		} catch (InternalErrorException e) {
		}
	}
	
	public HashMap find(Serializable id){
		HashMap map = new HashMap();
		try {
			// Returns the map holding id, name and description, or an empty map on failure.
			map = SeasonController.findSeason((Long) id);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("instanceNotFound"));
		} catch (InternalErrorException e) {
		}
		return map;
	}

	public void updateDays(Collection days, Long season){
		try {
			// updateDaySeasons handles internal errors for each day itself, so of the handled
			// cases only a denied call reaches this catch.
			SeasonController.updateDaySeasons(days,season);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
	}
	
	public void removeSeasons(Collection days, Long season){
		try {
			// A day that does not belong to the season maps to "uncorrespondentDay" and a season
			// still in use maps to "seasonRequested"; earlier days in the collection are already
			// removed when either is thrown.
			SeasonController.removeDaySeasons(days, season);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
		} catch (UncorrespondentDayException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("uncorrespondentDay"));
		} catch (SeasonInUseException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("seasonRequested"));
		} catch (InternalErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the LongItems for the days of season, or an empty Vector if the call is denied.
	 */
	public Vector seasonDays(Long season){
		Vector days = new Vector();
		try {
			days = SeasonController.seasonDayList(season);
		} catch (AccessDeniedException e){
			ErrorsHandler.clear();
			ErrorsHandler.add(new ErrorItem("denied"));
		}
		return days;
	}

}
