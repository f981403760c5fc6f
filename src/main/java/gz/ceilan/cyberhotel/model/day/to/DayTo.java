package gz.ceilan.cyberhotel.model.day.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day and the season it belongs to.
 */
public class DayTo implements Identifiable{

	private static final long serialVersionUID = 8641183521251244841L;
	
	private Calendar dayDate;
	private Long season;
	
	public DayTo(){
		
	}
	
	public DayTo(Calendar dayDate,
				 Long season){
		
		// The caller reuses one Calendar for every day, so a copy is kept.
		this.dayDate = (Calendar) dayDate.clone();
		this.season = season;
	}

	public Serializable getId() {
		return dayDate;
	}
	
	public Calendar getDayDate() {
		return dayDate;
	}

	public void setDayDate(Calendar dayDate) {
		this.dayDate = dayDate;
	}

	public Long getSeason() {
		return season;
	}

	public void setSeason(Long season) {
		this.season = season;
	}

}
