package gz.ceilan.cyberhotel.view.swing.invoicing;

import gz.ceilan.cyberhotel.controller.CashListStrategy;
import gz.ceilan.cyberhotel.controller.OpenedPaymentListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payment;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import org.acegisecurity.context.SecurityContextHolder;

/**
 * Singleton internal frame for the cash boxes, browsed through the ToolsPanel as in InvoiceWindow.
 * "+" and "Save" open a cash box. "#" shows the open payments, and "Save" has the cash box take
 * them, closing it when "close" is ticked. The counts and totals are worked out by the facade and
 * only shown here. A cash box cannot be deleted.
 */
public class CashWindow extends ToolsWindow {

	private static final long serialVersionUID = 1L;

	private static CashWindow cashWindow = null;

	private Serializable id = null;
	private SaveStrategy saveStrategy = null;
	/**
	 * Copy of the map last filled in, or the defaults of a new cash box. The controller reuses one
	 * map for every find, so it is copied; the save sends its dates, users and status back.
	 */
	private HashMap cash = new HashMap();
	/** The open payments shown, which the save hands to the cash box. */
	private Vector payments = new Vector();

	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private ToolsPanel toolsPanel = null;
	private JTextField cashNumberTextField = null;
	private JComboBox statusComboBox = null;
	private JTextField openDateTextField = null;
	private JTextField openUserTextField = null;
	private JTextField closeDateTextField = null;
	private JTextField closeUserTextField = null;
	private JTextField paymentsNumberTextField = null;
	private JTextField cashTotalTextField = null;
	private JTextField accountsNumberTextField = null;
	private JTextField accountsTotalTextField = null;
	private JTextField cardsNumberTextField = null;
	private JTextField cardsTotalTextField = null;
	private JTextField vouchersNumberTextField = null;
	private JTextField vouchersTotalTextField = null;
	private JTable paymentsTable = null;
	private JCheckBox closeCheckBox = null;
	private JButton saveButton = null;

	private CashWindow() {
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Builds the window on first use, and again once it has been closed.
	 */
	public static CashWindow getInstance() {
		if (cashWindow == null || cashWindow.isClosed()) {
			cashWindow = new CashWindow();
		}
		return cashWindow;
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
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private void initialize() {
		// The size comes first: the info and tools panels take getWidth() when they are built.
		setSize(640, 510);
		setContentPane(getJContentPane());
		setResizable(false);
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		lock();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			cashNumberTextField = addTextField(Locale.get("CashWindow.cashNumberLabel"), 11, 61);
			statusComboBox = new JComboBox();
			statusComboBox.addItem(new TextItem("Aberta", Locale.get("CashWindow.statusComboBox.opened")));
			statusComboBox.addItem(new TextItem("Pechada", Locale.get("CashWindow.statusComboBox.closed")));
			statusComboBox.setEnabled(false);
			addField(Locale.get("CashWindow.statusLabel"), statusComboBox, 330, 61);
			openDateTextField = addTextField(Locale.get("CashWindow.openDateLabel"), 11, 88);
			openUserTextField = addTextField(Locale.get("CashWindow.openUserLabel"), 330, 88);
			closeDateTextField = addTextField(Locale.get("CashWindow.closeDateLabel"), 11, 115);
			closeUserTextField = addTextField(Locale.get("CashWindow.closeUserLabel"), 330, 115);
			paymentsNumberTextField = addTextField(Locale.get("CashWindow.paymentsNumberLabel"), 11, 149);
			cashTotalTextField = addTextField(Locale.get("CashWindow.cashTotalLabel"), 330, 149);
			accountsNumberTextField = addTextField(Locale.get("CashWindow.accountsNumberLabel"), 11, 176);
			accountsTotalTextField = addTextField(Locale.get("CashWindow.accountsTotalLabel"), 330, 176);
			cardsNumberTextField = addTextField(Locale.get("CashWindow.cardsNumberLabel"), 11, 203);
			cardsTotalTextField = addTextField(Locale.get("CashWindow.cardsTotalLabel"), 330, 203);
			vouchersNumberTextField = addTextField(Locale.get("CashWindow.vouchersNumberLabel"), 11, 230);
			vouchersTotalTextField = addTextField(Locale.get("CashWindow.vouchersTotalLabel"), 330, 230);

			JLabel paymentsLabel = new JLabel(Locale.get("CashWindow.paymentsLabel"));
			paymentsLabel.setBounds(new Rectangle(11, 262, 300, 16));
			jContentPane.add(paymentsLabel, null);
			paymentsTable = new JTable() {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			JScrollPane paymentsScrollPane = new JScrollPane(paymentsTable);
			paymentsScrollPane.setBounds(new Rectangle(11, 282, 300, 110));
			jContentPane.add(paymentsScrollPane, null);
			closeCheckBox = new JCheckBox(Locale.get("CashWindow.closeCheckBox"));
			closeCheckBox.setBounds(new Rectangle(330, 282, 280, 20));
			jContentPane.add(closeCheckBox, null);

			saveButton = new JButton(Locale.get("CashWindow.saveButton"));
			saveButton.setBounds(new Rectangle(537, 400, 77, 17));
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
	private JTextField addTextField(String label, int x, int y) {
		JTextField textField = new JTextField();
		textField.setEditable(false);
		addField(label, textField, x, y);
		return textField;
	}

	/**
	 * Adds a label of 100 pixels and a field of 150 beside it.
	 */
	private void addField(String label, JComponent field, int x, int y) {
		JLabel jLabel = new JLabel(label);
		jLabel.setBounds(new Rectangle(x, y, 100, 16));
		jContentPane.add(jLabel, null);
		field.setBounds(new Rectangle(x + 108, y, 150, 20));
		jContentPane.add(field, null);
	}

	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			toolsPanel = new ToolsPanel(this, new CashListStrategy());
			toolsPanel.setBounds(new Rectangle(0, 425, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * Shows the payments held: reference, pay mode and amount.
	 */
	private void loadPayments(Vector payments) {
		this.payments = payments;
		Object[][] data = new Object[payments.size()][3];
		for (int i = 0; i < payments.size(); i++) {
			Payment payment = (Payment) payments.elementAt(i);
			data[i][0] = payment.getReference();
			data[i][1] = payMode(payment.getPayMode());
			data[i][2] = payment.getAmount();
		}
		String[] titles = { Locale.get("CashWindow.paymentsTable.firstColumn.title"),
				Locale.get("CashWindow.paymentsTable.secondColumn.title"),
				Locale.get("CashWindow.paymentsTable.thirdColumn.title") };
		paymentsTable.setModel(new DefaultTableModel(data, titles));
	}

	/**
	 * Opens a cash box (CashCreator), or has the one shown take the open payments and, when
	 * "close" is ticked, close today by the user logged in (CashUpdater).
	 */
	private void save() {
		boolean close = closeCheckBox.isSelected();
		HashMap attrs = new HashMap();
		attrs.put("cashNumber", (Long) getId());
		attrs.put("openDate", cash.get("openDate"));
		attrs.put("openUser", cash.get("openUser"));
		attrs.put("closeDate", close ? Calendar.getInstance() : cash.get("closeDate"));
		attrs.put("closeUser", close ? SecurityContextHolder.getContext().getAuthentication().getName() : cash.get("closeUser"));
		attrs.put("status", close ? "Pechada" : cash.get("status"));
		attrs.put("payments", payments);
		attrs.put("closement", Boolean.valueOf(close));
		getStrategy().save(attrs);
		if (!inputErrors()) {
			Object[] options = { Locale.get("JOptionPane.Ok") };
			JOptionPane.showOptionDialog(this, Locale.get("JOptionPane.CashWindow.saveButton.message"),
					Locale.get("JOptionPane.CashWindow.saveButton.title"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			clean();
			lock();
			getToolsPanel().current();
		}
	}

	@Override
	public void cleanErrors() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		statusComboBox.setBorder(UIManager.getBorder("ComboBox.border"));
		paymentsTable.setBorder(UIManager.getBorder("Table.border"));
	}

	@Override
	public void lock() {
		loadPayments(new Vector());
		closeCheckBox.setSelected(false);
		closeCheckBox.setEnabled(false);
		saveButton.setEnabled(false);
	}

	/**
	 * A new cash box is saved as shown; one already open may take the open payments and close.
	 */
	@Override
	public void unlock() {
		if (getId() != null) {
			loadPayments(new OpenedPaymentListStrategy().load());
			closeCheckBox.setEnabled(true);
		}
		saveButton.setEnabled(true);
	}

	/**
	 * Readies a new cash box: open, today, by the user logged in.
	 */
	@Override
	public void clean() {
		HashMap fields = new HashMap();
		fields.put("openDate", Calendar.getInstance());
		fields.put("status", "Aberta");
		fields.put("openUser", SecurityContextHolder.getContext().getAuthentication().getName());
		fill(fields);
		cleanErrors();
	}

	/**
	 * fields holds a cash box as CashController.findCash returns it; clean passes only the
	 * defaults of a new one.
	 */
	@Override
	public void fill(HashMap fields) {
		cash = new HashMap(fields);
		setId((Long) fields.get("id"));
		cashNumberTextField.setText(text(fields.get("cashNumber")));
		for (int i = 0; i < statusComboBox.getItemCount(); i++) {
			if (((TextItem) statusComboBox.getItemAt(i)).getId().equals(fields.get("status"))) {
				statusComboBox.setSelectedIndex(i);
			}
		}
		openDateTextField.setText(date(fields.get("openDate")));
		openUserTextField.setText(text(fields.get("openUser")));
		closeDateTextField.setText(date(fields.get("closeDate")));
		closeUserTextField.setText(text(fields.get("closeUser")));
		paymentsNumberTextField.setText(text(fields.get("paymentsNumber")));
		cashTotalTextField.setText(text(fields.get("cashTotal")));
		accountsNumberTextField.setText(text(fields.get("accountsNumber")));
		accountsTotalTextField.setText(text(fields.get("accountsTotal")));
		cardsNumberTextField.setText(text(fields.get("cardsNumber")));
		cardsTotalTextField.setText(text(fields.get("cardsTotal")));
		vouchersNumberTextField.setText(text(fields.get("vouchersNumber")));
		vouchersTotalTextField.setText(text(fields.get("vouchersTotal")));
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * The text of a pay mode code, as PaymentWindow shows it.
	 */
	private static String payMode(String code) {
		if ("Tarxeta".equals(code))
			return Locale.get("PaymentWindow.payModeComboBox.item1");
		if ("Bono".equals(code))
			return Locale.get("PaymentWindow.payModeComboBox.item2");
		return Locale.get("PaymentWindow.payModeComboBox.item0");
	}

	private static String date(Object value) {
		return value == null ? "" : DateOperations.calendarToText((Calendar) value);
	}

	/**
	 * Shows the first error in the ErrorsHandler, marks its field and clears the handler. An
	 * unknown error is left in the handler, and false is returned.
	 */
	private boolean inputErrors() {
		if (ErrorsHandler.getErrors().isEmpty()) {
			return false;
		}
		Object item = ErrorsHandler.getErrorAt(0).getItem();
		if (item.equals("denied"))
			return showError(Locale.get("CashWindow.errors.denied"), null);
		if (item.equals("delete"))
			return showError(Locale.get("CashWindow.errors.delete"), null);
		if (item.equals("instanceNotFound"))
			return showError(Locale.get("CashWindow.errors.instanceNotFound"), null);
		if (item.equals("internalError"))
			return showError(Locale.get("InfoPanel.errors.internalError"), null);
		if (item.equals("closedCash"))
			return showError(Locale.get("CashWindow.errors.closedCash"), statusComboBox);
		if (item.equals("unaceptablePayment"))
			return showError(Locale.get("CashWindow.errors.unaceptablePayment"), paymentsTable);
		if (item.equals("closedPayment"))
			return showError(Locale.get("CashWindow.errors.closedPayment"), paymentsTable);
		return false;
	}

	private boolean showError(String text, JComponent field) {
		getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + text + "</html>");
		if (field != null) {
			field.setBorder(new LineBorder(Color.red, 2));
		}
		Toolkit.getDefaultToolkit().beep();
		ErrorsHandler.clear();
		return true;
	}

	@Override
	public boolean showErrors() {
		return inputErrors();
	}

	@Override
	public void update() {
	}
}
