/*
 * Runs the single Swing internal frame where reception staff create and edit group reservations.
 * The form holds the reservator's details, the dates, the payer, the agency and company, the
 * status and notes, plus a table with one row per guest giving guest, room, board and price type.
 * Save gathers the form into one attribute map and each table row into a request map, then hands
 * both to the current SaveStrategy. It then reads ErrorsHandler through inputErrors, which either
 * marks the first reported problem or lets a confirmation appear before the form is cleared and
 * locked. The ToolsPanel, lock/unlock, clean and fill share the static instance, which is set back
 * to null whenever the frame closes or Cancel is pressed.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AgencyListStrategy;
import gz.ceilan.cyberhotel.controller.BoardController;
import gz.ceilan.cyberhotel.controller.BoardListStrategy;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.GroupReservationListStrategy;
import gz.ceilan.cyberhotel.controller.ParticularController;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.PriceTypeController;
import gz.ceilan.cyberhotel.controller.PriceTypeListStrategy;
import gz.ceilan.cyberhotel.controller.ReservationController;
import gz.ceilan.cyberhotel.controller.RoomController;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateFormat;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payable;
import gz.ceilan.cyberhotel.view.swing.util.gui.PricesTableModel;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;

/**
 * Implements Payable so it can be handed to a PayerWindow as its observer. setPayer is the entry
 * point that writes the chosen payer into the form.
 */
public class GroupReservationWindow extends ToolsWindow implements Payable {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	/**
	 * Lazily created singleton. It is nulled on close and on Cancel, so the next getInstance
	 * builds a fresh frame and reloads every combo list.
	 */
	private static GroupReservationWindow groupReservationWindow = null;
	/**
	 * Holds the reservation id, or null for a new one. loadData only queries stored requests when
	 * it is non-null, and the save handler casts it to Long.
	 */
	private Serializable id = null;
	/**
	 * Filled only through setPayer, which PayerWindow, clean and fill all go through. It is sent
	 * as the "payer" attribute on save.
	 */
	private Serializable payerId = null;
	/**
	 * Must be set from outside before Save is pressed, because the save handler calls
	 * getStrategy().save directly.
	 */
	private SaveStrategy saveStrategy = null;
	/**
	 * Message and title are stored here just before the save confirmation dialog is shown, and are
	 * read back when that dialog is built.
	 */
	private String dialogMessage = null;
	private String dialogTitle = null;
	private JLabel reservatorNameLabel = null;
	private JTextField reservatorNameTextField = null;
	private JLabel reservatorCifLabel = null;
	private JTextField reservatorCifTextField = null;
	private JLabel reservatorPhoneLabel = null;
	private JTextField reservatorPhoneTextField = null;
	/**
	 * Lazily built document that only the phone field uses. The card field builds its own, because
	 * one Document shared by two fields would make them show the same text.
	 */
	private IntegerDocument integerDocument = null;
	private JLabel incomingDateLabel = null;
	private JFormattedTextField incomingDateTextField = null;
	private JLabel expectedOutgoingDateLabel = null;
	private JFormattedTextField expectedOutgoingDateTextField = null;
	private JLabel trueOutgoingDateLabel = null;
	private JFormattedTextField trueOutgoingDateTextField = null;
	private JLabel payerLabel = null;
	private JLabel agencyLabel = null;
	private JComboBox agencyComboBox = null;
	private JLabel companyLabel = null;
	private JComboBox companyComboBox = null;
	private JComboBox particularComboBox = null;
	private JComboBox roomComboBox = null;
	private JComboBox boardComboBox = null;
	private JComboBox priceTypeComboBox = null;
	private JLabel notesLabel = null;
	private JScrollPane notesScrollPane = null;
	private JTextArea notesTextArea = null;
	private JTextField payerTextField = null;
	private JButton payerButton = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private JLabel reservatorAccountLabel = null;
	private JTextField reservatorAccountTextField = null;
	private JLabel reservatorCardLabel = null;
	private JTextField reservatorCardTextField = null;
	private JLabel statusLabel = null;
	private JComboBox statusComboBox = null;
	private ToolsPanel toolsPanel = null;
	private JScrollPane particularsScrollPane = null;
	private JLabel particularsLabel = null;
	private JTable particularsTable = null;
	private JButton addParticularButton = null;

	/**
	 * Private so that getInstance is the only way to obtain the frame. initialize builds the whole
	 * form and leaves it locked.
	 */
	private GroupReservationWindow() {
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Creates the frame on the first call and returns the same one afterwards. The handlers below
	 * reach the form through this method, so they always act on the current instance.
	 */
	public static GroupReservationWindow getInstance() {
		if (groupReservationWindow == null) {
			groupReservationWindow = new GroupReservationWindow();
		}
		return groupReservationWindow;
	}

	@Override
	public Serializable getId() {
		return id;
	}

	@Override
	public void setId(Serializable id) {
		this.id = id;
	}

	public SaveStrategy getStrategy() {
		return saveStrategy;
	}

	@Override
	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}

	public void setPayerId(Serializable payerId) {
		this.payerId = payerId;
	}

	public Serializable getPayerId() {
		return payerId;
	}

	/**
	 * Writes the display text first and the id second. clean passes null for both, which empties
	 * the field and forgets the payer.
	 */
	@Override
	public void setPayer(Serializable payerId, String payerText) {
		getPayerTextField().setText(payerText);
		setPayerId(payerId);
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
	 * Its width comes from getWidth() when first built. That happens inside getJContentPane, after
	 * initialize has set the frame to 718 pixels wide.
	 */
	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(new Rectangle(0, 0, getWidth(), 50));
		}
		return infoPanel;
	}

	/**
	 * Needs the content pane to exist already. Because the pane has a null layout, the new panel
	 * only shows if the caller has already given it bounds.
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	/**
	 * setSize has to run before getJContentPane, since the info and tools panels take their widths
	 * from getWidth(). The final lock() leaves the form read-only until unlock is called.
	 */
	private void initialize() {
		setSize(718, 660);
		setContentPane(getJContentPane());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// This adapter keeps per-frame state. It remembers the agency and company selections
		// across deactivation, and uses opening to skip the first activation.
		addInternalFrameListener(new InternalFrameAdapter() {
			private Object selectedAgency = null;
			private Object selectedCompany = null;
			private boolean opening = true;

			@Override
			public void internalFrameClosed(InternalFrameEvent evt) {
				GroupReservationWindow.getInstance().clean();
				GroupReservationWindow.getInstance().lock();
				getToolsPanel().reset();
				opening = true;
				groupReservationWindow = null;
			}

			// The first activation after opening is skipped because the combos were just loaded.
			// Later activations reload the agency and company lists, since they may have changed
			// while another frame was active. The items saved on deactivation are then selected
			// again by id, because the new models reset the selection.
			@Override
			public void internalFrameActivated(InternalFrameEvent evt) {
				if (!opening) {
					refreshCombos();
					if (getAgencyComboBox().getItemCount() != 0) {
						getAgencyComboBox().setSelectedItem(selectedAgency);
					}
					if (getCompanyComboBox().getItemCount() != 0) {
						getCompanyComboBox().setSelectedItem(selectedCompany);
					}
				}
				opening = false;
			}

			// Items are remembered here because refreshCombos replaces the combo models on the
			// next activation. An item deleted meanwhile is not found, and the blank first entry
			// stays.
			@Override
			public void internalFrameDeactivated(InternalFrameEvent evt) {
				selectedAgency = getAgencyComboBox().getSelectedItem();
				selectedCompany = getCompanyComboBox().getSelectedItem();
			}

			// Puts the tools panel back to its initial state each time the frame opens.
			@Override
			public void internalFrameOpened(InternalFrameEvent evt) {
				getToolsPanel().reset();
			}
		});
		lock();
	}

	/**
	 * Builds every label and adds all components exactly once. Later calls return the cached pane.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			particularsLabel = new JLabel();
			particularsLabel.setBounds(new Rectangle(11, 267, 79, 16));
			particularsLabel.setText(Locale
					.get("GroupReservationWindow.particularsLabel"));
			statusLabel = new JLabel();
			statusLabel.setBounds(new Rectangle(395, 66, 49, 16));
			statusLabel.setText(Locale
					.get("GroupReservationWindow.statusLabel"));
			reservatorCardLabel = new JLabel();
			reservatorCardLabel.setBounds(new Rectangle(11, 141, 71, 16));
			reservatorCardLabel.setText(Locale
					.get("GroupReservationWindow.reservatorCardLabel"));
			reservatorAccountLabel = new JLabel();
			reservatorAccountLabel.setBounds(new Rectangle(11, 116, 71, 16));
			reservatorAccountLabel.setText(Locale
					.get("GroupReservationWindow.reservatorAccountLabel"));
			notesLabel = new JLabel();
			notesLabel.setBounds(new Rectangle(11, 483, 38, 16));
			notesLabel.setText(Locale
					.get("GroupReservationWindow.notesLabel"));
			companyLabel = new JLabel();
			companyLabel.setBounds(new Rectangle(11, 243, 54, 16));
			companyLabel.setText(Locale
					.get("GroupReservationWindow.companyLabel"));
			agencyLabel = new JLabel();
			agencyLabel.setBounds(new Rectangle(11, 214, 54, 16));
			agencyLabel.setText(Locale
					.get("GroupReservationWindow.agencyLabel"));
			payerLabel = new JLabel();
			payerLabel.setBounds(new Rectangle(11, 182, 54, 16));
			payerLabel.setText(Locale.get("GroupReservationWindow.payerLabel"));
			trueOutgoingDateLabel = new JLabel();
			trueOutgoingDateLabel.setBounds(new Rectangle(537, 66, 74, 16));
			trueOutgoingDateLabel.setText(Locale
					.get("GroupReservationWindow.trueOutgoingDateLabel"));
			expectedOutgoingDateLabel = new JLabel();
			expectedOutgoingDateLabel.setBounds(new Rectangle(537, 93, 74, 16));
			expectedOutgoingDateLabel
					.setText(Locale
							.get("GroupReservationWindow.expectedOutgoingDateLabel"));
			incomingDateLabel = new JLabel();
			incomingDateLabel.setBounds(new Rectangle(395, 93, 49, 16));
			incomingDateLabel.setText(Locale
					.get("GroupReservationWindow.incomingDateLabel"));
			reservatorPhoneLabel = new JLabel();
			reservatorPhoneLabel.setBounds(new Rectangle(192, 92, 35, 16));
			reservatorPhoneLabel.setText(Locale
					.get("GroupReservationWindow.reservatorPhoneLabel"));
			reservatorCifLabel = new JLabel();
			reservatorCifLabel.setBounds(new Rectangle(11, 92, 35, 16));
			reservatorCifLabel.setText(Locale
					.get("GroupReservationWindow.reservatorCifLabel"));
			reservatorNameLabel = new JLabel();
			reservatorNameLabel.setBounds(new Rectangle(11, 66, 71, 16));
			reservatorNameLabel.setText(Locale
					.get("GroupReservationWindow.reservatorNameLabel"));
			jContentPane = new JPanel();
			// With a null layout, each component is placed purely by its setBounds rectangle, so
			// moving one means editing its coordinates.
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(reservatorNameLabel, null);
			jContentPane.add(getReservatorNameTextField(), null);
			jContentPane.add(reservatorCifLabel, null);
			jContentPane.add(getReservatorCifTextField(), null);
			jContentPane.add(reservatorPhoneLabel, null);
			jContentPane.add(getReservatorPhoneTextField(), null);
			jContentPane.add(incomingDateLabel, null);
			jContentPane.add(getIncomingDateTextField(), null);
			jContentPane.add(expectedOutgoingDateLabel, null);
			jContentPane.add(getExpectedOutgoingDateTextField(), null);
			jContentPane.add(trueOutgoingDateLabel, null);
			jContentPane.add(getTrueOutgoingDateTextField(), null);
			jContentPane.add(payerLabel, null);
			jContentPane.add(agencyLabel, null);
			jContentPane.add(getAgencyComboBox(), null);
			jContentPane.add(companyLabel, null);
			jContentPane.add(getCompanyComboBox(), null);
			jContentPane.add(notesLabel, null);
			jContentPane.add(getNotesScrollPane(), null);
			jContentPane.add(getPayerTextField(), null);
			jContentPane.add(getPayerButton(), null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(reservatorAccountLabel, null);
			jContentPane.add(getReservatorAccountTextField(), null);
			jContentPane.add(reservatorCardLabel, null);
			jContentPane.add(getReservatorCardTextField(), null);
			jContentPane.add(statusLabel, null);
			jContentPane.add(getStatusComboBox(), null);
			jContentPane.add(getToolsPanel(), null);
			jContentPane.add(getParticularsScrollPane(), null);
			jContentPane.add(particularsLabel, null);
			jContentPane.add(getAddParticularButton(), null);
		}
		return jContentPane;
	}

	/**
	 * Reads agencyComboBox and companyComboBox directly, so it only works after the combos exist;
	 * initialize creates them through getJContentPane. A new model replaces the previous
	 * selection.
	 */
	private void refreshCombos() {
		Vector agencies = new AgencyListStrategy().load();
		// The blank first entry has id 0L. Save treats that id as "no agency", and clean selects
		// index 0 to show the blank.
		agencies.insertElementAt(new TextItem(new Long(0), ""), 0);
		agencyComboBox.setModel(new DefaultComboBoxModel(agencies));
		Vector<TextItem> companies = new CompanyListStrategy().load();
		companies.insertElementAt(new TextItem(new Long(0), ""), 0);
		companyComboBox.setModel(new DefaultComboBoxModel(companies));
	}

	private JTextField getReservatorNameTextField() {
		if (reservatorNameTextField == null) {
			reservatorNameTextField = new JTextField();
			reservatorNameTextField.setBounds(new Rectangle(90, 65, 286, 20));
			reservatorNameTextField.setBackground(Color.PINK);
		}
		return reservatorNameTextField;
	}

	private JTextField getReservatorCifTextField() {
		if (reservatorCifTextField == null) {
			reservatorCifTextField = new JTextField();
			reservatorCifTextField.setBounds(new Rectangle(90, 92, 98, 20));
		}
		return reservatorCifTextField;
	}

	private IntegerDocument getIntegerDocument() {
		if (integerDocument == null) {
			integerDocument = new IntegerDocument(15);
		}
		return integerDocument;
	}

	private JTextField getReservatorPhoneTextField() {
		if (reservatorPhoneTextField == null) {
			reservatorPhoneTextField = new JTextField(getIntegerDocument(), "",
					15);
			reservatorPhoneTextField.setBounds(new Rectangle(235, 92, 141, 20));
			reservatorPhoneTextField.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return reservatorPhoneTextField;
	}

	private JFormattedTextField getIncomingDateTextField() {
		if (incomingDateTextField == null) {
			try {
				incomingDateTextField = new JFormattedTextField(
						new DateFormat());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			incomingDateTextField.setBounds(new Rectangle(451, 93, 80, 20));
		}
		return incomingDateTextField;
	}

	private JFormattedTextField getExpectedOutgoingDateTextField() {
		if (expectedOutgoingDateTextField == null) {
			try {
				// The default expected departure is tomorrow. Calendar.add rolls over month and
				// year ends, so 31 January becomes 1 February.
				Calendar date = Calendar.getInstance();
				date.add(Calendar.DATE, 1);
				expectedOutgoingDateTextField = new JFormattedTextField(
						new DateFormat());
				expectedOutgoingDateTextField
						.setText(DateOperations.calendarToText(date));
				// When the field loses focus, its date is copied into the read-only real-departure
				// field. The text goes through textToCalendar and back to calendarToText, so both
				// fields end up in the same format.
				expectedOutgoingDateTextField.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						getTrueOutgoingDateTextField().setText(
								DateOperations.calendarToText(DateOperations
										.textToCalendar(expectedOutgoingDateTextField
												.getText())));
					}
				});
			} catch (ParseException e) {
				e.printStackTrace();
			}
			expectedOutgoingDateTextField
					.setBounds(new Rectangle(616, 93, 75, 20));
		}
		return expectedOutgoingDateTextField;
	}

	/**
	 * Not editable, so this field only changes through the focus listener above, clean and fill.
	 * It starts as tomorrow, like the expected date.
	 */
	private JFormattedTextField getTrueOutgoingDateTextField() {
		if (trueOutgoingDateTextField == null) {
			try {
				Calendar date = Calendar.getInstance();
				date.add(Calendar.DATE, 1);
				trueOutgoingDateTextField = new JFormattedTextField(
						new DateFormat());
				trueOutgoingDateTextField.setText(DateOperations
						.calendarToText(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			trueOutgoingDateTextField.setBounds(new Rectangle(616, 66, 75, 20));
			trueOutgoingDateTextField.setEditable(false);
		}
		return trueOutgoingDateTextField;
	}

	/**
	 * Loads the agencies once and puts a blank entry with id 0L at index 0. refreshCombos reloads
	 * the list on later activations.
	 */
	private JComboBox getAgencyComboBox() {
		if (agencyComboBox == null) {
			Vector agencies = new AgencyListStrategy().load();
			agencies.insertElementAt(new TextItem(new Long(0), ""), 0);
			agencyComboBox = new JComboBox(agencies);
			agencyComboBox.setBounds(new Rectangle(90, 212, 286, 22));
		}
		return agencyComboBox;
	}

	private JComboBox getCompanyComboBox() {
		if (companyComboBox == null) {
			Vector companies = new CompanyListStrategy().load();
			companies.insertElementAt(new TextItem(new Long(0), ""), 0);
			companyComboBox = new JComboBox(companies);
			companyComboBox.setBounds(new Rectangle(90, 243, 286, 22));
		}
		return companyComboBox;
	}

	/**
	 * Used only as the cell editor for the guests table's first column and never added to the
	 * content pane. Its blank entry has a Long id 0, which matches the Long cast in checkRowValues
	 * and in save.
	 */
	private JComboBox getParticularComboBox() {
		if (particularComboBox == null) {
			Vector particulars = new ParticularListStrategy().load();
			particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
			particularComboBox = new JComboBox(particulars);
			particularComboBox.setBounds(new Rectangle(90, 300, 286, 22));
		}
		return particularComboBox;
	}

	private JComboBox getRoomComboBox() {
		if (roomComboBox == null) {
			Vector rooms = new RoomListStrategy().load();
			// Rooms, boards and price types put a blank entry with an empty String id first,
			// unlike the Long 0 used for guests. checkRowValues and save cast these column ids to
			// String, so the two id types must stay as they are.
			rooms.insertElementAt(new TextItem(new String(""), ""), 0);
			roomComboBox = new JComboBox(rooms);
			roomComboBox.setBounds(new Rectangle(90, 331, 143, 22));
		}
		return roomComboBox;
	}

	private JComboBox getBoardComboBox() {
		if (boardComboBox == null) {
			Vector boards = new BoardListStrategy().load();
			boards.insertElementAt(new TextItem(new String(""), ""), 0);
			boardComboBox = new JComboBox(boards);
			boardComboBox.setBounds(new Rectangle(90, 359, 143, 22));
		}
		return boardComboBox;
	}

	private JComboBox getPriceTypeComboBox() {
		if (priceTypeComboBox == null) {
			Vector priceTypes = new PriceTypeListStrategy().load();
			priceTypes.insertElementAt(new TextItem(new String(""), ""), 0);
			priceTypeComboBox = new JComboBox(priceTypes);
			priceTypeComboBox.setBounds(new Rectangle(90, 386, 143, 22));
		}
		return priceTypeComboBox;
	}

	private JScrollPane getNotesScrollPane() {
		if (notesScrollPane == null) {
			notesScrollPane = new JScrollPane();
			notesScrollPane.setBounds(new Rectangle(55, 483, 634, 58));
			notesScrollPane.setViewportView(getNotesTextArea());
		}
		return notesScrollPane;
	}

	private JTextArea getNotesTextArea() {
		if (notesTextArea == null) {
			notesTextArea = new JTextArea();
		}
		return notesTextArea;
	}

	/**
	 * Read-only. Its text comes only from setPayer, so the displayed payer and payerId stay in
	 * step.
	 */
	private JTextField getPayerTextField() {
		if (payerTextField == null) {
			payerTextField = new JTextField();
			payerTextField.setBounds(new Rectangle(90, 182, 286, 22));
			payerTextField.setEditable(false);
		}
		return payerTextField;
	}

	private JButton getPayerButton() {
		if (payerButton == null) {
			payerButton = new JButton();
			payerButton.setBounds(new Rectangle(385, 182, 27, 20));
			payerButton
					.setText(Locale.get("GroupReservationWindow.payerButton"));
			// Each click creates a new PayerWindow and registers the current instance as its
			// observer.
			payerButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					PayerWindow payerWindow = new PayerWindow();
					payerWindow.setObserver(getInstance());
					payerWindow.setVisible(true);
				}
			});
		}
		return payerButton;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(525, 548, 76, 17));
			saveButton.setText(Locale
					.get("GroupReservationWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// A group needs at least two guest rows. With zero or one row, the table is
					// outlined in red, a beep sounds and nothing is saved.
					if (getParticularsTable().getModel().getRowCount() < 2) {
						getInfoPanel().setErrorText(
								"<html>"
										+ Locale.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale.get("GroupReservationWindow.errors.particular")
										+ "</html>");
						getParticularsTable().setBorder(
								new LineBorder(Color.red, 2));
						Toolkit.getDefaultToolkit().beep();
						return;
					}
					HashMap<String, Serializable> attrs = new HashMap<String, Serializable>();
					// A null id is sent as it stands for a new reservation. Otherwise the cast
					// requires the stored id to be a Long.
					attrs.put("id", (Long) getId());
					attrs.put("reservatorName",
							getReservatorNameTextField().getText());
					attrs.put("reservatorCif",
							getReservatorCifTextField().getText());
					attrs.put("reservatorPhone",
							getReservatorPhoneTextField().getText());
					attrs.put("reservatorAccount",
							getReservatorAccountTextField().getText());
					attrs.put("reservatorCard",
							getReservatorCardTextField().getText());
					String status = null;
					// Index 0 to 3 follow the order of the statusCombo items and map to the stored
					// status strings that fill reads back. A selected index of -1 sends a null
					// status.
					switch (getStatusComboBox().getSelectedIndex()) {
					case 0:
						status = "Pendente";
						break;
					case 1:
						status = "Rexistrada";
						break;
					case 2:
						status = "Anulada";
						break;
					case 3:
						status = "Finalizada";
						break;
					default:
					}
					attrs.put("reservationStatus", status);
					attrs.put("incomingDate", DateOperations
							.textToCalendar(getIncomingDateTextField()
									.getText()));
					attrs.put("payer", getInstance().getPayerId());
					// A selected entry whose id is 0L is the blank entry, so null is sent and no
					// agency is recorded. Any other selection sends its Long id.
					if ((getAgencyComboBox().getItemCount() != 0)
							&& !((Long) ((TextItem) getAgencyComboBox()
									.getSelectedItem()).getId()).equals(0L)) {
						attrs.put("agency", ((TextItem) getAgencyComboBox()
								.getSelectedItem()).getId());
					} else {
						attrs.put("agency", null);
					}
					// Same rule as for the agency: the blank entry with id 0L sends a null
					// company.
					if ((getCompanyComboBox().getItemCount() != 0)
							&& !((Long) ((TextItem) getCompanyComboBox()
									.getSelectedItem()).getId()).equals(0L)) {
						attrs.put("company", ((TextItem) getCompanyComboBox()
								.getSelectedItem()).getId());
					} else {
						attrs.put("company", null);
					}
					attrs.put("notes", getNotesTextArea().getText());
					attrs.put("expectedOutgoingDate",
							DateOperations
									.textToCalendar(getExpectedOutgoingDateTextField()
											.getText()));
					attrs.put("trueOutgoingDate", DateOperations
							.textToCalendar(getTrueOutgoingDateTextField()
									.getText()));
					// Group reservations are always sent with byHours false.
					attrs.put("byHours", new Boolean(false));
					Vector<HashMap> requests = new Vector<HashMap>();
					// Every row is checked before anything is sent, so one bad row stops the whole
					// save. For example, with three rows where the second has no board, the
					// uncompleteRows error shows and the strategy is never called.
					for (int i = 0; i < getParticularsTable().getModel()
							.getRowCount(); i++) {
						if (!checkRowValues(i)) {
							getInfoPanel().setErrorText(
									"<html>"
											+ Locale.get("InfoPanel.errors.title")
											+ "<br>"
											+ Locale.get("GroupReservationWindow.errors.uncompleteRows")
											+ "</html>");
							getParticularsTable().setBorder(
									new LineBorder(Color.red, 2));
							Toolkit.getDefaultToolkit().beep();
							return;
						}
						HashMap<String, Serializable> request = new HashMap<String, Serializable>();
						// Columns are guest 0, room 1, board 2 and price type 3, the same order
						// loadData fills and cleanTable gives editors to. Board and price type are
						// read out of column order here, but each is stored under its own key.
						Long particular = (Long) ((TextItem) getParticularsTable()
								.getValueAt(i, 0)).getId();
						String room = (String) ((TextItem) getParticularsTable()
								.getValueAt(i, 1)).getId();
						String priceType = (String) ((TextItem) getParticularsTable()
								.getValueAt(i, 3)).getId();
						String board = (String) ((TextItem) getParticularsTable()
								.getValueAt(i, 2)).getId();
						request.put("particular", particular);
						request.put("room", room);
						request.put("priceType", priceType);
						request.put("board", board);
						requests.add(request);
					}
					// Whatever id the strategy returns becomes the window's id. Problems are
					// reported through ErrorsHandler rather than exceptions, and inputErrors reads
					// them next.
					setId(getStrategy().save(attrs, requests));
					// Only when no error is handled does the confirmation appear. It has a single
					// option, so 0 means OK and -1 means the dialog was closed; both clear and
					// lock the form and call current() on the tools panel.
					if (!inputErrors()) {
						setDialogMessage(Locale
            .get("JOptionPane.GroupReservationWindow.saveButton.message"));
						setDialogTitle(Locale
            .get("JOptionPane.GroupReservationWindow.saveButton.title"));
						Object[] options = { Locale.get("JOptionPane.Ok") };
						int n = JOptionPane.showOptionDialog(getInstance(),
								getDialogMessage(), getDialogTitle(),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null, options,
								options[0]);
						if (n == 0 || n == -1) {
							clean();
							lock();
							getToolsPanel().current();
						}
					}
				}
			});
		}
		return saveButton;
	}

	/**
	 * Clears, locks and resets the form before disposing the frame, then drops the singleton so
	 * the next getInstance starts fresh.
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(612, 548, 77, 17));
			cancelButton.setText(Locale
					.get("GroupReservationWindow.cancelButton"));
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getInstance().clean();
					getInstance().lock();
					getToolsPanel().reset();
					getInstance().dispose();
					groupReservationWindow = null;
				}
			});
		}
		return cancelButton;
	}

	private JTextField getReservatorAccountTextField() {
		if (reservatorAccountTextField == null) {
			reservatorAccountTextField = new JTextField();
			reservatorAccountTextField.setBounds(new Rectangle(90, 116, 286, 20));
			reservatorAccountTextField.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return reservatorAccountTextField;
	}

	/**
	 * Has its own IntegerDocument rather than the shared one, so its text stays separate from the
	 * phone field.
	 */
	private JTextField getReservatorCardTextField() {
		if (reservatorCardTextField == null) {
			Document integerDocument = new IntegerDocument(16);
			reservatorCardTextField = new JTextField(integerDocument, "", 16);
			reservatorCardTextField.setHorizontalAlignment(SwingConstants.TRAILING);
			reservatorCardTextField.setBounds(new Rectangle(90, 141, 286, 20));
		}
		return reservatorCardTextField;
	}

	/**
	 * The order of the four items is the index order that the save switch and fill rely on, so
	 * they must not be reordered alone.
	 */
	private JComboBox getStatusComboBox() {
		if (statusComboBox == null) {
			statusComboBox = new JComboBox();
			statusComboBox.setBounds(new Rectangle(450, 66, 80, 20));
			statusComboBox
					.addItem(Locale
							.get("GroupReservationWindow.statusCombo.item0"));
			statusComboBox
					.addItem(Locale
							.get("GroupReservationWindow.statusCombo.item1"));
			statusComboBox
					.addItem(Locale
							.get("GroupReservationWindow.statusCombo.item2"));
			statusComboBox
					.addItem(Locale
							.get("GroupReservationWindow.statusCombo.item3"));
		}
		return statusComboBox;
	}

	private JScrollPane getParticularsScrollPane() {
		if (particularsScrollPane == null) {
			particularsScrollPane = new JScrollPane();
			particularsScrollPane.setBounds(new Rectangle(11, 291, 677, 187));
			particularsScrollPane.setViewportView(getParticularsTable());
		}
		return particularsScrollPane;
	}

	/**
	 * Gives one title per table column, four in total, matching the four columns loadData fills.
	 */
	private String[] loadTitles() {
		String[] titles = {
				Locale.get("GroupReservationWindow.particularsTable.firstColumn.title"),
				Locale.get("GroupReservationWindow.particularsTable.secondColumn.title"),
				Locale.get("GroupReservationWindow.particularsTable.thirdColumn.title"),
				Locale.get("GroupReservationWindow.particularsTable.fourthColumn.title") };
		return titles;
	}

	/**
	 * With no id it returns an empty 0x4 array, which gives an empty table. Otherwise it asks
	 * ReservationController for the stored requests and takes the TextItems under particular,
	 * room, board and priceType into columns 0 to 3.
	 */
	private Object[][] loadData() {
		Object[][] data = null;
		Vector rows = new Vector();
		if (getId() != null) {
			rows = ReservationController.findRequests((Long) getId());
		}
		data = new Object[rows.size()][4];
		for (int i = 0; i < rows.size(); i++) {
			data[i][0] = (TextItem) ((HashMap) rows.elementAt(i))
					.get("particular");
			data[i][1] = (TextItem) ((HashMap) rows.elementAt(i)).get("room");
			data[i][2] = (TextItem) ((HashMap) rows.elementAt(i)).get("board");
			data[i][3] = (TextItem) ((HashMap) rows.elementAt(i))
					.get("priceType");
		}
		return data;
	}

	/**
	 * Built once with the rows of the current id. The first row is selected if there is one, and
	 * each column gets a combo-box editor whose list matches that column's TextItem ids.
	 */
	private JTable getParticularsTable() {
		if (particularsTable == null) {
			particularsTable = new JTable();
			particularsTable.setModel(new PricesTableModel(loadData(),
					loadTitles()));
			if (particularsTable.getRowCount() > 0) {
				particularsTable.setRowSelectionInterval(0, 0);
			}
			particularsTable.getColumnModel().getColumn(0)
					.setCellEditor(new DefaultCellEditor(getParticularComboBox()));
			particularsTable.getColumnModel().getColumn(1)
					.setCellEditor(new DefaultCellEditor(getRoomComboBox()));
			particularsTable.getColumnModel().getColumn(2)
					.setCellEditor(new DefaultCellEditor(getBoardComboBox()));
			particularsTable.getColumnModel().getColumn(3)
					.setCellEditor(new DefaultCellEditor(getPriceTypeComboBox()));
			// The listener body is empty, so changes to the model trigger nothing here.
			particularsTable.getModel().addTableModelListener(
					new TableModelListener() {
						@Override
						public void tableChanged(TableModelEvent e) {
						}
					});
		}
		return particularsTable;
	}

	private JButton getAddParticularButton() {
		if (addParticularButton == null) {
			addParticularButton = new JButton();
			addParticularButton
					.setText(Locale
							.get("GroupReservationWindow.addParticularButton"));
			addParticularButton.setBounds(new Rectangle(614, 267, 75, 20));
			addParticularButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Appends an empty row and selects it. With two rows present, the new row has
					// index 2 and that index is selected.
					PricesTableModel tableModel = (PricesTableModel) getParticularsTable()
							.getModel();
					tableModel.addRow(new Vector());
					getParticularsTable().setRowSelectionInterval(
							getParticularsTable().getRowCount() - 1,
							getParticularsTable().getRowCount() - 1);
				}
			});
		}
		return addParticularButton;
	}

	/**
	 * Bound to this window and a GroupReservationListStrategy. It sits at y 575, at the bottom of
	 * the 660-pixel frame, and spans its width.
	 */
	private ToolsPanel getToolsPanel() {
		if (toolsPanel == null) {
			toolsPanel = new ToolsPanel(this,
					new GroupReservationListStrategy());
			toolsPanel.setBounds(new Rectangle(0, 575, getWidth(), 50));
		}
		return toolsPanel;
	}

	/**
	 * Puts back the look-and-feel default border on every component that inputErrors or the save
	 * handler can outline in red, and re-sets the info panel's own info text.
	 */
	@Override
	public void cleanErrors() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		getReservatorNameTextField().setBorder(
				UIManager.getBorder("TextField.border"));
		getIncomingDateTextField().setBorder(
				UIManager.getBorder("TextField.border"));
		getExpectedOutgoingDateTextField().setBorder(
				UIManager.getBorder("TextField.border"));
		getPayerTextField()
				.setBorder(UIManager.getBorder("TextField.border"));
		getCompanyComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getParticularsTable().setBorder(UIManager.getBorder("Table.border"));
		getAgencyComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getStatusComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
	}

	/**
	 * Makes everything read-only and disables the action buttons and the table. Only unlock
	 * reverses this, and unlock never makes the payer field editable, so the payer can only be
	 * changed through PayerWindow.
	 */
	@Override
	public void lock() {
		getReservatorNameTextField().setEditable(false);
		getReservatorCifTextField().setEditable(false);
		getReservatorPhoneTextField().setEditable(false);
		getReservatorAccountTextField().setEditable(false);
		getReservatorCardTextField().setEditable(false);
		getIncomingDateTextField().setEditable(false);
		getExpectedOutgoingDateTextField().setEditable(false);
		getPayerTextField().setEditable(false);
		getPayerButton().setEnabled(false);
		getStatusComboBox().setEnabled(false);
		getAgencyComboBox().setEnabled(false);
		getCompanyComboBox().setEnabled(false);
		getAddParticularButton().setEnabled(false);
		getParticularsTable().setEnabled(false);
		getNotesTextArea().setEditable(false);
		getSaveButton().setEnabled(false);
	}

	/**
	 * Only the first reported error is examined. Each matching branch shows its message, outlines
	 * the component involved, beeps, clears ErrorsHandler and returns true. An empty list, or a
	 * first item that no branch matches, returns false and leaves the list as it is.
	 */
	private boolean inputErrors() {
		if (!ErrorsHandler.getErrors().isEmpty()) {
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.denied")
								+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("reservatorName")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.reservatorName")
								+ "</html>");
				getReservatorNameTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("interval")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.interval")
								+ "</html>");
				getIncomingDateTextField().setBorder(
						new LineBorder(Color.red, 2));
				getExpectedOutgoingDateTextField().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("company")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.company")
								+ "</html>");
				getCompanyComboBox().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("payer")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.payer")
								+ "</html>");
				getPayerTextField().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("agency")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.agency")
								+ "</html>");
				getAgencyComboBox().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("delete")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.delete")
								+ "</html>");
				getStatusComboBox().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem()
					.equals("reservationStatus")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.status")
								+ "</html>");
				getStatusComboBox().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnavailable")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.roomUnavailable")
								+ "</html>");
				getParticularsTable().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnaceptable")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.roomUnaceptable")
								+ "</html>");
				getParticularsTable().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			// A guest, board or price type of the guests table that the reservation rules refuse.
			String item = ErrorsHandler.getErrorAt(0).getItem();
			if (item.equals("particular") || item.equals("board") || item.equals("priceType")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors." + item)
								+ "</html>");
				getParticularsTable().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if (ErrorsHandler.getErrorAt(0).getItem().equals("duplicated")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("GroupReservationWindow.errors.duplicated")
								+ "</html>");
				getParticularsTable().setBorder(
						new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			// Lookup errors and internal errors use the shared InfoPanel message keys, such as
			// InfoPanel.errors.internalError, and outline no component.
			if (item.equals("instanceNotFound") || item.equals("internalError")) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title")
								+ "<br>"
								+ Locale.get("InfoPanel.errors." + item)
								+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		return false;
	}

	/**
	 * Exposes inputErrors so other code can report the pending errors. As a side effect it clears
	 * ErrorsHandler when an error is handled.
	 */
	@Override
	public boolean showErrors() {
		return inputErrors();
	}

	@Override
	public void unlock() {
		getReservatorNameTextField().setEditable(true);
		getReservatorCifTextField().setEditable(true);
		getReservatorPhoneTextField().setEditable(true);
		getReservatorAccountTextField().setEditable(true);
		getReservatorCardTextField().setEditable(true);
		getIncomingDateTextField().setEditable(true);
		getExpectedOutgoingDateTextField().setEditable(true);
		getPayerButton().setEnabled(true);
		getStatusComboBox().setEnabled(true);
		getAgencyComboBox().setEnabled(true);
		getCompanyComboBox().setEnabled(true);
		getAddParticularButton().setEnabled(true);
		getParticularsTable().setEnabled(true);
		getNotesTextArea().setEditable(true);
		getSaveButton().setEnabled(true);
	}

	/**
	 * Replaces the table model with rows for the current id. Setting a new model rebuilds the
	 * table's columns, which is why the four cell editors are attached again here.
	 */
	private void cleanTable() {
		getParticularsTable().setModel(
				new PricesTableModel(loadData(), loadTitles()));
		if (getParticularsTable().getRowCount() > 0) {
			getParticularsTable().setRowSelectionInterval(0, 0);
		}
		getParticularsTable().getColumnModel().getColumn(0)
				.setCellEditor(new DefaultCellEditor(getParticularComboBox()));
		getParticularsTable().getColumnModel().getColumn(1)
				.setCellEditor(new DefaultCellEditor(getRoomComboBox()));
		getParticularsTable().getColumnModel().getColumn(2)
				.setCellEditor(new DefaultCellEditor(getBoardComboBox()));
		getParticularsTable().getColumnModel().getColumn(3)
				.setCellEditor(new DefaultCellEditor(getPriceTypeComboBox()));
		getParticularsTable().getModel().addTableModelListener(
				new TableModelListener() {
					@Override
					public void tableChanged(TableModelEvent e) {
					}
				});
	}

	/**
	 * setId(null) has to come before cleanTable, so that loadData finds no id and the table comes
	 * back empty. The dates reset to today for arrival and tomorrow for both departures.
	 */
	@Override
	public void clean() {
		setId(null);
		getReservatorNameTextField().setText("");
		getReservatorCifTextField().setText("");
		getReservatorPhoneTextField().setText("");
		getReservatorAccountTextField().setText("");
		getReservatorCardTextField().setText("");
		getIncomingDateTextField().setText(
				DateOperations.calendarToText(Calendar.getInstance()));
		if (getStatusComboBox().getItemCount() != 0) {
			getStatusComboBox().setSelectedIndex(0);
		}
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, 1);
		getExpectedOutgoingDateTextField().setText(
				DateOperations.calendarToText(date));
		getTrueOutgoingDateTextField().setText(
				DateOperations.calendarToText(date));
		getPayerTextField().setText("");
		setPayer(null, null);
		if (getAgencyComboBox().getItemCount() != 0) {
			getAgencyComboBox().setSelectedIndex(0);
		}
		if (getCompanyComboBox().getItemCount() != 0) {
			getCompanyComboBox().setSelectedIndex(0);
		}
		cleanTable();
		getNotesTextArea().setText("");
		cleanErrors();
	}

	/**
	 * Expects payer, agency and company as TextItems, the dates as Calendars and the status as one
	 * of the four stored strings. setId runs first so that cleanTable loads this reservation's
	 * rows.
	 */
	@Override
	public void fill(HashMap fields) {
		setId((Long) fields.get("id"));
		getReservatorNameTextField().setText((String) fields.get("reservatorName"));
		getReservatorCifTextField().setText((String) fields.get("reservatorCif"));
		getReservatorPhoneTextField().setText((String) fields.get("reservatorPhone"));
		getReservatorAccountTextField().setText((String) fields.get("reservatorAccount"));
		getReservatorCardTextField().setText((String) fields.get("reservatorCard"));
		getIncomingDateTextField().setText(
				DateOperations.calendarToText((Calendar) fields.get("incomingDate")));
		getExpectedOutgoingDateTextField().setText(
				DateOperations.calendarToText((Calendar) fields.get("expectedOutgoingDate")));
		getTrueOutgoingDateTextField().setText(
				DateOperations.calendarToText((Calendar) fields.get("trueOutgoingDate")));
		getPayerTextField().setText(((TextItem) fields.get("payer")).getText());
		setPayer(((TextItem) fields.get("payer")).getId(),
				((TextItem) fields.get("payer")).getText());
		// A status that matches none of the four strings leaves the earlier selection in place.
		if (((String) fields.get("reservationStatus"))
				.equals("Pendente")) {
			getStatusComboBox().setSelectedIndex(0);
		}
		if (((String) fields.get("reservationStatus"))
				.equals("Rexistrada")) {
			getStatusComboBox().setSelectedIndex(1);
		}
		if (((String) fields.get("reservationStatus"))
				.equals("Anulada")) {
			getStatusComboBox().setSelectedIndex(2);
		}
		if (((String) fields.get("reservationStatus"))
				.equals("Finalizada")) {
			getStatusComboBox().setSelectedIndex(3);
		}
		// Selects the entry whose id equals the stored agency id; ids of different types never
		// match, and the selection is left unchanged. The company loop below works the same way.
		for (int i = 0; i < getAgencyComboBox().getItemCount(); i++) {
			TextItem item = (TextItem) getAgencyComboBox().getItemAt(i);
			if (item.getId().equals(((TextItem) fields.get("agency")).getId())) {
				getAgencyComboBox().setSelectedIndex(i);
			}
		}
		for (int i = 0; i < getCompanyComboBox().getItemCount(); i++) {
			TextItem item = (TextItem) getCompanyComboBox().getItemAt(i);
			if (item.getId().equals(((TextItem) fields.get("company"))
					.getId())) {
				getCompanyComboBox().setSelectedIndex(i);
			}
		}
		cleanTable();
		getNotesTextArea().setText((String) fields.get("notes"));
	}

	/**
	 * Accepts a row only if its guest, room, board and price type ids are all found in the lists
	 * the controllers return. The four lists are fetched again for every row checked. An empty
	 * cell returns false at once.
	 */
	private boolean checkRowValues(int row) {
		boolean validParticular = false;
		boolean validRoom = false;
		boolean validBoard = false;
		boolean validPriceType = false;
		boolean validRow = false;
		try {
			Vector particulars = ParticularController.particularList();
			Vector rooms = RoomController.roomList();
			Vector boards = BoardController.boardList();
			Vector priceTypes = PriceTypeController.priceTypeList();
			// An empty cell fails straight away, before that column's list is searched, so a newly
			// added row that nothing has been picked for is rejected.
			if (getParticularsTable().getValueAt(row, 0) == null) {
				return false;
			}
			for (int i = 0; i < particulars.size(); i++) {
				if (((Long) ((TextItem) particulars.elementAt(i)).getId()).equals(
						(Long) ((TextItem) getParticularsTable().getValueAt(row,
								0)).getId())) {
					validParticular = true;
					break;
				}
			}
			if (getParticularsTable().getValueAt(row, 1) == null) {
				return false;
			}
			for (int i = 0; i < rooms.size(); i++) {
				if (((String) ((TextItem) rooms.elementAt(i)).getId()).equals(
						(String) ((TextItem) getParticularsTable().getValueAt(
								row, 1)).getId())) {
					validRoom = true;
					break;
				}
			}
			if (getParticularsTable().getValueAt(row, 2) == null) {
				return false;
			}
			for (int i = 0; i < boards.size(); i++) {
				if (((String) ((TextItem) boards.elementAt(i)).getId()).equals(
						(String) ((TextItem) getParticularsTable().getValueAt(
								row, 2)).getId())) {
					validBoard = true;
					break;
				}
			}
			if (getParticularsTable().getValueAt(row, 3) == null) {
				return false;
			}
			for (int i = 0; i < priceTypes.size(); i++) {
				if (((String) ((TextItem) priceTypes.elementAt(i)).getId()).equals(
						(String) ((TextItem) getParticularsTable().getValueAt(
								row, 3)).getId())) {
					validPriceType = true;
					break;
				}
			}
			// Every column must match; for example, a known guest and room with a board id that
			// boardList lacks gives false.
			validRow = validParticular && validRoom && validBoard
					&& validPriceType;
		} catch (InternalErrorException e) {
		}
		return validRow;
	}

	/**
	 * Has no body, so a call to update changes nothing in this window.
	 */
	@Override
	public void update() {
	}

}
