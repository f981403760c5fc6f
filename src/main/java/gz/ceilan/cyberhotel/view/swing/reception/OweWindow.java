/*
 * A single-instance internal frame for the reception desk that lists owes filtered by a room, a
 * particular or both, lets the user add, edit, delete and save them, and can bring in phone
 * charges. Changing either filter combo box throws away the content pane, scroll pane and table
 * and rebuilds them, so loadData queries OweController again for the new selection. The table
 * model keeps stored data rows, each carrying its owe number as a ninth value, beside the
 * displayed rows. A displayed row whose index lies beyond getDataRowCount() is new and is created
 * on save; any other row is updated. After each controller call, inputErrors() reads the first
 * error from the shared ErrorsHandler, shows it in the info panel and clears the handler.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.ConceptController;
import gz.ceilan.cyberhotel.controller.ConceptListStrategy;
import gz.ceilan.cyberhotel.controller.OweController;
import gz.ceilan.cyberhotel.controller.ParticularController;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.RoomController;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.AutofitTableColumns;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateRenderer;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.NumberEditor;
import gz.ceilan.cyberhotel.view.swing.util.gui.OwesTableModel;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jdesktop.swingx.table.DatePickerCellEditor;

public class OweWindow extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The one shared instance, null until getInstance builds it. It is set back to null on closing
	 * or on the exit button, so the next getInstance builds a fresh window with freshly loaded
	 * combo boxes.
	 */
	private static OweWindow oweWindow = null;
	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private SaveStrategy saveStrategy = null;
	/**
	 * Set just before each JOptionPane call and read straight back as that dialog's message and
	 * title.
	 */
	private String dialogMessage = null;
	private String dialogTitle = null;
	private JLabel roomLabel = null;
	private JComboBox roomComboBox = null;
	private JLabel particularLabel = null;
	private JComboBox particularComboBox = null;
	private JComboBox conceptComboBox = null;
	private JComboBox statusComboBox = null;
	private JScrollPane owesScrollPane = null;
	private JTable owesTable = null;
	private JButton addButton = null;
	private JButton saveButton = null;
	private JButton exitButton = null;
	private JButton delButton = null;
	private JButton phoneButton = null;
	
	/*
	 * CONSTRUCTORS
	 */

	private OweWindow() {
		// Arguments are title, resizable, closable, maximizable and iconifiable: an untitled frame
		// that can be closed and iconified but not resized or maximized.
		super("", false, true, false, true);
		initialize();
	}
	
	/**
	 * This method initializes an instance of this class. If no instance of this
	 * class exists, a new instance is created; if an instance already exists, it
	 * is returned.
	 * 
	 * @return OweWindow
	 */
	public static OweWindow getInstance() {
		// Creates the window on the first call and again after the field was cleared by closing or
		// exiting; otherwise the open window is returned.
		if (oweWindow == null)
			oweWindow = new OweWindow();

		return oweWindow;
	}
	
	/*
	 * GETTERS AND SETTERS
	 */

	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}

	public SaveStrategy getStrategy() {
		return saveStrategy;
	}

	public String getDialogMessage() {
		return dialogMessage;
	}

	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}
	
	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			// The width comes from the frame when the panel is first made. initialize has already
			// called setSize, so the panel is 851 by 50. Because this field is not cleared when
			// the content pane is rebuilt, the same panel and its error text are reused.
			infoPanel.setBounds(new Rectangle(0, 0, this.getWidth(), 50));
		}
		return infoPanel;
	}
	
	public void setInfoPanel(InfoPanel ipanel) {
		// The current panel is taken out of the content pane before the new one goes in. Under the
		// null layout, the new panel shows only where its own bounds place it.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}
		
	/*
	 * INITIALIZERS
	 */

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The size is fixed and resizing is turned off, because every child is placed by absolute
		// bounds inside this 851 by 677 frame.
		this.setSize(851, 677);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// Closing through the frame's close control clears the singleton so that a later
		// getInstance builds a new window. DISPOSE_ON_CLOSE then releases this one.
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				oweWindow = null;
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The pane is built only while the field is null; the filter listeners null it to force a
		// rebuild. Labels are recreated, while combo boxes and buttons keep their non-null fields
		// and are re-added with their selection and enabled state. The scroll pane and table were
		// also nulled, so they are made anew and load rows for the current filters.
		if (jContentPane == null) {
			particularLabel = new JLabel();
			particularLabel.setBounds(new Rectangle(182, 58, 61, 16));
			particularLabel.setText(Locale.get("OweWindow.particularLabel"));
			roomLabel = new JLabel();
			roomLabel.setBounds(new Rectangle(17, 58, 62, 16));
			roomLabel.setText(Locale.get("OweWindow.roomLabel"));
			jContentPane = new JPanel();
			// With a null layout, each child appears only at the rectangle given by its setBounds
			// call.
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(roomLabel, null);
			jContentPane.add(getRoomComboBox(), null);
			jContentPane.add(particularLabel, null);
			jContentPane.add(getParticularComboBox(), null);
			jContentPane.add(getOwesScrollPane(), null);
			jContentPane.add(getAddButton(), null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getExitButton(), null);
			jContentPane.add(getDelButton(), null);
			jContentPane.add(getPhoneButton(), null);
		}
		return jContentPane;
	}

	/**
	 * Get rooms for combobox
	 */
	private Vector getRooms() {
		// A blank item with an empty-string id is put at index 0. In the filter it means no room
		// is chosen. The same list also fills the room editor of column 1.
		Vector rooms = new RoomListStrategy().load();
		rooms.insertElementAt(new TextItem(new String(""), ""), 0);
		return rooms;
	}
	
	/**
	 * This method initializes roomComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getRoomComboBox() {
		if (roomComboBox == null) {
			roomComboBox = new JComboBox(getRooms());
			roomComboBox.setBounds(new Rectangle(84, 57, 90, 19));
			roomComboBox.addActionListener(new ActionListener() {
				// Any new room choice rebuilds the pane and table for the new filters. Add and
				// delete stay enabled unless both combo boxes are at index 0: a chosen room with
				// the particular still blank enables both.
				public void actionPerformed(ActionEvent e) {
					jContentPane = null;
					owesScrollPane = null;
					owesTable = null;
					// setContentPane installs the panel that getJContentPane builds from the
					// nulled fields, with a new table loaded for the current selection.
					getInstance().setContentPane(getJContentPane());
					if ((roomComboBox.getSelectedIndex() == 0) && (getParticularComboBox().getSelectedIndex() == 0)) {
						getAddButton().setEnabled(false);
						getDelButton().setEnabled(false);
					} else {
						getAddButton().setEnabled(true);
						getDelButton().setEnabled(true);
					}
				}
			});
		}
		return roomComboBox;
	}
	
	/**
	 * Get particulars for combobox
	 */
	private Vector getParticulars() {
		Vector particulars = new ParticularListStrategy().load();
		// The blank particular at index 0 has a Long 0 id. A row added with no particular chosen
		// then carries this item, and casting its id to Long, as the save code does for column 2,
		// still works.
		particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
		return particulars;
	}

	/**
	 * This method initializes particularComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getParticularComboBox() {
		if (particularComboBox == null) {
			particularComboBox = new JComboBox(getParticulars());
			particularComboBox.setBounds(new Rectangle(252, 57, 259, 19));
			// Mirrors the room listener: a new particular choice rebuilds the table, and the
			// buttons are disabled only when both filters are at index 0.
			particularComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jContentPane = null;
					owesScrollPane = null;
					owesTable = null;
					getInstance().setContentPane(getJContentPane());
					if ((getRoomComboBox().getSelectedIndex() == 0) && (particularComboBox.getSelectedIndex() == 0)) {
						getAddButton().setEnabled(false);
						getDelButton().setEnabled(false);
					} else {
						getAddButton().setEnabled(true);
						getDelButton().setEnabled(true);
					}
				}
			});
		}
		return particularComboBox;
	}
	
	/**
	 * This method initializes conceptComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getConceptComboBox() {
		if (conceptComboBox == null) {
			// This combo box is built once and is never cleared. The same instance serves as the
			// column 3 editor in every rebuilt table. No blank item is added, so its index 0 is
			// the first loaded concept.
			Vector concepts = new ConceptListStrategy().load();
			conceptComboBox = new JComboBox(concepts);
		}
		return conceptComboBox;
	}

	/**
	 * This method initializes statusComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getStatusComboBox() {
		if (statusComboBox == null) {
			// The ids "Pendente" and "Facturado" are the status strings that loadData matches in
			// backend rows, while the display text comes from Locale. Index 0 is selected, so
			// added rows get the item shown with the outstanding text.
			Vector<TextItem> status = new Vector<TextItem>();	
			status.add(new TextItem("Pendente", Locale.get("OweWindow.statusComboBox.outstanding")));
			status.add(new TextItem("Facturado", Locale.get("OweWindow.statusComboBox.billed")));
			statusComboBox = new JComboBox(status);
			statusComboBox.setSelectedIndex(0);
		}
		return statusComboBox;
	}

	/**
	 * This method initializes owesScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getOwesScrollPane() {
		if (owesScrollPane == null) {
			owesScrollPane = new JScrollPane();
			owesScrollPane.setBounds(new Rectangle(17, 88, 807, 517));
			owesScrollPane.setViewportView(getOwesTable());
		}
		return owesScrollPane;
	}

	/**
	 * Load the data to be used as table rows.
	 */
	private Object[][] loadData() {
		Object[][] data = null;
		Vector rows = new Vector();
		// Both filters chosen queries by room and particular; only one chosen queries by that one.
		// With neither chosen, rows stays the empty vector and the table has no rows.
		if ((getRoomComboBox().getSelectedIndex() != 0) && (getParticularComboBox().getSelectedIndex() != 0))
			rows = OweController.owesByRoomAndParticular((String) ((TextItem) getRoomComboBox().getSelectedItem()).getId(), (Long) ((TextItem) getParticularComboBox().getSelectedItem()).getId());
		else if (getRoomComboBox().getSelectedIndex() != 0)
			rows = OweController.owesByRoom((String) ((TextItem) getRoomComboBox().getSelectedItem()).getId());
		else if (getParticularComboBox().getSelectedIndex() != 0)
			rows = OweController.owesByParticular((Long) ((TextItem) getParticularComboBox().getSelectedItem()).getId());
		// Each row holds nine values, one more than the eight titles. Index 8 keeps the owe number
		// from the item's first id; the long is autoboxed back to Long, which is the type delete
		// and save cast it to.
		data = new Object[rows.size()][9];
		for (int i=0; i<rows.size(); i++) {
			TableItem item = (TableItem) rows.elementAt(i);
			// The backend Calendar becomes a Date, the value the date picker editor and
			// DateRenderer of column 0 work with.
			data[i][0] = ((Calendar) item.getColumn(0)).getTime();
			data[i][1] = (TextItem) item.getColumn(1);	
			data[i][2] = (TextItem) item.getColumn(2);
			data[i][3] = (TextItem) item.getColumn(3);
			data[i][4] = (BigDecimal) item.getColumn(4);
			data[i][5] = (BigDecimal) item.getColumn(5);
			data[i][6] = (BigDecimal) item.getColumn(6);
			// The status string becomes a new TextItem with the same id as the status combo items.
			// A status that is neither string leaves data[i][7] null.
			if (((String) item.getColumn(7)).equals("Pendente"))
				data[i][7] = new TextItem("Pendente", Locale.get("OweWindow.statusComboBox.outstanding"));
			if (((String) item.getColumn(7)).equals("Facturado"))
				data[i][7] = new TextItem("Facturado", Locale.get("OweWindow.statusComboBox.billed"));
			data[i][8] = ((Long) item.getId()[0]).longValue();
		}
		return data;
	}

	/**
	 * Load the titles of the table columns.
	 */
	private String[] loadTitles() {
		// Eight titles for display columns 0 to 7. The owe number at data index 8 gets no title.
		String[] titles = {
				Locale.get("OweWindow.owesTable.firstColumn.title"),
				Locale.get("OweWindow.owesTable.secondColumn.title"),
				Locale.get("OweWindow.owesTable.thirdColumn.title"),
				Locale.get("OweWindow.owesTable.fourthColumn.title"),
				Locale.get("OweWindow.owesTable.fifthColumn.title"),
				Locale.get("OweWindow.owesTable.sixthColumn.title"),
				Locale.get("OweWindow.owesTable.seventhColumn.title"),
				Locale.get("OweWindow.owesTable.eighthColumn.title") };
		return titles;
	}

	/**
	 * This method initializes owesTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getOwesTable() {
		if (owesTable == null) {
			owesTable = new JTable() {
				private static final long serialVersionUID = 1L;
				// Only column 7, the status, refuses in-place editing, even though an editor is
				// set for it below. The status of an added row therefore stays the one given by
				// the status combo box.
				public boolean isCellEditable(int row, int col) {
					if (col != 7)
						return true;
					else
						return false;
				}
			};
			owesTable.setModel(new OwesTableModel(loadData(), loadTitles()));
			// setRowSelectionInterval throws IllegalArgumentException for an index outside the
			// rows, so the first row is selected only when one exists.
			if (owesTable.getRowCount() > 0)
				owesTable.setRowSelectionInterval(0, 0);
			// Editors and the renderer are set after setModel, because setModel with auto-created
			// columns builds a new column model and drops earlier editors. For the same reason
			// reloadTable sets all of them again.
			owesTable.getColumnModel().getColumn(0).setCellEditor(new DatePickerCellEditor(DateFormat.getDateInstance(DateFormat.SHORT)));
			owesTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
			// Room and particular editors each get a new combo box whose lists start with the
			// blank item.
			owesTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(getRooms())));
			owesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(getParticulars())));
			owesTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getConceptComboBox()));
			owesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(5).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(6).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(getStatusComboBox()));
			owesTable.getModel().addTableModelListener(new TableModelListener() {
				public void tableChanged(TableModelEvent e) {
				}
			});
			AutofitTableColumns.autoResizeTable(owesTable, true);
		}
		return owesTable;
	}
	
	/**
	 * Reload the data of the table.
	 */
	private void reloadTable() {
		// The existing table object is kept and given a new model loaded for the current filters.
		// The field is used directly, so the table must already exist.
		owesTable.setModel(new OwesTableModel(loadData(), loadTitles()));
		if (owesTable.getRowCount() > 0)
			getOwesTable().setRowSelectionInterval(0, 0);
		owesTable.getColumnModel().getColumn(0).setCellEditor(new DatePickerCellEditor(DateFormat.getDateInstance(DateFormat.SHORT)));
		owesTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
		owesTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(getRooms())));
		owesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(getParticulars())));
		owesTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(getConceptComboBox()));
		owesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(5).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(6).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(getStatusComboBox()));
		owesTable.repaint();
	}

	/**
	 * This method initializes addButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setBounds(new Rectangle(667, 58, 72, 16));
			addButton.setText(Locale.get("OweWindow.addButton"));
			addButton.setEnabled(false);
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OwesTableModel tableModel = (OwesTableModel) getOwesTable().getModel();
					Vector<Object> row = new Vector<Object>();
					// The new row takes today's date, the room and particular chosen in the
					// filters, empty concept and amounts, and the selected status. It gets no data
					// row, so its index lies beyond getDataRowCount(); delete and save use this to
					// tell it from a stored row.
					row.add(0, Calendar.getInstance().getTime());
					row.add(1, getRoomComboBox().getSelectedItem());
					row.add(2, getParticularComboBox().getSelectedItem());
					row.add(3, null);
					row.add(4, null);
					row.add(5, null);
					row.add(6, null);
					row.add(7, getStatusComboBox().getSelectedItem());
					tableModel.addRow(row);
					// The just-added last row is selected, so a following delete acts on it.
					getOwesTable().setRowSelectionInterval(getOwesTable().getRowCount() - 1, getOwesTable().getRowCount() - 1);
					if (getOwesTable().getRowCount() > 0)
						getDelButton().setEnabled(true);
				}
			});
		}
		return addButton;
	}

	/**
	 * This method initializes delButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getDelButton() {
		if (delButton == null) {
			delButton = new JButton();
			delButton.setBounds(new Rectangle(750, 58, 72, 16));
			delButton.setText(Locale.get("OweWindow.delButton"));
			delButton.setEnabled(false);
			delButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The selected row is read before the dialog. It is -1 when nothing is
					// selected.
					int i = getOwesTable().getSelectedRow();
					setDialogMessage(Locale.get("JOptionPane.OweWindow.delButton.message"));
					setDialogTitle(Locale.get("JOptionPane.OweWindow.delButton.title"));
					Object[] options = { 
							Locale.get("JOptionPane.Yes"), 
							Locale.get("JOptionPane.No") };
					// Yes is option 0, and closing the dialog returns JOptionPane.CLOSED_OPTION
					// (-1), so only Yes leads to a deletion.
					int n = JOptionPane.showOptionDialog(
							getInstance(), 
							getDialogMessage(), 
							getDialogTitle(), 
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, 
							null, 
							options, 
							options[0]);
					// On "Yes" the open cell edit is cancelled before any row is removed, so that
					// no value of the deleted row is written into the row that takes its index.
					if ((n == 0) && getOwesTable().isEditing())
						getOwesTable().getCellEditor().cancelCellEditing();
					// n == 0 means the first option, "Yes". A stored row is deleted in the backend
					// first. On a controller error no row is removed. With no row selected (i is
					// -1) nothing is deleted.
					if ((n == 0) && (i >= 0) && (i <= (((OwesTableModel) getOwesTable().getModel()).getDataRowCount() - 1))) {
						// The backend key is the owe number kept as the ninth value of the stored
						// data row.
						Long oweNumber = (Long) ((OwesTableModel) getOwesTable().getModel()).getCustomValueAt(getOwesTable().getSelectedRow(), 8);
						OweController.deleteOwe(oweNumber);
						if (inputErrors())
							return;
						OwesTableModel tableModel = (OwesTableModel) getOwesTable().getModel();
						// The data row is removed before the displayed row at the same index, so
						// both sets stay aligned and new rows stay beyond getDataRowCount().
						// Example: with 3 stored rows and a new one at index 3, deleting index 1
						// leaves 2 data rows, and the new row moves to index 2, still beyond them.
						tableModel.removeDataRow(getOwesTable().getSelectedRow());
						tableModel.removeRow(getOwesTable().getSelectedRow());
						getOwesTable().setModel(tableModel);
						if (getOwesTable().getRowCount() != 0)
							getOwesTable().setRowSelectionInterval(0, 0);
						else
							delButton.setEnabled(false);
					} else if ((n == 0) && (i > (((OwesTableModel) getOwesTable().getModel()).getDataRowCount() - 1))) {
						OwesTableModel tableModel = (OwesTableModel) getOwesTable().getModel();
						tableModel.removeRow(getOwesTable().getSelectedRow());
						getOwesTable().setModel(tableModel);
						if (getOwesTable().getRowCount() != 0)
							getOwesTable().setRowSelectionInterval(getOwesTable().getRowCount() - 1, getOwesTable().getRowCount() - 1);
						else
							delButton.setEnabled(false);
					}
				}
			});
		}
		return delButton;
	}

	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(656, 613, 77, 17));
			saveButton.setText(Locale.get("OweWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Becomes false at the first invalid row, which stops the loop. Rows before it
					// have already been sent to the backend by then.
					boolean saveOk = true;
					// Rows are handled in display order. Each row must pass checkRowValues. New
					// rows are created, and every stored row is updated, whether edited or not.
					for (int i=0; i<getOwesTable().getModel().getRowCount(); i++) {
						OwesTableModel tableModel = (OwesTableModel) getOwesTable().getModel();
						if (checkRowValues(i) == true) {
							// Example: with 2 data rows, index 2 and above are new rows and go to
							// createOwe; indices 0 and 1 go to updateOwe.
							if (i > (tableModel.getDataRowCount() - 1)) {
								Object[] row = { 
										(Date) getOwesTable().getValueAt(i, 0),
										(String) ((TextItem) getOwesTable().getValueAt(i, 1)).getId(),
										(Long) ((TextItem) getOwesTable().getValueAt(i, 2)).getId(),
										(String) ((TextItem) getOwesTable().getValueAt(i, 3)).getId(),
										new BigDecimal(getOwesTable().getValueAt(i, 4).toString()),
										new BigDecimal(getOwesTable().getValueAt(i, 5).toString()), 
										new BigDecimal(getOwesTable().getValueAt(i, 6).toString()),
										(String) ((TextItem) getOwesTable().getValueAt(i, 7)).getId(), 
										new Long(0) };
								// The new row goes into the data rows with owe number 0 before
								// createOwe runs. From then on it counts as stored, because index
								// i is no longer beyond getDataRowCount(); a refused row is taken
								// out again, so the next save creates it.
								tableModel.addDataRow(row);
								getOwesTable().setModel(tableModel);
								Calendar oweDate = Calendar.getInstance();
								oweDate.setTime((Date) getOwesTable().getValueAt(i, 0));
								String room = (String) ((TextItem) getOwesTable().getValueAt(i, 1)).getId();
								Long particular = (Long) ((TextItem) getOwesTable().getValueAt(i, 2)).getId();
								String concept = (String) ((TextItem) getOwesTable().getValueAt(i, 3)).getId();
								BigDecimal price = new BigDecimal(getOwesTable().getValueAt(i, 4).toString());
								BigDecimal vat = new BigDecimal(getOwesTable().getValueAt(i, 5).toString());	
								BigDecimal amount = new BigDecimal(getOwesTable().getValueAt(i, 6).toString());
								String status = (String) ((TextItem) getOwesTable().getValueAt(i, 7)).getId();									
								// This window never supplies invoice number, invoice serial or
								// discount, so these are passed as null.
								Long invoiceNumber = null;
								String invoiceSerial = null;
								BigDecimal discount = null;
								// This reads back the Long 0 just put into the new data row, and
								// createOwe gets it as the owe number.
								Long oweNumber = (Long) ((OwesTableModel) getOwesTable().getModel()).getCustomValueAt(i, 8);
								OweController.createOwe(oweNumber, oweDate, price, vat, amount, discount, status, particular, room, invoiceNumber, invoiceSerial, concept);
								// Returning here also skips the success dialog and the reload.
								// Rows saved earlier in this loop stay saved, and the table stays
								// as it was.
								if (inputErrors()) {
									tableModel.removeDataRow(i);
									return;
								}
            				} else {
								// Update path: the values come from the displayed row, and the owe
								// number comes from the data row at the same index.
								Calendar oweDate = Calendar.getInstance();
								oweDate.setTime((Date) getOwesTable().getValueAt(i, 0));
								String room = (String) ((TextItem) getOwesTable().getValueAt(i, 1)).getId();
								Long particular = (Long) ((TextItem) getOwesTable().getValueAt(i, 2)).getId();
								String concept = (String) ((TextItem) getOwesTable().getValueAt(i, 3)).getId();
								BigDecimal price = new BigDecimal(getOwesTable().getValueAt(i, 4).toString());
								BigDecimal vat = new BigDecimal(getOwesTable().getValueAt(i, 5).toString());	
								BigDecimal amount = new BigDecimal(getOwesTable().getValueAt(i, 6).toString());
								String status = (String) ((TextItem) getOwesTable().getValueAt(i, 7)).getId();									
								Long invoiceNumber = null;
								String invoiceSerial = null;
								BigDecimal discount = null;
								Long oweNumber = (Long) ((OwesTableModel) getOwesTable().getModel()).getCustomValueAt(i, 8);
								OweController.updateOwe(oweNumber, oweDate, price, vat, amount, discount, status, particular, room, invoiceNumber, invoiceSerial, concept);
								// On a backend error the loop stops with no success message and no
								// reload, leaving the edits in the table.
								if (inputErrors())
									return;
            				}
						} else {
							setDialogTitle(Locale.get("JOptionPane.OweWindow.saveButton.title.wrong"));
							setDialogMessage(Locale.get("JOptionPane.OweWindow.saveButton.message.wrong"));
							Object[] options = { Locale.get("JOptionPane.Ok") };
							JOptionPane.showOptionDialog(
									getInstance(), 
									getDialogMessage(), 
									getDialogTitle(), 
									JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE, 
									null, 
									options, 
									options[0]);
							saveOk = false;
							// Reloading rebuilds the rows from the backend for the current
							// filters. Unsaved edits and added rows from the invalid row onward
							// are dropped; rows created earlier in this loop come back as stored
							// rows.
							reloadTable();
							break;
						}
					}
					if (saveOk == true) {
						setDialogTitle(Locale.get("JOptionPane.OweWindow.saveButton.title.ok"));
						setDialogMessage(Locale.get("JOptionPane.OweWindow.saveButton.message.ok"));
						Object[] options = { Locale.get("JOptionPane.Ok") };
						JOptionPane.showOptionDialog(
								getInstance(), 
								getDialogMessage(), 
								getDialogTitle(), 
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE, 
								null, 
								options, 
								options[0]);
						// After all rows are saved, the reload rebuilds the data rows from the
						// backend, so every row shown counts as stored again.
						reloadTable();
					}
				}
			});
		}
		return saveButton;
	}

	/**
	 * This method initializes exitButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setBounds(new Rectangle(750, 613, 77, 17));
			exitButton.setText(Locale.get("OweWindow.exitButton"));
			exitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// dispose fires a closed event, not the closing event the frame listener waits
					// for, so the singleton is cleared here as well.
					getInstance().dispose();
					oweWindow = null;
				}
			});
		}
		return exitButton;
	}

	/**
	 * Check if row values can be put in database.
	 */
	private boolean checkRowValues(int row) {
		// A row is valid only when the ids in columns 1 to 3 each match an id in the current room,
		// particular and concept lists, and columns 4 to 6 are not null. Each list is searched in
		// order until a match is found.
		boolean validRoom = false;
		boolean validParticular = false;
		boolean validConcept = false;
		boolean validPrice = false;
		boolean validVat = false;
		boolean validAmount = false;
		boolean validRow = false;
		// A null cell in column 1, 2 or 3 makes its getId call throw NullPointerException, which
		// the outer catch turns into false. Example: an added row still without a concept fails
		// here.
		try {
			Vector rooms = RoomController.roomList();
			for (int i=0; i<rooms.size(); i++)
				if (((TextItem) rooms.elementAt(i)).getId().equals((((TextItem) getOwesTable().getValueAt(row, 1)).getId()))) {
					validRoom = true;
					break;
				}
			Vector particulars = ParticularController.particularList();
			for (int i=0; i<particulars.size(); i++)
				if (((TextItem) particulars.elementAt(i)).getId().equals((((TextItem) getOwesTable().getValueAt(row, 2)).getId()))) { 
					validParticular = true;
					break;
				}
			Vector concepts = ConceptController.conceptList();
			for (int i=0; i<concepts.size(); i++)
				if (((TextItem) concepts.elementAt(i)).getId().equals((((TextItem) getOwesTable().getValueAt(row, 3)).getId()))) {
					validConcept = true;
					break;
				}
			// A null price makes toString throw NullPointerException, so the price is marked
			// invalid instead of ending the whole check. VAT and amount below are checked the same
			// way.
			try {
				new BigDecimal(getOwesTable().getValueAt(row, 4).toString());
				validPrice = true;
			} catch (NullPointerException e) {
				validPrice = false;
			}
			try {
				new BigDecimal(getOwesTable().getValueAt(row, 5).toString());
				validVat = true;
			} catch (NullPointerException e) {
				validVat = false;
			}
			try {
				new BigDecimal(getOwesTable().getValueAt(row, 6).toString());
				validAmount = true;
			} catch (NullPointerException e) {
				validAmount = false;
			}
			validRow = validRoom && validParticular && validConcept && validPrice && validVat && validAmount;
			return validRow;
		} catch (NullPointerException e) {
			validRow = false;
		}
		return validRow;
	}
	
	private boolean inputErrors() {
		// Only the first error is looked at. A known code puts a localized message under the error
		// title in the info panel, beeps, clears every error in the handler and returns true.
		// Codes about row content also draw a 2-pixel red border on the table. An unknown code
		// returns false and leaves the errors in the handler.
		if (!ErrorsHandler.getErrors().isEmpty()) {
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.denied") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.instanceNotFound") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("InfoPanel.errors.internalError") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnaceptable")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.roomUnaceptable") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("invoiceUnaceptable")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.invoice") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("conceptUnaceptable")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.concept") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("particularUnaceptable")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.particular") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("roomNotBusy")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.roomNotBusy") + "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("fileNotFound")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.fileNotFound") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("phoneConcept")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.phoneConcept") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("interval")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.interval") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("io")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("OweWindow.errors.io") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		return false;
	}

	/**
	 * This method initializes phoneButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getPhoneButton() {
		if (phoneButton == null) {
			// The icon is read from phone.png under the path given by PathHandler.getImagesPath().
			ImageIcon phone = new ImageIcon(PathHandler.getImagesPath() + "phone.png");
			phoneButton = new JButton(phone);
			phoneButton.setBounds(new Rectangle(18, 612, 23, 23));
			phoneButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Any error from the phone processing is shown, and the table is reloaded for
					// the current filters whether or not an error was reported.
					OweController.processPhoneOwes();
					inputErrors();
					reloadTable();
				}
			});
		}
		return phoneButton;
	}

}
