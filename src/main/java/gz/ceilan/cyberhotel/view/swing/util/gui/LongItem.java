package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.util.Calendar;

/**
 * A day of the calendar (the id) with the id of the season it belongs to.
 */
public class LongItem {
	private Calendar id;
	private Long value;

	public LongItem(Calendar id, Long value) {
		this.id = id;
		this.value = value;
	}

	public Calendar getId() {
		return id;
	}

	public Long getValue() {
		return value;
	}
}
