/*
 * Edits one payment at a time in a frame shared through getInstance. fill copies a payment map
 * into the fields, and clean resets them for a new one. save packs the fields, plus the id and
 * cash kept from the last fill, into a map for the SaveStrategy. It then reads any error left in
 * ErrorsHandler back into the info panel and onto the field it concerns. setStrategy must be
 * called before save, and lock and unlock switch every field except reference and cash between
 * read-only and editable.
 */
package gz.ceilan.cyberhotel.view.swing.invoicing;

import gz.ceilan.cyberhotel.controller.OutstandingInvoiceListStrategy;
import gz.ceilan.cyberhotel.controller.PaymentListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.FloatDocument;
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
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.acegisecurity.context.SecurityContextHolder;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Singleton internal frame for the payments of invoices, browsed and edited through the
 * ToolsPanel as in InvoiceWindow. The invoice is picked from the outstanding ones; "issue"
 * issues it with a new payment. A payment gets its cash when a cash box takes it (CashWindow).
 */
public class PaymentWindow extends ToolsWindow {

	private static final long serialVersionUID = 1L;

	private static PaymentWindow paymentWindow = null;

	/**
	 * Payment number of the payment shown; clean sets it to null for a new one, and save sends it
	 * as "reference".
	 */
	private Serializable id = null;
	private SaveStrategy saveStrategy = null;
	/** Cash box the payment shown is closed into, null while it is open. */
	private Long cash = null;

	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private ToolsPanel toolsPanel = null;
	private JTextField referenceTextField = null;
	private JXDatePicker dateTextField = null;
	private JComboBox invoiceComboBox = null;
	private JTextField amountTextField = null;
	private JComboBox payModeComboBox = null;
	private JComboBox statusComboBox = null;
	private JTextField userTextField = null;
	private JTextField cashTextField = null;
	private JCheckBox issueCheckBox = null;
	private JTextArea notesTextArea = null;
	private JButton saveButton = null;

	private PaymentWindow() {
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Builds the window on first use, and again once it has been closed.
	 */
	public static PaymentWindow getInstance() {
		// A disposed frame counts as closed, so reopening the window builds a fresh one with empty
		// fields instead of reusing the old state.
		if (paymentWindow == null || paymentWindow.isClosed()) {
			paymentWindow = new PaymentWindow();
		}
		return paymentWindow;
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
		// The new panel keeps its own bounds, since none are set here; jContentPane already exists
		// because the constructor builds it.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private void initialize() {
		// The size comes first: the info and tools panels take getWidth() when they are built.
		setSize(640, 400);
		setContentPane(getJContentPane());
		setResizable(false);
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// The window starts read-only until unlock is called.
		lock();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			referenceTextField = new JTextField();
			referenceTextField.setEditable(false);
			// addField puts the field 88 pixels right of its label: x 11 gives a field at 99, the
			// same x as the issue check box below.
			addField(Locale.get("PaymentWindow.referenceLabel"), referenceTextField, 11, 61, 100);
			dateTextField = new JXDatePicker();
			// The single format is the default locale's short date style, used both to show and to
			// parse the date.
			DateFormat[] df = { DateFormat.getDateInstance(DateFormat.SHORT) };
			dateTextField.setFormats(df);
			addField(Locale.get("PaymentWindow.dateLabel"), dateTextField, 330, 61, 120);
			invoiceComboBox = new JComboBox();
			addField(Locale.get("PaymentWindow.invoiceLabel"), invoiceComboBox, 11, 88, 200);
			amountTextField = new JTextField(new FloatDocument(), "", 16);
			addField(Locale.get("PaymentWindow.amountLabel"), amountTextField, 330, 88, 120);
			payModeComboBox = new JComboBox();
			// Each id is the value stored and sent by save, while the text is only the localized
			// label; fill finds the item by this id through select.
			payModeComboBox.addItem(new TextItem("Contado", Locale.get("PaymentWindow.payModeComboBox.item0")));
			payModeComboBox.addItem(new TextItem("Tarxeta", Locale.get("PaymentWindow.payModeComboBox.item1")));
			payModeComboBox.addItem(new TextItem("Bono", Locale.get("PaymentWindow.payModeComboBox.item2")));
			addField(Locale.get("PaymentWindow.payModeLabel"), payModeComboBox, 11, 115, 200);
			statusComboBox = new JComboBox();
			statusComboBox.addItem(new TextItem("Aberto", Locale.get("PaymentWindow.statusComboBox.opened")));
			statusComboBox.addItem(new TextItem("Pechado", Locale.get("PaymentWindow.statusComboBox.closed")));
			addField(Locale.get("PaymentWindow.statusLabel"), statusComboBox, 330, 115, 120);
			userTextField = new JTextField();
			addField(Locale.get("PaymentWindow.userLabel"), userTextField, 11, 142, 200);
			cashTextField = new JTextField();
			cashTextField.setEditable(false);
			addField(Locale.get("PaymentWindow.cashLabel"), cashTextField, 330, 142, 120);
			issueCheckBox = new JCheckBox(Locale.get("PaymentWindow.issueCheckBox"));
			issueCheckBox.setBounds(new Rectangle(99, 169, 400, 20));
			jContentPane.add(issueCheckBox, null);
			notesTextArea = new JTextArea();
			JScrollPane notesScrollPane = new JScrollPane(notesTextArea);
			addField(Locale.get("PaymentWindow.notesLabel"), notesScrollPane, 11, 196, 515);
			// Called after addField, this replaces the 20-pixel height that addField gives the
			// notes area with 80 pixels.
			notesScrollPane.setSize(515, 80);
			saveButton = new JButton(Locale.get("PaymentWindow.saveButton"));
			saveButton.setBounds(new Rectangle(537, 286, 77, 17));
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
	 * Adds a label of 80 pixels and the field beside it.
	 */
	private void addField(String label, JComponent field, int x, int y, int width) {
		JLabel jLabel = new JLabel(label);
		jLabel.setBounds(new Rectangle(x, y, 80, 16));
		jContentPane.add(jLabel, null);
		field.setBounds(new Rectangle(x + 88, y, width, 20));
		jContentPane.add(field, null);
	}

	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			toolsPanel = new ToolsPanel(this, new PaymentListStrategy());
			toolsPanel.setBounds(new Rectangle(0, 315, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * Lists the outstanding invoices as "number/serial" and selects invoice. A paid invoice is no
	 * longer outstanding, so when it is not listed it is put first.
	 */
	private void loadInvoices(String invoice) {
		// For example, if fill passes "12/A" and no listed text equals it, "12/A" is inserted at
		// index 0 and selected. With null and an empty list, selected stays -1, so nothing is
		// selected and save falls back to "0/".
		Vector invoices = new OutstandingInvoiceListStrategy().load();
		int selected = invoices.isEmpty() ? -1 : 0;
		if (invoice != null) {
			selected = -1;
			for (int i = 0; i < invoices.size(); i++) {
				if (((TextItem) invoices.elementAt(i)).getText().equals(invoice)) {
					// The loop does not stop at a match, so if two items had the same text the
					// last one would be selected.
					selected = i;
				}
			}
			if (selected == -1) {
				invoices.insertElementAt(new TextItem(invoice, invoice), 0);
				selected = 0;
			}
		}
		invoiceComboBox.setModel(new DefaultComboBoxModel(invoices));
		// An index of -1 clears the selection, leaving getSelectedItem null.
		invoiceComboBox.setSelectedIndex(selected);
	}

	/**
	 * Selects the TextItem whose id is code.
	 */
	private static void select(JComboBox comboBox, Object code) {
		// If no id matches, the previous selection stays; if several match, the last one wins.
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			if (((TextItem) comboBox.getItemAt(i)).getId().equals(code)) {
				comboBox.setSelectedIndex(i);
			}
		}
	}

	private void save() {
		HashMap attrs = new HashMap();
		// Null for a new payment.
		attrs.put("reference", (Long) getId());
		// A cleared date picker holds no date: the save is refused here.
		if (dateTextField.getDate() == null) {
			showError(Locale.get("PaymentWindow.errors.date"), null);
			return;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(dateTextField.getDate());
		attrs.put("paymentDate", date);
		// The amount is sent as raw text; any complaint about it comes back as the "amount" error,
		// which marks this field.
		attrs.put("amount", amountTextField.getText());
		attrs.put("payMode", ((TextItem) payModeComboBox.getSelectedItem()).getId());
		attrs.put("status", ((TextItem) statusComboBox.getSelectedItem()).getId());
		attrs.put("notes", notesTextArea.getText());
		// "number/serial"; with no invoice to pick, number 0 names none and is refused.
		String invoice = "0/";
		if (invoiceComboBox.getSelectedItem() != null) {
			invoice = ((TextItem) invoiceComboBox.getSelectedItem()).getText();
		}
		// The text is split at its first slash: "12/A" gives number "12" and serial "A".
		attrs.put("invoiceNumber", invoice.substring(0, invoice.indexOf('/')));
		attrs.put("invoiceSerial", invoice.substring(invoice.indexOf('/') + 1));
		attrs.put("user", userTextField.getText());
		attrs.put("cash", cash);
		attrs.put("issue", Boolean.valueOf(issueCheckBox.isSelected()));
		// Failures are reported through ErrorsHandler, not by a return value, so they are checked
		// just after.
		getStrategy().save(attrs);
		// Only on success are the fields cleared and locked and the ToolsPanel moved back to its
		// current entry; after an error, the entered values stay for correction.
		if (!inputErrors()) {
			Object[] options = { Locale.get("JOptionPane.Ok") };
			JOptionPane.showOptionDialog(this, Locale.get("JOptionPane.PaymentWindow.saveButton.message"),
					Locale.get("JOptionPane.PaymentWindow.saveButton.title"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			clean();
			lock();
			getToolsPanel().current();
		}
	}

	@Override
	public void cleanErrors() {
		// Rewrites the info panel with its current info text and gives the two combo boxes that
		// showError can mark back their look-and-feel border.
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		invoiceComboBox.setBorder(UIManager.getBorder("ComboBox.border"));
		statusComboBox.setBorder(UIManager.getBorder("ComboBox.border"));
	}

	@Override
	public void lock() {
		setEditable(false);
	}

	@Override
	public void unlock() {
		setEditable(true);
	}

	private void setEditable(boolean editable) {
		// referenceTextField and cashTextField are left out, so they stay read-only whatever the
		// lock state.
		dateTextField.setEditable(editable);
		invoiceComboBox.setEnabled(editable);
		amountTextField.setEditable(editable);
		payModeComboBox.setEnabled(editable);
		statusComboBox.setEnabled(editable);
		userTextField.setEditable(editable);
		issueCheckBox.setEnabled(editable);
		notesTextArea.setEditable(editable);
		saveButton.setEnabled(editable);
	}

	/**
	 * Readies a new payment: today, the first outstanding invoice, open, by the user logged in.
	 */
	@Override
	public void clean() {
		setId(null);
		cash = null;
		referenceTextField.setText("");
		dateTextField.setDate(Calendar.getInstance().getTime());
		loadInvoices(null);
		amountTextField.setText("0");
		payModeComboBox.setSelectedIndex(0);
		statusComboBox.setSelectedIndex(0);
		// Needs an authentication in the security context, because its name is read without a null
		// check.
		userTextField.setText(SecurityContextHolder.getContext().getAuthentication().getName());
		cashTextField.setText("");
		issueCheckBox.setSelected(false);
		notesTextArea.setText("");
		cleanErrors();
	}

	/**
	 * fields holds a payment as PaymentController.findPayment returns it.
	 */
	@Override
	public void fill(HashMap fields) {
		setId((Long) fields.get("id"));
		cash = (Long) fields.get("cash");
		referenceTextField.setText(String.valueOf(fields.get("reference")));
		dateTextField.setDate(((Calendar) fields.get("paymentDate")).getTime());
		// Rebuilt in the same "number/serial" form as the list texts so loadInvoices can find it.
		loadInvoices(fields.get("invoiceNumber") + "/" + fields.get("invoiceSerial"));
		amountTextField.setText(fields.get("amount").toString());
		select(payModeComboBox, fields.get("payMode"));
		select(statusComboBox, fields.get("status"));
		userTextField.setText((String) fields.get("user"));
		// Blank while the payment is in no cash box.
		cashTextField.setText(cash == null ? "" : cash.toString());
		// The box asks save to issue the invoice rather than showing a stored value, so a loaded
		// payment always starts with it cleared.
		issueCheckBox.setSelected(false);
		notesTextArea.setText((String) fields.get("notes"));
	}

	/**
	 * Shows the first error in the ErrorsHandler, marks its field and clears the handler. An
	 * unknown error is left in the handler, and false is returned.
	 */
	private boolean inputErrors() {
		if (ErrorsHandler.getErrors().isEmpty()) {
			return false;
		}
		// Only the first error is looked at; the item strings below are the ones this window can
		// show.
		Object item = ErrorsHandler.getErrorAt(0).getItem();
		if (item.equals("denied"))
			return showError(Locale.get("PaymentWindow.errors.denied"), null);
		if (item.equals("instanceNotFound"))
			return showError(Locale.get("PaymentWindow.errors.instanceNotFound"), null);
		if (item.equals("internalError"))
			return showError(Locale.get("InfoPanel.errors.internalError"), null);
		if (item.equals("update"))
			return showError(Locale.get("PaymentWindow.errors.update"), null);
		if (item.equals("amount"))
			return showError(Locale.get("PaymentWindow.errors.amount"), amountTextField);
		if (item.equals("status"))
			return showError(Locale.get("PaymentWindow.errors.status"), statusComboBox);
		if (item.equals("unaceptableInvoice"))
			return showError(Locale.get("PaymentWindow.errors.unaceptableInvoice"), invoiceComboBox);
		if (item.equals("issuedInvoice"))
			return showError(Locale.get("PaymentWindow.errors.issuedInvoice"), invoiceComboBox);
		// No message is shown, and the handler keeps its errors.
		return false;
	}

	private boolean showError(String text, JComponent field) {
		getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + text + "</html>");
		if (field != null) {
			field.setBorder(new LineBorder(Color.red, 2));
		}
		Toolkit.getDefaultToolkit().beep();
		// Clears every error in the handler, not only the one shown, so the next save starts with
		// an empty handler.
		ErrorsHandler.clear();
		return true;
	}

	@Override
	public boolean showErrors() {
		// Gives outside callers, through the ToolsWindow override, the same display-and-clear
		// behaviour that save uses.
		return inputErrors();
	}

	@Override
	public void update() {
	}
}
