/*
 * Transfer object for a season keyed by a Long seasonId, which getId exposes as the Identifiable
 * id. The name and description are plain text, set through the constructor or the setters.
 */
package gz.ceilan.cyberhotel.model.season.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A season: the days that share one set of prices.
 */
public class SeasonTo implements Identifiable{

	private static final long serialVersionUID = -1854632984621242586L;
	
	private Long seasonId;
	private String name;
	private String description;
	
	public SeasonTo(){
		
	}
	
	public SeasonTo(Long seasonId,
					String name,
					String description){
		
		this.seasonId = seasonId;
		this.name = name;
		this.description = description;
	}

	/**
	 * Null for a season built without an id, such as a new one before SeasonDao.create gives it
	 * one.
	 */
	public Serializable getId() {
		return seasonId;
	}
	
	public Long getSeasonId() {
		return seasonId;
	}

	public void setSeasonId(Long seasonId) {
		this.seasonId = seasonId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
