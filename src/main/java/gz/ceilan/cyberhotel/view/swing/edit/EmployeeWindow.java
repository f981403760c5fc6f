/*
 * Shows one shared internal-frame form for entering or editing an employee's personal, address and
 * job details, with every widget placed by absolute bounds. fill() copies a map of values into the
 * widgets. The Save button collects the widgets back into a map under the same keys and passes it
 * to the SaveStrategy set by the caller. It then reads ErrorsHandler either to mark the offending
 * field or to confirm the save and reload the owner's list. The country, province and locality
 * boxes are chained by action listeners, so picking an entry reloads the next box from
 * AddressController. Callers set the strategy, the owner and the id before Save is pressed, and
 * clean() resets the form on cancel, on close and after a confirmed save.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.AddressController;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateFormat;
import gz.ceilan.cyberhotel.view.swing.util.gui.FloatDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

/**
 * Every widget is created lazily by its own getter, and the code always reaches a widget through
 * that getter. A field stays null until its getter has run once.
 */
public class EmployeeWindow extends FillableWindow {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created on the first getInstance call and reused from then on. dispose() does not clear it,
	 * so a later getInstance returns the same frame and its widgets.
	 */
	private static EmployeeWindow employeeWindow = null;
	
	private JPanel jContentPane = null;    
	
	private InfoPanel infoPanel = null;
	
	/**
	 * Save calls getStrategy().save(...) without a null check, so a strategy must be set before
	 * the Save button is pressed.
	 */
	private SaveStrategy saveStrategy = null;
	
	/**
	 * The save handler casts this to ListWindow and calls loadList on it, so at save time it must
	 * be a ListWindow.
	 */
	private JInternalFrame owner = null;
	
	//holds employee id
	private Serializable id = null;

	private JLabel nameLabel = null;
	
	private JTextField nameTextField = null;

	private JLabel firstSurnameLabel = null;

	private JTextField firstSurnameTextField = null;

	private JLabel secondSurnameLabel = null;  

	private JTextField secondSurnameTextField = null;

	private JLabel nifLabel = null;

	private JTextField nifTextField = null;

	private JLabel bornDateLabel = null;  

	private JFormattedTextField bornDateTextField = null;
	
	/**
	 * Grouping the two radio buttons lets only one be selected. clean() selects the male button,
	 * so after a reset one of them is always on.
	 */
	private ButtonGroup buttonGroup = null;
	
	private JRadioButton maleRadioButton = null;  
	
	private JRadioButton femaleRadioButton = null;  
	
	private JLabel maritalStatusLabel = null;
	
	private JTextField maritalStatusTextField = null;

	private JLabel countryLabel = null;
	
	private JComboBox countryComboBox = null;

	private JLabel provinceLabel = null;
	
	private JLabel localityLabel = null;
	
	private JComboBox provinceComboBox = null;
	
	private JComboBox localityComboBox = null;
	
	private JLabel streetLabel = null;
	
	private JTextField streetTextField = null;
	
	private JLabel dwellingPlaceLabel = null;
	
	private JTextField dwellingPlaceTextField = null;
	
	private JLabel phone1Label = null;
	
	private JTextField phone1TextField = null;
	
	private JLabel phone2Label = null;
	
	private JTextField phone2TextField = null;
	
	private JLabel jobLabel = null;
	
	private JTextField jobTextField = null;
	
	private JLabel hireDateLabel = null;
	
	private JFormattedTextField hireDateTextField = null;
	
	private JLabel salaryLabel = null;
	
	private JTextField salaryTextField = null;
	
	private JLabel observationsLabel = null;
	
	private JScrollPane observationsScrollPane = null;
	
	private JTextArea observationsTextArea = null;

	private JButton saveButton = null;
	
	private JButton cancelButton = null;


	private EmployeeWindow() {
		super("", false, true, false, true);
		// initialize() sets the frame size before it builds the content pane, so getInfoPanel
		// reads a width of 655 when it sizes the top panel.
		initialize();
	}
	
	public static EmployeeWindow getInstance() {
		// The check has no locking. The instance is built once and kept, so state such as the id,
		// the strategy and the field texts carries over between uses unless clean() or the setters
		// replace it.
		if (employeeWindow == null) {
			employeeWindow = new EmployeeWindow();
		}
		return employeeWindow;
	}

	/**
	 * @return the infoPanel
	 */
	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			// The width is read only when the panel is first built. From the constructor that
			// gives 655 by 50, and the form fields start at y = 66, just below it.
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}
	
	public void setInfoPanel(InfoPanel ipanel) {
		// This works on the jContentPane field directly, which the constructor has already built.
		// The new panel keeps whatever bounds it already has, because none are set here.
		jContentPane.remove(infoPanel);
		this.infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}
	
	public void setStrategy(SaveStrategy saveStrategy) {
		this.saveStrategy = saveStrategy;
	}
	
	public SaveStrategy getStrategy() {
		return this.saveStrategy;
	}
	
	public void setId(Serializable id) {
		this.id = id;
	}
	
	public Serializable getId() {
		return this.id;
	}
	
	public JInternalFrame getOwner() {
		return owner;
	}

	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        // The content pane is 645 by 503 inside this 655 by 539 frame. Every child has fixed
        // bounds inside that area, which is why resizing is turned off.
        this.setSize(655, 539);
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        // Closing and Cancel both clean the form before disposing of it, because the same
        // instance, with its widget texts, is shown again on the next open.
        this.addInternalFrameListener(new InternalFrameAdapter() {
        	public void internalFrameClosing(InternalFrameEvent evt) {
        		EmployeeWindow.getInstance().clean();
        		EmployeeWindow.getInstance().dispose();
        	}
        	// The address lists are rebuilt every time the window is activated, which also drops
        	// the current selections. The items shown before the rebuild (an employee's address
        	// set by fill() too) are then selected again by value, and country goes first so its
        	// listener rebuilds the provinces before the province is applied. An item no longer
        	// listed leaves that box as the rebuild left it.
        	public void internalFrameActivated(InternalFrameEvent evt) {
        		//manage address combo boxes
        		EmployeeWindow.getInstance().setContentPane(getJContentPane());
        		Object selectedCountry = getCountryComboBox().getSelectedItem();
        		Object selectedProvince = getProvinceComboBox().getSelectedItem();
        		Object selectedLocality = getLocalityComboBox().getSelectedItem();
        		// The refresh looks up provinces and localities from the selections still held in
        		// the boxes, so they match the country and province shown before the rebuild.
        		refreshAddressComboBoxes();
        		if (selectedCountry != null) {
					getCountryComboBox().setSelectedItem(selectedCountry);
        		}
        		if (selectedProvince != null) {
					getProvinceComboBox().setSelectedItem(selectedProvince);
        		}
        		if (selectedLocality != null) {
					getLocalityComboBox().setSelectedItem(selectedLocality);
        		}
        	}
        });
	}
	
	/**
	 * Reloads the country, province and locality combo box models
	 * from the current address data.
	 */
	private void refreshAddressComboBoxes() {
			// All three lists are fetched before any model is replaced. Replacing the country
			// model first would change which country the province lookup reads.
			Vector countries = new Vector();
			countries.addAll(AddressController.countriesList());
			Vector provinces = new Vector();
			provinces.addAll(
					AddressController.countryProvincesList(
							(String)getCountryComboBox().getSelectedItem()));
			Vector localities = new Vector();
			localities.addAll(
					AddressController.provinceLocalitiesList(
							(String)getCountryComboBox().getSelectedItem(),
							(String)getProvinceComboBox().getSelectedItem() ));
			// A DefaultComboBoxModel built from a non-empty Vector starts with its first element
			// selected. Setting a model fires no action event here, so the cascade listeners do
			// not run during this step.
			getCountryComboBox().setModel(new DefaultComboBoxModel(countries));
			getProvinceComboBox().setModel(new DefaultComboBoxModel(provinces));
			getLocalityComboBox().setModel(new DefaultComboBoxModel(localities));
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The group is filled when the content pane is built, so the radio buttons are
			// exclusive from the first time the window appears.
			buttonGroup = new ButtonGroup();
			buttonGroup.add(getMaleRadioButton());
			buttonGroup.add(getFemaleRadioButton());
			// Each label gets fixed bounds and text looked up through Locale by an
			// "EmployeeWindow." key. With the null layout, those bounds are the label's only
			// placement.
			observationsLabel = new JLabel();
			observationsLabel.setBounds(new Rectangle(11, 391, 83, 16));
			observationsLabel.setText(Locale.get("EmployeeWindow.observationsLabel"));
			salaryLabel = new JLabel();
			salaryLabel.setBounds(new Rectangle(11, 365, 83, 16));
			salaryLabel.setText(Locale.get("EmployeeWindow.salaryLabel"));
			hireDateLabel = new JLabel();
			hireDateLabel.setBounds(new Rectangle(333, 337, 74, 16));
			hireDateLabel.setText(Locale.get("EmployeeWindow.hireDateLabel"));
			jobLabel = new JLabel();
			jobLabel.setBounds(new Rectangle(11, 338, 83, 16));
			jobLabel.setText(Locale.get("EmployeeWindow.jobLabel"));
			phone2Label = new JLabel();
			phone2Label.setBounds(new Rectangle(191, 287, 38, 16));
			phone2Label.setText(Locale.get("EmployeeWindow.phone2Label"));
			phone1Label = new JLabel();
			phone1Label.setBounds(new Rectangle(11, 287, 83, 16));
			phone1Label.setText(Locale.get("EmployeeWindow.phone1Label"));
			dwellingPlaceLabel = new JLabel();
			dwellingPlaceLabel.setBounds(new Rectangle(333, 259, 74, 16));
			dwellingPlaceLabel.setText(Locale.get("EmployeeWindow.dwellingPlaceLabel"));
			streetLabel = new JLabel();
			streetLabel.setBounds(new Rectangle(11, 259, 83, 16));
			streetLabel.setText(Locale.get("EmployeeWindow.streetLabel"));
			localityLabel = new JLabel();
			localityLabel.setBounds(new Rectangle(11, 221, 83, 16));
			localityLabel.setText(Locale.get("EmployeeWindow.localityLabel"));
			provinceLabel = new JLabel();
			provinceLabel.setBounds(new Rectangle(11, 192, 83, 16));
			provinceLabel.setText(Locale.get("EmployeeWindow.provinceLabel"));
			countryLabel = new JLabel();
			countryLabel.setBounds(new Rectangle(11, 162, 83, 16));
			countryLabel.setText(Locale.get("EmployeeWindow.countryLabel"));
			maritalStatusLabel = new JLabel();
			maritalStatusLabel.setBounds(new Rectangle(333, 95, 74, 16));
			maritalStatusLabel.setText(Locale.get("EmployeeWindow.maritalStatusLabel"));
			bornDateLabel = new JLabel();
			bornDateLabel.setBounds(new Rectangle(333, 66, 90, 16));
			bornDateLabel.setText(Locale.get("EmployeeWindow.bornDateLabel"));
			nifLabel = new JLabel();
			nifLabel.setBounds(new Rectangle(505, 66, 33, 16));
			nifLabel.setText(Locale.get("EmployeeWindow.nifLabel"));
			secondSurnameLabel = new JLabel();
			secondSurnameLabel.setBounds(new Rectangle(11, 124, 90, 16));
			secondSurnameLabel.setText(Locale.get("EmployeeWindow.secondSurnameLabel"));
			firstSurnameLabel = new JLabel();
			firstSurnameLabel.setBounds(new Rectangle(11, 95, 90, 16));
			firstSurnameLabel.setText(Locale.get("EmployeeWindow.firstSurnameLabel"));
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(11, 66, 83, 16));
			nameLabel.setText(Locale.get("EmployeeWindow.nameLabel"));
			jContentPane = new JPanel();
			// With no layout manager, a component shows only where its bounds place it. A
			// component added without setBounds has zero size and stays invisible.
			jContentPane.setLayout(null);
			jContentPane.setSize(new Dimension(645, 503));
			// The info panel spans the top 50 pixels, which is where inputErrors writes its HTML
			// error text.
			jContentPane.add(getInfoPanel(), null);

			jContentPane.add(nameLabel, null);

			jContentPane.add(getNameTextField(), null);

			jContentPane.add(firstSurnameLabel, null);

			jContentPane.add(getFirstSurnameTextField(), null);

			jContentPane.add(secondSurnameLabel, null);

			jContentPane.add(getSecondSurnameTextField(), null);

			jContentPane.add(nifLabel, null);

			jContentPane.add(getNifTextField(), null);

			jContentPane.add(bornDateLabel, null);

			jContentPane.add(getBornDateTextField(), null);

			jContentPane.add(getMaleRadioButton(), null);

			jContentPane.add(getFemaleRadioButton(), null);

			jContentPane.add(maritalStatusLabel, null);

			jContentPane.add(getMaritalStatusTextField(), null);

			jContentPane.add(countryLabel, null);
			
			// Creating the country box first also matters inside the other getters.
			// getProvinceComboBox reads the country selection, and getLocalityComboBox reads both
			// the country and the province.
			jContentPane.add(getCountryComboBox(), null);
			
			jContentPane.add(provinceLabel, null);
			
			jContentPane.add(localityLabel, null);
			
			jContentPane.add(getProvinceComboBox(), null);
			
			jContentPane.add(getLocalityComboBox(), null);
			
			jContentPane.add(streetLabel, null);
			
			jContentPane.add(getStreetTextField(), null);
			
			jContentPane.add(dwellingPlaceLabel, null);
			
			jContentPane.add(getDwellingPlaceTextField(), null);
			
			jContentPane.add(phone1Label, null);
			
			jContentPane.add(getPhone1TextField(), null);
			
			jContentPane.add(phone2Label, null);
			
			jContentPane.add(getPhone2TextField(), null);
			
			jContentPane.add(jobLabel, null);
			
			jContentPane.add(getJobTextField(), null);
			
			jContentPane.add(hireDateLabel, null);
			
			jContentPane.add(getHireDateTextField(), null);
			
			jContentPane.add(salaryLabel, null);
			
			jContentPane.add(getSalaryTextField(), null);
			
			jContentPane.add(observationsLabel, null);
			
			jContentPane.add(getObservationsScrollPane(), null);
			
			jContentPane.add(getSaveButton(), null);

			jContentPane.add(getCancelButton(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes nameTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getNameTextField() {
		if (nameTextField == null) {
			nameTextField = new JTextField();
			nameTextField.setBounds(new Rectangle(105, 66, 142, 18));
		}
		return nameTextField;
	}

	/**
	 * This method initializes firstSurnameTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFirstSurnameTextField() {
		if (firstSurnameTextField == null) {
			firstSurnameTextField = new JTextField();
			firstSurnameTextField.setBounds(new Rectangle(105, 95, 217, 18));
		}
		return firstSurnameTextField;
	}

	/**
	 * This method initializes secondSurnameTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecondSurnameTextField() {
		if (secondSurnameTextField == null) {
			secondSurnameTextField = new JTextField();
			secondSurnameTextField.setBounds(new Rectangle(105, 124, 217, 18));
		}
		return secondSurnameTextField;
	}

	/**
	 * This method initializes nifTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNifTextField() {
		if (nifTextField == null) {
			nifTextField = new JTextField();
			nifTextField.setBounds(new Rectangle(543, 66, 92, 18));
		}
		return nifTextField;
	}

	/**
	 * This method initializes bornDateTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	private JFormattedTextField getBornDateTextField() {
		// If the DateFormat constructor throws ParseException, the stack trace is printed, the
		// field stays null and this returns null. The next call then tries to build it again.
		try {
			if (bornDateTextField == null) {
				bornDateTextField = new JFormattedTextField(new DateFormat());
				bornDateTextField.setBounds(new Rectangle(427, 66, 74, 18));
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return bornDateTextField;
	}
	
	/**
	 * This method initializes maleRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getMaleRadioButton() {
		if (maleRadioButton == null) {
			maleRadioButton = new JRadioButton();
			maleRadioButton.setBounds(new Rectangle(337, 124, 68, 21));
			maleRadioButton.setText(Locale.get("EmployeeWindow.maleRadioButton"));
		}
		return maleRadioButton;
	}

	/**
	 * This method initializes femaleRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getFemaleRadioButton() {
		if (femaleRadioButton == null) {
			femaleRadioButton = new JRadioButton();
			femaleRadioButton.setBounds(new Rectangle(424, 124, 68, 21));
			femaleRadioButton.setText(Locale.get("EmployeeWindow.femaleRadioButton"));
		}
		return femaleRadioButton;
	}

	/**
	 * This method initializes text maritalStatusTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMaritalStatusTextField() {
		if (maritalStatusTextField == null) {
			maritalStatusTextField = new JTextField();
			maritalStatusTextField.setBounds(new Rectangle(426, 95, 209, 18));
		}
		return maritalStatusTextField;
	}

	/**
	 * This method initializes countryComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCountryComboBox() {
		if (countryComboBox == null) {
			Vector countries = new Vector();
			countries.addAll(AddressController.countriesList());
			countryComboBox = new JComboBox(countries);
			countryComboBox.setBounds(new Rectangle(105, 162, 217, 18));
			// Selecting a country rebuilds the province model from that country. Selecting index 0
			// afterwards fires the province listener, which rebuilds the localities, so the whole
			// chain follows one change.
			countryComboBox.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					ComboBoxModel model = new DefaultComboBoxModel(
							AddressController.countryProvincesList(
									(String)getCountryComboBox().getSelectedItem()).toArray());
					getProvinceComboBox().setModel(model);
					// setSelectedIndex(0) on an empty model would throw IllegalArgumentException,
					// so an empty province list gets -1 instead, which clears the selection.
					if (getProvinceComboBox().getItemCount() != 0) {
						getProvinceComboBox().setSelectedIndex(0);
					}
					else {
						getProvinceComboBox().setSelectedIndex(-1);
					}
				}
				
			});
		}
		return countryComboBox;
	}

	/**
	 * This method initializes provinceComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getProvinceComboBox() {
		if (provinceComboBox == null) {
			Vector provinces = new Vector();
			// At creation the country box already holds its first country, if there is one, so the
			// initial provinces are those of that country.
			provinces.addAll(AddressController.countryProvincesList(
					(String)getCountryComboBox().getSelectedItem()));
			provinceComboBox = new JComboBox(provinces);
			provinceComboBox.setBounds(new Rectangle(105, 192, 217, 18));
			provinceComboBox.addActionListener(new ActionListener() {

				// Does for localities what the country listener does for provinces. The locality
				// box has no listener, so the chain stops there.
				public void actionPerformed(ActionEvent e) {
					ComboBoxModel model = new DefaultComboBoxModel(
							AddressController.provinceLocalitiesList(
									(String)getCountryComboBox().getSelectedItem(),
									(String)getProvinceComboBox().getSelectedItem()).toArray());
					getLocalityComboBox().setModel(model);
					if (getLocalityComboBox().getItemCount() != 0) {
						getLocalityComboBox().setSelectedIndex(0);
					}
					else {
						getLocalityComboBox().setSelectedIndex(-1);
					}
				}
				
			});
		}
		return provinceComboBox;
	}

	/**
	 * This method initializes localityComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getLocalityComboBox() {
		if (localityComboBox == null) {
			Vector localities = new Vector();
			// Built from the selections the two earlier boxes hold at creation time, normally the
			// first country and its first province.
			localities.addAll(AddressController.provinceLocalitiesList(
					(String)getCountryComboBox().getSelectedItem(),
					(String)getProvinceComboBox().getSelectedItem()));
			localityComboBox = new JComboBox(localities);
			localityComboBox.setBounds(new Rectangle(105, 221, 217, 18));
		}
		return localityComboBox;
	}

	/**
	 * This method initializes streetTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getStreetTextField() {
		if (streetTextField == null) {
			streetTextField = new JTextField();
			streetTextField.setBounds(new Rectangle(106, 259, 217, 18));
		}
		return streetTextField;
	}

	/**
	 * This method initializes dwellingPlaceTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getDwellingPlaceTextField() {
		if (dwellingPlaceTextField == null) {
			dwellingPlaceTextField = new JTextField();
			dwellingPlaceTextField.setBounds(new Rectangle(426, 259, 208, 18));
		}
		return dwellingPlaceTextField;
	}

	/**
	 * This method initializes phone1TextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPhone1TextField() {
		if (phone1TextField == null) {
			// Which characters are accepted is left to the IntegerDocument built with 15. The
			// third JTextField argument, 15, is only a preferred column count, and setBounds
			// decides the real size under the null layout.
			Document integerDocument = new IntegerDocument(15);
			phone1TextField = new JTextField(integerDocument,"",15);
			phone1TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone1TextField.setBounds(new Rectangle(107, 286, 77, 18));
		}
		return phone1TextField;
	}

	/**
	 * This method initializes phone2TextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPhone2TextField() {
		if (phone2TextField == null) {
			Document integerDocument = new IntegerDocument(15);
			phone2TextField = new JTextField(integerDocument,"",15);
			phone2TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone2TextField.setBounds(new Rectangle(236, 286, 77, 18));
		}
		return phone2TextField;
	}

	/**
	 * This method initializes jobTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJobTextField() {
		if (jobTextField == null) {
			jobTextField = new JTextField();
			jobTextField.setBounds(new Rectangle(106, 338, 217, 18));
		}
		return jobTextField;
	}

	/**
	 * This method initializes hireDateTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	private JFormattedTextField getHireDateTextField() {
		try {
			if (hireDateTextField == null) {
				hireDateTextField = new JFormattedTextField(new DateFormat());
				hireDateTextField.setBounds(new Rectangle(426, 337, 74, 18));
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return hireDateTextField;
	}

	/**
	 * This method initializes salaryTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getSalaryTextField() {
		if (salaryTextField == null) {
			// Whatever text this document lets through is later turned into a BigDecimal by the
			// save handler.
			Document floatDocument = new FloatDocument();
			salaryTextField = new JTextField(floatDocument,"",15);
			salaryTextField.setHorizontalAlignment(JTextField.TRAILING);
			salaryTextField.setBounds(new Rectangle(106, 365, 92, 18));
		}
		return salaryTextField;
	}

	/**
	 * This method initializes observationsScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getObservationsScrollPane() {
		if (observationsScrollPane == null) {
			observationsScrollPane = new JScrollPane();
			observationsScrollPane.setBounds(new Rectangle(10, 414, 623, 60));
			observationsScrollPane.setViewportView(getObservationsTextArea());
		}
		return observationsScrollPane;
	}

	/**
	 * This method initializes observationsTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getObservationsTextArea() {
		if (observationsTextArea == null) {
			observationsTextArea = new JTextArea();
		}
		return observationsTextArea;
	}
	
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(465, 481, 76, 16));
			saveButton.setText(Locale.get("EmployeeWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					//set the new values to a hashmap for save strategy
					HashMap<String, Object> attrs = new HashMap<String, Object>();
					// The id is cast to Long. A null id passes through as null, while an id of any
					// other type throws ClassCastException.
					attrs.put("id", (Long)getId() );
					// Errors are cleared first so that only those recorded from here on are read.
					// inputErrors runs right after the address lookup, so any error present then
					// stops the save before the remaining fields are collected.
					ErrorsHandler.clear();
					attrs.put("address", AddressController.findAddressId(
							(String)getCountryComboBox().getSelectedItem(),
							(String)getProvinceComboBox().getSelectedItem(),
							(String)getLocalityComboBox().getSelectedItem() ));
					if (inputErrors()) return;
					attrs.put("street", getStreetTextField().getText() );
					attrs.put("dwellingPlace", getDwellingPlaceTextField().getText() );
					attrs.put("phone1", getPhone1TextField().getText() );
					attrs.put("phone2", getPhone2TextField().getText() );
					attrs.put("nif", getNifTextField().getText() );
					// The text area's content is stored here under "notes" and again below under
					// "observations".
					attrs.put("notes", getObservationsTextArea().getText() );
					attrs.put("name", getNameTextField().getText() );
					attrs.put("firstSurname", getFirstSurnameTextField().getText() );
					attrs.put("secondSurname", getSecondSurnameTextField().getText() );
					// The date text is converted by DateOperations.textToCalendar. clean() fills
					// the field through calendarToText, so the two formats are meant to
					// round-trip.
					attrs.put("bornDate", DateOperations.textToCalendar(
							getBornDateTextField().getText()) );
					String sex;
					// "H" is stored when the male button is selected and "M" otherwise. fill()
					// reads them back the same way, with anything other than "H" selecting female.
					if ( getMaleRadioButton().isSelected() ) {
						sex = "H";
					}
					else {
						sex = "M";
					}
					attrs.put("sex", sex );
					attrs.put("maritalStatus", getMaritalStatusTextField().getText());
					attrs.put("job", getJobTextField().getText() );				
					attrs.put("hireDate", DateOperations.textToCalendar(
							getHireDateTextField().getText()) );
					// For example, "1200.50" becomes BigDecimal 1200.50. Empty text or text like
					// "1.2.3" throws NumberFormatException and is saved as 0.
					try {
						attrs.put("salary", new BigDecimal(getSalaryTextField().getText()) );
					}
					catch (NumberFormatException e1) {
						attrs.put("salary", new BigDecimal("0") );
					}
					attrs.put("observations", getObservationsTextArea().getText() );
					//call the save strategy
					getStrategy().save(attrs);
					// The second check reads the errors the strategy recorded. A confirmation is
					// shown only when that check finds none.
					if ( !inputErrors() ) {		
						//the employee has been successfully saved
						Object[] options = { Locale.get("JOptionPane.Ok") };
						// The only option is Ok, at index 0, which equals YES_OPTION. Pressing it
						// returns 0, and closing the dialog returns CLOSED_OPTION, which is -1.
						// Either one refreshes the owner list and closes the form.
						int n = JOptionPane.showOptionDialog(EmployeeWindow.this,
								Locale.get("JOptionPane.EmployeeWindow.saveButton.message"),
								Locale.get("JOptionPane.EmployeeWindow.saveButton.title"),
									JOptionPane.YES_OPTION,
									JOptionPane.INFORMATION_MESSAGE,
									null,
									options,
									options[0]);
						//if ( Ok pressed ) or ( dialog closed ) 
						if ( n == JOptionPane.YES_OPTION || n == JOptionPane.CLOSED_OPTION ) {
							//update the list of employees
							ListWindow listWindow = (ListWindow) getOwner();
					        listWindow.loadList();
							//and close the window
					        clean();
					        // clean() runs before dispose() so that the next open of the shared
					        // instance starts with empty fields and default borders.
					        dispose();
						}	
						ListWindow listWindow = (ListWindow) getOwner();
				        listWindow.loadList();
					}
				}
				
			});
		}
		return saveButton;
	}
	
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(557, 481, 76, 16));
			cancelButton.setText(Locale.get("EmployeeWindow.cancelButton"));
			cancelButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
	        		// getInstance() returns this same frame, so the form is reset and then hidden
	        		// exactly as on closing.
	        		EmployeeWindow.getInstance().clean();
	        		EmployeeWindow.getInstance().dispose();
				}
				
			});
		}
		return cancelButton;
	}
	
	/**
	 * Clean every field of the window and set the fresh info
	 */
	public void clean() {
	    getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		getNameTextField().setText("");
		// Both date fields default to today's date, formatted by calendarToText.
		getBornDateTextField().setText(DateOperations.calendarToText( Calendar.getInstance() ));
		getNifTextField().setText("");
		getFirstSurnameTextField().setText("");
		getSecondSurnameTextField().setText("");
		getMaritalStatusTextField().setText("");
		// Selecting country 0 fires the country listener, which rebuilds the provinces and selects
		// province 0, which in turn rebuilds the localities. The two guarded calls below then
		// select those first items again.
		if (getCountryComboBox().getItemCount() != 0) {
			getCountryComboBox().setSelectedIndex(0);
		}
		if (getProvinceComboBox().getItemCount() != 0) {
			getProvinceComboBox().setSelectedIndex(0);
		}
		if (getLocalityComboBox().getItemCount() != 0) {
			getLocalityComboBox().setSelectedIndex(0);
		}
		getStreetTextField().setText("");
		getDwellingPlaceTextField().setText("");
		getHireDateTextField().setText(DateOperations.calendarToText( Calendar.getInstance() ));
		getJobTextField().setText("");
		getPhone1TextField().setText("");
		getPhone2TextField().setText("");
		getSalaryTextField().setText("");
		getObservationsTextArea().setText("");
		// doClick goes through the button group like a user click, so selecting male also
		// deselects female.
		getMaleRadioButton().doClick();
		// These calls restore the look-and-feel borders, undoing the red LineBorder that
		// inputErrors sets on a rejected field or box.
		getNameTextField().setBorder(UIManager.getBorder("TextField.border"));
		getNifTextField().setBorder(UIManager.getBorder("TextField.border"));
		getFirstSurnameTextField().setBorder(UIManager.getBorder("TextField.border"));
		getSecondSurnameTextField().setBorder(UIManager.getBorder("TextField.border"));
		getCountryComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getProvinceComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getLocalityComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getHireDateTextField().setBorder(UIManager.getBorder("TextField.border"));
		getSalaryTextField().setBorder(UIManager.getBorder("TextField.border"));
	}

	/**
	 * Fill the window with an hashmap of details of an object
	 * from the database
	 * 
	 * @param fields
	 */
	public void fill(HashMap fields) {
		// The keys match those the save handler writes. "salary" and "sex" must be present and
		// non-null, because toString and equals are called on them.
		getNameTextField().setText((String)fields.get("name"));
		getBornDateTextField().setText(DateOperations.calendarToText(
				(Calendar)fields.get("bornDate")));
		getNifTextField().setText((String)fields.get("nif"));
		getFirstSurnameTextField().setText((String)fields.get("firstSurname"));
		getSecondSurnameTextField().setText((String)fields.get("secondSurname"));
		getMaritalStatusTextField().setText((String)fields.get("maritalStatus"));
		// The country is set first so that its listener loads the matching provinces before the
		// province is looked up. The locality is set after the province's listener has done the
		// same for localities.
		getCountryComboBox().setSelectedItem(
		    AddressController.addressCountry((Long)fields.get("address")));
		getProvinceComboBox().setSelectedItem(
		    AddressController.addressProvince((Long)fields.get("address")));
		getLocalityComboBox().setSelectedItem(
		    AddressController.addressLocality((Long)fields.get("address")));
		getStreetTextField().setText((String)fields.get("street"));
		getDwellingPlaceTextField().setText((String)fields.get("dwellingPlace"));
		getJobTextField().setText((String)fields.get("job"));
		getPhone1TextField().setText((String)fields.get("phone1"));
		getPhone2TextField().setText((String)fields.get("phone2"));
		getHireDateTextField().setText(DateOperations.calendarToText(
				(Calendar)fields.get("hireDate")));
		// The stored value is shown through its toString. For a BigDecimal such as 1200.50, this
		// puts "1200.50" back into the field.
		getSalaryTextField().setText(fields.get("salary").toString());
		String sex = (String)fields.get("sex");
		// Any value other than "H" selects the female button.
		if ( sex.equals("H") ) {
			getMaleRadioButton().setSelected(true);
		}
		else { //sex.equals("M")
			getFemaleRadioButton().setSelected(true);
		}
		getObservationsTextArea().setText((String)fields.get("observations"));
	}
	
	/**
	 * Evaluate occurred errors and correspondingly deliver appropriate response.
	 * 
	 * @return whether if errors have been occurred or not
	 */
	private boolean inputErrors() {
		// Only the first error in ErrorsHandler is examined. For each recognised item, the code
		// writes an HTML message to the info panel, beeps, clears the handler and returns true.
		if ( !ErrorsHandler.getErrors().isEmpty() ) {
			// A denied save has no matching field, so the message is shown without marking any
			// field in red.
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("denied") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("EmployeeWindow.errors.denied")
						+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("address") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("EmployeeWindow.errors.address")
						+ "</html>");
				// The address is checked as one country, province and locality combination, so all
				// three boxes are marked together.
				getCountryComboBox().setBorder(new LineBorder(Color.red, 2));
				getProvinceComboBox().setBorder(new LineBorder(Color.red, 2));
				getLocalityComboBox().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("name") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("EmployeeWindow.errors.name")
						+ "</html>");
				getNameTextField().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("firstSurname") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("EmployeeWindow.errors.firstSurname")
						+ "</html>");
				getFirstSurnameTextField().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("secondSurname") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("EmployeeWindow.errors.secondSurname")
						+ "</html>");
				getSecondSurnameTextField().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;   
			}
			// The message key is built from the item itself. For example, "internalError" reads
			// the text stored under "InfoPanel.errors.internalError".
			if ( ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError") ) {
				getInfoPanel().setErrorText(
						"<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
						Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())
						+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		// Returns false when there are no errors, and also when the first error is none of the
		// items above. In that second case the errors are left in the handler until the next save
		// clears them.
		return false;
	}
	
}
