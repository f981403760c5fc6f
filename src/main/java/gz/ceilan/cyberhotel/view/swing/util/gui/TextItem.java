package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.io.Serializable;

/**
 * List entry that pairs an id with a text. toString returns the text, so lists and combos show it.
 */
public class TextItem implements ListItem {
	private Serializable id;
	private String text;

	public TextItem(Serializable id, String text) {
		this.id = id;
		this.text = text;
	}

	public Serializable getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
