package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.io.Serializable;

/**
 * The Class TableItem.
 * 
 */
public class TableItem {

	/** The id. */
	private Serializable[] id;

	/** The columns. */
	private Object[] columns;

	/**
	 * Instantiates a new table item.
	 * 
	 * @param id
	 *            the id
	 * @param columns
	 *            the columns
	 */
	public TableItem(Serializable[] id, Object[] columns) {
		// Both arrays are kept by reference, so a caller that changes them later also changes this
		// item.
		this.id = id;
		this.columns = columns;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public Serializable[] getId() {
		return id;
	}

	/**
	 * Gets the columns.
	 * 
	 * @return the columns
	 */
	public Object[] getColumns() {
		return columns;
	}

	/**
	 * Sets the columns.
	 * 
	 * @param columns
	 *            the new columns
	 */
	public void setColumns(Object[] columns) {
		this.columns = columns;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(Serializable[] id) {
		this.id = id;
	}

	/**
	 * Gets the column.
	 * 
	 * @param i
	 *            the i
	 * @return the column
	 */
	public Object getColumn(int i) {
		// An index outside the columns array throws ArrayIndexOutOfBoundsException, and a null
		// columns array throws NullPointerException.
		return this.columns[i];
	}

	/**
	 * Sets the column.
	 * 
	 * @param i
	 *            the i
	 * @param value
	 *            the value
	 */
	public void setColumn(int i, Object value) {
		this.columns[i] = value;
	}

}
