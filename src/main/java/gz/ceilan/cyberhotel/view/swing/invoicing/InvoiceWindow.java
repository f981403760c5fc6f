/*
 * Shows and edits invoices in a Swing internal frame: a searchable list on the left, the invoice's
 * header fields and amounts, and a table of owed items attached to the invoice. Selecting a list
 * entry loads that invoice through InvoiceListStrategy, fills the fields and keeps ToolsPanel
 * stepped to the same position. The callNextOrPrevious flag suppresses that stepping while fill
 * moves the selection itself. Saving gathers the fields into an attribute map plus the owe numbers
 * of the table rows, passes them to the SaveStrategy set from outside, and reads any failure back
 * from ErrorsHandler. PayerWindow and OwesDialog are given the shared instance from getInstance as
 * their observer.
 */
package gz.ceilan.cyberhotel.view.swing.invoicing;

import gz.ceilan.cyberhotel.controller.ConceptListStrategy;
import gz.ceilan.cyberhotel.controller.InvoiceListStrategy;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.reception.PayerWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.AutofitTableColumns;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateRenderer;
import gz.ceilan.cyberhotel.view.swing.util.gui.FloatDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.NumberEditor;
import gz.ceilan.cyberhotel.view.swing.util.gui.OwesList;
import gz.ceilan.cyberhotel.view.swing.util.gui.OwesTableModel;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payable;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;
import javax.swing.text.Position;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.table.DatePickerCellEditor;

/**
 * A single shared window is reached through getInstance. Its fields are built lazily by their
 * getters, so each component exists once and every getter can be called in any order.
 */
public class InvoiceWindow extends ToolsWindow implements Payable, OwesList {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance. It is set back to null when the frame closes or Exit is pressed, so the
	 * next getInstance call builds a fresh window.
	 */
	private static InvoiceWindow invoiceWindow = null;

	private JPanel jContentPane = null;
	/**
	 * Id of the invoice being shown. It is set from the selected list entry, from fill and from
	 * the save result, and the save handler casts it to String, so it must be a String or null.
	 */
	private Serializable id = null;
	/**
	 * Id of the chosen payer, sent as the "payer" attribute on save; the payer text field only
	 * shows the matching text.
	 */
	private Serializable payerId = null;
	/**
	 * Receives the attribute map on save; it must be set through setStrategy before Save is
	 * pressed.
	 */
	private SaveStrategy saveStrategy = null;
	private JInternalFrame owner = null;
	private String dialogTitle = null;
	private String dialogMessage = null;

	private JPanel listPanel = null;
	private InfoPanel infoPanel = null;
	private JLabel findLabel = null;
	private JTextField findTextField = null;
	private JScrollPane listScrollPane = null;
	private JList invoicesList = null;
	private JLabel numLabel = null;
	private JTextField numTextField = null;
	private JLabel serialLabel = null;
	private JTextField serialTextField = null;
	private JLabel dateLabel = null;
	private JXDatePicker dateTextField = null;
	private JLabel shipperCifLabel = null;
	private JTextField shipperCifTextField = null;
	private JLabel shipperNameLabel = null;
	private JTextField shipperNameTextField = null;
	private JLabel shipperStreetLabel = null;
	private JTextField shipperStreetTextField = null;
	private JLabel payerLabel = null;
	private JLabel payModeLabel = null;
	private JComboBox payModeComboBox = null;
	private JLabel subtotalLabel = null;
	private JTextField subtotalTextField = null;
	private JLabel vatLabel = null;
	private JTextField vatTextField = null;
	private JLabel totalLabel = null;
	private JTextField totalTextField = null;
	private JLabel statusLabel = null;
	private JComboBox statusComboBox = null;
	private JLabel observationsLabel = null;
	private JScrollPane observationsScrollPane = null;
	private JTextArea observationsTextArea = null;
	private JScrollPane owesScrollPane = null;
	private JLabel owesLabel = null;
	private JButton saveButton = null;
	private JButton exitButton = null;
	private JTable owesTable = null;
	private JTextField payerTextField = null;
	private JButton payerButton = null;

	private ToolsPanel toolsPanel = null;
	private JButton addButton = null;

	/**
	 * Owe rows shown in the table. Each row carries one more cell than the table has columns, and
	 * the extra cell at index 8 holds the owe number as a Long. loadData hands this same array to
	 * every new OwesTableModel.
	 */
	private Object[][] owes = new Object[0][0];

	/**
	 * List index last handled by the selection listener, used to work out how many steps
	 * ToolsPanel must move.
	 */
	private int current = 0;
	/**
	 * When true, a selection change in the list also steps ToolsPanel; fill clears it so that its
	 * own selection does not step the panel, and the listener sets it back to true when it ends.
	 */
	private boolean callNextOrPrevious = true;

	public InvoiceWindow() {
		super("", false, true, false, true);
		initialize();
		callNextOrPrevious = true;
	}

	/**
	 * Creates the window on first use. Anonymous listeners call this instead of using this, so
	 * they act on whichever window the static field holds when they run.
	 */
	public static InvoiceWindow getInstance() {
		if (invoiceWindow == null) {
			invoiceWindow = new InvoiceWindow();
		}

		return invoiceWindow;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public Serializable getId() {
		return id;
	}

	public void setPayerId(Serializable payerId) {
		this.payerId = payerId;
	}

	public Serializable getPayerId() {
		return payerId;
	}

	/**
	 * Shows the payer text and stores its id together; clean calls it with nulls to clear both.
	 */
	public void setPayer(Serializable payerId, String payerText) {
		getPayerTextField().setText(payerText);
		setPayerId(payerId);
	}

	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}

	public SaveStrategy getStrategy() {
		return saveStrategy;
	}

	public JInternalFrame getOwner() {
		return owner;
	}

	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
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

	/**
	 * The tools panel spans the frame width read at creation time; initialize sets the size to 866
	 * before the content pane is built, so getWidth returns 866 here.
	 */
	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			toolsPanel = new ToolsPanel(this, new InvoiceListStrategy());
			toolsPanel.setBounds(new Rectangle(226, 535, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * The size must be set before getJContentPane runs, because the info and tools panels take
	 * their width from getWidth when they are created.
	 */
	private void initialize() {
		this.setSize(866, 625);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// On close the shared window is cleared, locked and its tools panel reset before the
		// static field is dropped. getInstance still returns this window at that point, because
		// the field is nulled last.
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent evt) {
				InvoiceWindow.getInstance().clean();
				InvoiceWindow.getInstance().lock();
				getToolsPanel().reset();
				invoiceWindow = null;
			}
		});
		
		// Starts read-only; unlock must be called before any field can be edited or saved.
		lock();
	}

	/**
	 * Null layout: every component is placed by the absolute bounds set in its getter or here, so
	 * moving one means adjusting its Rectangle by hand.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			owesLabel = new JLabel();
			owesLabel.setBounds(new Rectangle(227, 306, 49, 16));
			owesLabel.setText(Locale.get("InvoiceWindow.owesLabel"));
			observationsLabel = new JLabel();
			observationsLabel.setText(Locale.get("InvoiceWindow.observationsLabel"));
			observationsLabel.setBounds(new Rectangle(227, 213, 97, 16));
			statusLabel = new JLabel();
			statusLabel.setBounds(new Rectangle(670, 188, 62, 16));
			statusLabel.setText(Locale.get("InvoiceWindow.statusLabel"));
			totalLabel = new JLabel();
			totalLabel.setBounds(new Rectangle(478, 188, 43, 16));
			totalLabel.setText(Locale.get("InvoiceWindow.totalLabel"));
			vatLabel = new JLabel();
			vatLabel.setBounds(new Rectangle(370, 188, 38, 16));
			vatLabel.setText(Locale.get("InvoiceWindow.vatLabel"));
			subtotalLabel = new JLabel();
			subtotalLabel.setBounds(new Rectangle(228, 188, 49, 16));
			subtotalLabel.setText(Locale.get("InvoiceWindow.subtotalLabel"));
			payModeLabel = new JLabel();
			payModeLabel.setBounds(new Rectangle(670, 160, 62, 16));
			payModeLabel.setText(Locale.get("InvoiceWindow.payModeLabel"));
			payerLabel = new JLabel();
			payerLabel.setBounds(new Rectangle(228, 160, 49, 16));
			payerLabel.setText(Locale.get("InvoiceWindow.payerLabel"));
			shipperStreetLabel = new JLabel();
			shipperStreetLabel.setBounds(new Rectangle(369, 116, 49, 16));
			shipperStreetLabel.setText(Locale.get("InvoiceWindow.shipperStreetLabel"));
			shipperNameLabel = new JLabel();
			shipperNameLabel.setBounds(new Rectangle(369, 86, 49, 16));
			shipperNameLabel.setText(Locale.get("InvoiceWindow.shipperNameLabel"));
			shipperCifLabel = new JLabel();
			shipperCifLabel.setBounds(new Rectangle(227, 88, 49, 16));
			shipperCifLabel.setText(Locale.get("InvoiceWindow.shipperCifLabel"));
			dateLabel = new JLabel();
			dateLabel.setBounds(new Rectangle(721, 61, 38, 16));
			dateLabel.setText(Locale.get("InvoiceWindow.dateLabel"));
			serialLabel = new JLabel();
			serialLabel.setBounds(new Rectangle(369, 61, 49, 16));
			serialLabel.setText(Locale.get("InvoiceWindow.serialLabel"));
			numLabel = new JLabel();
			numLabel.setBounds(new Rectangle(227, 61, 49, 16));
			numLabel.setText(Locale.get("InvoiceWindow.numLabel"));
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getListPanel(), null);
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(numLabel, null);
			jContentPane.add(getNumTextField(), null);
			jContentPane.add(serialLabel, null);
			jContentPane.add(getSerialTextField(), null);
			jContentPane.add(dateLabel, null);
			jContentPane.add(getDateTextField(), null);
			jContentPane.add(shipperCifLabel, null);
			jContentPane.add(getShipperCifTextField(), null);
			jContentPane.add(shipperNameLabel, null);
			jContentPane.add(getShipperNameTextField(), null);
			jContentPane.add(shipperStreetLabel, null);
			jContentPane.add(getShipperStreetTextField(), null);
			jContentPane.add(payerLabel, null);
			jContentPane.add(payModeLabel, null);
			jContentPane.add(getPayModeComboBox(), null);
			jContentPane.add(subtotalLabel, null);
			jContentPane.add(getSubtotalTextField(), null);
			jContentPane.add(vatLabel, null);
			jContentPane.add(getVatTextField(), null);
			jContentPane.add(totalLabel, null);
			jContentPane.add(getTotalTextField(), null);
			jContentPane.add(statusLabel, null);
			jContentPane.add(getStatusComboBox(), null);
			jContentPane.add(getObservationsScrollPane(), null);
			jContentPane.add(getOwesScrollPane(), null);
			jContentPane.add(owesLabel, null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getExitButton(), null);
			jContentPane.add(getPayerTextField(), null);
			jContentPane.add(getPayerButton(), null);
			jContentPane.add(observationsLabel, null);
			jContentPane.add(getToolsPanel(), null);
			jContentPane.add(getAddButton(), null);
		}
		return jContentPane;
	}

	private JPanel getListPanel() {
		if (listPanel == null) {
			findLabel = new JLabel();
			findLabel.setBounds(new Rectangle(8, 10, 46, 16));
			findLabel.setText(Locale.get("InvoiceWindow.findLabel"));
			listPanel = new JPanel();
			listPanel.setLayout(null);
			listPanel.setBounds(new Rectangle(0, 50, 218, 543));
			listPanel.add(findLabel, null);
			listPanel.add(getFindTextField(), null);
			listPanel.add(getListScrollPane(), null);
		}
		return listPanel;
	}

	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(new Rectangle(0, 0, getWidth(), 50));
		}
		return infoPanel;
	}

	/**
	 * Swaps the info panel component; the new panel keeps whatever bounds it already has. Later
	 * calls to getInfoPanel return it, so error texts go to it.
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private JTextField getFindTextField() {
		if (findTextField == null) {
			findTextField = new JTextField();
			findTextField.setBounds(new Rectangle(72, 9, 138, 20));
			// keyPressed fires before the typed character reaches the field, so the search text is
			// built by hand from the current text plus the pressed key.
			findTextField.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					String text = findTextField.getText();

					try {
						// Backspace with text "12" searches for "1"; with an empty field it falls
						// to the else branch instead.
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
								&& text.length() != 0) {
							getInvoicesList()
									.setSelectedIndex(
											getInvoicesList()
													.getNextMatch(
															text.substring(
																	0,
																	text.length() - 1),
															0,
															Position.Bias.Forward));
						} else {
							// Typing "3" into "12" searches for "123". getNextMatch selects the
							// first list entry, from index 0, whose text starts with that prefix.
							getInvoicesList()
									.setSelectedIndex(
											getInvoicesList()
													.getNextMatch(
															text
																	+ e
																			.getKeyChar(),
															0,
															Position.Bias.Forward));
						}
					} catch (IllegalArgumentException f) {
						// Do nothing
					}
				}
			});
		}
		return findTextField;
	}

	private JScrollPane getListScrollPane() {
		if (listScrollPane == null) {
			listScrollPane = new JScrollPane();
			listScrollPane.setBounds(new Rectangle(8, 34, 202, 500));
			listScrollPane.setViewportView(getInvoicesList());
		}
		return listScrollPane;
	}

	/**
	 * Rebuilds the list model from the strategy's current data, keeping the strategy's order;
	 * update calls it after a save so new invoices appear.
	 */
	private void loadList() {
		DefaultListModel model = new DefaultListModel();
		Vector data = new InvoiceListStrategy().load();

		for (int i = 0; i < data.size(); i++) {
			model.add(i, data.elementAt(i));
		}

		invoicesList.setModel(model);
	}

	private JList getInvoicesList() {
		if (invoicesList == null) {
			invoicesList = new JList();
			loadList();
			// Keeps ToolsPanel, the form and the id in step with the list selection. Loading an
			// invoice runs through fill, which moves the selection again with callNextOrPrevious
			// off.
			invoicesList.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent evt) {
					// Steps ToolsPanel once per index moved, for example from index 2 to index 5
					// gives three calls to next, and from 5 to 2 three calls to previous.
					if (callNextOrPrevious) {
						for (int i = 0; i < Math.abs(invoicesList.getSelectedIndex()
								- current); i++) {
							if (current < invoicesList.getSelectedIndex()) {
								getToolsPanel().next();
							} else {
								getToolsPanel().previous();
							}
						}
					}

					// An empty selection is turned back into index 0, so current never stays at
					// -1.
					current = invoicesList.getSelectedIndex();
					if (current == -1) {
						invoicesList.setSelectedIndex(0);
						current = 0;
					}

					// Emptied first because fill appends owe rows through setOwesList; without
					// this the previous invoice's rows would stay in the table.
					owes = new Object[0][0];

					if (invoicesList.getModel().getSize() != 0) {
						// List entries are TextItems whose id is the key passed to
						// InvoiceListStrategy.find; the result map goes straight into fill.
						fill(new InvoiceListStrategy().find(((TextItem)invoicesList.getSelectedValue()).getId()));

						// If find reported an error, the id is left unchanged and only the flag is
						// restored.
						if (inputErrors()) {
							callNextOrPrevious = true;
							return;
						}

						setId(((TextItem)invoicesList.getSelectedValue()).getId());
					}

					// Restored on every path, including the early return above, so the next user
					// selection steps ToolsPanel again.
					callNextOrPrevious = true;
				}
			});
		}
		return invoicesList;
	}

	private JTextField getNumTextField() {
		if (numTextField == null) {
			// IntegerDocument with 16, shared by the field and its 16-column width.
			Document integerDocument = new IntegerDocument(16);
			numTextField = new JTextField(integerDocument, "", 16);
			numTextField.setBounds(new Rectangle(281, 59, 82, 20));
		}
		return numTextField;
	}

	private JTextField getSerialTextField() {
		if (serialTextField == null) {
			serialTextField = new JTextField();
			serialTextField.setBounds(new Rectangle(424, 59, 39, 20));
		}
		return serialTextField;
	}

	private JXDatePicker getDateTextField() {
		if (dateTextField == null) {
			dateTextField = new JXDatePicker();
			dateTextField.setBounds(new Rectangle(763, 59, 84, 20));
			// Dates are shown and parsed in the default locale's short date format.
			DateFormat[] df = { DateFormat.getDateInstance(DateFormat.SHORT) };
			dateTextField.setFormats(df);
		}
		return dateTextField;
	}

	private JTextField getShipperCifTextField() {
		if (shipperCifTextField == null) {
			shipperCifTextField = new JTextField();
			shipperCifTextField.setBounds(new Rectangle(281, 87, 82, 20));
		}
		return shipperCifTextField;
	}

	private JTextField getShipperNameTextField() {
		if (shipperNameTextField == null) {
			shipperNameTextField = new JTextField();
			shipperNameTextField.setBounds(new Rectangle(424, 87, 422, 20));
		}
		return shipperNameTextField;
	}

	private JTextField getShipperStreetTextField() {
		if (shipperStreetTextField == null) {
			shipperStreetTextField = new JTextField();
			shipperStreetTextField.setBounds(new Rectangle(424, 115, 422, 20));
		}
		return shipperStreetTextField;
	}

	private JComboBox getPayModeComboBox() {
		if (payModeComboBox == null) {
			payModeComboBox = new JComboBox();
			payModeComboBox.setBounds(new Rectangle(739, 159, 108, 19));
			payModeComboBox.addItem(Locale.get("InvoiceWindow.payModeComboBox.item0"));
			payModeComboBox.addItem(Locale.get("InvoiceWindow.payModeComboBox.item1"));
			payModeComboBox.addItem(Locale.get("InvoiceWindow.payModeComboBox.item2"));
		}
		return payModeComboBox;
	}

	private JTextField getSubtotalTextField() {
		if (subtotalTextField == null) {
			Document floatDocument = new FloatDocument();
			subtotalTextField = new JTextField(floatDocument, "", 16);
			subtotalTextField.setBounds(new Rectangle(282, 185, 81, 20));
			subtotalTextField.setText("0");
			// Blank amounts are turned back into "0" when focus leaves, so save sends "0" rather
			// than an empty string for a field left blank.
			subtotalTextField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (subtotalTextField.getText().trim().equals("")) {
						subtotalTextField.setText("0");
					}
				}
			});
		}
		return subtotalTextField;
	}

	private JTextField getVatTextField() {
		if (vatTextField == null) {
			Document floatDocument = new FloatDocument();
			vatTextField = new JTextField(floatDocument, "", 16);
			vatTextField.setBounds(new Rectangle(425, 185, 50, 20));
			vatTextField.setText("0");
			vatTextField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (vatTextField.getText().trim().equals("")) {
						vatTextField.setText("0");
					}
				}
			});
		}
		return vatTextField;
	}

	private JTextField getTotalTextField() {
		if (totalTextField == null) {
			Document floatDocument = new FloatDocument();
			totalTextField = new JTextField(floatDocument, "", 16);
			totalTextField.setBounds(new Rectangle(530, 185, 85, 20));
			totalTextField.setText("0");
			totalTextField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (totalTextField.getText().trim().equals("")) {
						totalTextField.setText("0");
					}
				}
			});
		}
		return totalTextField;
	}

	private JComboBox getStatusComboBox() {
		if (statusComboBox == null) {
			statusComboBox = new JComboBox();
			statusComboBox.setBounds(new Rectangle(739, 185, 108, 19));
			// Each status item pairs the stored value ("Pendente" or "Emitida") with its localized
			// label. The save handler and fill map by index, so the item order here must match
			// them.
			statusComboBox.addItem(new TextItem("Pendente", Locale.get("InvoiceWindow.statusComboBox.outstanding")));
			statusComboBox.addItem(new TextItem("Emitida", Locale.get("InvoiceWindow.statusComboBox.issued")));
		}
		return statusComboBox;
	}

	private JScrollPane getObservationsScrollPane() {
		if (observationsScrollPane == null) {
			observationsScrollPane = new JScrollPane();
			observationsScrollPane.setBounds(new Rectangle(226, 238, 623, 57));
			observationsScrollPane
					.setViewportView(getObservationsTextArea());
		}
		return observationsScrollPane;
	}

	private JTextArea getObservationsTextArea() {
		if (observationsTextArea == null) {
			observationsTextArea = new JTextArea();
		}
		return observationsTextArea;
	}

	private JScrollPane getOwesScrollPane() {
		if (owesScrollPane == null) {
			owesScrollPane = new JScrollPane();
			owesScrollPane.setBounds(new Rectangle(226, 330, 623, 200));
			owesScrollPane.setViewportView(getOwesTable());
		}
		return owesScrollPane;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(693, 552, 71, 16));
			saveButton.setText(Locale.get("InvoiceWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Attribute keys here are the names the SaveStrategy reads, and values travel
					// as Strings except the date, payer id and owe numbers.
					HashMap<String, Serializable> attrs = new HashMap<String, Serializable>();
					// A null id is put into the map as null.
					attrs.put("id", (String)getId());
					attrs.put("invoiceNumber", getNumTextField().getText());
					attrs.put("invoiceSerial", getSerialTextField().getText());
					// A cleared date picker holds no date: the save is refused here.
					if (getDateTextField().getDate() == null) {
						getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("InvoiceWindow.errors.invoiceDate") + "</html>");
						Toolkit.getDefaultToolkit().beep();
						return;
					}
					Calendar date = Calendar.getInstance();
					date.setTime(getDateTextField().getDate());
					attrs.put("invoiceDate", date);
					attrs.put("shipperName", getShipperNameTextField().getText());
					attrs.put("shipperCif", getShipperCifTextField().getText());
					attrs.put("shipperStreet", getShipperStreetTextField().getText());
					attrs.put("payer", getInstance().getPayerId());
					// Pay modes are shown as localized text, so the stored value is chosen by
					// index. Index 1 stores "Tarxeta", and this order must match the items in
					// getPayModeComboBox and the checks in fill.
					String payMode = null;
					switch (getPayModeComboBox().getSelectedIndex()) {
					case 0:
						payMode = "Contado";
						break;
					case 1:
						payMode = "Tarxeta";
						break;
					case 2:
						payMode = "Bono";
						break;
					default:
						break;
					}
					attrs.put("payMode", payMode);
					// The decimal comma is turned into a point, so "12,50" is sent as "12.50".
					attrs.put("subtotal", getSubtotalTextField().getText().replace(',','.'));
					attrs.put("quotaVat", getVatTextField().getText().replace(',','.'));
					attrs.put("total", getTotalTextField().getText().replace(',','.'));
					String status = null;
					switch (getStatusComboBox().getSelectedIndex()) {
					case 0:
						status = "Pendente";
						break;
					case 1:
						status = "Emitida";
						break;
					default:
						break;
					}
					attrs.put("status", status);
					attrs.put("observations",
							getObservationsTextArea().getText());

					// The owe numbers come from the hidden ninth cell of each row, read through
					// getCustomValueAt because the table shows only eight columns.
					Vector<Long> oweNumbers = new Vector<Long>();
					for (int i = 0; i < getOwesTable().getRowCount(); i++) {
						oweNumbers.add((Long) ((OwesTableModel) getOwesTable().getModel()).getCustomValueAt(i, 8));
					}
											
					// Errors are not thrown here but left in ErrorsHandler, which inputErrors
					// reads right after.
					setId(getStrategy().save(attrs, oweNumbers));

					// On success the form is emptied, the list reloaded and the window locked
					// again, but only once the dialog is confirmed or closed.
					if (!inputErrors()) {
						setDialogMessage(Locale
								.get("JOptionPane.InvoiceWindow.saveButton.message"));
						setDialogTitle(Locale
								.get("JOptionPane.InvoiceWindow.saveButton.title"));

						Object[] options = { Locale.get("JOptionPane.Ok") };

						int n = JOptionPane.showOptionDialog(getInstance(),
								getDialogMessage(), getDialogTitle(),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null, options,
								options[0]);

						if (n == JOptionPane.YES_OPTION
								|| n == JOptionPane.CLOSED_OPTION) {
							clean();
							update();
							lock();
							getToolsPanel().reset();
						}
					}
				}
			});
		}
		return saveButton;
	}

	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setBounds(new Rectangle(778, 552, 71, 16));
			exitButton.setText(Locale.get("InvoiceWindow.exitButton"));
			exitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// dispose fires the close listener, which cleans and locks the window; the
					// static field is then cleared.
					getInstance().dispose();
					invoiceWindow = null;
				}
			});
		}
		return exitButton;
	}

	/**
	 * Returns the live owes array, not a copy, so the table model built from it reads the same
	 * rows.
	 */
	private Object[][] loadData() {
		return owes;
	}

	/**
	 * Eight titles for eight visible columns; the owe number in each row's ninth cell has no title
	 * and is not shown.
	 */
	private String[] loadTitles() {
		String[] titles = {
				Locale.get("InvoiceWindow.owesTable.firstColumn.title"),
				Locale.get("InvoiceWindow.owesTable.secondColumn.title"),
				Locale.get("InvoiceWindow.owesTable.thirdColumn.title"),
				Locale.get("InvoiceWindow.owesTable.fourthColumn.title"),
				Locale.get("InvoiceWindow.owesTable.fifthColumn.title"),
				Locale.get("InvoiceWindow.owesTable.sixthColumn.title"),
				Locale.get("InvoiceWindow.owesTable.seventhColumn.title"),
				Locale.get("InvoiceWindow.owesTable.eighthColumn.title") };
		return titles;
	}

	private Vector getConcepts() {
		Vector concepts = new ConceptListStrategy().load();
		// A blank first entry lets the combo show no concept; getRooms does the same, and
		// getParticulars uses a Long 0 id for its blank entry.
		concepts.insertElementAt(new TextItem(new String(""), ""), 0);
		return concepts;
	}

	private Vector getRooms() {
		Vector rooms = new RoomListStrategy().load();
		rooms.insertElementAt(new TextItem(new String(""), ""), 0);
		return rooms;
	}

	private Vector getParticulars() {
		Vector particulars = new ParticularListStrategy().load();
		particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
		return particulars;
	}

	private Vector getOwesStatus() {
		Vector status = new Vector();
		status.add(new TextItem("Pendente", Locale.get("OwesDialog.statusComboBox.outstanding")));
		status.add(new TextItem("Facturado", Locale.get("OwesDialog.statusComboBox.billed")));
		return status;
	}

	private JTable getOwesTable() {
		if (owesTable == null) {
			// Read-only table: no cell can be edited
			owesTable = new JTable() {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};

			// The model is built from the current owes array, which is empty until an invoice is
			// loaded or rows are added.
			owesTable.setModel(new OwesTableModel(loadData(), loadTitles()));

			owesTable.getColumnModel().getColumn(0).setCellEditor(new DatePickerCellEditor(DateFormat.getDateInstance(DateFormat.SHORT)));
			owesTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
			owesTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(getRooms())));
			owesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(getParticulars())));
			owesTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new JComboBox(getConcepts())));
			owesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(5).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(6).setCellEditor(new NumberEditor());
			owesTable.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(new JComboBox(getOwesStatus())));

			owesTable.getModel().addTableModelListener(new TableModelListener() {
				public void tableChanged(TableModelEvent e) {
				}				
			});
			
			// Column widths are fitted to the content of the current model, and refreshOwesTable
			// repeats this after each reload.
			AutofitTableColumns.autoResizeTable(owesTable, true);
		}
		return owesTable;
	}

	private JTextField getPayerTextField() {
		if (payerTextField == null) {
			payerTextField = new JTextField();
			payerTextField.setBounds(new Rectangle(282, 160, 333, 20));
			// The payer cannot be typed; it is only set through setPayer, after the button opens
			// PayerWindow.
			payerTextField.setEditable(false);
		}
		return payerTextField;
	}

	private JButton getPayerButton() {
		if (payerButton == null) {
			payerButton = new JButton();
			payerButton.setBounds(new Rectangle(619, 160, 34, 20));
			payerButton.setText(Locale.get("InvoiceWindow.payerButton"));
			payerButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new PayerWindow is created on each click and given the shared instance as
					// its observer.
					PayerWindow payerWindow = new PayerWindow();
					payerWindow.setObserver(InvoiceWindow.getInstance());
					payerWindow.setVisible(true);
				}
			});
		}
		return payerButton;
	}

	/**
	 * Puts every field and the table back to the look-and-feel default border, undoing the red
	 * borders set by inputErrors, and re-applies the panel's current info text.
	 */
	public void cleanErrors() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		getNumTextField().setBorder(UIManager.getBorder("TextField.border"));
		getSerialTextField().setBorder(UIManager.getBorder("TextField.border"));
		getPayerTextField().setBorder(UIManager.getBorder("TextField.border"));
		getOwesTable().setBorder(UIManager.getBorder("Table.border"));
	}

	/**
	 * The payer text field is not touched here because it is never editable; the payer button is
	 * disabled instead.
	 */
	public void lock() {
		getNumTextField().setEditable(false);
		getSerialTextField().setEditable(false);
		getDateTextField().setEditable(false);
		getShipperCifTextField().setEditable(false);
		getShipperNameTextField().setEditable(false);
		getShipperStreetTextField().setEditable(false);
		getPayerButton().setEnabled(false);
		getPayModeComboBox().setEnabled(false);
		getSubtotalTextField().setEditable(false);
		getVatTextField().setEditable(false);
		getTotalTextField().setEditable(false);
		getStatusComboBox().setEnabled(false);
		getObservationsTextArea().setEditable(false);
		getAddButton().setEnabled(false);
		getSaveButton().setEnabled(false);
	}

	/**
	 * Shows any pending error from ErrorsHandler and reports whether one was found; the check
	 * clears the handler when it matches a known error.
	 */
	public boolean showErrors() {
		return inputErrors();
	}

	public void unlock() {
		getNumTextField().setEditable(true);
		getSerialTextField().setEditable(true);
		getDateTextField().setEditable(true);
		getShipperCifTextField().setEditable(true);
		getShipperNameTextField().setEditable(true);
		getShipperStreetTextField().setEditable(true);
		getPayerButton().setEnabled(true);
		getPayModeComboBox().setEnabled(true);
		getSubtotalTextField().setEditable(true);
		getVatTextField().setEditable(true);
		getTotalTextField().setEditable(true);
		getStatusComboBox().setEnabled(true);
		getObservationsTextArea().setEditable(true);
		getAddButton().setEnabled(true);
		getSaveButton().setEnabled(true);
	}

	public void update() {
		loadList();
	}

	/**
	 * Resets the form to a new-invoice state: today's date, first pay mode and status, zero
	 * amounts and no owe rows. The id is not cleared.
	 */
	public void clean() {
		getNumTextField().setText("");
		getSerialTextField().setText("");
		getDateTextField().setDate(Calendar.getInstance().getTime());
		getShipperCifTextField().setText("");
		getShipperNameTextField().setText("");
		getShipperStreetTextField().setText("");
		getPayerTextField().setText("");
		// The payer text was cleared just above and setPayer clears it again together with the
		// payer id.
		setPayer(null, null);
		getPayModeComboBox().setSelectedIndex(0);
		getStatusComboBox().setSelectedIndex(0);
		getSubtotalTextField().setText("0");
		getVatTextField().setText("0");
		getTotalTextField().setText("0");
		getObservationsTextArea().setText("");

		// A new empty array replaces the rows, and the table needs a new model to see it, so
		// refreshOwesTable follows.
		owes = new Object[0][0];
		refreshOwesTable();
	}

	/**
	 * Fills the form from a map returned by InvoiceListStrategy.find. invoiceNumber must be a
	 * Long, invoiceDate a Calendar, payer a TextItem, and the three amounts BigDecimals. With a
	 * null id nothing else is changed.
	 */
	public void fill(HashMap fields) {
		setId((String)fields.get("id"));
		// Cleared before the list selection is moved, so that selection does not step ToolsPanel;
		// the list listener sets it back to true.
		callNextOrPrevious = false;

		if (getId() != null) {
			// Selects the first list entry whose text starts with the id text.
			getInvoicesList().setSelectedIndex(
					getInvoicesList().getNextMatch((String)getId(), 0,
							Position.Bias.Forward));

			// Rows are appended to those already held, so callers wanting only this invoice's rows
			// must empty owes first, as the list listener does.
			setOwesList((Object[][]) fields.get("invoiceOwes"));
			refreshOwesTable();
			
			getNumTextField().setText(((Long) fields.get("invoiceNumber"))
					.toString());
			getSerialTextField().setText(
					(String) fields.get("invoiceSerial"));
			getDateTextField().setDate(
					((Calendar) fields.get("invoiceDate")).getTime());
			getShipperNameTextField().setText(
					(String) fields.get("shipperName"));
			getShipperCifTextField().setText(
					(String) fields.get("shipperCif"));
			getShipperStreetTextField().setText((String)fields.get("shipperStreet"));
			// The payer text is set here and again inside setPayer, which also stores the payer
			// id.
			getPayerTextField().setText(((TextItem) fields.get("payer")).getText());
			setPayer(((TextItem) fields.get("payer")).getId(), ((TextItem) fields.get("payer")).getText());
			// A pay mode other than the three known values leaves the combo on its previous
			// selection; the same holds for status below.
			if (((String) fields.get("payMode")).equals("Contado")) {
				getPayModeComboBox().setSelectedIndex(0);
			}
			if (((String) fields.get("payMode")).equals("Tarxeta")) {
				getPayModeComboBox().setSelectedIndex(1);
			}
			if (((String) fields.get("payMode")).equals("Bono")) {
				getPayModeComboBox().setSelectedIndex(2);
			}
			// BigDecimal.toString writes a point as separator, for example "12.50", which the
			// float fields then show.
			getSubtotalTextField().setText(((BigDecimal) fields.get("subtotal")).toString());
			getVatTextField().setText(((BigDecimal) fields.get("quotaVat")).toString());
			getTotalTextField().setText(((BigDecimal) fields.get("total")).toString());
			if (((String) fields.get("status")).equals("Pendente")) {
				getStatusComboBox().setSelectedIndex(0);
			}
			if (((String) fields.get("status")).equals("Emitida")) {
				getStatusComboBox().setSelectedIndex(1);
			}
			getObservationsTextArea().setText((String) fields.get("observations"));
		}
	}
	
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setBounds(new Rectangle(766, 306, 81, 16));
			addButton.setText(Locale.get("InvoiceWindow.addButton"));
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OwesDialog owesDialog = new OwesDialog();
					owesDialog.setObserver(InvoiceWindow.getInstance());
					owesDialog.setVisible(true);
				}
			});
		}
		return addButton;
	}

	/**
	 * JTable.setModel rebuilds the columns from the new model when columns are created
	 * automatically, as they are by default, dropping editors and renderers, so each column is set
	 * up again here as in getOwesTable. owesTable must already exist, because the field is used
	 * directly.
	 */
	private void refreshOwesTable() {
		owesTable.setModel(new OwesTableModel(loadData(), loadTitles()));

		owesTable.getColumnModel().getColumn(0).setCellEditor(new DatePickerCellEditor(DateFormat.getDateInstance(DateFormat.SHORT)));
		owesTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
		owesTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(getRooms())));
		owesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(getParticulars())));
		owesTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new JComboBox(getConcepts())));
		owesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(5).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(6).setCellEditor(new NumberEditor());
		owesTable.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(new JComboBox(getOwesStatus())));

		owesTable.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
			}				
		});

		AutofitTableColumns.autoResizeTable(owesTable, true);

		owesTable.repaint();
	}

	/**
	 * Appends the given rows to the current owes, skipping any whose owe number is already held,
	 * then rebuilds the table. A null argument adds nothing but still refreshes the table.
	 */
	public void setOwesList(Object[][] owes) {
		if (owes == null) {
			owes = new Object[0][0];
		}

		// First pass counts the rows to add. Both passes test the same unchanged this.owes, so
		// they agree: with held numbers 5 and 7 and incoming 7 and 9, the count is 1 and the new
		// array has three rows.
		int newLength = 0;

		for (int i = 0; i < owes.length; i++) {
			if (!repeatedOwe((Long)owes[i][8])) {
				newLength++;
			}
		}

		// Each row is sized to the column count plus one, 9 for eight columns, so the owe number
		// at index 8 is kept. Incoming rows must have at least that many cells.
		Object[][] newOwes = new Object[this.owes.length + newLength][getOwesTable().getColumnCount() + 1];

		int oldSize = this.owes.length;

		for (int i = 0; i < oldSize; i++) {
			for (int j = 0; j < getOwesTable().getColumnCount() + 1; j++) {
				newOwes[i][j] = this.owes[i][j];
			}
		}

		// k counts the rows copied so far, placing each new row right after the old ones; in the
		// example above, owe 9 goes to index 2.
		int k = 0;

		for (int i = 0; i < owes.length; i++) {
			if (!repeatedOwe((Long)owes[i][8])) {
				for (int j = 0; j < getOwesTable().getColumnCount() + 1; j++) {
					newOwes[oldSize + k][j] = owes[i][j];
				}

				k++;
			}
		}

		this.owes = newOwes;

		refreshOwesTable();
	}
	
	/**
	 * Tells whether a row with this owe number is already held, comparing with equals and treating
	 * null as matching only a null number.
	 */
	private boolean repeatedOwe(Long id) {
		for (int i = 0; i < owes.length; i++) {
			if (id == null ? owes[i][8] == null : id.equals(owes[i][8])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads only the first error in ErrorsHandler. For each known item it writes a localized HTML
	 * message to the info panel, marks the related field with a 2-pixel red border where there is
	 * one, beeps, and clears all errors before returning true.
	 */
	private boolean inputErrors() {
		if (!ErrorsHandler.getErrors().isEmpty()) {
			// "denied", "instanceNotFound", "internalError" and "payedInvoice" show a message
			// only, with no field marked.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.denied")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals(
					"instanceNotFound")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.instanceNotFound")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals(
					"internalError")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InfoPanel.errors.internalError")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			// "repeated" marks both number and serial fields, since the pair as a whole is
			// reported.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("repeated")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.repeated")
										+ "</html>");
				getNumTextField().setBorder(
						new LineBorder(Color.red, 2));
				getSerialTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("invoiceNumber")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.invoiceNumber")
										+ "</html>");
				getNumTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("invoiceSerial")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.invoiceSerial")
										+ "</html>");
				getSerialTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("unaceptablePayer")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.unaceptablePayer")
										+ "</html>");
				getPayerTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("inexistentOwes")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.inexistentOwes")
										+ "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("billedOwes")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.billedOwes")
										+ "</html>");
				getOwesTable().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}

			if (ErrorsHandler.getErrorAt(0).getItem().equals("payedInvoice")) {
				getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale
												.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InvoiceWindow.errors.payedInvoice")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}

		// Also reached when the first error has an item not handled above; the handler is then not
		// cleared.
		return false;
	}
}
