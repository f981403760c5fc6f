/*
 * Reception uses this window to check out a stay. The ToolsPanel browses stays through the list
 * strategy given to the constructor. unlock looks up the full stay for the item the panel is on,
 * fills the form and opens the real departure date. save sends only the id and that date to the
 * save strategy. The id, set by fill and cleared by clean, is the only state that loadGuests and
 * save read. Problems come back through the static ErrorsHandler, and after a successful save the
 * form is cleaned and locked. The constructor is protected so a subclass can pass a different list
 * strategy.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.CheckInController;
import gz.ceilan.cyberhotel.controller.IndividualCheckOutListStrategy;
import gz.ceilan.cyberhotel.controller.ListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateFormat;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.ListItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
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
 * Singleton internal frame for checking out individual stays. The ToolsPanel browses the
 * checked-in stays with one guest; "+" takes the stay shown, opens its real departure date (today
 * by default) and "Save" checks it out. The stay is shown as in the check-in windows, its guest in
 * a one-row table. GroupCheckOutWindow is this window over the stays with several guests.
 */
public class IndividualCheckOutWindow extends ToolsWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from the subclass's own static instance, so both check-out windows can be open at
	 * the same time.
	 */
	private static IndividualCheckOutWindow individualCheckOutWindow = null;

	/**
	 * Used both by the ToolsPanel to browse and by unlock to find the full stay for the item
	 * shown.
	 */
	private ListStrategy listStrategy = null;
	private Serializable id = null;
	/**
	 * Must be set through setStrategy before Save is used, because save calls it directly.
	 */
	private SaveStrategy saveStrategy = null;

	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private ToolsPanel toolsPanel = null;
	private JTextField reservatorNameTextField = null;
	private JTextField reservatorCifTextField = null;
	private JTextField reservatorPhoneTextField = null;
	private JTextField incomingDateTextField = null;
	private JTextField expectedOutgoingDateTextField = null;
	private JFormattedTextField trueOutgoingDateTextField = null;
	private JTextField payerTextField = null;
	private JTextField agencyTextField = null;
	private JTextField companyTextField = null;
	private JTable guestsTable = null;
	private JTextArea notesTextArea = null;
	private JButton saveButton = null;

	/**
	 * @param listStrategy the stays the ToolsPanel browses
	 */
	protected IndividualCheckOutWindow(ListStrategy listStrategy) {
		super("", false, true, false, true);
		// Stored before initialize, because getToolsPanel passes it to the ToolsPanel while the
		// content pane is being built.
		this.listStrategy = listStrategy;
		initialize();
	}

	/**
	 * Builds the window on first use, and again once it has been closed.
	 */
	public static IndividualCheckOutWindow getInstance() {
		if (individualCheckOutWindow == null || individualCheckOutWindow.isClosed()) {
			individualCheckOutWindow = new IndividualCheckOutWindow(new IndividualCheckOutListStrategy());
		}
		return individualCheckOutWindow;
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
			infoPanel.setBounds(new Rectangle(0, 0, getWidth(), 50));
		}
		return infoPanel;
	}

	public void setInfoPanel(InfoPanel ipanel) {
		// Works only once the content pane exists. No bounds are set on the new panel, so with the
		// null layout the caller must place it.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private void initialize() {
		// The size comes first: the info and tools panels take getWidth() when they are built.
		setSize(718, 540);
		setContentPane(getJContentPane());
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// The window starts with the date not editable and Save disabled until unlock opens them.
		lock();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			// Field x is x + label width + 8, so the name field starts at 11 + 71 + 8 = 90.
			reservatorNameTextField = addTextField(Locale.get("IndividualCheckOutWindow.reservatorNameLabel"), 11, 66, 71, 286);
			reservatorCifTextField = addTextField(Locale.get("IndividualCheckOutWindow.reservatorCifLabel"), 11, 92, 71, 98);
			reservatorPhoneTextField = addTextField(Locale.get("IndividualCheckOutWindow.reservatorPhoneLabel"), 192, 92, 35, 141);
			payerTextField = addTextField(Locale.get("IndividualCheckOutWindow.payerLabel"), 11, 122, 71, 286);
			agencyTextField = addTextField(Locale.get("IndividualCheckOutWindow.agencyLabel"), 11, 148, 71, 286);
			companyTextField = addTextField(Locale.get("IndividualCheckOutWindow.companyLabel"), 11, 174, 71, 286);
			incomingDateTextField = addTextField(Locale.get("IndividualCheckOutWindow.incomingDateLabel"), 420, 66, 95, 150);
			expectedOutgoingDateTextField = addTextField(Locale.get("IndividualCheckOutWindow.expectedOutgoingDateLabel"), 420, 92, 95, 150);
			// DateFormat's constructor declares ParseException, and Java requires it to be caught
			// here.
			try {
				trueOutgoingDateTextField = new JFormattedTextField(new DateFormat());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// This is the only field that can become editable, and save parses its text with
			// DateOperations.
			addField(Locale.get("IndividualCheckOutWindow.trueOutgoingDateLabel"), trueOutgoingDateTextField, 420, 122, 95, 150);

			JLabel guestsLabel = new JLabel(Locale.get("IndividualCheckOutWindow.guestsLabel"));
			guestsLabel.setBounds(new Rectangle(11, 204, 79, 16));
			jContentPane.add(guestsLabel, null);
			// Read-only: the guests come with the stay.
			guestsTable = new JTable() {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			JScrollPane guestsScrollPane = new JScrollPane(guestsTable);
			guestsScrollPane.setBounds(new Rectangle(11, 224, 677, 140));
			jContentPane.add(guestsScrollPane, null);

			JLabel notesLabel = new JLabel(Locale.get("IndividualCheckOutWindow.notesLabel"));
			notesLabel.setBounds(new Rectangle(11, 370, 44, 16));
			jContentPane.add(notesLabel, null);
			notesTextArea = new JTextArea();
			notesTextArea.setEditable(false);
			JScrollPane notesScrollPane = new JScrollPane(notesTextArea);
			notesScrollPane.setBounds(new Rectangle(55, 370, 634, 50));
			jContentPane.add(notesScrollPane, null);

			saveButton = new JButton(Locale.get("IndividualCheckOutWindow.saveButton"));
			saveButton.setBounds(new Rectangle(612, 428, 77, 17));
			saveButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					save();
				}
			});
			jContentPane.add(saveButton, null);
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
		JLabel jLabel = new JLabel(label);
		jLabel.setBounds(new Rectangle(x, y, labelWidth, 16));
		jContentPane.add(jLabel, null);
		field.setBounds(new Rectangle(x + labelWidth + 8, y, width, 20));
		jContentPane.add(field, null);
	}

	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			toolsPanel = new ToolsPanel(this, listStrategy);
			// A strip at the bottom at y 455, below Save at 428. It spans the 718-pixel width set
			// before the build.
			toolsPanel.setBounds(new Rectangle(0, 455, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * Shows the guests (particular, room, board, price type) of the stay held, none without one.
	 */
	private void loadGuests() {
		// Starts empty so that, with no id, the table is reset to its headers.
		Vector rows = new Vector();
		if (getId() != null) {
			rows = CheckInController.findRequests((Long) getId());
		}
		// There is one row per request map, so a stay with one guest gives a 1 x 4 array.
		Object[][] data = new Object[rows.size()][4];
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.elementAt(i);
			data[i][0] = row.get("particular");
			data[i][1] = row.get("room");
			data[i][2] = row.get("board");
			data[i][3] = row.get("priceType");
		}
		String[] titles = { Locale.get("IndividualCheckOutWindow.guestsTable.firstColumn.title"),
				Locale.get("IndividualCheckOutWindow.guestsTable.secondColumn.title"),
				Locale.get("IndividualCheckOutWindow.guestsTable.thirdColumn.title"),
				Locale.get("IndividualCheckOutWindow.guestsTable.fourthColumn.title") };
		guestsTable.setModel(new DefaultTableModel(data, titles));
	}

	/**
	 * Checks out the stay shown on the real departure date typed in.
	 */
	private void save() {
		cleanErrors();
		// Only the id and the real departure date are sent. Everything else on the form is for
		// display.
		HashMap attrs = new HashMap();
		attrs.put("id", (Long) getId());
		// textToCalendar signals a bad date with NumberFormatException. The date field is then
		// marked red and the method returns before the strategy is called.
		try {
			attrs.put("trueOutgoingDate", DateOperations.textToCalendar(trueOutgoingDateTextField.getText()));
		} catch (NumberFormatException e) {
			showError(Locale.get("IndividualCheckOutWindow.errors.date"), trueOutgoingDateTextField);
			return;
		}
		// Errors come back in ErrorsHandler, not as a return value.
		getStrategy().save(attrs);
		if (!inputErrors()) {
			Object[] options = { Locale.get("JOptionPane.Ok") };
			JOptionPane.showOptionDialog(this, Locale.get("JOptionPane.IndividualCheckOutWindow.saveButton.message"),
					Locale.get("JOptionPane.IndividualCheckOutWindow.saveButton.title"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			// clean empties the form and the id, and lock closes the date field and Save again.
			clean();
			lock();
			getToolsPanel().current();
		}
	}

	@Override
	public void cleanErrors() {
		// In this window showError marks only the date field, so only its border is restored.
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		trueOutgoingDateTextField.setBorder(UIManager.getBorder("TextField.border"));
	}

	@Override
	public void lock() {
		// Unlike the check-in window, locking here leaves the form contents in place and closes
		// only editing and Save.
		trueOutgoingDateTextField.setEditable(false);
		saveButton.setEnabled(false);
	}

	/**
	 * Called by "+": shows again the stay the ToolsPanel was on, and opens its real departure date
	 * at today. With no stay listed nothing opens.
	 */
	@Override
	public void unlock() {
		if (getToolsPanel().getCurrentItem() != null) {
			// The current item's id is looked up through the same strategy the panel browses with,
			// giving the full stay to fill.
			fill(listStrategy.find(((ListItem) getToolsPanel().getCurrentItem()).getId()));
			// Replaces the date that fill has just shown with today's date as the default.
			trueOutgoingDateTextField.setText(DateOperations.calendarToText(Calendar.getInstance()));
			trueOutgoingDateTextField.setEditable(true);
			saveButton.setEnabled(true);
		}
	}

	@Override
	public void clean() {
		// Clearing the id first makes loadGuests empty the table.
		setId(null);
		JTextField[] fields = { reservatorNameTextField, reservatorCifTextField, reservatorPhoneTextField,
				incomingDateTextField, expectedOutgoingDateTextField, trueOutgoingDateTextField, payerTextField,
				agencyTextField, companyTextField };
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText("");
		}
		notesTextArea.setText("");
		loadGuests();
	}

	/**
	 * fields holds a stay as CheckOutController.findCheckOut returns it.
	 */
	@Override
	public void fill(HashMap fields) {
		// Set before loadGuests, which reads it to fetch the stay's guests.
		setId((Long) fields.get("id"));
		reservatorNameTextField.setText((String) fields.get("reservatorName"));
		reservatorCifTextField.setText((String) fields.get("reservatorCif"));
		reservatorPhoneTextField.setText((String) fields.get("reservatorPhone"));
		incomingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("incomingDate")));
		expectedOutgoingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("expectedOutgoingDate")));
		trueOutgoingDateTextField.setText(DateOperations.calendarToText((Calendar) fields.get("trueOutgoingDate")));
		// payer, agency and company must be non-null TextItems, because getText is called on each.
		payerTextField.setText(((TextItem) fields.get("payer")).getText());
		agencyTextField.setText(((TextItem) fields.get("agency")).getText());
		companyTextField.setText(((TextItem) fields.get("company")).getText());
		notesTextArea.setText((String) fields.get("notes"));
		loadGuests();
	}

	/**
	 * Shows the first error in the ErrorsHandler and clears the handler. An unknown error is left
	 * in the handler, and false is returned.
	 */
	private boolean inputErrors() {
		if (ErrorsHandler.getErrors().isEmpty()) {
			return false;
		}
		// Only the first error decides the message, and showError clears the rest.
		Object item = ErrorsHandler.getErrorAt(0).getItem();
		// None of these errors mark a field. The date field is marked only by the parse check in
		// save.
		if (item.equals("denied"))
			return showError(Locale.get("IndividualCheckOutWindow.errors.denied"));
		if (item.equals("update"))
			return showError(Locale.get("IndividualCheckOutWindow.errors.update"));
		if (item.equals("delete"))
			return showError(Locale.get("IndividualCheckOutWindow.errors.delete"));
		if (item.equals("unregisteredReservation"))
			return showError(Locale.get("IndividualCheckOutWindow.errors.unregisteredReservation"));
		return false;
	}

	private boolean showError(String text, JComponent... fields) {
		// The HTML puts the title and the text on two lines, and each field passed keeps a 2-pixel
		// red border until cleanErrors. Returning true lets callers return this result.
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
		return inputErrors();
	}

	/**
	 * Left empty because this window keeps no list of its own that would need reloading.
	 */
	@Override
	public void update() {
	}
}
