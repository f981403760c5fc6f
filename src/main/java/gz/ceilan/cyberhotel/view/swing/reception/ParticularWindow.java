/*
 * Builds a three-tab Swing internal frame for creating or editing one individual client, and turns
 * its inputs into an attribute map for a SaveStrategy, showing any error recorded in
 * ErrorsHandler. One instance is created lazily and reused, and the constructor builds every
 * widget at once through the lazy getters. The caller sets the strategy, the owner and, when
 * editing, the id, and can load stored values through fill. Save gathers every input into a
 * HashMap, checks the address lookup, calls the strategy and, if no error was recorded, reloads
 * the owner's list and empties and closes the form. Country, province and locality boxes are
 * chained so that each selection reloads the next list, and the pay-mode box enables only the
 * inputs of the chosen mode. clean resets the whole form and runs on Cancel, on close and before
 * fill, because getInstance keeps returning the same object.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AddressController;
import gz.ceilan.cyberhotel.controller.BankListStrategy;
import gz.ceilan.cyberhotel.controller.CardListStrategy;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.edit.ListWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateFormat;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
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

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Window for entering one particular (individual client): personal data, address and contact,
 * and pay data, on three tabs.
 */
public class ParticularWindow extends FillableWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the single instance. Disposing the frame does not clear this reference, so getInstance
	 * returns the same form again, which is why closing and Cancel both call clean.
	 */
	private static ParticularWindow particularWindow = null;
	/** client id (Long) when editing */
	private Serializable id = null;
	/** creator or updater, set by the owner list */
	private SaveStrategy saveStrategy = null;
	/** the ListWindow that opened this window */
	private JInternalFrame owner = null;

	/**
	 * Uses a null layout, so every child is placed only by its own setBounds; the fixed 745x501
	 * frame size and all those bounds must agree.
	 */
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private InfoPanel infoPanel = null;

	/** first tab: personal data */
	private JPanel personalPanel = null;
	private JTextField nameTextField = null;
	private JTextField firstSurnameTextField = null;
	private JTextField secondSurnameTextField = null;
	private JFormattedTextField bornDateTextField = null;
	private ButtonGroup sexButtonGroup = null;
	private JRadioButton maleRadioButton = null;
	private JRadioButton femaleRadioButton = null;
	private JComboBox documentTypeComboBox = null;
	private JTextField documentNumberTextField = null;
	private JFormattedTextField expeditionDateTextField = null;
	private JFormattedTextField expirationDateTextField = null;
	private JTextField nationalityTextField = null;
	private JTextField jobTextField = null;
	private JComboBox companyComboBox = null;
	private JTextField clientTypeTextField = null;

	/** second tab: address and contact */
	private JPanel addressPanel = null;
	private JComboBox countryComboBox = null;
	private JComboBox provinceComboBox = null;
	private JComboBox localityComboBox = null;
	private JTextField streetTextField = null;
	private JTextField dwellingPlaceTextField = null;
	private JTextField phone1TextField = null;
	private JTextField phone2TextField = null;
	private JTextField faxTextField = null;
	private JTextField emailTextField = null;
	private JTextField webTextField = null;
	private JScrollPane notesScrollPane = null;
	private JTextArea notesTextArea = null;

	/** third tab: pay data */
	private JPanel payPanel = null;
	private JComboBox payModeComboBox = null;
	private JComboBox bankComboBox = null;
	private JTextField accountNumTextField = null;
	private JComboBox cardComboBox = null;
	private JTextField cardNumTextField = null;
	private JTextField voucherCodeTextField = null;

	/**
	 * Not resizable, closable, not maximizable, iconifiable.
	 */
	private ParticularWindow() {
		super("", false, true, false, true);
		// initialize builds the whole component tree at once, so constructing the window already
		// loads the company, bank, card and country lists through their controllers.
		initialize();
	}

	/**
	 * Returns the only ParticularWindow.
	 */
	public static ParticularWindow getInstance() {
		// Creates the window on the first call only; each later call returns that same object with
		// whatever state it was left in.
		if (particularWindow == null) {
			particularWindow = new ParticularWindow();
		}
		return particularWindow;
	}

	/**
	 * Must be set before Save is pressed, because the save handler calls getStrategy().save
	 * without checking for null.
	 */
	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}

	public SaveStrategy getStrategy() {
		return this.saveStrategy;
	}

	public JInternalFrame getOwner() {
		return owner;
	}

	/**
	 * Save casts this to ListWindow to reload its list, so only a ListWindow may be passed here
	 * before Save is used.
	 */
	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
	}

	/**
	 * The save handler casts this value to Long, so only a Long, or null for a new client, may be
	 * passed.
	 */
	public void setId(Serializable id) {
		this.id = id;
	}

	public Serializable getId() {
		return this.id;
	}

	private void initialize() {
		// The size comes first: getInfoPanel() reads the frame width.
		this.setSize(745, 501);
		this.setResizable(false);
		// With DISPOSE_ON_CLOSE the frame is only disposed on close; the object stays referenced
		// by the static field and is reused.
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
		// Closing runs clean before the frame goes away, so the next getInstance caller starts
		// from an empty form.
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent evt) {
				getInstance().clean();
			}
		});
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Null layout: the tabbed pane, the buttons and the info panel sit at the absolute
			// positions given in their own getters.
			jContentPane.setLayout(null);
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(getInfoPanel(), null);
		}
		return jContentPane;
	}

	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}

	public void setInfoPanel(InfoPanel ipanel) {
		// The old panel is swapped out through jContentPane, which initialize has always built by
		// then. The caller's panel is added as it is, so under the null layout it must already
		// carry its bounds.
		this.jContentPane.remove(infoPanel);
		this.infoPanel = ipanel;
		this.jContentPane.add(infoPanel);
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The tabs are added in a fixed order that gives index 0 to personal data, 1 to
			// address and 2 to pay data. inputErrors and clean select tabs by these numbers.
			jTabbedPane.setBounds(new Rectangle(3, 58, 731, 381));
			jTabbedPane.add(Locale.get("ParticularWindow.personalTab"), getPersonalPanel());
			jTabbedPane.add(Locale.get("ParticularWindow.addressTab"), getAddressPanel());
			jTabbedPane.add(Locale.get("ParticularWindow.payTab"), getPayPanel());
		}
		return jTabbedPane;
	}

	/**
	 * A label with the text of ParticularWindow.&lt;key&gt;, 16 pixels high.
	 */
	private JLabel newLabel(String key, int x, int y, int width) {
		JLabel label = new JLabel(Locale.get("ParticularWindow." + key));
		label.setBounds(new Rectangle(x, y, width, 16));
		return label;
	}

	/**
	 * A plain text field with the given bounds.
	 */
	private JTextField newTextField(int x, int y, int width) {
		JTextField field = new JTextField();
		field.setBounds(new Rectangle(x, y, width, 18));
		return field;
	}

	/**
	 * A date field with the project's date mask; null if the mask cannot be built.
	 */
	private JFormattedTextField newDateField(int x, int y) {
		JFormattedTextField field = null;
		try {
			field = new JFormattedTextField(new DateFormat());
			field.setBounds(new Rectangle(x, y, 80, 18));
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return field;
	}

	/* ---------------- personal tab ---------------- */

	private JPanel getPersonalPanel() {
		if (personalPanel == null) {
			personalPanel = new JPanel();
			personalPanel.setLayout(null);
			personalPanel.add(newLabel("nameLabel", 12, 14, 108), null);
			personalPanel.add(getNameTextField(), null);
			personalPanel.add(newLabel("companyLabel", 345, 14, 110), null);
			personalPanel.add(getCompanyComboBox(), null);
			personalPanel.add(newLabel("firstSurnameLabel", 12, 43, 108), null);
			personalPanel.add(getFirstSurnameTextField(), null);
			personalPanel.add(newLabel("secondSurnameLabel", 345, 43, 110), null);
			personalPanel.add(getSecondSurnameTextField(), null);
			personalPanel.add(newLabel("bornDateLabel", 12, 72, 108), null);
			personalPanel.add(getBornDateTextField(), null);
			// The ButtonGroup only makes the two buttons exclusive. Each button is still added to
			// the panel on its own to be shown.
			sexButtonGroup = new ButtonGroup();
			sexButtonGroup.add(getMaleRadioButton());
			sexButtonGroup.add(getFemaleRadioButton());
			personalPanel.add(getMaleRadioButton(), null);
			personalPanel.add(getFemaleRadioButton(), null);
			personalPanel.add(newLabel("documentTypeLabel", 12, 101, 108), null);
			personalPanel.add(getDocumentTypeComboBox(), null);
			personalPanel.add(newLabel("documentNumberLabel", 345, 101, 110), null);
			personalPanel.add(getDocumentNumberTextField(), null);
			personalPanel.add(newLabel("expeditionDateLabel", 12, 130, 108), null);
			personalPanel.add(getExpeditionDateTextField(), null);
			personalPanel.add(newLabel("expirationDateLabel", 345, 130, 110), null);
			personalPanel.add(getExpirationDateTextField(), null);
			personalPanel.add(newLabel("nationalityLabel", 12, 159, 108), null);
			personalPanel.add(getNationalityTextField(), null);
			personalPanel.add(newLabel("jobLabel", 345, 159, 110), null);
			personalPanel.add(getJobTextField(), null);
			personalPanel.add(newLabel("clientTypeLabel", 12, 188, 108), null);
			personalPanel.add(getClientTypeTextField(), null);
		}
		return personalPanel;
	}

	private JTextField getNameTextField() {
		if (nameTextField == null) {
			nameTextField = newTextField(125, 14, 205);
		}
		return nameTextField;
	}

	private JTextField getFirstSurnameTextField() {
		if (firstSurnameTextField == null) {
			firstSurnameTextField = newTextField(125, 43, 205);
		}
		return firstSurnameTextField;
	}

	private JTextField getSecondSurnameTextField() {
		if (secondSurnameTextField == null) {
			secondSurnameTextField = newTextField(460, 43, 245);
		}
		return secondSurnameTextField;
	}

	private JFormattedTextField getBornDateTextField() {
		if (bornDateTextField == null) {
			bornDateTextField = newDateField(125, 72);
		}
		return bornDateTextField;
	}

	private JRadioButton getMaleRadioButton() {
		if (maleRadioButton == null) {
			maleRadioButton = new JRadioButton();
			maleRadioButton.setBounds(new Rectangle(460, 70, 90, 21));
			maleRadioButton.setText(Locale.get("ParticularWindow.maleRadioButton"));
			// Male is the default. clean restores it, and fill leaves it unless the stored sex is
			// "M".
			maleRadioButton.setSelected(true);
		}
		return maleRadioButton;
	}

	private JRadioButton getFemaleRadioButton() {
		if (femaleRadioButton == null) {
			femaleRadioButton = new JRadioButton();
			femaleRadioButton.setBounds(new Rectangle(560, 70, 90, 21));
			femaleRadioButton.setText(Locale.get("ParticularWindow.femaleRadioButton"));
		}
		return femaleRadioButton;
	}

	/**
	 * Item 0 is "DNI" and item 1 "Pasaporte", the values the model accepts.
	 */
	private JComboBox getDocumentTypeComboBox() {
		if (documentTypeComboBox == null) {
			// Save maps index 1 to "Pasaporte" and any other index to "DNI". fill selects index 1
			// only for "Pasaporte", so the item order must not change.
			documentTypeComboBox = new JComboBox();
			documentTypeComboBox.setBounds(new Rectangle(125, 101, 120, 19));
			documentTypeComboBox.addItem(Locale.get("ParticularWindow.documentTypeComboBox.item0"));
			documentTypeComboBox.addItem(Locale.get("ParticularWindow.documentTypeComboBox.item1"));
		}
		return documentTypeComboBox;
	}

	private JTextField getDocumentNumberTextField() {
		if (documentNumberTextField == null) {
			documentNumberTextField = newTextField(460, 101, 150);
		}
		return documentNumberTextField;
	}

	private JFormattedTextField getExpeditionDateTextField() {
		if (expeditionDateTextField == null) {
			expeditionDateTextField = newDateField(125, 130);
		}
		return expeditionDateTextField;
	}

	private JFormattedTextField getExpirationDateTextField() {
		if (expirationDateTextField == null) {
			expirationDateTextField = newDateField(460, 130);
		}
		return expirationDateTextField;
	}

	private JTextField getNationalityTextField() {
		if (nationalityTextField == null) {
			nationalityTextField = newTextField(125, 159, 205);
		}
		return nationalityTextField;
	}

	private JTextField getJobTextField() {
		if (jobTextField == null) {
			jobTextField = newTextField(460, 159, 245);
		}
		return jobTextField;
	}

	private JTextField getClientTypeTextField() {
		if (clientTypeTextField == null) {
			clientTypeTextField = newTextField(125, 188, 205);
		}
		return clientTypeTextField;
	}

	/**
	 * Companies, with a blank item of id 0 first for "no company".
	 */
	private Vector getCompanies() {
		// Each call loads a fresh Vector, so refreshCombos can call it again and the blank item is
		// inserted exactly once per load.
		Vector companies = new CompanyListStrategy().load();
		// fill matches stored company ids with equals against these items, so a stored id of Long
		// 0 selects this blank entry.
		companies.insertElementAt(new TextItem(new Long(0), ""), 0);
		return companies;
	}

	private JComboBox getCompanyComboBox() {
		if (companyComboBox == null) {
			companyComboBox = new JComboBox(getCompanies());
			companyComboBox.setBounds(new Rectangle(460, 14, 245, 19));
		}
		return companyComboBox;
	}

	/* ---------------- address tab ---------------- */

	private JPanel getAddressPanel() {
		if (addressPanel == null) {
			addressPanel = new JPanel();
			addressPanel.setLayout(null);
			addressPanel.add(newLabel("countryLabel", 12, 14, 75), null);
			addressPanel.add(getCountryComboBox(), null);
			addressPanel.add(newLabel("provinceLabel", 12, 43, 75), null);
			addressPanel.add(getProvinceComboBox(), null);
			addressPanel.add(newLabel("localityLabel", 12, 72, 75), null);
			addressPanel.add(getLocalityComboBox(), null);
			addressPanel.add(newLabel("streetLabel", 12, 105, 75), null);
			addressPanel.add(getStreetTextField(), null);
			addressPanel.add(newLabel("dwellingPlaceLabel", 385, 105, 100), null);
			addressPanel.add(getDwellingPlaceTextField(), null);
			addressPanel.add(newLabel("phone1Label", 12, 140, 75), null);
			addressPanel.add(getPhone1TextField(), null);
			addressPanel.add(newLabel("phone2Label", 212, 140, 40), null);
			addressPanel.add(getPhone2TextField(), null);
			addressPanel.add(newLabel("faxLabel", 385, 140, 30), null);
			addressPanel.add(getFaxTextField(), null);
			addressPanel.add(newLabel("emailLabel", 12, 169, 75), null);
			addressPanel.add(getEmailTextField(), null);
			addressPanel.add(newLabel("webLabel", 299, 169, 40), null);
			addressPanel.add(getWebTextField(), null);
			addressPanel.add(newLabel("notesLabel", 12, 200, 75), null);
			addressPanel.add(getNotesScrollPane(), null);
		}
		return addressPanel;
	}

	/**
	 * Changing the country reloads the provinces, which reloads the localities.
	 */
	private JComboBox getCountryComboBox() {
		if (countryComboBox == null) {
			// A combo box built from an array selects its first item, so the province and locality
			// boxes built next start from the first country.
			countryComboBox = new JComboBox(AddressController.countriesList().toArray());
			countryComboBox.setBounds(new Rectangle(94, 14, 213, 18));
			countryComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The province list is rebuilt for the newly selected country. Selecting index
					// 0, or -1 when there are no provinces, fires the province listener, which in
					// turn reloads the localities.
					getProvinceComboBox().setModel(new DefaultComboBoxModel(
							AddressController.countryProvincesList(
									(String)getCountryComboBox().getSelectedItem()).toArray()));
					getProvinceComboBox().setSelectedIndex(getProvinceComboBox().getItemCount() != 0 ? 0 : -1);
				}
			});
		}
		return countryComboBox;
	}

	private JComboBox getProvinceComboBox() {
		if (provinceComboBox == null) {
			// Calling getCountryComboBox here creates the country box first if needed, so the
			// three lazy getters work in any call order.
			provinceComboBox = new JComboBox(AddressController.countryProvincesList(
					(String)getCountryComboBox().getSelectedItem()).toArray());
			provinceComboBox.setBounds(new Rectangle(94, 43, 213, 18));
			provinceComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Rebuilds the locality list from the current country and province. This
					// listener runs whenever a province is selected in code or by the user.
					getLocalityComboBox().setModel(new DefaultComboBoxModel(
							AddressController.provinceLocalitiesList(
									(String)getCountryComboBox().getSelectedItem(),
									(String)getProvinceComboBox().getSelectedItem()).toArray()));
					// Selects the first locality, or nothing (-1) when the province has none, so
					// the box never keeps a stale item.
					getLocalityComboBox().setSelectedIndex(getLocalityComboBox().getItemCount() != 0 ? 0 : -1);
				}
			});
		}
		return provinceComboBox;
	}

	private JComboBox getLocalityComboBox() {
		if (localityComboBox == null) {
			localityComboBox = new JComboBox(AddressController.provinceLocalitiesList(
					(String)getCountryComboBox().getSelectedItem(),
					(String)getProvinceComboBox().getSelectedItem()).toArray());
			// Only this box has no listener; it ends the chain and is read by Save through
			// findAddressId.
			localityComboBox.setBounds(new Rectangle(94, 72, 213, 18));
		}
		return localityComboBox;
	}

	private JTextField getStreetTextField() {
		if (streetTextField == null) {
			streetTextField = newTextField(94, 105, 282);
		}
		return streetTextField;
	}

	private JTextField getDwellingPlaceTextField() {
		if (dwellingPlaceTextField == null) {
			dwellingPlaceTextField = newTextField(490, 105, 214);
		}
		return dwellingPlaceTextField;
	}

	private JTextField getPhone1TextField() {
		if (phone1TextField == null) {
			// Backed by an IntegerDocument built with 15, the same number as the column count.
			// Trailing alignment right-aligns the typed number.
			phone1TextField = new JTextField(new IntegerDocument(15), "", 15);
			phone1TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone1TextField.setBounds(new Rectangle(94, 140, 110, 18));
		}
		return phone1TextField;
	}

	private JTextField getPhone2TextField() {
		if (phone2TextField == null) {
			phone2TextField = new JTextField(new IntegerDocument(15), "", 15);
			phone2TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone2TextField.setBounds(new Rectangle(255, 140, 120, 18));
		}
		return phone2TextField;
	}

	private JTextField getFaxTextField() {
		if (faxTextField == null) {
			faxTextField = newTextField(418, 140, 130);
			faxTextField.setHorizontalAlignment(JTextField.TRAILING);
		}
		return faxTextField;
	}

	private JTextField getEmailTextField() {
		if (emailTextField == null) {
			emailTextField = newTextField(94, 169, 193);
		}
		return emailTextField;
	}

	private JTextField getWebTextField() {
		if (webTextField == null) {
			webTextField = newTextField(340, 169, 364);
		}
		return webTextField;
	}

	private JScrollPane getNotesScrollPane() {
		if (notesScrollPane == null) {
			notesScrollPane = new JScrollPane();
			// The notes area scrolls inside a fixed 610x80 viewport instead of growing the panel.
			notesScrollPane.setBounds(new Rectangle(94, 200, 610, 80));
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

	/* ---------------- pay tab ---------------- */

	private JPanel getPayPanel() {
		if (payPanel == null) {
			payPanel = new JPanel();
			payPanel.setLayout(null);
			payPanel.add(newLabel("payModeLabel", 21, 28, 70), null);
			payPanel.add(getPayModeComboBox(), null);
			payPanel.add(newLabel("bankLabel", 21, 59, 70), null);
			payPanel.add(getBankComboBox(), null);
			payPanel.add(newLabel("accountNumLabel", 252, 59, 95), null);
			payPanel.add(getAccountNumTextField(), null);
			payPanel.add(newLabel("cardLabel", 21, 90, 70), null);
			payPanel.add(getCardComboBox(), null);
			payPanel.add(newLabel("cardNumLabel", 252, 90, 95), null);
			payPanel.add(getCardNumTextField(), null);
			payPanel.add(newLabel("voucherCodeLabel", 252, 121, 95), null);
			payPanel.add(getVoucherCodeTextField(), null);
		}
		return payPanel;
	}

	/**
	 * Items 0, 1 and 2 are "Contado", "Tarxeta" and "Bono". Only the inputs of the chosen pay
	 * mode are enabled.
	 */
	private JComboBox getPayModeComboBox() {
		if (payModeComboBox == null) {
			payModeComboBox = new JComboBox();
			payModeComboBox.setBounds(new Rectangle(96, 27, 146, 19));
			payModeComboBox.addItem(Locale.get("ParticularWindow.payModeComboBox.item0"));
			payModeComboBox.addItem(Locale.get("ParticularWindow.payModeComboBox.item1"));
			payModeComboBox.addItem(Locale.get("ParticularWindow.payModeComboBox.item2"));
			payModeComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Index 0 enables bank and account number, index 1 enables card and card
					// number, and index 2 enables the voucher code. Every other input is disabled,
					// so only one group can be edited at a time.
					int mode = getPayModeComboBox().getSelectedIndex();
					getBankComboBox().setEnabled(mode == 0);
					getAccountNumTextField().setEnabled(mode == 0);
					getCardComboBox().setEnabled(mode == 1);
					getCardNumTextField().setEnabled(mode == 1);
					// clean and fill select a mode with setSelectedIndex, which fires this
					// listener too, so the enabled inputs always follow the shown mode.
					getVoucherCodeTextField().setEnabled(mode == 2);
				}
			});
		}
		return payModeComboBox;
	}

	private JComboBox getBankComboBox() {
		if (bankComboBox == null) {
			// The items are cast to ImageItem in Save and fill, so BankListStrategy.load must
			// return ImageItem entries.
			bankComboBox = new JComboBox(new BankListStrategy().load());
			bankComboBox.setBounds(new Rectangle(96, 59, 146, 19));
		}
		return bankComboBox;
	}

	private JTextField getAccountNumTextField() {
		if (accountNumTextField == null) {
			accountNumTextField = newTextField(352, 59, 306);
			accountNumTextField.setHorizontalAlignment(JTextField.TRAILING);
		}
		return accountNumTextField;
	}

	private JComboBox getCardComboBox() {
		if (cardComboBox == null) {
			cardComboBox = new JComboBox(new CardListStrategy().load());
			cardComboBox.setBounds(new Rectangle(96, 90, 146, 19));
			// Card inputs start disabled to match the initial pay mode 0; the mode listener
			// changes this later.
			cardComboBox.setEnabled(false);
		}
		return cardComboBox;
	}

	private JTextField getCardNumTextField() {
		if (cardNumTextField == null) {
			cardNumTextField = new JTextField(new IntegerDocument(16), "", 16);
			cardNumTextField.setHorizontalAlignment(JTextField.TRAILING);
			cardNumTextField.setBounds(new Rectangle(352, 90, 306, 18));
			// Starts disabled for pay mode 0, like the card box. The document built with 16
			// matches the 16 columns.
			cardNumTextField.setEnabled(false);
		}
		return cardNumTextField;
	}

	private JTextField getVoucherCodeTextField() {
		if (voucherCodeTextField == null) {
			voucherCodeTextField = newTextField(352, 121, 306);
			// Starts disabled; only pay mode 2 enables it.
			voucherCodeTextField.setEnabled(false);
		}
		return voucherCodeTextField;
	}

	/* ---------------- buttons ---------------- */

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(530, 443, 90, 18));
			saveButton.setText(Locale.get("ParticularWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HashMap<String, Object> attrs = new HashMap<String, Object>();
					// A null id stays null in the map, which is how a new client is sent. Any
					// value other than a Long or null raises a ClassCastException.
					attrs.put("id", (Long)getId());

					// The address lookup may record an error; then nothing is saved.
					ErrorsHandler.clear();
					attrs.put("address", AddressController.findAddressId(
							(String)getCountryComboBox().getSelectedItem(),
							(String)getProvinceComboBox().getSelectedItem(),
							(String)getLocalityComboBox().getSelectedItem()));
					// When the lookup recorded an error, inputErrors shows it and the handler
					// stops before the other inputs are read or the strategy is called.
					if (inputErrors()) {
						return;
					}
					attrs.put("street", getStreetTextField().getText());
					attrs.put("dwellingPlace", getDwellingPlaceTextField().getText());
					attrs.put("phone1", getPhone1TextField().getText());
					attrs.put("phone2", getPhone2TextField().getText());
					attrs.put("fax", getFaxTextField().getText());
					attrs.put("email", getEmailTextField().getText());
					attrs.put("web", getWebTextField().getText());
					attrs.put("notes", getNotesTextArea().getText());

					attrs.put("name", getNameTextField().getText());
					attrs.put("firstSurname", getFirstSurnameTextField().getText());
					attrs.put("secondSurname", getSecondSurnameTextField().getText());
					attrs.put("bornDate", textToDate(getBornDateTextField()));
					attrs.put("documentType",
							getDocumentTypeComboBox().getSelectedIndex() == 1 ? "Pasaporte" : "DNI");
					attrs.put("documentNumber", getDocumentNumberTextField().getText());
					attrs.put("expeditionDate", textToDate(getExpeditionDateTextField()));
					attrs.put("expirationDate", textToDate(getExpirationDateTextField()));
					// "H" is sent for male and "M" for female, the same codes fill reads back.
					attrs.put("sex", getMaleRadioButton().isSelected() ? "H" : "M");
					attrs.put("nationality", getNationalityTextField().getText());
					attrs.put("job", getJobTextField().getText());
					attrs.put("clientType", getClientTypeTextField().getText());
					// The blank company (id 0) means none.
					Long company = (Long)((TextItem)getCompanyComboBox().getSelectedItem()).getId();
					attrs.put("company", company.longValue() == 0 ? null : company);

					// "Contado" covers index 0 and any index not listed in the switch.
					String payMode = "Contado";
					switch (getPayModeComboBox().getSelectedIndex()) {
						case 1:
							payMode = "Tarxeta";
							break;
						case 2:
							payMode = "Bono";
							break;
					}
					attrs.put("payMode", payMode);
					// Bank and card are both sent whatever the pay mode, as AgencyWindow does;
					// findParticular looks both up, so an empty list sends 0, which is refused.
					attrs.put("bank", getBankComboBox().getItemCount() != 0
							? (Long)((ImageItem)getBankComboBox().getSelectedItem()).getId() : Long.valueOf(0));
					attrs.put("card", getCardComboBox().getItemCount() != 0
							? (Long)((ImageItem)getCardComboBox().getSelectedItem()).getId() : Long.valueOf(0));
					attrs.put("accountNumber", getAccountNumTextField().getText());
					attrs.put("cardNumber", getCardNumTextField().getText());
					attrs.put("voucherCode", getVoucherCodeTextField().getText());

					// The strategy reports problems by recording them in ErrorsHandler instead of
					// throwing, so the outcome is checked afterwards through inputErrors.
					getStrategy().save(attrs);

					// No error means the save went through. On an error inputErrors has already
					// marked the inputs, and the form stays open for correction.
					if (!inputErrors()) {
						Object[] options = { Locale.get("JOptionPane.Ok") };
						// With a single option the dialog returns either 0 (OK_OPTION) or
						// CLOSED_OPTION, so both answers end in clean and dispose below.
						int n = JOptionPane.showOptionDialog(
								ParticularWindow.getInstance(),
								Locale.get("JOptionPane.ParticularWindow.saveButton.message"),
								Locale.get("JOptionPane.ParticularWindow.saveButton.title"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null,
								options,
								options[0]);
						ListWindow listWindow = (ListWindow) getOwner();
						// The owner's list is reloaded before the answer is checked, so it shows
						// the saved client whatever the user does with the dialog.
						listWindow.loadList();
						if (n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION) {
							clean();
							dispose();
						}
					}
				}
			});
		}
		return saveButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(630, 443, 90, 18));
			cancelButton.setText(Locale.get("ParticularWindow.cancelButton"));
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getInstance returns this same object, so this empties and closes the current
					// form.
					getInstance().clean();
					getInstance().dispose();
				}
			});
		}
		return cancelButton;
	}

	/**
	 * The date typed in a date field, or null when the field holds no complete date.
	 */
	private Calendar textToDate(JFormattedTextField field) {
		try {
			// Only NumberFormatException is caught, so any other exception from the conversion
			// reaches the Save handler.
			return DateOperations.textToCalendar(field.getText());
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * The text for a date field; empty for no date.
	 */
	private String dateToText(Object date) {
		// The value is cast to Calendar, so fill expects each date entry to be a Calendar or null.
		return date == null ? "" : DateOperations.calendarToText((Calendar)date);
	}

	/**
	 * Reloads the company, bank, card and country lists, so that entries added elsewhere show up.
	 * Selecting country 0 reloads the provinces and localities.
	 */
	private void refreshCombos() {
		// Each list gets a new model, and a DefaultComboBoxModel built from a non-empty Vector
		// selects its first item; for companies that is the blank entry.
		getCompanyComboBox().setModel(new DefaultComboBoxModel(getCompanies()));
		getBankComboBox().setModel(new DefaultComboBoxModel(new BankListStrategy().load()));
		getCardComboBox().setModel(new DefaultComboBoxModel(new CardListStrategy().load()));
		getCountryComboBox().setModel(new DefaultComboBoxModel(AddressController.countriesList().toArray()));
		// Selecting index 0 fires the country listener, which reloads provinces and then
		// localities, so the whole address chain is rebuilt from the first country.
		getCountryComboBox().setSelectedIndex(getCountryComboBox().getItemCount() != 0 ? 0 : -1);
	}

	/**
	 * Empties the form for a new particular and removes the error marks.
	 */
	public void clean() {
		// Writes the panel's current info text back through setInfoText, while showError writes
		// through setErrorText.
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		// Returns to the personal tab, which showError may have switched away from.
		getJTabbedPane().setSelectedIndex(0);
		// The lists are reloaded before the inputs are reset, so selections made later, such as in
		// fill, apply to the fresh models.
		refreshCombos();

		getNameTextField().setText("");
		getFirstSurnameTextField().setText("");
		getSecondSurnameTextField().setText("");
		getBornDateTextField().setText("");
		getMaleRadioButton().setSelected(true);
		getDocumentTypeComboBox().setSelectedIndex(0);
		getDocumentNumberTextField().setText("");
		getExpeditionDateTextField().setText("");
		getExpirationDateTextField().setText("");
		getNationalityTextField().setText("");
		getJobTextField().setText("");
		getClientTypeTextField().setText("");

		getStreetTextField().setText("");
		getDwellingPlaceTextField().setText("");
		getPhone1TextField().setText("");
		getPhone2TextField().setText("");
		getFaxTextField().setText("");
		getEmailTextField().setText("");
		getWebTextField().setText("");
		getNotesTextArea().setText("");

		// Index 0 fires the pay-mode listener, which re-enables bank and account and disables the
		// card and voucher inputs.
		getPayModeComboBox().setSelectedIndex(0);
		getAccountNumTextField().setText("");
		getCardNumTextField().setText("");
		getVoucherCodeTextField().setText("");

		// These are the text inputs that inputErrors can mark in red. A new marked input must be
		// added here, or its red border would outlive clean.
		JComponent[] fields = { getNameTextField(), getFirstSurnameTextField(),
				getSecondSurnameTextField(), getDocumentNumberTextField(),
				getExpeditionDateTextField(), getExpirationDateTextField() };
		for (int i = 0; i < fields.length; i++) {
			// Restores the look-and-feel default border, replacing the red LineBorder set by
			// showError.
			fields[i].setBorder(UIManager.getBorder("TextField.border"));
		}
		// These are the combo boxes inputErrors can mark: company, the three address boxes, bank
		// and card.
		JComponent[] combos = { getCompanyComboBox(), getCountryComboBox(), getProvinceComboBox(),
				getLocalityComboBox(), getBankComboBox(), getCardComboBox() };
		for (int i = 0; i < combos.length; i++) {
			combos[i].setBorder(UIManager.getBorder("ComboBox.border"));
		}
	}

	/**
	 * Fills the form from ParticularController.findParticular's map.
	 */
	public void fill(HashMap fields) {
		// Running clean first resets every input and reloads every list, so any value missing from
		// the map leaves its input empty or at its default.
		clean();

		getNameTextField().setText((String)fields.get("name"));
		getFirstSurnameTextField().setText((String)fields.get("firstSurname"));
		getSecondSurnameTextField().setText((String)fields.get("secondSurname"));
		getBornDateTextField().setText(dateToText(fields.get("bornDate")));
		// Only "M" changes the sex; any other value keeps the male button selected by clean.
		if ("M".equals(fields.get("sex"))) {
			getFemaleRadioButton().setSelected(true);
		}
		if ("Pasaporte".equals(fields.get("documentType"))) {
			getDocumentTypeComboBox().setSelectedIndex(1);
		}
		getDocumentNumberTextField().setText((String)fields.get("documentNumber"));
		getExpeditionDateTextField().setText(dateToText(fields.get("expeditionDate")));
		getExpirationDateTextField().setText(dateToText(fields.get("expirationDate")));
		getNationalityTextField().setText((String)fields.get("nationality"));
		getJobTextField().setText((String)fields.get("job"));
		getClientTypeTextField().setText((String)fields.get("clientType"));
		// The stored company is a TextItem whose id is compared with equals to each list item. If
		// none matches, the blank first item chosen by clean stays selected.
		Serializable company = ((TextItem)fields.get("company")).getId();
		for (int i = 0; i < getCompanyComboBox().getItemCount(); i++) {
			if (((TextItem)getCompanyComboBox().getItemAt(i)).getId().equals(company)) {
				getCompanyComboBox().setSelectedIndex(i);
			}
		}

		// Country, province and locality in this order: each selection reloads the next list.
		Long address = (Long)fields.get("address");
		// Each setSelectedItem fires its box's listener, so the province and locality lists are
		// reloaded before the next line picks from them.
		getCountryComboBox().setSelectedItem(AddressController.addressCountry(address));
		getProvinceComboBox().setSelectedItem(AddressController.addressProvince(address));
		getLocalityComboBox().setSelectedItem(AddressController.addressLocality(address));
		getStreetTextField().setText((String)fields.get("street"));
		getDwellingPlaceTextField().setText((String)fields.get("dwellingPlace"));
		getPhone1TextField().setText((String)fields.get("phone1"));
		getPhone2TextField().setText((String)fields.get("phone2"));
		getFaxTextField().setText((String)fields.get("fax"));
		getEmailTextField().setText((String)fields.get("email"));
		getWebTextField().setText((String)fields.get("web"));
		getNotesTextArea().setText((String)fields.get("notes"));

		// "Contado" or any other value keeps pay mode 0 from clean. Selecting 1 or 2 fires the
		// mode listener, which enables that mode's inputs.
		if ("Tarxeta".equals(fields.get("payMode"))) {
			getPayModeComboBox().setSelectedIndex(1);
		}
		if ("Bono".equals(fields.get("payMode"))) {
			getPayModeComboBox().setSelectedIndex(2);
		}
		// Banks and cards are matched by id with equals, like the company. When none matches, the
		// first item of the reloaded list stays selected.
		Serializable bank = ((ImageItem)fields.get("bank")).getId();
		for (int i = 0; i < getBankComboBox().getItemCount(); i++) {
			if (((ImageItem)getBankComboBox().getItemAt(i)).getId().equals(bank)) {
				getBankComboBox().setSelectedIndex(i);
			}
		}
		Serializable card = ((ImageItem)fields.get("card")).getId();
		for (int i = 0; i < getCardComboBox().getItemCount(); i++) {
			if (((ImageItem)getCardComboBox().getItemAt(i)).getId().equals(card)) {
				getCardComboBox().setSelectedIndex(i);
			}
		}
		getAccountNumTextField().setText((String)fields.get("accountNumber"));
		getCardNumTextField().setText((String)fields.get("cardNumber"));
		getVoucherCodeTextField().setText((String)fields.get("voucherCode"));
	}

	/**
	 * Shows the error of ParticularWindow.errors.&lt;key&gt;, or of InfoPanel.errors.&lt;key&gt;
	 * for a particular gone or a database failure, turns to the tab of the wrong fields and marks
	 * them in red.
	 */
	private void showError(String key, int tab, JComponent[] fields) {
		getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
				+ Locale.get((key.equals("instanceNotFound") || key.equals("internalError") ? "InfoPanel" : "ParticularWindow") + ".errors." + key) + "</html>");
		getJTabbedPane().setSelectedIndex(tab);
		for (int i = 0; i < fields.length; i++) {
			// A 2-pixel red line border marks each wrong input until clean restores the default
			// border.
			fields[i].setBorder(new LineBorder(Color.red, 2));
		}
		Toolkit.getDefaultToolkit().beep();
		// Clearing the errors means the next inputErrors call sees only errors recorded after this
		// one, such as those recorded by the strategy's save.
		ErrorsHandler.clear();
	}

	/**
	 * Shows the first recorded error, if it is one of this window's.
	 * @return true if there was an error
	 */
	private boolean inputErrors() {
		// An empty error list means no error, and nothing is shown.
		if (ErrorsHandler.getErrors().isEmpty()) {
			return false;
		}
		// Only the first recorded error is shown, even if the lookup or the save recorded several.
		String item = (String)ErrorsHandler.getErrorAt(0).getItem();
		if (item.equals("denied") || item.equals("instanceNotFound") || item.equals("internalError")) {
			// These general errors keep the current tab and mark no input, since no single input
			// is at fault.
			showError(item, getJTabbedPane().getSelectedIndex(), new JComponent[0]);
		} else if (item.equals("address")) {
			// An address error switches to tab 1 and marks all three address boxes, since the
			// lookup uses all three selections.
			showError(item, 1, new JComponent[] { getCountryComboBox(), getProvinceComboBox(), getLocalityComboBox() });
		} else if (item.equals("name")) {
			showError(item, 0, new JComponent[] { getNameTextField() });
		} else if (item.equals("firstSurname")) {
			showError(item, 0, new JComponent[] { getFirstSurnameTextField() });
		} else if (item.equals("secondSurname")) {
			showError(item, 0, new JComponent[] { getSecondSurnameTextField() });
		} else if (item.equals("documentNumber")) {
			showError(item, 0, new JComponent[] { getDocumentNumberTextField() });
		} else if (item.equals("interval")) {
			// "interval" marks both the expedition and expiration dates on tab 0, as the error
			// concerns the pair.
			showError(item, 0, new JComponent[] { getExpeditionDateTextField(), getExpirationDateTextField() });
		} else if (item.equals("company")) {
			showError(item, 0, new JComponent[] { getCompanyComboBox() });
		} else if (item.equals("bank")) {
			// Bank and card errors switch to the pay tab, index 2.
			showError(item, 2, new JComponent[] { getBankComboBox() });
		} else if (item.equals("card")) {
			showError(item, 2, new JComponent[] { getCardComboBox() });
		} else {
			// Any other item returns false without clearing the recorded errors, so the caller
			// continues as if there were none.
			return false;
		}
		return true;
	}

}
