/*
 * Internal frame for entering or editing a record with a name and a logo image path, laid out with
 * absolute positions. The caller sets the owner, id, dialog title and message and a SaveStrategy;
 * Save packs the id and both fields into a map for that strategy, then reads ErrorsHandler to
 * decide between showing an error in the info panel or confirming, reloading the owner's list and
 * closing. fill loads an existing record, and clean empties the form each time it closes.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageFileView;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageFilter;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImagePreview;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class BankingWindow extends FillableWindow {
 	
	private static final long serialVersionUID = 1L;
	/**
	 * Must be a ListWindow when Save succeeds, since the save handler casts it to reload the list.
	 */
	private JInternalFrame owner = null;
	/**
	 * Sent unchanged under the key id in the save map.
	 */
	private Serializable id = null;
	/**
	 * Title and message of the confirmation shown after a save with no errors.
	 */
	private String dialogTitle = null;
	private String dialogMessage = null;
	/**
	 * Called without a null check, so it must be set before Save is pressed.
	 */
	private SaveStrategy saveStrategy = null;
	
	private JPanel jContentPane = null;
	
	private JLabel nameLabel = null;
	private JTextField nameTextField = null;
	private JTextField logoTextField = null;
	private JButton exploreButton = null;
	private JLabel pathLabel = null;
	private JLabel logoLabel = null;
	private JFileChooser jFileChooser = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	/**
	 * Replaceable through setInfoPanel, which swaps it inside the content pane.
	 */
	private InfoPanel infoPanel = null;

	public BankingWindow() {		
		super("", false, true, false, true);
		initialize();
	}	
   
	public void setOwner(JInternalFrame owner){
		this.owner = owner;
	}

	public JInternalFrame getOwner(){
		return this.owner;
	}

	public void setDialogTitle(String dialogTitle) {		
		this.dialogTitle = dialogTitle;
	}

	public void setDialogMessage(String dialogMessage) {
		
		this.dialogMessage = dialogMessage;
	}

	public String getDialogTitle(){
		return dialogTitle;
	}

	public String getDialogMessage(){
		return dialogMessage;
	}
	
	public void setStrategy( SaveStrategy saveStrategy ) {
		this.saveStrategy = saveStrategy;		
	}
	
	public SaveStrategy getStrategy() {
		return saveStrategy;
	}
	
	public void setId( Serializable id ) {
		this.id = id;
	}

	public Serializable getId() {
		return id;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
        // The content pane has no layout manager, so this fixed size frames the hard-coded bounds
        // below.
        this.setSize(622, 235);
        this.setLocation(387, 0);
        this.setResizable(false);
        this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        this.setContentPane(getJContentPane());
        // Closing the frame clears the form before disposal, matching Cancel and a successful
        // Save.
        this.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            	BankingWindow.this.clean();
            	BankingWindow.this.dispose();
            }
         });
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; the three labels are created only here, so logoLabel exists only after this
		// has run, which the constructor guarantees for fill and clean.
		if (jContentPane == null) {
			logoLabel = new JLabel();
			logoLabel.setBounds(new Rectangle(497, 65, 104, 65));
			logoLabel.setText("");
			pathLabel = new JLabel();
			pathLabel.setBounds(new Rectangle(24, 117, 49, 16));
			pathLabel.setText(Locale.get("BankingWindow.pathLabel"));
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(24, 72, 49, 16));
			nameLabel.setText(Locale.get("BankingWindow.nameLabel"));
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getNameTextField(), null);
			jContentPane.add(getLogoTextField(), null);
			jContentPane.add(getExploreButton(), null);
			jContentPane.add(logoLabel, null);		 
			jContentPane.add(nameLabel, null);
			jContentPane.add(pathLabel, null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(getInfoPanel(), null);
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
			nameTextField.setBounds(new Rectangle(81, 72, 405, 20));
		}
		return nameTextField;
	}

	/**
	 * This method initializes logoTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getLogoTextField() {
		if (logoTextField == null) {
			logoTextField = new JTextField();
			logoTextField.setBounds(new Rectangle(81, 113, 365, 20));
			// Read-only: the path is set by the explore button or by fill.
			logoTextField.setEditable(false);
		}
		return logoTextField;
	}

	/**
	 * This method initializes exploreButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getExploreButton() {
		if (exploreButton == null) {
			exploreButton = new JButton();
			exploreButton.setBounds(new Rectangle(452, 113, 34, 18));
			exploreButton.setText("...");
			exploreButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// The chooser is built on first use and reused; only the image filter is
					// offered since accept-all is turned off.
					if(jFileChooser == null){
						jFileChooser = new JFileChooser();
						jFileChooser.addChoosableFileFilter(new ImageFilter());
						jFileChooser.setAcceptAllFileFilterUsed(false);
						jFileChooser.setFileView(new ImageFileView());
						jFileChooser.setAccessory(new ImagePreview(jFileChooser));
					}
					int returnVal = jFileChooser.showDialog(BankingWindow.this, Locale.get("JFileChooser.approveButton"));
					
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File file = jFileChooser.getSelectedFile();
						ImageIcon image = new ImageIcon(file.getPath());
		                // Scaled to 104 by 65 pixels, the size of logoLabel's bounds.
		                ImageIcon resizedImage = new ImageIcon(image.getImage().getScaledInstance(104, 65, Image.SCALE_SMOOTH));						
						logoLabel.setIcon(resizedImage);
						logoTextField.setText(file.getPath());
					}
					// Cleared after approve or cancel so the next opening starts without a
					// preselected file.
					jFileChooser.setSelectedFile(null);
				}
			});
		}
		return exploreButton;
	}

	/**
	 * This method initializes saveButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText(Locale.get("BankingWindow.saveButton"));
			saveButton.setBounds(new Rectangle(411, 151, 91, 20));
			saveButton.addActionListener(new java.awt.event.ActionListener() {
				@SuppressWarnings("unchecked")
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// Keys id, name and logo are what the SaveStrategy receives; the logo value is
					// the file path, not the image.
					HashMap<String, Object> attrs = new HashMap<String, Object>();
					attrs.put("id", BankingWindow.this.getId());
					attrs.put("name", BankingWindow.this.getNameTextField().getText());
					attrs.put("logo", BankingWindow.this.getLogoTextField().getText());
										
					String message = BankingWindow.this.getDialogMessage();
					String title = BankingWindow.this.getDialogTitle();
					
					// inputErrors runs after this call and reads ErrorsHandler, so errors the save
					// records there decide whether the window closes.
					BankingWindow.this.getStrategy().save(attrs);
					
					if(!inputErrors()){						
						Object[] options = { Locale.get("JOptionPane.Ok") };        					
						int n = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);						
						// 0 is the "Ok" option, -1 means the dialog was closed
						if(n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION){
							// Reload the owner's list before clearing and disposing; an owner of
							// another type throws ClassCastException.
							ListWindow listWindow = (ListWindow) BankingWindow.this.getOwner();
							listWindow.loadList();
							BankingWindow.this.clean();
							BankingWindow.this.dispose();
						}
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
			cancelButton.setText(Locale.get("BankingWindow.cancelButton"));
			cancelButton.setBounds(new Rectangle(510, 151, 91, 20));
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					BankingWindow.this.clean();
					BankingWindow.this.dispose();
				}
			});
		}
		return cancelButton;
	}
	
	/**
	 * This method initializes infoPanel
	 * 	
	 * @return gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel	
	 */
    private InfoPanel getInfoPanel() {		
	
		if ( infoPanel == null ) {
		    infoPanel = new InfoPanel();
		    // Width comes from the frame, 622 here, because setSize runs in initialize before the
		    // content pane, and so this panel, is built.
		    infoPanel.setBounds( 0, 0, this.getWidth(), 50 );		    
		}
		
		return infoPanel;
	}
		
	/**
	 * This method sets a localized InfoPanel
	 */	
	public void setInfoPanel(InfoPanel ipanel) {
		// Needs the content pane already built; the new panel is added with whatever bounds it
		// already has.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}
	
	public void clean() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		getNameTextField().setText("");
		getLogoTextField().setText("");
		// Undoes the red border a name error applies in inputErrors.
		getNameTextField().setBorder(UIManager.getBorder("TextField.border")); 
		logoLabel.setIcon(null);
	}
	
	@SuppressWarnings("unchecked")
	public void fill( HashMap fields ) {
		
		// Expects String values under name and logo; the logo path is shown as text and also
		// loaded and scaled to 104 by 65 for the label.
		getNameTextField().setText( (String) fields.get("name"));
		getLogoTextField().setText((String) fields.get("logo"));
		ImageIcon image = new ImageIcon((String) fields.get("logo"));
		logoLabel.setIcon(new ImageIcon(image.getImage().getScaledInstance(104, 65, Image.SCALE_SMOOTH)));
	}
	
	/**
	 * Looks only at the first recorded error: denied, name, or a lookup or internal failure each
	 * show a message, beep, clear every error and return true; no errors, or an unrecognized first
	 * item, return false and leave the list untouched.
	 */
	private boolean inputErrors(){
		
		if (!ErrorsHandler.getErrors().isEmpty()) 
		{			
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied"))			
			{
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("BankingWindow.errors.denied") + "</html>");					
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;			
			}		
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("name"))			
			{
		        getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("BankingWindow.errors.name") + "</html>");
				// Only the name error also marks a field, with a two-pixel red border.
				getNameTextField().setBorder(new LineBorder(Color.red, 2));					
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError"))
			{
				// The message key is built from the item, so internalError reads
				// InfoPanel.errors.internalError.
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		return false;
	}
}
