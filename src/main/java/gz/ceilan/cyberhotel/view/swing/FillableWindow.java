package gz.ceilan.cyberhotel.view.swing;

import gz.ceilan.cyberhotel.controller.SaveStrategy;

import java.io.Serializable;
import java.util.HashMap;

import javax.swing.JInternalFrame;

/**
 * Internal frame that shows one record: ListWindow and ToolsPanel clean it, fill it from the map
 * a ListStrategy finds, and hand it the SaveStrategy its save button uses.
 */
public abstract class FillableWindow extends JInternalFrame {
	private static final long serialVersionUID = 1L;

	public FillableWindow(String title, boolean resizable, boolean closable, boolean maximizable,
			boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
	}

	/**
	 * Sets the strategy the save action uses: a creator for a new record, an updater for the
	 * record shown.
	 */
	public abstract void setStrategy(SaveStrategy saveStrategy);

	/**
	 * Key of the record shown, or null for a new one.
	 */
	public abstract Serializable getId();

	public abstract void setId(Serializable id);

	/**
	 * Empties every field.
	 */
	public abstract void clean();

	/**
	 * Shows the record held in fields, keyed as the ListStrategy's find returns it.
	 */
	public abstract void fill(HashMap fields);
}
