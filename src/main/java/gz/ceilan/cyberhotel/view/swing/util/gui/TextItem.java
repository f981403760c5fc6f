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

	/**
	 * Items are equal by id, so a combo used as a cell editor selects the cell's own item.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof TextItem && (id == null ? ((TextItem) other).id == null : id.equals(((TextItem) other).id));
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
