package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Table cell editor for amounts. The text is kept numeric by a FloatDocument, and the value handed
 * back to the table is a BigDecimal, or null for an empty cell.
 */
public class NumberEditor extends DefaultCellEditor {
	private static final long serialVersionUID = 1L;

	public NumberEditor() {
		super(new JTextField());
		JTextField textField = (JTextField) getComponent();
		textField.setDocument(new FloatDocument());
		textField.setHorizontalAlignment(JTextField.TRAILING);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		((JTextField) getComponent()).setBorder(new LineBorder(Color.black));
		// Plain digits, never the exponent form FloatDocument would refuse.
		if (value instanceof BigDecimal)
			value = ((BigDecimal) value).toPlainString();
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	/**
	 * Text such as "-" or "." that is not yet a number keeps the editor open with a red border.
	 */
	@Override
	public boolean stopCellEditing() {
		JTextField textField = (JTextField) getComponent();
		String text = textField.getText().trim();
		if (text.length() != 0) {
			try {
				new BigDecimal(text);
			} catch (NumberFormatException e) {
				textField.setBorder(new LineBorder(Color.red));
				Toolkit.getDefaultToolkit().beep();
				return false;
			}
		}
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		String text = ((JTextField) getComponent()).getText().trim();
		if (text.length() == 0)
			return null;
		return new BigDecimal(text);
	}
}
