/*
 * Provides one shared form for entering or editing a concept's code, description and VAT
 * percentage, and hands the values to a SaveStrategy. Before Save is pressed, a caller sets the
 * strategy; for edits it also fills the form and sets the id and the owner. Save packs the fields
 * into a map and calls the strategy, then reads the shared ErrorsHandler. A handled error is shown
 * in the info panel and the form stays open. Otherwise a confirmation dialog appears, the owning
 * list is reloaded, and the form is cleared and disposed.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.LimitDocument;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

	public class ConceptWindow extends FillableWindow {
	    private static final long serialVersionUID = 1L;
	    /**
	     * Created lazily by getInstance(), so every caller shares this one form. Strategy, id,
	     * owner and field contents therefore carry over between showings until clean() or the
	     * setters replace them.
	     */
	    private static ConceptWindow conceptWindow = null;
	    /**
	     * The save listener calls this without a null check, so it must be set before Save is
	     * pressed.
	     */
	    private SaveStrategy saveStrategy = null;
	    /**
	     * Stored and returned by getId() only; nothing in this class reads it while saving.
	     */
	    private Serializable id = null;
		/**
		 * Its list is reloaded after a successful save. It is cast to ListWindow there, so it must
		 * be a ListWindow or null.
		 */
		private JInternalFrame owner = null;
	    /**
	     * The save listener assigns both texts from Locale before calling the strategy. The
	     * success dialog reads them back through the getters.
	     */
	    private String dialogMessage = null;
	    private String dialogTitle = null;
	    private JPanel jContentPane = null;
	    private JLabel codeLabel = null;
	    private JTextField codeTextField = null;
	    private JLabel descLabel = null;
	    private JTextField descTextField = null;
	    private JLabel vatLabel = null;
	    private JTextField vatTextField = null;
	    private JLabel percentLabel = null;
	    private JButton saveButton = null;
	    private JButton cancelButton = null;
	    private InfoPanel infoPanel = null;
	    
	    private ConceptWindow() {
	        super("", false, true, false, true);
	        initialize();
	    }

	    public static ConceptWindow getInstance() {
	        if (conceptWindow == null) {
	            conceptWindow = new ConceptWindow();
	        }
	        return conceptWindow;
	    }

	    public void setStrategy(SaveStrategy saveStrategy) {
	        this.saveStrategy = saveStrategy;
	    }

	    public SaveStrategy getStrategy() {
	        return saveStrategy;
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

	    public void setId(Serializable id) {
	        this.id = id;
	    }

	    public Serializable getId() {
	        return id;
	    }
	    
    	public JInternalFrame getOwner() {
			return owner;
		}

	    public void setOwner(JInternalFrame owner) {
			this.owner = owner;
		}

	    /**
	     * setSize must run before getJContentPane(). getInfoPanel() takes its width from
	     * getWidth() at the moment it is built.
	     */
	    private void initialize() {
	        this.setSize(719, 173);
	        this.setLocation(387,0);
	        this.setResizable(false);
	        this.setContentPane(getJContentPane());
	        this.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
	        // Closing follows the same clean-then-dispose path as Cancel, so the fields are empty
	        // when the shared instance is shown again.
	        this.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
	            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
	                ConceptWindow.getInstance().clean();
	                ConceptWindow.getInstance().dispose();
	            }
	        });
	    }

	    private JPanel getJContentPane() {
	        if (jContentPane == null) {
	            percentLabel = new JLabel();
	            percentLabel.setBounds(new java.awt.Rectangle(687,72,16,19));
	            percentLabel.setText("%");
	            vatLabel = new JLabel();
	            vatLabel.setBounds(new java.awt.Rectangle(602,72,27,16));
	            vatLabel.setText(Locale.get("ConceptWindow.vatLabel"));
	            descLabel = new JLabel();
	            descLabel.setBounds(new java.awt.Rectangle(137,72,62,17));
	            descLabel.setText(Locale.get("ConceptWindow.descLabel"));
	            codeLabel = new JLabel();
	            codeLabel.setBounds(new java.awt.Rectangle(19,72,48,16));
	            codeLabel.setText(Locale.get("ConceptWindow.codeLabel"));
	            jContentPane = new JPanel();
	            // With the null layout, each component sits at its own setBounds rectangle. Labels
	            // and fields share the row at y=72, the buttons sit at y=105, and the info panel
	            // is at the top.
	            jContentPane.setLayout(null);
	            jContentPane.add(codeLabel, null);
	            jContentPane.add(getCodeTextField(), null);
	            jContentPane.add(descLabel, null);
	            jContentPane.add(getDescTextField(), null);
	            jContentPane.add(vatLabel, null);
	            jContentPane.add(getVatTextField(), null);
	            jContentPane.add(percentLabel, null);
	            jContentPane.add(getSaveButton(), null);
	            jContentPane.add(getCancelButton(), null);
	            jContentPane.add(getInfoPanel(), null);
	        }
	        return jContentPane;
	    }

	    private JTextField getCodeTextField() {
	        if (codeTextField == null) {
	            codeTextField = new JTextField();
	            codeTextField.setBounds(new java.awt.Rectangle(77,72,48,17));
	        }
	        return codeTextField;
	    }

	    private JTextField getDescTextField() {
	        if (descTextField == null) {
	            descTextField = new JTextField();
	            descTextField.setBounds(new java.awt.Rectangle(202,72,395,19));
	        }
	        return descTextField;
	    }

	    private JTextField getVatTextField() {
	        if (vatTextField == null) {
	            vatTextField = new JTextField();
	            vatTextField.setBounds(new java.awt.Rectangle(633,72,50,20));
	            vatTextField.setDocument(new LimitDocument(6));
	            // Filters typed keys. A comma is turned into a dot first, so the later checks see
	            // '.'. After that, anything but a digit or a dot is consumed, and so is a dot when
	            // the text already holds one. Typing 7,5 gives 7.5, while a letter or a second dot
	            // is dropped.
	            vatTextField.addKeyListener(new java.awt.event.KeyAdapter() {
	                public void keyTyped(java.awt.event.KeyEvent e) {
	                    if(e.getKeyChar() == ',') {
	                        e.setKeyChar('.');
	                    }
	                    if ((!Character.isDigit(e.getKeyChar())) &&
	                        (e.getKeyChar() != '.'  )) {
	                        e.consume();
	                    }
	                    if(e.getKeyChar() == '.' && vatTextField.getText().contains(".")) {
	                        e.consume();
	                    }
	                }
	            });
	        }
	        return vatTextField;
	    }

	    private JButton getSaveButton() {
	        if (saveButton == null) {
	        		saveButton = new JButton();
		            saveButton.setText(Locale.get("ConceptWindow.saveButton"));
		            saveButton.setBounds(new java.awt.Rectangle(524,105,83,18));
		            saveButton.addActionListener(new java.awt.event.ActionListener() {
		                public void actionPerformed(java.awt.event.ActionEvent e) {
		                    // These keys match the ones fill() reads back: code, denomination and
		                    // vat.
		                    HashMap<String, Object> attrs = new HashMap<String, Object>();
		                    attrs.put("code", getCodeTextField().getText());
		                    attrs.put("denomination", getDescTextField().getText());
		                    // An empty or unparseable VAT, such as "" or ".", throws
		                    // NumberFormatException and is saved as 0. An input of "12.5" becomes
		                    // BigDecimal 12.5.
		                    try {
		                    		attrs.put("vat", new BigDecimal(getVatTextField().getText()));
		                    } catch (NumberFormatException e1) {
		                    		attrs.put("vat", new BigDecimal("0"));
		                    }
		                    setDialogMessage(Locale.get("JOptionPane.ConceptWindow.saveButton.message"));
		                    setDialogTitle(Locale.get("JOptionPane.ConceptWindow.saveButton.title"));
		                    // Problems are not taken from this call; inputErrors() reads them from
		                    // ErrorsHandler right after it.
		                    getStrategy().save(attrs);
		                    // Error items that inputErrors() does not handle make it return false,
		                    // so the save is treated as successful and those items stay in
		                    // ErrorsHandler.
		                    if (!inputErrors()) {
		                        Object[] options = {Locale.get("JOptionPane.Ok")};
		                        int n = JOptionPane.showOptionDialog(ConceptWindow.this,
		                            getDialogMessage(),
		                            getDialogTitle(),
		                            JOptionPane.YES_NO_OPTION,
		                            JOptionPane.INFORMATION_MESSAGE,
		                            null,
		                            options,
		                            options[0]);
		                        // With a single Ok option, clicking it returns 0, which equals
		                        // OK_OPTION, and closing the dialog returns CLOSED_OPTION. Both
		                        // finish the save.
		                        if(n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION) {
		                        		// The owner's list and its delete/edit buttons are
		                        		// refreshed with the saved data before this form is
		                        		// cleared and hidden.
		                        		ListWindow listWindow = (ListWindow) getOwner();
		                    			if (listWindow != null) {
		                    				listWindow.loadList();
		                    			}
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
	            cancelButton.setText(Locale.get("ConceptWindow.cancelButton"));
	            cancelButton.setBounds(new java.awt.Rectangle(617,105,83,18));
	            cancelButton.addActionListener(new java.awt.event.ActionListener() {
	                public void actionPerformed(java.awt.event.ActionEvent e) {
	                    ConceptWindow.getInstance().clean();
	                    ConceptWindow.getInstance().dispose();
	                }
	            });
	        }
	        return cancelButton;
	    }

	    private InfoPanel getInfoPanel() {
	        if (infoPanel == null) {
	            infoPanel = new InfoPanel();
	            // Built during initialize() after setSize(719, 173), so the panel is 719 wide and
	            // 50 high.
	            infoPanel.setBounds(0,0,getWidth(),50);
	        }
	        return infoPanel;
	    }

	    /**
	     * Relies on the content pane, which the constructor always builds. The replacement keeps
	     * whatever bounds the caller gave it.
	     */
	    public void setInfoPanel(InfoPanel ipanel) {
	        jContentPane.remove(infoPanel);
	        infoPanel = ipanel;
	        jContentPane.add(infoPanel);
	    }

	    /**
	     * Returns the form to add mode. The code field becomes editable and every field is
	     * emptied. Red error borders go back to the look-and-feel default, and the info panel's
	     * current info text is applied again.
	     */
	    public void clean() {
	        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
	        getCodeTextField().setEditable(true);
	        getCodeTextField().setText("");
	        getDescTextField().setText("");
	        getVatTextField().setText("");
	        getCodeTextField().setBorder(UIManager.getBorder("TextField.border"));
	        getDescTextField().setBorder(UIManager.getBorder("TextField.border"));
	    }

	    /**
	     * Puts the form in edit mode; the code stays read-only until clean() runs. "code" and
	     * "denomination" must be Strings, and "vat" must be non-null because its toString() is
	     * shown, so BigDecimal 21 appears as 21.
	     */
	    public void fill(HashMap fields) {
	        getCodeTextField().setEditable(false);
	        getCodeTextField().setText((String) fields.get("code"));
	        getDescTextField().setText((String) fields.get("denomination"));
	        getVatTextField().setText(fields.get("vat").toString());
	    }
	    
	    /**
	     * Looks only at the first error. For denied, code, denomination, instanceNotFound and
	     * internalError it writes an HTML message to the info panel, beeps, empties ErrorsHandler
	     * and returns true. Code and denomination also outline their field with a 2-pixel red
	     * border, which clean() later removes. Any other item, or no error at all, returns false
	     * and leaves the handler untouched.
	     */
	    private boolean inputErrors() {
	        if (!ErrorsHandler.getErrors().isEmpty()) {
	            if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
	                getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("ConceptWindow.errors.denied")+"</html>");
	                Toolkit.getDefaultToolkit().beep();
	                ErrorsHandler.clear();
	                return true;
	            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("code")) {
	                getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("ConceptWindow.errors.code")+"</html>");
	                getCodeTextField().setBorder(new LineBorder(Color.red,2));
	                Toolkit.getDefaultToolkit().beep();
	                ErrorsHandler.clear();
	                return true;
	            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("denomination")) {
	                getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("ConceptWindow.errors.denomination")+"</html>");
	                getDescTextField().setBorder(new LineBorder(Color.red,2));
	                Toolkit.getDefaultToolkit().beep();
	                ErrorsHandler.clear();
	                return true;
	            } else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
	                // The message key is built from the item itself, e.g.
	                // InfoPanel.errors.internalError.
	                getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())+"</html>");
	                Toolkit.getDefaultToolkit().beep();
	                ErrorsHandler.clear();
	                return true;
	            }
	        }
	        return false;
	    }
	}
