package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for prices and for the requests of a group reservation. A data row may carry values
 * past the titles, such as the price id, which the table does not show and getCustomValueAt
 * reads back.
 * <p>
 * The model keeps two lists: the displayed rows (DefaultTableModel's, cut to the titles) and the
 * data rows (stored records, whole). Rows appended with addRow are displayed only, which is how
 * the windows tell unsaved rows from stored ones: a row index at or past getDataRowCount() has
 * never been saved. removeRow and removeDataRow each touch only their own list.
 */
public class PricesTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	/** The data rows, one Object[] each. */
	private Vector dataRows = new Vector();

	/**
	 * @param data
	 *            the stored rows; may be null for none
	 * @param titles
	 *            one title per displayed column
	 */
	@SuppressWarnings("unchecked")
	public PricesTableModel(Object[][] data, String[] titles) {
		// DefaultTableModel copies the rows and cuts each one to the number of titles.
		super(data, titles);
		if (data != null)
			for (int i = 0; i < data.length; i++)
				dataRows.add(data[i]);
	}

	/**
	 * Number of data rows, that is of rows already stored.
	 */
	public int getDataRowCount() {
		return dataRows.size();
	}

	/**
	 * Appends a data row, marking the displayed row with the same index as stored.
	 */
	@SuppressWarnings("unchecked")
	public void addDataRow(Object[] row) {
		dataRows.add(row);
	}

	public void removeDataRow(int row) {
		dataRows.removeElementAt(row);
	}

	/**
	 * Value of a data row, hidden columns included. A row that has no data row (not stored yet)
	 * gives null.
	 */
	public Object getCustomValueAt(int row, int column) {
		if (row >= dataRows.size())
			return null;
		return ((Object[]) dataRows.elementAt(row))[column];
	}
}
