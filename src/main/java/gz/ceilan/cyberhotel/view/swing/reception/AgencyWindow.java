/*
 * Keeps one shared internal frame for entering and editing an agency, laid out on two tabs with
 * absolute positions: identity, address and contact data on the first tab and payment data on the
 * second. Pressing Save copies every input into a string-keyed map and passes it to the
 * SaveStrategy the caller set. It then asks inputErrors to read ErrorsHandler and highlight the
 * field named by the first registered error; with no error a dialog confirms the save and the
 * owner, cast to ListWindow, reloads its list. fill loads a map into the inputs and clean resets
 * them, and both drive the country, province and locality combos, whose action listeners cascade
 * so that each choice reloads the level below. An internal frame listener remembers the tab and
 * combo selections on deactivation, rebuilds the combo models on activation and then restores
 * those selections.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AddressController;
import gz.ceilan.cyberhotel.controller.BankListStrategy;
import gz.ceilan.cyberhotel.controller.CardListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.edit.ListWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.AlphanumericDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;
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
import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

public class AgencyWindow extends FillableWindow {

	private static final long serialVersionUID = 1L;
	
	/**
	 * logic variables
	 */
	private static AgencyWindow agencyWindow = null;
	/** id of this agency object */
	private Serializable id = null;
	/** strategy to save the data when required */
	private SaveStrategy saveStrategy = null;
	/** inernal frame of the list item owned by this window. can be null */
	private JInternalFrame owner = null;
	/** message to show pon dialog on save */
	private String dialogMessage = null;
	/** title for dialog on save */
	private String dialogTitle = null;
	
	
	/**
	 * window components
	 */
	private JPanel jContentPane = null;
	/**
	 * Tab index 0 is the identity and address panel and index 1 is the payment panel; inputErrors,
	 * clean and the activation listener select tabs by these indices, so reordering the tabs
	 * breaks them.
	 */
	private JTabbedPane jTabbedPane = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	/** info panel at the top of the window */
	private InfoPanel infoPanel = null;
	
	
	/**
	 * first tab components
	 */
	private JPanel firstPanel = null;
	private JLabel nameLabel = null;
	private JLabel contactLabel = null;
	private JTextField nameTextField = null;
	private JTextField contactTextField = null;
	
	private JLabel countryLabel = null;
	private JLabel provinceLabel = null;
	private JLabel localityLabel = null;
	
	private JLabel dwellingPlaceLabel = null;
	private JLabel phone1Label = null;
	private JLabel phone2Label = null;
	private JLabel faxLabel = null;
	private JLabel emailLabel = null;
	private JLabel webLabel = null;
	private JLabel notesLabel = null;

	private JTextField dwellingPlaceTextField = null;
	private JTextField phone1TextField = null;
	private JTextField phone2TextField = null;
	private JTextField faxTextField = null;
	private JTextField emailTextField = null;
	private JTextField webTextField = null;
	
	private JLabel streetLabel = null;
	private JTextField streetTextField = null;
	/**
	 * The country, province and locality combos hold plain String items, because save,
	 * refreshCombos and the listeners cast their selections to String before passing them to
	 * AddressController.
	 */
	private JComboBox countryComboBox = null;
	private JComboBox provinceComboBox = null;
	private JComboBox localityComboBox = null;
		
	
	
	/**
	 * second tab components
	 */ 
	private JPanel secondPanel = null;
	/** pay mode label */
	private JLabel payModeLabel = null;
	/** pay mode values combo */
	private JComboBox payModeComboBox = null;	
	
	/** account number label */
	private JLabel accountNumLabel = null;
	/** account number input field */
	private JTextField accountNumTextField = null;
	
	/** card number label */
	private JLabel cardNumLabel = null;
	/** card number input field */
	private JTextField cardNumTextField = null;
	
	/** label for bank combo */
	private JLabel bankLabel = null;
	/** banks combo */
	private JComboBox bankComboBox = null;
	/** label for credit cards combo */
	private JLabel cardLabel = null;
	/** credit cards combo */
	private JComboBox cardComboBox = null;
	
	/**
	 * The notes text area ends up inside this scroll pane. Setting it as the viewport view
	 * reparents it away from the first panel, because a Swing component has only one parent.
	 */
	private JScrollPane notesScrollPane = null;
	/**
	 * Both getNotesTextArea and getJTextArea return this field, and whichever runs first creates
	 * it; getFirstPanel calls getNotesTextArea first, so its bounds are the ones set.
	 */
	private JTextArea notesTextArea = null;
	
	private JLabel cifLabel = null;
	private JTextField cifTextField = null;

	/**
	 * private constructor
	 */
	private AgencyWindow(){
		// The constructor is private, so getInstance is the only way to obtain the window.
		// initialize builds every component at once through the lazy getters.
		super("", false, true, false, true);
		initialize();
	}
	
	/**
	 * Every call after the first returns the same window, so the inputs, id and strategy of a
	 * previous use stay in place until clean resets the inputs or a setter replaces the rest.
	 */
	public static AgencyWindow getInstance(){
		if(agencyWindow == null){
			agencyWindow = new AgencyWindow();
		}
		return agencyWindow;
	}

	/**
	 * The strategy must be set before Save is pressed, because the save listener calls
	 * getStrategy().save with no null check.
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
	 * After a save with no errors, the owner is cast to ListWindow and its loadList is called. A
	 * different frame type, or null, fails at that point.
	 */
	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
	}
	
	public String getDialogMessage() {
		return dialogMessage;
	}

	/**
	 * The save listener overwrites the message and title with localized texts just before showing
	 * its dialog, so values set from outside do not reach that dialog.
	 */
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
	 * sets the id.
	 * id, serializable in this case, can be an id to identify the 
	 * object in a list window if needed.
	 * 
	 * @param id	serializable identifier for object
	 */
	public void setId(Serializable id){
		// Save puts this value into the map under "id" cast to Long, so any other non-null
		// Serializable makes that cast throw ClassCastException; a null id passes as null.
		this.id = id;
	}
	
	public Serializable getId(){
		return this.id;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The size must be set before the content pane is built, because getInfoPanel reads
		// this.getWidth() when it creates the panel. After this call the width is 745, so the info
		// panel gets bounds 0, 0, 745, 50, just above the tabbed pane at y 58.
		this.setSize(745, 501);
		// Disposing on close fires internalFrameClosed, whose handler below calls clean, so a
		// closed window opens empty the next time it is shown.
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
		
		
		/** internal frame listener */
		this.addInternalFrameListener(	new InternalFrameAdapter()			{
						
						// These fields live in the listener, not in the window, and keep the last
						// selections across deactivation and activation. clean does not touch
						// them, so they start at tab 0, pay mode 0 and null items only on the
						// first activation.
						private int selectedTab = 0;
						private int selectedPayMode = 0;
						private Serializable selectedBank = null;
						private Serializable selectedCard = null;
						private Object selectedCountry = null;
						private Object selectedProvince = null;
						private Object selectedLocality = null;
							
						public void internalFrameClosed(InternalFrameEvent evt){
	    					getInstance().clean();
	    				}	
						
						/**
						 * internal frame activated listener
						 */
						public void internalFrameActivated(InternalFrameEvent evt){
							
							/** creates the combo box models */
							refreshCombos();
							
							/**
							 * Selects the previously selected combo items. 
							 * 
							 * (among all other related action to perform,
							 * JComboBox does an event fire on a sellected
							 * combo item)
							 */
							getJTabbedPane().setSelectedIndex(selectedTab);
							
							
							// Selecting an index fires the pay mode listener, which switches which
							// payment inputs are enabled, so restoring the index also restores
							// that enabled state.
							if(getPayModeComboBox().getItemCount() != 0){
								getPayModeComboBox().setSelectedIndex(selectedPayMode);
							}
							
							// Bank and card are found again by their ids, the address names by
							// value; an entry gone from its list leaves the first one.
							for(int i=0; i<getBankComboBox().getItemCount(); i++){
								// The loop does not stop at a match, so if two items carry an
								// equal id, the last of them ends up selected.
								if(((ImageItem)getBankComboBox().getItemAt(i)).getId().equals(selectedBank)){
									getBankComboBox().setSelectedIndex(i);
								}
							}
							
							for(int i=0; i<getCardComboBox().getItemCount(); i++){
								if(((ImageItem)getCardComboBox().getItemAt(i)).getId().equals(selectedCard)){
									getCardComboBox().setSelectedIndex(i);
								}
							}
							
							// The restores run country, then province, then locality. Selecting a
							// country fires its listener, which replaces the province model and
							// selects its first entry, and that in turn replaces the localities.
							// Any other order would let the cascade overwrite a level that had
							// already been restored.
							if(getCountryComboBox().getItemCount() != 0){
								getCountryComboBox().setSelectedItem(selectedCountry);
							}
							
							if(getProvinceComboBox().getItemCount() != 0){
								getProvinceComboBox().setSelectedItem(selectedProvince);
							}
							
							if(getLocalityComboBox().getItemCount() != 0){
								getLocalityComboBox().setSelectedItem(selectedLocality);
							}
						}

						/**
						 * internal frame deactivated listener
						 */
						public void internalFrameDeactivated(InternalFrameEvent evt){
							/* memorize selected items active tabed, combo, etc*/
							selectedTab = getJTabbedPane().getSelectedIndex();
							// getSelectedIndex returns -1 when nothing is selected, and restoring
							// -1 later clears the pay mode selection.
							selectedPayMode = getPayModeComboBox().getSelectedIndex();
							// Bank and card are remembered by ImageItem id rather than by item, so
							// they can be matched against the items of the models that
							// refreshCombos rebuilds on the next activation.
							selectedBank = getBankComboBox().getSelectedItem() == null ? null : ((ImageItem)getBankComboBox().getSelectedItem()).getId();
							selectedCard = getCardComboBox().getSelectedItem() == null ? null : ((ImageItem)getCardComboBox().getSelectedItem()).getId();
							// Country, province and locality are remembered as their String
							// values; setSelectedItem on a non-editable JComboBox ignores a value
							// that the new list lacks.
							selectedCountry = getCountryComboBox().getSelectedItem();
							selectedProvince = getProvinceComboBox().getSelectedItem();
							selectedLocality = getLocalityComboBox().getSelectedItem();
						}
				});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// The null layout means every child is placed only by its setBounds rectangle, all
			// sized for the 745 by 501 frame.
			jContentPane.setLayout(null);
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(getInfoPanel(), null);
		}
		return jContentPane;
	}	
	
	/**
	 * The combos are rebuilt in dependency order: provinces are read for the country that the new
	 * country model selects, and localities for that country and province. A DefaultComboBoxModel
	 * built from a non-empty array selects its first element, so right after this call the first
	 * country, its first province and that province's first locality are selected. The fields are
	 * used directly, so this method may only run after initialize has created the combos.
	 */
	private void refreshCombos(){
		/** country combo box */
		countryComboBox.setModel( new DefaultComboBoxModel( AddressController.countriesList().toArray() ) );
		/** province combo box */
		provinceComboBox.setModel(
				new DefaultComboBoxModel(
						AddressController.countryProvincesList(
								(String)getCountryComboBox().getSelectedItem()
								).toArray()
						)
						);
		/** locality combo box */
		localityComboBox.setModel(
				new DefaultComboBoxModel(
						AddressController.provinceLocalitiesList(
								(String)getCountryComboBox().getSelectedItem(),
								(String)getProvinceComboBox().getSelectedItem()
								).toArray()
						)
				);
		/** bank combo box */
		bankComboBox.setModel(
				new DefaultComboBoxModel(
						new BankListStrategy().load()
						)
						);
		/** card combo box */
		cardComboBox.setModel(
				new DefaultComboBoxModel(
						new CardListStrategy().load()
						)
						);
	}
	
	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The tabbed pane starts at y 58, below the 50-pixel info panel, and ends at y 439,
			// just above the buttons at y 443.
			jTabbedPane.setBounds(new        Rectangle(3, 58, 731, 381));
			jTabbedPane.add(Locale.get("AgencyWindow.firstTab"), getFirstPanel());
			jTabbedPane.add(Locale.get("AgencyWindow.secondTab"), getSecondPanel());
		}
		return jTabbedPane;
	}
	
	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		// The save listener works in this order: clear ErrorsHandler, resolve the address, stop on
		// errors, gather the fields, call the strategy, then check for errors again. Only when the
		// second check finds nothing does the window confirm, reload the owner and close.
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(543, 443, 79, 18));
			saveButton.setText(Locale.get("AgencyWindow.saveButton"));
			saveButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					// Save writes these map keys: id, address, street, dwellingPlace, phone1,
					// phone2, fax, email, web, bank, card, notes, cif, name, contact, payMode,
					// accountNumber and cardNumber. fill reads all of them except id.
					HashMap<String, Object> attrs = new HashMap<String, Object>();

					// The id is cast to Long here, so setId must have been given a Long or null.
					attrs.put("id", (Long)getId());
					
					/**
					 * On every save event for new or edit item
					 * clear errors registered at ErrorsHandler.
					 */
					ErrorsHandler.clear();
					
					/* address */
					attrs.put("address",
							AddressController.findAddressId(
									(String)getCountryComboBox().getSelectedItem(),
									(String)getProvinceComboBox().getSelectedItem(),
									(String)getLocalityComboBox().getSelectedItem()
									)
							);
					
					// findAddressId is the only call between the clear and this check, so any
					// error it registers stops the save before any other field is read and before
					// the strategy runs.
					if( inputErrors() ) {
						return;
					}
					
					/* street */
					attrs.put("street", getStreetTextField().getText());
					
					/* dwelling place */
					attrs.put("dwellingPlace", getDwellingPlaceTextField().getText());
					
					/* phone 1 */
					attrs.put("phone1", getPhone1TextField().getText());
					
					/* phone 2 */
					attrs.put("phone2", getPhone2TextField().getText());
					
					/* fax */
					attrs.put("fax", getFaxTextField().getText());
					
					/* e-mail */
					attrs.put("email", getEmailTextField().getText());
					
					/* web */
					attrs.put("web", getWebTextField().getText());

					/* bank */
					if(getBankComboBox().getItemCount() != 0){
						// When the bank list has items, the selected ImageItem's id is cast to
						// Long, so a selection with no item or an id of another type fails here.
						attrs.put("bank", (Long)((ImageItem)getBankComboBox().getSelectedItem()).getId());
					}
					else{
						// An empty bank list sends the value 0, whereas an empty card list below
						// sends null; the strategy receives these two values as they are.
						attrs.put("bank", new Long(0));
					}

					/* card */
					if(getCardComboBox().getItemCount() != 0){
						attrs.put("card", (Long)((ImageItem)getCardComboBox().getSelectedItem()).getId());
					}
					else{
						attrs.put("card", null);
					}

					/* notes */
					attrs.put("notes", getJTextArea().getText());
					
					/* cif */
					attrs.put("cif", getCifTextField().getText());
					
					/* name */
					attrs.put("name", getNameTextField().getText());
					
					/* contact */
					attrs.put("contact", getContactTextField().getText());
					
					
					/* pay mode */
					String payMode = "Contado";
					// Index 0 maps to "Contado", 1 to "Tarxeta" and 2 to "Bono". Any other index,
					// including -1 with no selection, keeps the "Contado" default. fill() relies on
					// these exact strings.
					switch (getPayModeComboBox().getSelectedIndex()){
						case 0:
							payMode =  "Contado";
							break;
						case 1:
							payMode =  "Tarxeta";
							break;
						case 2:
							payMode =  "Bono";
							break;
					}
					// The map receives the internal pay mode word, not the localized combo text,
					// so the saved value does not depend on the display language.
					attrs.put("payMode", payMode);
					
					/* account number */
					attrs.put("accountNumber", getAccountNumTextField().getText());
					
					/* card number */
					attrs.put("cardNumber", getCardNumTextField().getText());
					
					
					/**
					 * save call.
					 */
					getStrategy().save(attrs);
					
					// Errors are checked again because the strategy's save can register errors of
					// its own, such as "cif", "name" or "denied". When it does, the window stays
					// open with the field highlighted and the owner list is not reloaded.
					if( !inputErrors() ){
	    				/**
	    				 * Dialog message. A positive response message.
	    				 */
	    				setDialogMessage(Locale.get("JOptionPane.AgencyWindow.saveButton.message")); 
	    				setDialogTitle(Locale.get("JOptionPane.AgencyWindow.saveButton.title"));
	    					
	    				Object[] options = {	Locale.get("JOptionPane.Ok")};
	    					
	    				// Only one button is passed in options, so the dialog returns 0, its
	    				// index, when Ok is pressed, which equals OK_OPTION, or CLOSED_OPTION when
	    				// the dialog is dismissed. Either value enters the branch below.
	    				int n = JOptionPane.showOptionDialog(
	    						AgencyWindow.this, 	//parent component
	    						getDialogMessage(), //dialog message
	    						getDialogTitle(), 	//dialog title
	    						JOptionPane.YES_NO_OPTION, //button configuration
	    						JOptionPane.INFORMATION_MESSAGE, //icon
	    						null, 				// null for icon defined by icon param
	    						options, 			// the titles of buttons
	    						options[0]); 		// default button title
	    			
	    				/**
	    				 * if ok or engter pressed
	    				 */
	    				if(n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION){
	    					// In this branch the owner list is reloaded, the inputs are reset and
	    					// the window is disposed. The reload after the branch then runs again
	    					// on the same owner.
	    					ListWindow listWindow = (ListWindow) getOwner();
	    					listWindow.loadList();
	    					clean();
	    					dispose();
	    				}
	    				
	    				/**
	    				 * reloads the owner list
	    				 */
	    				ListWindow listWindow = (ListWindow) getOwner();
	    				listWindow.loadList();
	    			}
				}
			});
		}
		return saveButton;
	}
	
	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		// Cancel discards the inputs without calling the strategy: it resets every field and
		// disposes the single instance, which is this window.
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(635, 443, 79, 18));
			cancelButton.setText(Locale.get("AgencyWindow.cancelButton"));
	    		cancelButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					getInstance().clean();
					getInstance().dispose();
				}
			});
		}
		return cancelButton;
	}
	
	/**
	 * Getter for the internal frame infopanel
	 * @return InfoPanel	.	The internal frame info panel
	 */
	private InfoPanel getInfoPanel(){
		// The width comes from the frame when the panel is first requested, which happens inside
		// initialize after setSize, so the panel is 745 pixels wide.
		if(infoPanel == null){
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}
	
	/**
	 * Setter for the internal frames infopanel
	 * @param InfoPanel	The info panel for this window
	 */
	public void setInfoPanel(InfoPanel ipanel){
		// The new panel is added without bounds, and under the null layout a component is shown at
		// its own bounds, so the caller must set them. The content pane must already exist, which
		// the constructor ensures.
		this.jContentPane.remove(infoPanel);
		this.infoPanel = ipanel;
		this.jContentPane.add(infoPanel);
	}
	
	/**
	 * This method initializes firstPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFirstPanel() {
		if (firstPanel == null) {
			// All labels are created before the panel, then every label and input is added to the
			// panel, which has a null layout and is placed by fixed rectangles; the fields come
			// from their lazy getters.
			cifLabel = new JLabel();
			cifLabel.setBounds(new Rectangle(12, 45, 38, 16));
			cifLabel.setText(Locale.get("AgencyWindow.cifLabel"));
			streetLabel = new JLabel();
			streetLabel.setBounds(new Rectangle(12, 158, 63, 16));
			streetLabel.setText(Locale.get("AgencyWindow.streetLabel"));
			notesLabel = new JLabel();
			notesLabel.setBounds(new Rectangle(11, 273, 38, 16));
			notesLabel.setText(Locale.get("AgencyWindow.notesLabel"));
			webLabel = new JLabel();
			webLabel.setBounds(new Rectangle(299, 243, 31, 16));
			webLabel.setText(Locale.get("AgencyWindow.webLabel"));
			emailLabel = new JLabel();
			emailLabel.setBounds(new Rectangle(11, 242, 38, 16));
			emailLabel.setText(Locale.get("AgencyWindow.emailLabel"));
			faxLabel = new JLabel();
			faxLabel.setBounds(new Rectangle(391, 214, 25, 16));
			faxLabel.setText(Locale.get("AgencyWindow.faxLabel"));
			phone2Label = new JLabel();
			phone2Label.setBounds(new Rectangle(223, 214, 25, 16));
			phone2Label.setText(Locale.get("AgencyWindow.phone2Label"));
			phone1Label = new JLabel();
			phone1Label.setBounds(new Rectangle(11, 214, 30, 16));
			phone1Label.setText(Locale.get("AgencyWindow.phone1Label"));
			dwellingPlaceLabel = new JLabel();
			dwellingPlaceLabel.setBounds(new Rectangle(385, 158, 86, 16));
			dwellingPlaceLabel.setText(Locale.get("AgencyWindow.dwellingPlaceLabel"));
			localityLabel = new JLabel();
			localityLabel.setBounds(new Rectangle(12, 127, 63, 16));
			localityLabel.setText(Locale.get("AgencyWindow.localityLabel"));
			provinceLabel = new JLabel();
			provinceLabel.setBounds(new Rectangle(12, 98, 63, 16));
			provinceLabel.setText(Locale.get("AgencyWindow.provinceLabel"));
			countryLabel = new JLabel();
			countryLabel.setBounds(new Rectangle(12, 72, 63, 16));
			countryLabel.setText(Locale.get("AgencyWindow.countryLabel"));
			contactLabel = new JLabel();
			contactLabel.setBounds(new Rectangle(330, 14, 75, 15));
			contactLabel.setText(Locale.get("AgencyWindow.contactLabel"));
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(12, 14, 50, 15));
			nameLabel.setText(Locale.get("AgencyWindow.nameLabel"));
			firstPanel = new JPanel();
			firstPanel.setLayout(null);
			firstPanel.setSize(new Dimension(684, 341));
			firstPanel.add(nameLabel, null);
			firstPanel.add(contactLabel, null);
			firstPanel.add(getNameTextField(), null);
			firstPanel.add(getContactTextField(), null);
			firstPanel.add(countryLabel, null);
			firstPanel.add(provinceLabel, null);
			firstPanel.add(localityLabel, null);
			firstPanel.add(dwellingPlaceLabel, null);
			firstPanel.add(phone1Label, null);
			firstPanel.add(phone2Label, null);
			firstPanel.add(faxLabel, null);
			firstPanel.add(emailLabel, null);
			firstPanel.add(webLabel, null);
			firstPanel.add(notesLabel, null);
			firstPanel.add(getDwellingPlaceTextField(), null);
			firstPanel.add(getPhone1TextField(), null);
			firstPanel.add(getPhone2TextField(), null);
			firstPanel.add(getFaxTextField(), null);
			firstPanel.add(getEmailTextField(), null);
			firstPanel.add(getWebTextField(), null);
			firstPanel.add(streetLabel, null);
			firstPanel.add(getStreetTextField(), null);
			firstPanel.add(getCountryComboBox(), null);
			firstPanel.add(getProvinceComboBox(), null);
			firstPanel.add(getLocalityComboBox(), null);
			firstPanel.add(getNotesTextArea(), null);
			// Adding the scroll pane moves the notes area into its viewport, taking it out of this
			// panel, which is why the text shows inside the scroll pane.
			firstPanel.add(getNotesScrollPane(), null);
			firstPanel.add(cifLabel, null);
			firstPanel.add(getCifTextField(), null);
		}
		return firstPanel;
	}
	
	/**
	 * Name text field
	 * @return JTextField
	 */
	private JTextField getNameTextField(){
		if (nameTextField == null) {
			nameTextField = new JTextField();
			nameTextField.setBounds(new Rectangle(94, 14, 230, 18));
		}
		return nameTextField;
	}
	
	/**
	 * Contact text field
	 * @return JTextField
	 */
	private JTextField getContactTextField(){
		if (contactTextField == null) {
			contactTextField = new JTextField();
			contactTextField.setBounds(new Rectangle(412, 14, 230, 18));
		}
		return contactTextField;
	}
	
	/**
	 * dwelling place label's text field
	 * @return JTextField
	 */
	private JTextField getDwellingPlaceTextField(){
		if (dwellingPlaceTextField == null) {
			dwellingPlaceTextField = new JTextField();
			dwellingPlaceTextField.setBounds(new Rectangle(476, 157, 198, 18));
		}
		return dwellingPlaceTextField;
	}

	/**
	 * phone1 label's text field
	 * @return JTextField
	 */
	private JTextField getPhone1TextField(){
		if (phone1TextField == null) {
			
			// Phone input goes through an IntegerDocument built with 15 and a field 15 columns
			// wide. The fax field below uses a plain document and accepts any text.
			Document integerDocument = new IntegerDocument(15);
			phone1TextField = new JTextField(integerDocument, "", 15);
			// Trailing alignment right-aligns the numbers, as in the fax, account and card number
			// fields.
			phone1TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone1TextField.setBounds(new Rectangle(93, 214, 124, 18));
		}
		return phone1TextField;
	}
	
	/**
	 * phone2 label's text field
	 * @return JTextField
	 */
	private JTextField getPhone2TextField(){
		if (phone2TextField == null) {
			
			Document integerDocument = new IntegerDocument(15);
			phone2TextField = new JTextField(integerDocument, "", 15);
			phone2TextField.setHorizontalAlignment(JTextField.TRAILING);
			phone2TextField.setBounds(new Rectangle(251, 214, 130, 18));
		}
		return phone2TextField;
	}
	
	/**
	 * fax label's text field
	 * @return JTextField
	 */
	private JTextField getFaxTextField(){
		if (faxTextField == null) {
			faxTextField = new JTextField();
			faxTextField.setHorizontalAlignment(JTextField.TRAILING);
			faxTextField.setBounds(new Rectangle(419, 214, 130, 18));
			
		}
		return faxTextField;
	}
	
	/**
	 * email text label's text field
	 * @return JTextField
	 */
	private JTextField getEmailTextField(){
		if (emailTextField == null) {
			emailTextField = new JTextField();
			emailTextField.setBounds(new Rectangle(93, 242, 193, 18));
		}
		return emailTextField;
	}
	
	/**
	 * web label's text field
	 * @return JTextField
	 */
	private JTextField getWebTextField(){
		if (webTextField == null) {
			webTextField = new JTextField();
			webTextField.setBounds(new Rectangle(335, 242, 338, 18));
		}
		return webTextField;
	}
	
	/**
	 * Notes text area
	 * @return JTextArea
	 */
	private JTextArea getNotesTextArea(){
		if (notesTextArea == null) {
			notesTextArea = new JTextArea();
			notesTextArea.setBounds(new Rectangle(93, 271, 578, 53));
		}
		return notesTextArea;
	}
	
	/**
	 * Street label's text field
	 * @return JTextField
	 */
	private JTextField getStreetTextField(){
		if (streetTextField == null) {
			streetTextField = new JTextField();
			streetTextField.setBounds(new Rectangle(94, 157, 282, 18));
		}
		return streetTextField;
	}

	
	
	/**
	 * Country combo box
	 * @return JComboBox
	 */
	private JComboBox getCountryComboBox(){
		if (countryComboBox == null) {
			
			// The country combo starts with the countries list from AddressController; its
			// listener below drives the province and then locality cascade.
			countryComboBox = new JComboBox( AddressController.countriesList().toArray() );
			countryComboBox.setBounds(new Rectangle(94, 72, 213, 18));
			countryComboBox.addActionListener(new java.awt.event.ActionListener() { 
				// JComboBox fires this listener on every selection call, including programmatic
				// ones from clean, fill and the activation listener, even when the same item is
				// selected again.
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					/** provinces of the selected country */
					ComboBoxModel model = new DefaultComboBoxModel(
							AddressController.countryProvincesList((String)getCountryComboBox().getSelectedItem()).toArray()
							);
					
					// setModel does not fire an action event, so the explicit select of index 0 is
					// what runs the province listener and reloads the localities. With an empty
					// province list nothing is selected and the locality combo keeps its previous
					// model.
					getProvinceComboBox().setModel(model);
					
					if(getProvinceComboBox().getItemCount() != 0){
						getProvinceComboBox().setSelectedIndex(0);
					}
	    			}
			});
		}
		return countryComboBox;
	}
	
	/**
	 * Province combo box
	 * @return JComboBox
	 */
	private JComboBox getProvinceComboBox(){
		if (provinceComboBox == null) {
			
			// The province combo is built from the provinces of whatever country is selected at
			// creation time, which is the first country when the countries list is not empty.
			provinceComboBox = new JComboBox(
					AddressController.countryProvincesList(
							(String)getCountryComboBox().getSelectedItem()
						).toArray()
				);
		
			provinceComboBox.setBounds(new Rectangle(94, 98, 213, 18));
			provinceComboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					/** localities of the selected province */
					ComboBoxModel model = new DefaultComboBoxModel(
							AddressController.provinceLocalitiesList(
									(String)getCountryComboBox().getSelectedItem(),
									(String)getProvinceComboBox().getSelectedItem()
									).toArray()
									);
					
					// The new locality model already selects its first element; selecting index 0
					// again fires the locality combo's action listeners.
					getLocalityComboBox().setModel(model);
					
					if(getLocalityComboBox().getItemCount() != 0){
						getLocalityComboBox().setSelectedIndex(0);
					}
	    			}
			});
		}
		return provinceComboBox;
	}
	
	/**
	 * Locality combo box
	 * @return JComboBox
	 */
	private JComboBox getLocalityComboBox(){
		if (localityComboBox == null) {
			
			// Localities are loaded for the current country and province pair, so both of those
			// combos must exist first; their getters create them on demand.
			localityComboBox = new JComboBox( AddressController.provinceLocalitiesList(
					(String)getCountryComboBox().getSelectedItem(), 
					(String)getProvinceComboBox().getSelectedItem()).toArray()
				);
			
			localityComboBox.setBounds(new Rectangle(94, 127, 213, 18));
		}
		return localityComboBox;
	}


	/**
	 * This method initializes secondPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSecondPanel() {
		// The second panel holds the payment inputs: pay mode, bank and card combos, and account
		// and card number fields, all placed by fixed rectangles.
		if (secondPanel == null) {
			cardLabel = new JLabel();
			cardLabel.setBounds(new Rectangle(21, 90, 66, 16));
			cardLabel.setText(Locale.get("AgencyWindow.cardLabel"));
			bankLabel = new JLabel();
			bankLabel.setBounds(new Rectangle(21, 59, 66, 16));
			bankLabel.setText(Locale.get("AgencyWindow.bankLabel"));
			
			cardNumLabel = new JLabel();
			cardNumLabel.setBounds(new Rectangle(252, 59, 73, 16));
			cardNumLabel.setText(Locale.get("AgencyWindow.cardNumLabel"));
			
			accountNumLabel = new JLabel();
			accountNumLabel.setBounds(new Rectangle(252, 27, 73, 16));
			accountNumLabel.setText(Locale.get("AgencyWindow.accountNumLabel"));
			
			payModeLabel = new JLabel();
			payModeLabel.setBounds(new Rectangle(21, 28, 66, 16));
			payModeLabel.setText(Locale.get("AgencyWindow.payModeLabel"));
			secondPanel = new JPanel();
			secondPanel.setLayout(null);
			secondPanel.setSize(new Dimension(658, 339));
			secondPanel.add(payModeLabel, null);
			secondPanel.add(getPayModeComboBox(), null);
			secondPanel.add(accountNumLabel, null);
			secondPanel.add(getAccountNumTextField(), null);
			secondPanel.add(cardNumLabel, null);
			secondPanel.add(getCardNumTextField(), null);
			secondPanel.add(bankLabel, null);
			secondPanel.add(getBankComboBox(), null);
			secondPanel.add(cardLabel, null);
			secondPanel.add(getCardComboBox(), null);
		}
		return secondPanel;
	}
	
	/**
	 * Pay mode combo box
	 * @return JComboBox
	 */
	private JComboBox getPayModeComboBox(){
		// The listener is attached after the three items are added, so the adds do not run it. The
		// enabling rules first apply when an index is selected, as clean, fill and the activation
		// listener do.
		if(payModeComboBox == null){
			payModeComboBox = new JComboBox();
			payModeComboBox.setBounds(new Rectangle(96, 27, 146, 19));
			// Items 0, 1 and 2 must stay in this order, because save and fill map indices 0, 1 and
			// 2 to the pay mode words "Contado", "Tarxeta" and "Bono".
			payModeComboBox.addItem(Locale.get("AgencyWindow.payModeComboBox.item0"));
			payModeComboBox.addItem(Locale.get("AgencyWindow.payModeComboBox.item1"));
			payModeComboBox.addItem(Locale.get("AgencyWindow.payModeComboBox.item2"));
			payModeComboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					/** enables the inputs of the selected pay mode only; a voucher has none and leaves them as they are */
					switch (payModeComboBox.getSelectedIndex()){
						case 0:
							
							// Index 0 enables the bank combo and account number and disables the
							// card inputs. Index 1 does the reverse.
							getBankComboBox().setEnabled(true);
							getAccountNumTextField().setEnabled(true);
							
							
							getCardComboBox().setEnabled(false);
							
							
							getCardNumTextField().setEnabled(false);
							// Only the card number field gets a grey background when disabled and
							// white when enabled again; the account number field keeps its
							// background either way.
							getCardNumTextField().setBackground(new Color(248, 248, 248));
							
							
							break;
						case 1:
							
							getCardComboBox().setEnabled(true);
							getCardNumTextField().setEnabled(true);
							getCardNumTextField().setBackground(Color.WHITE);
							
							
							getBankComboBox().setEnabled(false);
							getAccountNumTextField().setEnabled(false);
							
							
							break;
					}
	    			}
			});
		}
		return payModeComboBox;
	}
	
	/**
	 * Account number text field
	 * @return JTextField
	 */
	private JTextField getAccountNumTextField(){
		if (accountNumTextField == null) {
			accountNumTextField = new JTextField();
			accountNumTextField.setHorizontalAlignment(JTextField.TRAILING);
			accountNumTextField.setBounds(new Rectangle(332, 27, 326, 20));
		}
		return accountNumTextField;
	}

	/**
	 * card number text field
	 * @return JTextField
	 */
	private JTextField getCardNumTextField(){
		if (cardNumTextField == null) {
			
			// Card number input goes through an IntegerDocument built with 16 and a field 16
			// columns wide.
			Document integerDocument = new IntegerDocument(16);
			cardNumTextField = new JTextField(integerDocument, "", 16);
			
			cardNumTextField.setHorizontalAlignment(JTextField.TRAILING);
			cardNumTextField.setBounds(new Rectangle(332, 60, 326, 20));
		}
		return cardNumTextField;
	}
	
	/**
	 * Bank combo box
	 * @return JComboBox
	 */
	private JComboBox getBankComboBox(){
		if (bankComboBox == null) {
			// The items are ImageItem objects: save, fill and the activation listener cast them to
			// ImageItem and compare them by getId.
			bankComboBox = new JComboBox( new BankListStrategy().load() );
			bankComboBox.setBounds(new Rectangle(96, 59, 146, 19));
		}
		return bankComboBox;
	}
	
	/**
	 * Card combo box
	 * @return JComboBox
	 */
	private JComboBox getCardComboBox(){
		if (cardComboBox == null) {
			// Card items are ImageItem objects with ids, like the bank items, and are matched by
			// id in the same three places.
			cardComboBox = new JComboBox( new CardListStrategy().load() );
			cardComboBox.setBounds(new Rectangle(96, 90, 146, 19));
		}
		return cardComboBox;
	}
	
	
	/**
	 * 
	 * get scroll pane for bottom
	 * @return JScrollPane
	 */
	private JScrollPane getNotesScrollPane(){
		if(notesScrollPane == null){
			notesScrollPane = new JScrollPane();
			// These bounds sit three pixels lower than the bounds first given to the notes area;
			// once the area is the viewport view, the scroll pane decides where it is drawn.
			notesScrollPane.setBounds(new Rectangle(93, 274, 578, 53));
			notesScrollPane.setViewportView(getJTextArea());
		}
		return notesScrollPane;
	}

	
	/**
	 * 
	 * @return JTextArea
	 */
	private JTextArea getJTextArea(){
		if(notesTextArea == null){
			notesTextArea = new JTextArea();
		}
		return notesTextArea;
	}
	
	
    /**
     * clean resets all inputs to blank or first entries, selects the first tab and restores the
     * default borders that inputErrors turns red. It is called on cancel, on close and after a
     * confirmed save, but does not reset the id, strategy or owner.
     */
    public void clean(){
    	
    	/**
		 * Restore the info label.
		 */
    	getInfoPanel().setInfoText(getInfoPanel().getInfoText());
    	
    	/**
    	 * Tabbed pane for first panel
    	 */
		getJTabbedPane().setSelectedIndex(0);
    	
		/**
		 * Personal info
		 */
		getNameTextField().setText("");
		// The contact text is cleared along with the other identity fields.
		getContactTextField().setText("");
		
		getCifTextField().setText("");
		
		// Selecting the first country already cascades to the first province and first locality.
		// The next two selects run the province listener and the locality listeners once more with
		// index 0.
		if(getCountryComboBox().getItemCount() != 0){
			getCountryComboBox().setSelectedIndex(0);
		}
		if(getProvinceComboBox().getItemCount() != 0){
			getProvinceComboBox().setSelectedIndex(0);
		}
		if(getLocalityComboBox().getItemCount() != 0){
			getLocalityComboBox().setSelectedIndex(0);
		}
		
		getStreetTextField().setText("");		
		getDwellingPlaceTextField().setText("");
		getPhone1TextField().setText("");
		getPhone2TextField().setText("");
		getFaxTextField().setText("");
		getEmailTextField().setText("");
		getWebTextField().setText("");
		getNotesTextArea().setText("");
		
		/**
		 * Pay info
		 */
		if(getPayModeComboBox().getItemCount() != 0){
			// Selecting index 0 runs the pay mode listener, which enables the bank and account
			// inputs and disables the card inputs.
			getPayModeComboBox().setSelectedIndex(0);
		}
		getAccountNumTextField().setText("");
		getCardNumTextField().setText("");
		
		if(getBankComboBox().getItemCount() != 0){
			getBankComboBox().setSelectedIndex(0);
		}
		
		if(getCardComboBox().getItemCount() != 0){
			getCardComboBox().setSelectedIndex(0);
		}
		
		/**
		 * Remove border formmating from input errors 
		 */
		getCifTextField().setBorder(UIManager.getBorder("TextField.border"));		
		
		// Name, CIF and the combos below are the only inputs inputErrors marks, so they are the
		// only borders restored here.
		getNameTextField().setBorder(UIManager.getBorder("TextField.border"));		
		
		getCountryComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getProvinceComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getLocalityComboBox().setBorder(UIManager.getBorder("ComboBox.border"));

		
		// The bank and card borders are restored from the ComboBox border of the look and feel,
		// like the address combos.
		getBankComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
		getCardComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
    }
	
	
	/**
	 * 
	 * get cif text field
	 * @return JTextField
	 */
	private JTextField getCifTextField(){
		// The CIF goes through an AlphanumericDocument built with 9 and a field 9 columns wide.
		if(cifTextField == null){
			Document alphaDocument = new AlphanumericDocument(9);
			cifTextField = new JTextField(alphaDocument, "", 9);
			cifTextField.setBounds(new Rectangle(94, 45, 80, 18));
		}
		return cifTextField;
	}
    
    /**
     * fill expects the keys that save writes, without id. Here bank and card are ImageItem objects
     * rather than Long ids, and address is a Long passed to AddressController. payMode must be
     * present, because equals is called on it. When the bank or card combo has items, the matching
     * map entry must be a non-null ImageItem, since getId is called on it inside the loop.
     */
    public void fill(HashMap fields){
    	/**
		 * Restore the info label.
		 */
    	getInfoPanel().setInfoText(getInfoPanel().getInfoText());
    	
    	/** cif text field */
		getCifTextField().setText( (String)fields.get("cif") );
		
		/** name */
		getNameTextField().setText( (String)fields.get("name") );
		
		/** contact */
		getContactTextField().setText( (String)fields.get("contact") );
		
		/** address */
		getCountryComboBox().setSelectedItem(
				AddressController.addressCountry(
						(Long)fields.get("address")
					)
				);
		
		// The country select above already loaded that country's provinces, so this province is
		// found in the list. A name missing from the list leaves the first province that the
		// cascade selected.
		getProvinceComboBox().setSelectedItem(
				AddressController.addressProvince(
							(Long)fields.get("address")
						)
				);
		
		// The province select above has just reloaded the localities, so this lookup searches the
		// locality list of the restored province.
		getLocalityComboBox().setSelectedItem(
				AddressController.addressLocality(
						(Long)fields.get("address")
					)
				);
		
		getStreetTextField().setText( (String)fields.get("street") );
		
		getDwellingPlaceTextField().setText( (String)fields.get("dwellingPlace") );
		
		getPhone1TextField().setText((String)fields.get("phone1"));
		
		getPhone2TextField().setText((String)fields.get("phone2"));
		
		getFaxTextField().setText((String)fields.get("fax"));
		
		getEmailTextField().setText((String)fields.get("email"));
		
		getWebTextField().setText((String)fields.get("web"));
		
		/**
		 * notes
		 */
		getJTextArea().setText((String)fields.get("notes"));
    	
		/**
		 * pay mode 
		 */
		if(((String)fields.get("payMode")).equals("Contado")){
			// The three strings must match the words save writes; any other value leaves the pay
			// mode selection unchanged.
			getPayModeComboBox().setSelectedIndex(0);
		}
		if(((String)fields.get("payMode")).equals("Tarxeta")){
			getPayModeComboBox().setSelectedIndex(1);
		}
		if(((String)fields.get("payMode")).equals("Bono")){
			getPayModeComboBox().setSelectedIndex(2);
		}
		
		/**
		 * account number 
		 */
		getAccountNumTextField().setText((String)fields.get("accountNumber"));
		
		/**
		 * bank selected index 
		 */
		for(int i=0; i<getBankComboBox().getItemCount();i++){
			ImageItem bank = (ImageItem) getBankComboBox().getItemAt(i);
			// Each bank item's id is compared with the id of the ImageItem in the map. No match
			// leaves the current selection, and with duplicate ids the last matching item wins.
			if(bank.getId().equals(((ImageItem)fields.get("bank")).getId())){
				getBankComboBox().setSelectedIndex(i);
			}
		}
		
		/**
		 * card number 
		 */
		getCardNumTextField().setText((String)fields.get("cardNumber"));
		
		/**
		 * card selected index 
		 */
		for(int i=0; i<getCardComboBox().getItemCount();i++){
			ImageItem card = (ImageItem) getCardComboBox().getItemAt(i);
			// The card selection is restored by id in the same way as the bank, and the last match
			// wins.
			if(card.getId().equals(((ImageItem)fields.get("card")).getId())){
				getCardComboBox().setSelectedIndex(i);
			}
		}
    }
    
    /**
     * inputErrors method
     * 
     * Asks to errors handler if there where errors registered.
     * Configures the window proper response in order to report
     * errors to the user. When not errors a false is returned
     * and no window properties are touched.
     * 
     */
    private boolean inputErrors(){
    	
    	/**
    	 * On errors show formatted error message to user.
    	 */
    	if(!ErrorsHandler.getErrors().isEmpty()){
				
    		/**
    		 * Operation denied
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("denied") ){
				
    			// Only the first registered error is examined. Each recognized item shows its
    			// localized message, may switch the tab and mark a field red, beeps, clears the
    			// handler and returns true. An unrecognized first item falls through to false
    			// without clearing the handler. A "denied" error marks no field and leaves the
    			// current tab selected.
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.denied") + "</html>"
												);					
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				// Clearing here means the next check, and the next Save press, see only errors
				// registered after this point.
				ErrorsHandler.clear();
				
				return true;
    		}
    		
    		
    		/**
    		 * Error on agency cif
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("cif") ){
				
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.cif") + "</html>"
												);					
    			
				// A CIF error selects tab 0, where the CIF field is, so the red border is visible
				// to the user.
				getJTabbedPane().setSelectedIndex(0);
    			getCifTextField().setBorder( new LineBorder(Color.red, 2) );
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}
    		
    		
    		/**
    		 * Error on agency name
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("name") ){
				
    			// A name error shows its message, selects tab 0 and marks the name field with a
    			// red border two pixels wide.
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.name") + "</html>"
												);					
    			
				getJTabbedPane().setSelectedIndex(0);
    			getNameTextField().setBorder( new LineBorder(Color.red, 2) );
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}
    		

    		/**
    		 * Error on agency address
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("address") ){
				
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.address") + "</html>"
												);					
    			
				getJTabbedPane().setSelectedIndex(0);
    			// An address error marks all three combos, because findAddressId resolves the
    			// address from the country, province and locality together.
    			getCountryComboBox().setBorder( new LineBorder(Color.red, 2) );
    			getProvinceComboBox().setBorder( new LineBorder(Color.red, 2) );
    			getLocalityComboBox().setBorder( new LineBorder(Color.red, 2) );
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}
    		
    		
    		/**
    		 * Error on agency bank
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("bank") ){
				
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.bank") + "</html>"
												);					
    			
				// Bank and card errors select tab 1, the payment tab.
				getJTabbedPane().setSelectedIndex(1);
    			getBankComboBox().setBorder( new LineBorder(Color.red, 2) );
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}

    		
    		/**
    		 * Error on agency credit card
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("card") ){
				
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("AgencyWindow.errors.card") + "</html>"
												);					
    			
				getJTabbedPane().setSelectedIndex(1);
    			getCardComboBox().setBorder( new LineBorder(Color.red, 2) );
    			
    			/** beeps, clears the errors and returns true */
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}

    		/**
    		 * Agency gone or database failure
    		 */
    		if( ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError") ){
				
    			// The message key is built from the error item, so "instanceNotFound" reads the
    			// key "InfoPanel.errors.instanceNotFound" and "internalError" reads
    			// "InfoPanel.errors.internalError". No tab or border changes because no single
    			// field is at fault.
    			getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title")	+ "<br>"
												+ Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) + "</html>"
												);					
    			
    			// This branch beeps and clears the handler like the others, so the save listener
    			// stops at the same point.
    			Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				
				return true;
    		}
		
    	}
    	
    	
    	/**
    	 * Returns false for the normal cycle flow.
    	 */
    	return false;
    	
    }
		
}
