/*
 * Table cell renderer that shows java.util.Date values in the locale's short date format, using
 * one shared formatter. A null cell falls through to the default rendering, and any other non-date
 * value makes the cast throw.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DateRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	private static final DateFormat FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSel, boolean hasFocus,
			int row, int column) {
		java.util.Date d = (java.util.Date) value;
		if (d == null) {
			return super.getTableCellRendererComponent(table, value, isSel, hasFocus, row, column);
		}
		String formatted = FORMAT.format(d);
		return super.getTableCellRendererComponent(table, formatted, isSel, hasFocus, row, column);
	}
}
