package gz.ceilan.cyberhotel.view.swing.util.gui;

/**
 * Table data that can be snapshot: clone copies every row, so later changes to the table rows do
 * not reach the copy. The cell values themselves are shared.
 */
public class CloneableData implements Cloneable {

	private Object[][] data;

	public CloneableData(Object[][] data) {
		this.data = data;
	}

	public Object[][] getData() {
		return data;
	}

	@Override
	public Object clone() {
		Object[][] copy = new Object[data.length][];
		for (int i = 0; i < data.length; i++)
			copy[i] = data[i].clone();
		return new CloneableData(copy);
	}
}
