/*
 * Reception uses this window to check in group reservations. Each Check in press looks up the
 * selected pending reservation through GroupCheckInListStrategy. fill then shows it read-only and
 * keeps a copy in reservation. Save sends that copy to the save strategy, with payer, agency and
 * company turned into ids. The id field and the reservation map are the state that fill,
 * loadGuests, save and clean share. fill must come before save, because save reads the TextItems
 * that fill stored. Problems come back through the static ErrorsHandler, which inputErrors reads
 * and then clears, and lock, run at construction and after each successful save, disables the list
 * and buttons and reloads the pending reservations.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.CheckInController;
import gz.ceilan.cyberhotel.controller.GroupCheckInListStrategy;
import gz.ceilan.cyberhotel.controller.GroupPendingReservationListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Singleton internal frame for checking in group reservations. "+" enables the list of pending
 * group reservations on the right; "Check in" shows the one selected, with its guests in a table,
 * and "Save" checks it in. The ToolsPanel browses the group check-ins, and "-" undoes one. The form
 * is never editable: a check-in takes the reservation as it was booked.
 */
public class GroupCheckInWindow extends ToolsWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * The one shared instance, which getInstance replaces once it has been closed, because a
	 * DISPOSE_ON_CLOSE frame that has been closed is not shown again.
	 */
	private static GroupCheckInWindow groupCheckInWindow = null;

	/**
	 * Id of the reservation shown, or null when there is none. fill and clean set it, and
	 * loadGuests asks the controller for guests only while it is set.
	 */
	private Serializable id = null;
	/**
	 * Set from outside through setStrategy. save calls it without a check, so it must be set
	 * before Save can be pressed.
	 */
	private SaveStrategy saveStrategy = null;
	/**
	 * Copy of the map last filled in. The controller reuses one map for every find, so it is
	 * copied; the save sends it back.
	 */
	private HashMap reservation = new HashMap();

	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private ToolsPanel toolsPanel = null;
	private JTextField reservatorNameTextField = null;
	private JTextField reservatorCifTextField = null;
	private JTextField reservatorPhoneTextField = null;
	private JTextField reservatorAccountTextField = null;
	private JTextField reservatorCardTextField = null;
	private JComboBox statusComboBox = null;
	private JTextField incomingDateTextField = null;
	private JTextField expectedOutgoingDateTextField = null;
	private JTextField trueOutgoingDateTextField = null;
	private JTextField payerTextField = null;
	private JTextField agencyTextField = null;
	private JTextField companyTextField = null;
	private JTable guestsTable = null;
	private JTextArea notesTextArea = null;
	private JButton saveButton = null;
	private JList reservationsList = null;
	private JButton checkInButton = null;

	private GroupCheckInWindow() {
		super("", false, true, false, true);
		// initialize ends with lock(), so a new window opens with its pending list already loaded
		// but disabled.
		initialize();
	}

	/**
	 * Builds the window on first use, and again once it has been closed.
	 */
	public static GroupCheckInWindow getInstance() {
		if (groupCheckInWindow == null || groupCheckInWindow.isClosed()) {
			groupCheckInWindow = new GroupCheckInWindow();
		}
		return groupCheckInWindow;
	}

	@Override
	public void setId(Serializable id) {
		this.id = id;
	}

	@Override
	public Serializable getId() {
		return id;
	}

	@Override
	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}

	public SaveStrategy getStrategy() {
		return saveStrategy;
	}

	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			// The panel is 50 pixels high. The form rows start at y 66 and the side panel at y 50,
			// just below it.
			infoPanel.setBounds(new Rectangle(0, 0, getWidth(), 50));
		}
		return infoPanel;
	}

	public void setInfoPanel(InfoPanel ipanel) {
		// jContentPane must already exist, so this works only after construction. No bounds are
		// set here, so with the null layout the caller must size the new panel.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private void initialize() {
		// The size comes first: the info and tools panels take getWidth() when they are built.
		setSize(956, 660);
		setContentPane(getJContentPane());
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// lock also fills the pending list, so the list is loaded once here even though it is
		// disabled.
		lock();
	}

	/**
	 * The form on the left is laid out as in IndividualCheckInWindow, with the guests table of
	 * GroupReservationWindow in place of the single request; the pending list is on the right.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// With the null layout every component is placed by its own rectangle, so moving one
			// means editing its bounds.
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			// Each call passes the label x, y, label width and field width. For the name field the
			// field starts at 11 + 71 + 8 = 90 and is 286 wide.
			reservatorNameTextField = addTextField(Locale.get("GroupCheckInWindow.reservatorNameLabel"), 11, 66, 71, 286);
			reservatorCifTextField = addTextField(Locale.get("GroupCheckInWindow.reservatorCifLabel"), 11, 92, 71, 98);
			reservatorPhoneTextField = addTextField(Locale.get("GroupCheckInWindow.reservatorPhoneLabel"), 192, 92, 35, 141);
			reservatorAccountTextField = addTextField(Locale.get("GroupCheckInWindow.reservatorAccountLabel"), 11, 116, 71, 286);
			reservatorCardTextField = addTextField(Locale.get("GroupCheckInWindow.reservatorCardLabel"), 11, 141, 71, 286);
			statusComboBox = new JComboBox();
			// Each item pairs an id with a localized text. fill selects the item whose id equals
			// the reservation's reservationStatus.
			statusComboBox.addItem(new TextItem("Pendente", Locale.get("GroupCheckInWindow.statusCombo.item0")));
			statusComboBox.addItem(new TextItem("Rexistrada", Locale.get("GroupCheckInWindow.statusCombo.item1")));
			statusComboBox.addItem(new TextItem("Anulada", Locale.get("GroupCheckInWindow.statusCombo.item2")));
			statusComboBox.addItem(new TextItem("Finalizada", Locale.get("GroupCheckInWindow.statusCombo.item3")));
			// The combo only shows the status, and nothing reads its selection back.
			statusComboBox.setEnabled(false);
			addField(Locale.get("GroupCheckInWindow.statusLabel"), statusComboBox, 420, 66, 95, 150);
			incomingDateTextField = addTextField(Locale.get("GroupCheckInWindow.incomingDateLabel"), 420, 92, 95, 150);
			expectedOutgoingDateTextField = addTextField(Locale.get("GroupCheckInWindow.expectedOutgoingDateLabel"), 420, 116, 95, 150);
			trueOutgoingDateTextField = addTextField(Locale.get("GroupCheckInWindow.trueOutgoingDateLabel"), 420, 141, 95, 150);
			payerTextField = addTextField(Locale.get("GroupCheckInWindow.payerLabel"), 11, 182, 71, 286);
			agencyTextField = addTextField(Locale.get("GroupCheckInWindow.agencyLabel"), 11, 212, 71, 286);
			companyTextField = addTextField(Locale.get("GroupCheckInWindow.companyLabel"), 11, 242, 71, 286);

			JLabel guestsLabel = new JLabel(Locale.get("GroupCheckInWindow.guestsLabel"));
			guestsLabel.setBounds(new Rectangle(11, 267, 79, 16));
			jContentPane.add(guestsLabel, null);
			// Read-only: the guests come with the reservation.
			guestsTable = new JTable() {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			JScrollPane guestsScrollPane = new JScrollPane(guestsTable);
			guestsScrollPane.setBounds(new Rectangle(11, 291, 677, 187));
			jContentPane.add(guestsScrollPane, null);

			JLabel notesLabel = new JLabel(Locale.get("GroupCheckInWindow.notesLabel"));
			notesLabel.setBounds(new Rectangle(11, 483, 44, 16));
			jContentPane.add(notesLabel, null);
			notesTextArea = new JTextArea();
			notesTextArea.setEditable(false);
			JScrollPane notesScrollPane = new JScrollPane(notesTextArea);
			notesScrollPane.setBounds(new Rectangle(55, 483, 634, 58));
			jContentPane.add(notesScrollPane, null);

			saveButton = new JButton(Locale.get("GroupCheckInWindow.saveButton"));
			saveButton.setBounds(new Rectangle(612, 548, 77, 17));
			saveButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					save();
				}
			});
			jContentPane.add(saveButton, null);
			jContentPane.add(getSecondPanel(), null);
			jContentPane.add(getToolsPanel(), null);
		}
		return jContentPane;
	}

	/**
	 * Adds a label and, beside it, a read-only text field; returns the field.
	 */
	private JTextField addTextField(String label, int x, int y, int labelWidth, int width) {
		JTextField textField = new JTextField();
		textField.setEditable(false);
		addField(label, textField, x, y, labelWidth, width);
		return textField;
	}

	private void addField(String label, JComponent field, int x, int y, int labelWidth, int width) {
		// The label goes at (x, y) with height 16, and the field goes 8 pixels to its right with
		// height 20. For the status combo that is 420 + 95 + 8 = 523.
		JLabel jLabel = new JLabel(label);
		jLabel.setBounds(new Rectangle(x, y, labelWidth, 16));
		jContentPane.add(jLabel, null);
		field.setBounds(new Rectangle(x + labelWidth + 8, y, width, 20));
		jContentPane.add(field, null);
	}

	/**
	 * The pending group reservations and the check-in button, below the info panel.
	 */
	private JPanel getSecondPanel() {
		// This builds a new panel on every call, unlike the lazy getters. getJContentPane calls it
		// once, and it assigns reservationsList and checkInButton, which lock and unlock use.
		JPanel secondPanel = new JPanel();
		secondPanel.setLayout(null);
		// The right-hand column at x 707 clears the 677-wide guests table, which ends at 688. Its
		// width of 238 reaches 945 of the 956-wide frame.
		secondPanel.setBounds(new Rectangle(707, 50, 238, 520));
		secondPanel.setBackground(Color.LIGHT_GRAY);
		JLabel reservationsLabel = new JLabel(Locale.get("GroupCheckInWindow.reservationsLabel"));
		reservationsLabel.setBounds(new Rectangle(7, 10, 200, 16));
		secondPanel.add(reservationsLabel, null);
		reservationsList = new JList();
		JScrollPane reservationsScrollPane = new JScrollPane(reservationsList);
		reservationsScrollPane.setBounds(new Rectangle(7, 32, 226, 440));
		secondPanel.add(reservationsScrollPane, null);
		checkInButton = new JButton(Locale.get("GroupCheckInWindow.checkInButton"));
		checkInButton.setBounds(new Rectangle(7, 480, 100, 17));
		checkInButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Removes the red borders and error text left by an earlier failed save before a
				// new reservation is shown.
				cleanErrors();
				// The selected TextItem's id is looked up through GroupCheckInListStrategy, the
				// same kind of strategy the ToolsPanel browses with. The map it returns fills the
				// form.
				fill(new GroupCheckInListStrategy().find(((TextItem) reservationsList.getSelectedValue()).getId()));
				// Save is enabled only after a reservation has been filled, because save reads the
				// map that fill stored.
				saveButton.setEnabled(true);
			}
		});
		secondPanel.add(checkInButton, null);
		return secondPanel;
	}

	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			// The tools panel receives this window and its own GroupCheckInListStrategy, so it
			// browses group check-ins rather than pending reservations.
			toolsPanel = new ToolsPanel(this, new GroupCheckInListStrategy());
			toolsPanel.setBounds(new Rectangle(0, 575, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * Reloads the pending group reservations and selects the first.
	 */
	private void loadList() {
		// setListData replaces the whole model with the vector the strategy loads. If that vector
		// is empty nothing gets selected, and unlock then keeps Check in disabled.
		reservationsList.setListData(new GroupPendingReservationListStrategy().load());
		if (reservationsList.getModel().getSize() != 0) {
			reservationsList.setSelectedIndex(0);
		}
	}

	/**
	 * Shows the guests (particular, room, board, price type) of the reservation held, none without
	 * one.
	 */
	private void loadGuests() {
		// Starts empty so that, with no id, the table is reset to just its four headers.
		Vector rows = new Vector();
		if (getId() != null) {
			// The id is cast to Long, so setId must be given Long ids for this to work.
			rows = CheckInController.findRequests((Long) getId());
		}
		// There is one row per request map, so three guests give a 3 x 4 array.
		Object[][] data = new Object[rows.size()][4];
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.elementAt(i);
			data[i][0] = row.get("particular");
			data[i][1] = row.get("room");
			data[i][2] = row.get("board");
			data[i][3] = row.get("priceType");
		}
		String[] titles = { Locale.get("GroupCheckInWindow.guestsTable.firstColumn.title"),
				Locale.get("GroupCheckInWindow.guestsTable.secondColumn.title"),
				Locale.get("GroupCheckInWindow.guestsTable.thirdColumn.title"),
				Locale.get("GroupCheckInWindow.guestsTable.fourthColumn.title") };
		// A new model replaces the old rows each time. The anonymous JTable's isCellEditable keeps
		// them read-only whatever model is set.
		guestsTable.setModel(new DefaultTableModel(data, titles));
	}

	/**
	 * Checks in the reservation shown, as it was filled in. A client id 0 stands for no agency or
	 * company and is sent as null.
	 */
	private void save() {
		// Working on a copy leaves the TextItems in reservation intact, so a save that fails can
		// be pressed again.
		HashMap attrs = new HashMap(reservation);
		// The payer is sent as its TextItem id with no zero check, unlike agency and company.
		attrs.put("payer", ((TextItem) reservation.get("payer")).getId());
		attrs.put("agency", clientId((TextItem) reservation.get("agency")));
		attrs.put("company", clientId((TextItem) reservation.get("company")));
		attrs.put("byHours", Boolean.FALSE);
		// The strategy reports problems through ErrorsHandler rather than a return value, which is
		// why the check below follows.
		getStrategy().save(attrs);
		if (!inputErrors()) {
			Object[] options = { Locale.get("JOptionPane.Ok") };
			JOptionPane.showOptionDialog(this, Locale.get("JOptionPane.GroupCheckInWindow.saveButton.message"),
					Locale.get("JOptionPane.GroupCheckInWindow.saveButton.title"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			// clean empties the form and the id, and lock disables the list and reloads it from
			// the controller.
			clean();
			lock();
			getToolsPanel().current();
		}
	}

	/**
	 * The item's id must be a Long, because it is cast. Comparing longValue() avoids comparing the
	 * boxed Long by identity.
	 */
	private static Long clientId(TextItem client) {
		Long clientId = (Long) client.getId();
		return clientId.longValue() == 0 ? null : clientId;
	}

	@Override
	public void cleanErrors() {
		// Sets the panel back to its info text, replacing the error text that showError put there.
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		// Restores the look-and-feel default borders on exactly the four components that
		// inputErrors can mark red.
		incomingDateTextField.setBorder(UIManager.getBorder("TextField.border"));
		expectedOutgoingDateTextField.setBorder(UIManager.getBorder("TextField.border"));
		statusComboBox.setBorder(UIManager.getBorder("ComboBox.border"));
		guestsTable.setBorder(UIManager.getBorder("Table.border"));
	}

	/**
	 * The form stays read-only; locking closes the pending list and reloads it.
	 */
	@Override
	public void lock() {
		reservationsList.setEnabled(false);
		checkInButton.setEnabled(false);
		saveButton.setEnabled(false);
		loadList();
	}

	@Override
	public void unlock() {
		reservationsList.setEnabled(true);
		// Check in is enabled only when the list has entries. The list is not reloaded here, so it
		// shows what the last lock or update loaded.
		checkInButton.setEnabled(reservationsList.getModel().getSize() != 0);
	}

	@Override
	public void clean() {
		// Clearing the id before loadGuests makes the table empty. The new map drops the old
		// reservation.
		setId(null);
		reservation = new HashMap();
		JTextField[] fields = { reservatorNameTextField, reservatorCifTextField, reservatorPhoneTextField,
				reservatorAccountTextField, reservatorCardTextField, incomingDateTextField,
				expectedOutgoingDateTextField, trueOutgoingDateTextField, payerTextField, agencyTextField,
				companyTextField };
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText("");
		}
		// Returns the combo to the first status item while no reservation is shown.
		statusComboBox.setSelectedIndex(0);
		notesTextArea.setText("");
		loadGuests();
	}

	/**
	 * fields holds a check-in as CheckInController.findCheckIn returns it.
	 */
	@Override
	public void fill(HashMap fields) {
		// save later sends this copy, so it must keep the payer, agency and company TextItems
		// whole.
		reservation = new HashMap(fields);
		// Set before loadGuests, which reads it to fetch this reservation's guests.
		setId((Long) fields.get("id"));
		reservatorNameTextField.setText((String) fields.get("reservatorName"));
		reservatorCifTextField.setText((String) fields.get("reservatorCif"));
		reservatorPhoneTextField.setText((String) fields.get("reservatorPhone"));
		reservatorAccountTextField.setText((String) fields.get("reservatorAccount"));
		reservatorCardTextField.setText((String) fields.get("reservatorCard"));
		incomingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("incomingDate")));
		expectedOutgoingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("expectedOutgoingDate")));
		trueOutgoingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("trueOutgoingDate")));
		// payer, agency and company must be non-null TextItems, because getText is called on each.
		payerTextField.setText(((TextItem) fields.get("payer")).getText());
		agencyTextField.setText(((TextItem) fields.get("agency")).getText());
		companyTextField.setText(((TextItem) fields.get("company")).getText());
		// Selects the item whose id equals reservationStatus. If no item matches, the previous
		// selection stays.
		for (int i = 0; i < statusComboBox.getItemCount(); i++) {
			if (((TextItem) statusComboBox.getItemAt(i)).getId().equals(fields.get("reservationStatus"))) {
				statusComboBox.setSelectedIndex(i);
			}
		}
		notesTextArea.setText((String) fields.get("notes"));
		loadGuests();
	}

	/**
	 * Shows the first error in the ErrorsHandler, marks its field and clears the handler. An
	 * unknown error is left in the handler, and false is returned.
	 */
	private boolean inputErrors() {
		if (ErrorsHandler.getErrors().isEmpty()) {
			return false;
		}
		// Only the first error is looked at, and showError then clears the whole handler, so any
		// later errors are dropped.
		Object item = ErrorsHandler.getErrorAt(0).getItem();
		if (item.equals("denied"))
			return showError(Locale.get("GroupCheckInWindow.errors.denied"));
		if (item.equals("update"))
			return showError(Locale.get("GroupCheckInWindow.errors.update"));
		// Date errors mark both date fields, status errors mark the combo, and room or guest
		// errors mark the guests table. The other errors only set the message.
		if (item.equals("differentDay"))
			return showError(Locale.get("GroupCheckInWindow.errors.differentDay"), incomingDateTextField, expectedOutgoingDateTextField);
		if (item.equals("priceNotFound"))
			return showError(Locale.get("GroupCheckInWindow.errors.priceNotFound"), incomingDateTextField, expectedOutgoingDateTextField);
		if (item.equals("interval"))
			return showError(Locale.get("GroupCheckInWindow.errors.interval"), incomingDateTextField, expectedOutgoingDateTextField);
		if (item.equals("finishedReservation"))
			return showError(Locale.get("GroupCheckInWindow.errors.finishedReservation"), statusComboBox);
		if (item.equals("cancelledReservation"))
			return showError(Locale.get("GroupCheckInWindow.errors.cancelledReservation"), statusComboBox);
		if (item.equals("registeredReservation"))
			return showError(Locale.get("GroupCheckInWindow.errors.registeredReservation"), statusComboBox);
		if (item.equals("unregisteredReservation"))
			return showError(Locale.get("GroupCheckInWindow.errors.unregisteredReservation"), statusComboBox);
		if (item.equals("roomUnaceptable"))
			return showError(Locale.get("GroupCheckInWindow.errors.roomUnaceptable"), guestsTable);
		if (item.equals("roomBusy"))
			return showError(Locale.get("GroupCheckInWindow.errors.roomBusy"), guestsTable);
		if (item.equals("roomNotBusy"))
			return showError(Locale.get("GroupCheckInWindow.errors.roomNotBusy"), guestsTable);
		if (item.equals("particular"))
			return showError(Locale.get("GroupCheckInWindow.errors.particular"), guestsTable);
		if (item.equals("concept"))
			return showError(Locale.get("GroupCheckInWindow.errors.concept"));
		if (item.equals("invoice"))
			return showError(Locale.get("GroupCheckInWindow.errors.invoice"));
		// These two use the shared InfoPanel messages, with the key built from the item itself,
		// for example InfoPanel.errors.internalError.
		if (item.equals("instanceNotFound") || item.equals("internalError"))
			return showError(Locale.get("InfoPanel.errors." + item));
		return false;
	}

	private boolean showError(String text, JComponent... fields) {
		// The HTML puts the title and the text on two lines. Each field passed gets a 2-pixel red
		// border until cleanErrors, and returning true lets callers return this result directly.
		getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + text + "</html>");
		for (int i = 0; i < fields.length; i++) {
			fields[i].setBorder(new LineBorder(Color.red, 2));
		}
		Toolkit.getDefaultToolkit().beep();
		ErrorsHandler.clear();
		return true;
	}

	@Override
	public boolean showErrors() {
		// Consumes the first error for callers outside the window, the same way save does.
		return inputErrors();
	}

	/**
	 * After a check-in is undone its reservation is pending again, so the list is reloaded.
	 */
	@Override
	public void update() {
		loadList();
	}
}
