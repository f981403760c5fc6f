/*
 * Entry exposing a serializable id and a display text.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.io.Serializable;

public interface ListItem {
	public Serializable getId();

	public String getText();
}
