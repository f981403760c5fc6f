/*
 * Swing internal-frame form for entering or editing a company record. It has name, representative,
 * cif, an address picked through country, province and locality combo boxes, contact fields and
 * notes on the first tab, and a bank and account number on the second. Callers reach the one
 * shared instance through getInstance, set its id, SaveStrategy and owning ListWindow, optionally
 * call fill with a field map, and show it. Save gathers the fields into a map, resolves the
 * address id and hands the map to the strategy. ErrorsHandler is checked after the address lookup
 * and again after saving; the first error it holds is shown in the info panel and the matching
 * field is outlined in red. On success the owner's list is reloaded, and the form is cleaned and
 * disposed; cancel and close also clean it. Combo models are rebuilt each time the frame is
 * activated, and their selections are kept across deactivation.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AddressController;
import gz.ceilan.cyberhotel.controller.BankListStrategy;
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

/**
 * The members that FillableWindow requires here (setStrategy, setId, getId, clean and fill) are
 * overridden below; the rest is lazily built Swing components laid out with absolute bounds.
 */
public class CompanyWindow extends FillableWindow {

    private static final long serialVersionUID = 1L;
    /**
     * Built lazily by the first getInstance call and reused after every dispose, so a later caller
     * gets the same object back. Any leftover values stay until clean runs.
     */
    private static CompanyWindow companyWindow = null;
    /**
     * Save casts this to Long, so only a Long or null may be stored here.
     */
    private Serializable id = null;
    /**
     * Must be set before the save button is pressed, because the save handler calls
     * getStrategy().save without a null check.
     */
    private SaveStrategy saveStrategy = null;
    /**
     * Save casts this to ListWindow and calls loadList on it, so the owner must be a ListWindow by
     * the time a save succeeds.
     */
    private JInternalFrame owner = null;
    /**
     * Written by the save handler just before the confirmation dialog reads it back through
     * getDialogMessage.
     */
    private String dialogMessage = null;
    private String dialogTitle = null;

    private JPanel jContentPane = null;

    private JTabbedPane jTabbedPane = null;

    private JButton saveButton = null;

    private JButton cancelButton = null;

    private InfoPanel infoPanel = null;

    private JPanel firstPanel = null;

    private JLabel nameLabel = null;

    private JLabel representativeLabel = null;

    private JTextField nameTextField = null;

    private JTextField representativeTextField = null;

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

    private JComboBox countryComboBox = null;

    private JComboBox provinceComboBox = null;

    private JComboBox localityComboBox = null;

    private JTextArea notesTextArea = null;

    private JScrollPane notesScrollPane = null;

    private JLabel cifLabel = null;

    private JTextField cifTextField = null;

    private JPanel secondPanel = null;

    private JLabel accountNumLabel = null;

    private JTextField accountNumTextField = null;

    private JLabel bankLabel = null;

    private JComboBox bankComboBox = null;

    /**
     * This is the default constructor
     */
    private CompanyWindow() {
        super("", false, true, false, true);
        // Every component is created here through its lazy getter, so the address and bank combos
        // query AddressController and BankListStrategy once, when the frame is built.
        initialize();
    }

    public static CompanyWindow getInstance() {
        // There is no locking around this check, so two threads racing here could each build a
        // frame; keep calls on the Swing event thread.
        if (companyWindow == null) {
            companyWindow = new CompanyWindow();
        }
        return companyWindow;
    }


    @Override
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

    @Override
    public void setId(Serializable id) {
        this.id = id;
    }

    @Override
    public Serializable getId() {
        return id;
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // The content pane and both tab panels use null layouts, so this fixed size must stay
        // large enough for the absolute bounds below, for example the buttons at y 443 with height
        // 18.
        this.setSize(745, 501);
        this.setContentPane(getJContentPane());
        // Disposing on close fires internalFrameClosed below, which cleans the shared instance so
        // the next getInstance caller finds an empty form.
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        // The form is one shared instance that is hidden and shown again, so this listener keeps
        // the user's view across focus changes. refreshCombos replaces every combo model on
        // activation, which drops the selection; the items saved on deactivation are put back
        // afterwards.
        addInternalFrameListener(new InternalFrameAdapter() {

            // These values live in the listener, not in the window, and persist for the life of
            // the single instance. The initial 0 and nulls mean the first activation shows tab 0
            // and restores no selections.
            private int selectedTab = 0;
            private Serializable selectedBank = null;
            private Object selectedCountry = null;
            private Object selectedProvince = null;
            private Object selectedLocality = null;

            @Override
            public void internalFrameClosed(InternalFrameEvent evt) {
                // Only the fields are reset; the instance itself is kept, so the next getInstance
                // returns this same cleaned frame.
                CompanyWindow.getInstance().clean();
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent evt) {
                // The models are rebuilt first, so the saved items are looked up in the fresh
                // lists.
                refreshCombos();
                getJTabbedPane().setSelectedIndex(selectedTab);
                // Each restore is skipped when its list has no items. The bank is found by its id,
                // the address names by value; an entry gone from its list leaves the first one.
                for (int i = 0; i < getBankComboBox().getItemCount(); i++) {
                    // The loop has no break, so if two bank items share an id, the last match is
                    // selected. A null selectedBank matches nothing and leaves the new model's
                    // default selection.
                    if (((ImageItem) getBankComboBox().getItemAt(i)).getId().equals(selectedBank)) {
                        getBankComboBox().setSelectedIndex(i);
                    }
                }
                if (getCountryComboBox().getItemCount() != 0) {
                    getCountryComboBox().setSelectedItem(selectedCountry);
                }
                if (getProvinceComboBox().getItemCount() != 0) {
                    getProvinceComboBox().setSelectedItem(selectedProvince);
                }
                if (getLocalityComboBox().getItemCount() != 0) {
                    getLocalityComboBox().setSelectedItem(selectedLocality);
                }
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent evt) {
                // getSelectedItem gives null when nothing is selected, and setSelectedItem(null) on
                // activation then clears the selection again.
                selectedTab = getJTabbedPane().getSelectedIndex();
                // The bank is remembered by id, unlike the address combos, which keep the selected
                // object itself.
                selectedBank = getBankComboBox().getSelectedItem() == null ? null
                        : ((ImageItem) getBankComboBox().getSelectedItem()).getId();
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
            // With no layout manager, each child is placed only by its own setBounds call;
            // anything added without bounds has zero size and stays invisible.
            jContentPane.setLayout(null);
            jContentPane.add(getJTabbedPane(), null);
            jContentPane.add(getSaveButton(), null);
            jContentPane.add(getCancelButton(), null);
            jContentPane.add(getInfoPanel(), null);
        }
        return jContentPane;
    }

    /**
     * The order matters: provinces are listed for the country selected right after its new model
     * is set, and localities for that country and province. A fresh DefaultComboBoxModel built
     * from a non-empty array selects its first element, so that is what these lookups receive; an
     * empty country list passes null on.
     */
    private void refreshCombos() {
        countryComboBox.setModel(new DefaultComboBoxModel(AddressController.countriesList().toArray()));
        provinceComboBox.setModel(new DefaultComboBoxModel(AddressController.countryProvincesList(
                (String) getCountryComboBox().getSelectedItem()).toArray()));
        localityComboBox.setModel(new DefaultComboBoxModel(AddressController.provinceLocalitiesList(
                (String) getCountryComboBox().getSelectedItem(), (String) getProvinceComboBox().getSelectedItem())
                .toArray()));
        // A new BankListStrategy is created on each refresh, so bank additions made elsewhere show
        // up the next time this frame is activated.
        bankComboBox.setModel(new DefaultComboBoxModel(new BankListStrategy().load()));
    }

    /**
     * This method initializes jTabbedPane
     * 
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            // Occupies x 3 to 734 and y 58 to 439, leaving the strip above it for the info panel
            // and the strip below it for the buttons at y 443.
            jTabbedPane.setBounds(new Rectangle(3, 58, 731, 381));
            // Tab 0 is the general panel and tab 1 the bank panel; inputErrors relies on these
            // indices when it switches to the tab holding the faulty field.
            jTabbedPane.add(Locale.get("CompanyWindow.firstTab"), getFirstPanel());
            jTabbedPane.add(Locale.get("CompanyWindow.secondTab"), getSecondPanel());
        }
        return jTabbedPane;
    }

    /**
     * This method initializes saveButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getSaveButton() {
        if (saveButton == null) {
            saveButton = new JButton();
            saveButton.setBounds(new Rectangle(543, 443, 79, 18));
            saveButton.setText(Locale.get("CompanyWindow.saveButton"));
            saveButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The keys in this map are what the strategy reads; fill receives similar
                    // keys, but with an ImageItem under "bank" where save puts a Long.
                    HashMap<String, Object> attrs = new HashMap<String, Object>();
                    attrs.put("id", (Long) getId());
                    // Clearing first ensures that any error found afterwards comes from this
                    // press; findAddressId runs between this clear and the first inputErrors
                    // check, so an error it records is caught there.
                    ErrorsHandler.clear();
                    attrs.put("address", AddressController.findAddressId(
                            (String) getCountryComboBox().getSelectedItem(),
                            (String) getProvinceComboBox().getSelectedItem(),
                            (String) getLocalityComboBox().getSelectedItem()));
                    // An address error stops the save before the other fields are read and before
                    // the strategy runs; inputErrors has already marked the three address combos
                    // and cleared the handler.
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
                    // With no banks loaded, 0 is stored as the bank id; otherwise the selected
                    // item must be an ImageItem whose id is a Long.
                    if (getBankComboBox().getItemCount() != 0) {
                        attrs.put("bank", (Long) ((ImageItem) getBankComboBox().getSelectedItem()).getId());
                    } else {
                        attrs.put("bank", Long.valueOf(0));
                    }
                    attrs.put("notes", getNotesTextArea().getText());
                    attrs.put("cif", getCifTextField().getText());
                    attrs.put("name", getNameTextField().getText());
                    attrs.put("representative", getRepresentativeTextField().getText());
                    attrs.put("accountNumber", getAccountNumTextField().getText());

                    // Errors recorded in ErrorsHandler during save are picked up by the next
                    // check. On error the frame stays open with the user's input intact.
                    getStrategy().save(attrs);

                    if (!inputErrors()) {
                        setDialogMessage(Locale.get("JOptionPane.CompanyWindow.saveButton.message"));
                        setDialogTitle(Locale.get("JOptionPane.CompanyWindow.saveButton.title"));

                        // With a single option, showOptionDialog returns 0 when it is clicked,
                        // equal to OK_OPTION, or -1, equal to CLOSED_OPTION, when the dialog is
                        // shut, so the branch below is taken either way.
                        Object[] options = {Locale.get("JOptionPane.Ok")};
                        int n = JOptionPane.showOptionDialog(CompanyWindow.this, getDialogMessage(),
                                getDialogTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                options, options[0]);

                        if (n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION) {
                            // The owner list is reloaded so it shows the saved record, and then
                            // the shared form is emptied and disposed, ready for the next
                            // getInstance caller.
                            ListWindow listWindow = (ListWindow) getOwner();
                            listWindow.loadList();
                            CompanyWindow.this.clean();
                            CompanyWindow.this.dispose();
                        }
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
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setBounds(new Rectangle(635, 443, 79, 18));
            cancelButton.setText(Locale.get("CompanyWindow.cancelButton"));
            cancelButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The singleton is the same object as this frame, so cancelling clears and
                    // disposes the form that is showing.
                    CompanyWindow.getInstance().clean();
                    CompanyWindow.getInstance().dispose();
                }
            });
        }
        return cancelButton;
    }

    /**
     * This method initializes infoPanel
     * 
     * @return InfoPanel
     */
    private InfoPanel getInfoPanel() {
        if (infoPanel == null) {
            infoPanel = new InfoPanel();
        }
        return infoPanel;
    }

    public void setInfoPanel(InfoPanel ipanel) {
        // This needs jContentPane to exist, which the constructor guarantees. Because the pane has
        // no layout manager, ipanel appears only if it already carries its own bounds.
        jContentPane.remove(infoPanel);
        infoPanel = ipanel;
        jContentPane.add(infoPanel);
    }

    /**
     * This method initializes firstPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getFirstPanel() {
        if (firstPanel == null) {
            // The labels are created only inside this null check, so they are built exactly once,
            // together with the panel.
            cifLabel = new JLabel();
            cifLabel.setBounds(new Rectangle(12, 45, 38, 16));
            cifLabel.setText(Locale.get("CompanyWindow.cifLabel"));
            streetLabel = new JLabel();
            streetLabel.setBounds(new Rectangle(12, 158, 63, 16));
            streetLabel.setText(Locale.get("CompanyWindow.streetLabel"));
            notesLabel = new JLabel();
            notesLabel.setBounds(new Rectangle(11, 273, 38, 16));
            notesLabel.setText(Locale.get("CompanyWindow.notesLabel"));
            webLabel = new JLabel();
            webLabel.setBounds(new Rectangle(299, 243, 31, 16));
            webLabel.setText(Locale.get("CompanyWindow.webLabel"));
            emailLabel = new JLabel();
            emailLabel.setBounds(new Rectangle(11, 242, 38, 16));
            emailLabel.setText(Locale.get("CompanyWindow.emailLabel"));
            faxLabel = new JLabel();
            faxLabel.setBounds(new Rectangle(391, 214, 25, 16));
            faxLabel.setText(Locale.get("CompanyWindow.faxLabel"));
            phone2Label = new JLabel();
            phone2Label.setBounds(new Rectangle(223, 214, 25, 16));
            phone2Label.setText(Locale.get("CompanyWindow.phone2Label"));
            phone1Label = new JLabel();
            phone1Label.setBounds(new Rectangle(11, 214, 30, 16));
            phone1Label.setText(Locale.get("CompanyWindow.phone1Label"));
            dwellingPlaceLabel = new JLabel();
            dwellingPlaceLabel.setBounds(new Rectangle(385, 158, 86, 16));
            dwellingPlaceLabel.setText(Locale.get("CompanyWindow.dwellingPlaceLabel"));
            localityLabel = new JLabel();
            localityLabel.setBounds(new Rectangle(12, 127, 63, 16));
            localityLabel.setText(Locale.get("CompanyWindow.localityLabel"));
            provinceLabel = new JLabel();
            provinceLabel.setBounds(new Rectangle(12, 98, 63, 16));
            provinceLabel.setText(Locale.get("CompanyWindow.provinceLabel"));
            countryLabel = new JLabel();
            countryLabel.setBounds(new Rectangle(12, 72, 63, 16));
            countryLabel.setText(Locale.get("CompanyWindow.countryLabel"));
            representativeLabel = new JLabel();
            representativeLabel.setBounds(new Rectangle(330, 14, 94, 15));
            representativeLabel.setText(Locale.get("CompanyWindow.representativeLabel"));
            nameLabel = new JLabel();
            nameLabel.setBounds(new Rectangle(12, 14, 50, 15));
            nameLabel.setText(Locale.get("CompanyWindow.nameLabel"));
            firstPanel = new JPanel();
            firstPanel.setLayout(null);
            // This size has no effect under JTabbedPane, which sizes the tab panel to its own
            // content area; the child bounds below are what position the fields.
            firstPanel.setSize(new Dimension(685, 374));
            firstPanel.add(nameLabel, null);
            firstPanel.add(representativeLabel, null);
            firstPanel.add(getNameTextField(), null);
            firstPanel.add(getRepresentativeTextField(), null);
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
            // Adding the scroll pane runs setViewportView, which moves the notes text area out of
            // firstPanel where it was just added, so it ends up only inside the scroll pane.
            firstPanel.add(getNotesScrollPane(), null);
            firstPanel.add(cifLabel, null);
            firstPanel.add(getCifTextField(), null);
        }
        return firstPanel;
    }

    /**
     * This method initializes nameTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getNameTextField() {
        if (nameTextField == null) {
            nameTextField = new JTextField();
            nameTextField.setBounds(new Rectangle(94, 14, 230, 18));
        }
        return nameTextField;
    }

    /**
     * This method initializes representativeTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getRepresentativeTextField() {
        if (representativeTextField == null) {
            representativeTextField = new JTextField();
            representativeTextField.setBounds(new Rectangle(434, 14, 238, 18));
        }
        return representativeTextField;
    }

    /**
     * This method initializes dwellingPlaceTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getDwellingPlaceTextField() {
        if (dwellingPlaceTextField == null) {
            dwellingPlaceTextField = new JTextField();
            dwellingPlaceTextField.setBounds(new Rectangle(476, 157, 198, 18));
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
            // Each numeric field gets its own IntegerDocument; a Document shared by two fields
            // would make both show the same text.
            Document integerDocument = new IntegerDocument(15);
            phone1TextField = new JTextField(integerDocument, "", 15);
            // TRAILING right-aligns the text in left-to-right locales.
            phone1TextField.setHorizontalAlignment(JTextField.TRAILING);
            phone1TextField.setBounds(new Rectangle(93, 214, 124, 18));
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
            phone2TextField = new JTextField(integerDocument, "", 15);
            phone2TextField.setHorizontalAlignment(JTextField.TRAILING);
            phone2TextField.setBounds(new Rectangle(251, 214, 130, 18));
        }
        return phone2TextField;
    }

    /**
     * This method initializes faxTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getFaxTextField() {
        if (faxTextField == null) {
            Document integerDocument = new IntegerDocument(15);
            faxTextField = new JTextField(integerDocument, "", 15);
            faxTextField.setHorizontalAlignment(JTextField.TRAILING);
            faxTextField.setBounds(new Rectangle(419, 214, 130, 18));
        }
        return faxTextField;
    }

    /**
     * This method initializes emailTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getEmailTextField() {
        if (emailTextField == null) {
            emailTextField = new JTextField();
            emailTextField.setBounds(new Rectangle(93, 242, 193, 18));
        }
        return emailTextField;
    }

    /**
     * This method initializes webTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getWebTextField() {
        if (webTextField == null) {
            webTextField = new JTextField();
            webTextField.setBounds(new Rectangle(335, 242, 338, 18));
        }
        return webTextField;
    }

    /**
     * This method initializes streetTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getStreetTextField() {
        if (streetTextField == null) {
            streetTextField = new JTextField();
            streetTextField.setBounds(new Rectangle(94, 157, 282, 18));
        }
        return streetTextField;
    }

    /**
     * This method initializes countryComboBox
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getCountryComboBox() {
        if (countryComboBox == null) {
            // The country combo must exist before the province and locality combos, because their
            // constructors read its selection; the getter calls inside them enforce this order.
            countryComboBox = new JComboBox(AddressController.countriesList().toArray());
            countryComboBox.setBounds(new Rectangle(94, 72, 213, 18));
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
            // This calls getCountryComboBox rather than reading the field, so the country combo is
            // built first even if this getter runs before it.
            provinceComboBox = new JComboBox(AddressController.countryProvincesList(
                    (String) getCountryComboBox().getSelectedItem()).toArray());
            provinceComboBox.setBounds(new Rectangle(94, 98, 213, 18));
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
            // Localities are listed for the country and province selected at build time, which are
            // the first entries of their lists.
            localityComboBox = new JComboBox(AddressController.provinceLocalitiesList(
                    (String) getCountryComboBox().getSelectedItem(), (String) getProvinceComboBox().getSelectedItem())
                    .toArray());
            localityComboBox.setBounds(new Rectangle(94, 127, 213, 18));
        }
        return localityComboBox;
    }

    /**
     * This method initializes notesTextArea
     * 
     * @return javax.swing.JTextArea
     */
    private JTextArea getNotesTextArea() {
        if (notesTextArea == null) {
            notesTextArea = new JTextArea();
            notesTextArea.setBounds(new Rectangle(93, 271, 578, 53));
        }
        return notesTextArea;
    }

    /**
     * This method initializes notesScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getNotesScrollPane() {
        if (notesScrollPane == null) {
            notesScrollPane = new JScrollPane();
            notesScrollPane.setBounds(new Rectangle(93, 274, 578, 53));
            // setViewportView reparents the text area, so the bounds set on it earlier are
            // overridden by the scroll pane's viewport.
            notesScrollPane.setViewportView(getNotesTextArea());
        }
        return notesScrollPane;
    }

    /**
     * This method initializes cifTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getCifTextField() {
        if (cifTextField == null) {
            Document alphaDocument = new AlphanumericDocument(9);
            // The column count of 9 matches the value given to AlphanumericDocument, and the field
            // is 80 pixels wide.
            cifTextField = new JTextField(alphaDocument, "", 9);
            cifTextField.setBounds(new Rectangle(94, 45, 80, 18));
        }
        return cifTextField;
    }

    /**
     * This method initializes secondPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getSecondPanel() {
        if (secondPanel == null) {
            bankLabel = new JLabel();
            bankLabel.setBounds(new Rectangle(9, 12, 73, 16));
            bankLabel.setText(Locale.get("CompanyWindow.bankLabel"));
            accountNumLabel = new JLabel();
            accountNumLabel.setBounds(new Rectangle(9, 35, 73, 16));
            accountNumLabel.setText(Locale.get("CompanyWindow.accountNumLabel"));
            secondPanel = new JPanel();
            secondPanel.setLayout(null);
            secondPanel.setSize(new Dimension(658, 372));
            secondPanel.add(accountNumLabel, null);
            secondPanel.add(getAccountNumTextField(), null);
            secondPanel.add(bankLabel, null);
            secondPanel.add(getBankComboBox(), null);
        }
        return secondPanel;
    }

    /**
     * This method initializes accountNumTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getAccountNumTextField() {
        if (accountNumTextField == null) {
            accountNumTextField = new JTextField();
            accountNumTextField.setBounds(new Rectangle(89, 35, 326, 20));
        }
        return accountNumTextField;
    }

    /**
     * This method initializes bankComboBox
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getBankComboBox() {
        if (bankComboBox == null) {
            // Items from load are later cast to ImageItem both here and in the listener, so every
            // element it returns must be an ImageItem.
            bankComboBox = new JComboBox(new BankListStrategy().load());
            bankComboBox.setBounds(new Rectangle(91, 12, 149, 20));
        }
        return bankComboBox;
    }

    @Override
    public void clean() {
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        // Returning to tab 0 means the frame opens on the general panel even if it was last closed
        // on the bank tab.
        getJTabbedPane().setSelectedIndex(0);
        getCifTextField().setText("");
        getNameTextField().setText("");
        getRepresentativeTextField().setText("");
        // setSelectedIndex(0) on an empty combo throws IllegalArgumentException, hence the size
        // checks before each reset.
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
        getPhone1TextField().setText("");
        getPhone2TextField().setText("");
        getFaxTextField().setText("");
        getEmailTextField().setText("");
        getWebTextField().setText("");
        getNotesTextArea().setText("");
        getAccountNumTextField().setText("");
        // These borders undo the red 2-pixel LineBorders that inputErrors puts on the cif, name
        // and address fields, restoring the look-and-feel defaults.
        getCifTextField().setBorder(UIManager.getBorder("TextField.border"));
        getNameTextField().setBorder(UIManager.getBorder("TextField.border"));
        getCountryComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getProvinceComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getLocalityComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
    }

    @Override
    public void fill(HashMap fields) {
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        getCifTextField().setText((String) fields.get("cif"));
        getNameTextField().setText((String) fields.get("name"));
        getRepresentativeTextField().setText((String) fields.get("representative"));
        // All three names are looked up from the same address id. setSelectedItem on a
        // non-editable combo ignores a value that is not in its list, so a name missing from the
        // current model leaves that combo's selection unchanged.
        getCountryComboBox().setSelectedItem(AddressController.addressCountry((Long) fields.get("address")));
        getProvinceComboBox().setSelectedItem(AddressController.addressProvince((Long) fields.get("address")));
        getLocalityComboBox().setSelectedItem(AddressController.addressLocality((Long) fields.get("address")));
        getStreetTextField().setText((String) fields.get("street"));
        getDwellingPlaceTextField().setText((String) fields.get("dwellingPlace"));
        getPhone1TextField().setText((String) fields.get("phone1"));
        getPhone2TextField().setText((String) fields.get("phone2"));
        getFaxTextField().setText((String) fields.get("fax"));
        getEmailTextField().setText((String) fields.get("email"));
        getWebTextField().setText((String) fields.get("web"));
        getNotesTextArea().setText((String) fields.get("notes"));
        getAccountNumTextField().setText((String) fields.get("accountNumber"));
        // "bank" is an ImageItem, whose id is compared with the combo items.
        for (int i = 0; i < getBankComboBox().getItemCount(); i++) {
            ImageItem bank = (ImageItem) getBankComboBox().getItemAt(i);
            if (bank.getId().equals(((ImageItem) fields.get("bank")).getId())) {
                getBankComboBox().setSelectedIndex(i);
            }
        }
    }

    /**
     * Only the first recorded error is examined. A recognised item shows its message, beeps,
     * clears the handler and returns true. An unrecognised item returns false and leaves the
     * handler as it is, so save carries on as though there were no error.
     */
    private boolean inputErrors() {
        if (!ErrorsHandler.getErrors().isEmpty()) {
            // "denied" marks no field and keeps the current tab, because it concerns the whole
            // action rather than any one input.
            if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("CompanyWindow.errors.denied") + "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("cif")) {
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("CompanyWindow.errors.cif") + "</html>");
                // The cif, name and address fields all sit on tab 0, so the tab is switched to
                // make the red border visible.
                getJTabbedPane().setSelectedIndex(0);
                getCifTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("name")) {
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("CompanyWindow.errors.name") + "</html>");
                getJTabbedPane().setSelectedIndex(0);
                getNameTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("address")) {
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("CompanyWindow.errors.address") + "</html>");
                getJTabbedPane().setSelectedIndex(0);
                // The address error outlines all three combos, since it cannot tell which of the
                // country, province or locality made the lookup fail.
                getCountryComboBox().setBorder(new LineBorder(Color.red, 2));
                getProvinceComboBox().setBorder(new LineBorder(Color.red, 2));
                getLocalityComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("bank")) {
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("CompanyWindow.errors.bank") + "</html>");
                // the bank combo box lives on the second tab
                getJTabbedPane().setSelectedIndex(1);
                getBankComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound")
                    || ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
                // The message key is built from the item, so for example "internalError" reads the
                // text stored under "InfoPanel.errors.internalError".
                getInfoPanel().setErrorText(
                        "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                + Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) + "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            }
        }
        return false;
    }
}
