/*
 * Builds a modal picker of owes in which two filters, room and particular, decide which owes the
 * table lists. Each change of either combo box reloads the table through OweController, and the
 * whole row arrays are kept in owes. On accept, the selected table rows are looked up in that same
 * array and handed to the OwesList observer. setObserver must be called before Accept is pressed
 * with rows selected, because the observer is used without a null check.
 */
package gz.ceilan.cyberhotel.view.swing.invoicing;

import gz.ceilan.cyberhotel.controller.OweController;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.AutofitTableColumns;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateRenderer;
import gz.ceilan.cyberhotel.view.swing.util.gui.OwesList;
import gz.ceilan.cyberhotel.view.swing.util.gui.OwesTableModel;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

/**
 * Modal dialog for picking owes into an invoice. It lists the owes of the room and/or particular
 * chosen in the two filters, as OweWindow does, and hands the selected rows to its observer.
 */
public class OwesDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** Receives the chosen rows; set before the dialog is shown */
	private OwesList observer = null;
	/** The listed rows: 9 columns, the last one the owe number */
	private Object[][] owes = new Object[0][9];

	private JPanel jContentPane = null;
	private JLabel roomLabel = null;
	private JComboBox roomComboBox = null;
	private JLabel particularLabel = null;
	private JComboBox particularComboBox = null;
	private JScrollPane owesScrollPane = null;
	private JTable owesTable = null;
	private JButton acceptButton = null;
	private JButton cancelButton = null;

	/**
	 * Modal and owned by the main window, so setVisible(true) returns once the dialog is closed.
	 */
	public OwesDialog() {
		super(MainWindow.getInstance(), true);
		initialize();
	}

	public OwesList getObserver() {
		return this.observer;
	}

	public void setObserver(OwesList observer) {
		this.observer = observer;
	}

	private void initialize() {
		// Every child below has a fixed position and size that fits this 760×480 frame.
		this.setSize(760, 480);
		this.setTitle(Locale.get("OwesDialog.title"));
		this.setContentPane(getJContentPane());
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(MainWindow.getInstance());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			roomLabel = new JLabel();
			roomLabel.setBounds(new Rectangle(17, 15, 62, 16));
			roomLabel.setText(Locale.get("OwesDialog.roomLabel"));
			particularLabel = new JLabel();
			particularLabel.setBounds(new Rectangle(182, 15, 75, 16));
			particularLabel.setText(Locale.get("OwesDialog.particularLabel"));
			jContentPane = new JPanel();
			// With no layout manager, each child sits where its setBounds puts it and nothing
			// moves when the dialog is resized.
			jContentPane.setLayout(null);
			jContentPane.add(roomLabel, null);
			jContentPane.add(getRoomComboBox(), null);
			jContentPane.add(particularLabel, null);
			jContentPane.add(getParticularComboBox(), null);
			// Building the scroll pane builds the table, whose first reloadTable reads both combo
			// boxes, so they must already exist; they are added just above.
			jContentPane.add(getOwesScrollPane(), null);
			jContentPane.add(getAcceptButton(), null);
			jContentPane.add(getCancelButton(), null);
		}
		return jContentPane;
	}

	/**
	 * Rooms, with a blank first item meaning "any room".
	 */
	private JComboBox getRoomComboBox() {
		if (roomComboBox == null) {
			Vector rooms = new RoomListStrategy().load();
			// Inserted into the loaded vector before the combo box is built, so the blank is index
			// 0 and is the initial selection.
			rooms.insertElementAt(new TextItem(new String(""), ""), 0);
			roomComboBox = new JComboBox(rooms);
			roomComboBox.setBounds(new Rectangle(84, 14, 90, 19));
			// The listener is attached after construction, so the combo box's initial selection of
			// the blank item does not trigger a reload.
			roomComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					reloadTable();
				}
			});
		}
		return roomComboBox;
	}

	/**
	 * Particulars, with a blank first item (id 0) meaning "any particular".
	 */
	private JComboBox getParticularComboBox() {
		if (particularComboBox == null) {
			Vector particulars = new ParticularListStrategy().load();
			// A Long id of 0 keeps the item's id type the same as that of the real particulars.
			particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
			particularComboBox = new JComboBox(particulars);
			particularComboBox.setBounds(new Rectangle(262, 14, 259, 19));
			particularComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					reloadTable();
				}
			});
		}
		return particularComboBox;
	}

	private JScrollPane getOwesScrollPane() {
		if (owesScrollPane == null) {
			owesScrollPane = new JScrollPane();
			owesScrollPane.setBounds(new Rectangle(17, 45, 716, 355));
			owesScrollPane.setViewportView(getOwesTable());
		}
		return owesScrollPane;
	}

	/**
	 * Reads the owes of the chosen room and/or particular into rows of date, room, particular,
	 * concept, price, VAT, amount, status and owe number. With both filters blank there are none.
	 */
	private Object[][] loadData() {
		Vector rows = new Vector();
		TextItem room = (TextItem) getRoomComboBox().getSelectedItem();
		TextItem particular = (TextItem) getParticularComboBox().getSelectedItem();
		// The query is chosen by selected index, not by id. For example, room at index 3 with
		// particular at index 0 runs only owesByRoom. With both at 0, rows stays the empty vector
		// and data becomes a 0×9 array.
		if ((getRoomComboBox().getSelectedIndex() > 0) && (getParticularComboBox().getSelectedIndex() > 0))
			rows = OweController.owesByRoomAndParticular((String) room.getId(), (Long) particular.getId());
		else if (getRoomComboBox().getSelectedIndex() > 0)
			rows = OweController.owesByRoom((String) room.getId());
		else if (getParticularComboBox().getSelectedIndex() > 0)
			rows = OweController.owesByParticular((Long) particular.getId());
		Object[][] data = new Object[rows.size()][9];
		for (int i = 0; i < rows.size(); i++) {
			TableItem item = (TableItem) rows.elementAt(i);
			// Column 0 arrives as a Calendar and is stored as a Date, which is what the
			// DateRenderer on column 0 is given.
			data[i][0] = ((Calendar) item.getColumn(0)).getTime();
			for (int j = 1; j < 7; j++) {
				data[i][j] = item.getColumn(j);
			}
			// Column 7 is filled only by these two tests, so a status other than these two strings
			// leaves that cell null.
			if ("Pendente".equals(item.getColumn(7)))
				data[i][7] = new TextItem("Pendente", Locale.get("OwesDialog.statusComboBox.outstanding"));
			if ("Facturado".equals(item.getColumn(7)))
				data[i][7] = new TextItem("Facturado", Locale.get("OwesDialog.statusComboBox.billed"));
			// The owe number is the first element of the item's id array, and it rides along in
			// the row's ninth slot.
			data[i][8] = (Long) item.getId()[0];
		}
		return data;
	}

	private String[] loadTitles() {
		String[] titles = {
				Locale.get("OwesDialog.owesTable.firstColumn.title"),
				Locale.get("OwesDialog.owesTable.secondColumn.title"),
				Locale.get("OwesDialog.owesTable.thirdColumn.title"),
				Locale.get("OwesDialog.owesTable.fourthColumn.title"),
				Locale.get("OwesDialog.owesTable.fifthColumn.title"),
				Locale.get("OwesDialog.owesTable.sixthColumn.title"),
				Locale.get("OwesDialog.owesTable.seventhColumn.title"),
				Locale.get("OwesDialog.owesTable.eighthColumn.title") };
		return titles;
	}

	/**
	 * Read-only table; several rows can be selected.
	 */
	private JTable getOwesTable() {
		if (owesTable == null) {
			owesTable = new JTable() {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};
			// owesTable is already assigned here, so the getOwesTable calls inside reloadTable
			// return it instead of building it again.
			reloadTable();
		}
		return owesTable;
	}

	/**
	 * Lists the owes of the current filters. A new model resets the columns, so the date renderer
	 * is set again.
	 */
	private void reloadTable() {
		owes = loadData();
		// A fresh model is built on every filter change, so any rows the user had selected are
		// deselected.
		getOwesTable().setModel(new OwesTableModel(owes, loadTitles()));
		getOwesTable().getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
		AutofitTableColumns.autoResizeTable(getOwesTable(), true);
	}

	/**
	 * Hands the selected rows to the observer and closes.
	 */
	private JButton getAcceptButton() {
		if (acceptButton == null) {
			acceptButton = new JButton();
			acceptButton.setBounds(new Rectangle(543, 410, 90, 18));
			acceptButton.setText(Locale.get("OwesDialog.acceptButton"));
			acceptButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The selected indices are view rows, and they are used directly as indexes
					// into owes.
					int[] selected = getOwesTable().getSelectedRows();
					Object[][] chosen = new Object[selected.length][];
					for (int i = 0; i < selected.length; i++) {
						chosen[i] = owes[selected[i]];
					}
					// With nothing selected the observer is not called, and the dialog just closes
					// as Cancel would.
					if (chosen.length != 0) {
						getObserver().setOwesList(chosen);
					}
					// Disposing ends the modal setVisible call in the code that opened the dialog.
					dispose();
				}
			});
		}
		return acceptButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(643, 410, 90, 18));
			cancelButton.setText(Locale.get("OwesDialog.cancelButton"));
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return cancelButton;
	}

}
