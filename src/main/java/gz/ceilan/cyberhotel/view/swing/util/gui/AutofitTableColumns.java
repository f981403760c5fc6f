package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes each column of a table to its widest cell.
 */
public class AutofitTableColumns {

	/** Room left beside the text of each cell. */
	private static final int MARGIN = 6;

	/**
	 * Sets every column's preferred width to the widest of its rendered cells, and of its header
	 * when includeHeaders is true. It measures the rows present now; rows added later do not
	 * resize the columns.
	 */
	public static void autoResizeTable(JTable table, boolean includeHeaders) {
		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn column = table.getColumnModel().getColumn(col);
			int width = 0;
			if (includeHeaders) {
				TableCellRenderer headerRenderer = column.getHeaderRenderer();
				if (headerRenderer == null)
					headerRenderer = table.getTableHeader().getDefaultRenderer();
				Component c = headerRenderer.getTableCellRendererComponent(table,
						column.getHeaderValue(), false, false, -1, col);
				width = c.getPreferredSize().width;
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				width = Math.max(width, c.getPreferredSize().width);
			}
			column.setPreferredWidth(width + MARGIN);
		}
	}
}
