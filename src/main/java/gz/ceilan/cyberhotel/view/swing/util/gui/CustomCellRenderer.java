package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders lists of ImageItems, such as banks and cards, by showing each item panel itself, in the
 * list's selection colours when selected.
 */
public class CustomCellRenderer implements ListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		ImageItem item = (ImageItem) value;
		Color background = isSelected ? list.getSelectionBackground() : list.getBackground();
		Color foreground = isSelected ? list.getSelectionForeground() : list.getForeground();
		item.setBackground(background);
		Component[] labels = item.getComponents();
		for (int i = 0; i < labels.length; i++)
			labels[i].setForeground(foreground);
		return item;
	}
}
