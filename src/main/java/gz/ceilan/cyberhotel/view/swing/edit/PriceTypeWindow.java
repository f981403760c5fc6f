/*
 * Provides a single reusable internal frame for entering or editing a price type's code and
 * description. A caller obtains the shared instance, sets its save strategy, owner, dialog text
 * and optionally fills it with an existing record. Save packs both fields into a map and hands it
 * to the strategy, then reads the shared ErrorsHandler list to decide between showing an error in
 * the info panel and confirming success. On success the owner list is reloaded and the form is
 * cleaned and disposed, the same path that Cancel and closing the frame take.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * This class represents a Price Types Edition Window, this class is a JInternalFrame.
 */
public class PriceTypeWindow extends FillableWindow {
    private static final long serialVersionUID = 1L;

    /**
     * Shared instance kept for the whole run: dispose does not reset it, so later getInstance
     * calls return the same frame, and clean must wipe leftover input before reuse.
     */
    private static PriceTypeWindow priceTypeWindow = null;

    /**
     * Must be set before Save is pressed, because the save listener calls save on it without a
     * null check.
     */
    private SaveStrategy saveStrategy = null;

    /**
     * Stored only for callers through the FillableWindow contract; nothing in this class reads it.
     */
    private Serializable id = null;

    /**
     * The save listener casts this to ListWindow and reloads its list after a successful save, so
     * a caller that enables saving must pass a ListWindow here.
     */
    private JInternalFrame owner = null;

    /**
     * Read by the save listener just before the strategy runs, and shown as the confirmation text
     * only when no error is found.
     */
    private String dialogMessage = null;

    private String dialogTitle = null;

    private JPanel jContentPane = null;

    private JLabel codeLabel = null;

    private JTextField codeTextField = null;

    private JLabel descLabel = null;

    private JTextField descTextField = null;

    private JButton saveButton = null;

    private JButton cancelButton = null;

    private InfoPanel infoPanel = null;

    /**
     * Private constructor, use {@link #getInstance()}.
     */
    private PriceTypeWindow() {
        super("", false, true, false, true);
        initialize();
    }

    /**
     * This method returns an instance if it already exists, creates one if it doesn't
     * 
     * @return     - an instance of this class.
     */
    public static PriceTypeWindow getInstance() {
        // Lazy creation with no synchronization, which matches Swing's rule that components are
        // created and used on the event dispatch thread.
        if(priceTypeWindow == null)
            priceTypeWindow = new PriceTypeWindow();
        return priceTypeWindow;
    }   
    
    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#setStrategy(gz.ceilan.cyberhotel.controller.SaveStrategy)
     */
    @Override
    public void setStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
    }
    
    /**
     * This method returns the Save Strategy for the save button action.
     * 
     * @return SaveStrategy - the current save strategy.
     */
    public SaveStrategy getStrategy() {
        return this.saveStrategy;
    }
    
    /**
     * This method returns the message that the Dialog associated with this class will display.
     * 
     * @return     - the message of the dialog
     */
    public String getDialogMessage() {
        return dialogMessage;
    }
    
    /**
     * This method sets the message that the Dialog associated with this class will display.
     * 
     * @param dialogMessage - the dialog's message.
     */
    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }
 
    /**
     * This method returns the dialog's title.
     * 
     * @return     - the title of the dialog that will display this class atached messages.
     */
    public String getDialogTitle() {
        return dialogTitle;
    }
    
    /**
     * This method sets the dialog's title.
     * 
     * @param dialogTitle      - title for the window dialog.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * This method returns the owner Window that invoked this class, this window can be{@link ListWindow}.
     * 
     * @return JInternalFrame  - the window that invoked this class.
     */
    public JInternalFrame getOwner() {
        return owner;
    }
    
    /**
     * This sets the owner window that invoked this.
     * 
     * @param owner            - the window that invoked this class.
     */
    public void setOwner(JInternalFrame owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#setId(java.io.Serializable)
     */
    @Override
    public void setId(Serializable id) {
        this.id = id;
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#getId()
     */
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

        // The size must be set before the content pane is built, because getInfoPanel sizes its
        // panel from getWidth(), giving a 628-pixel-wide banner here.
        this.setSize(628, 173);
        this.setLocation(387, 0);
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        // The closing listener below also disposes the frame, so both paths end in dispose, and
        // clean runs first so a reopened frame starts empty.
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        this.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosing(InternalFrameEvent evt){
                PriceTypeWindow.getInstance().clean();
                PriceTypeWindow.getInstance().dispose();
            }
        });
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if(jContentPane == null) {
            descLabel = new JLabel();
            // With the null layout set below, each component is placed only by its bounds. The row
            // sits at y=70 under the 50-pixel info panel: code label 14–66, code field 73–130,
            // description label 135–193, description field 198–613.
            descLabel.setBounds(new Rectangle(135, 70, 58, 16));
            descLabel.setText(Locale.get("PriceTypeWindow.descLabel"));
            codeLabel = new JLabel();
            codeLabel.setBounds(new Rectangle(14, 70, 52, 16));
            codeLabel.setText(Locale.get("PriceTypeWindow.codeLabel"));
            jContentPane = new JPanel();
            // A null layout means none of these bounds adapt to text length, so longer localized
            // labels can be clipped.
            jContentPane.setLayout(null);
            jContentPane.add(codeLabel, null);
            jContentPane.add(getCodeTextField(), null);
            jContentPane.add(descLabel, null);
            jContentPane.add(getDescTextField(), null);
            jContentPane.add(getSaveButton(), null);
            jContentPane.add(getCancelButton(), null);
            jContentPane.add(getInfoPanel(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes codeTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getCodeTextField() {
        if(codeTextField == null) {
            codeTextField = new JTextField();
            codeTextField.setBounds(new Rectangle(73, 70, 57, 19));
        }
        return codeTextField;
    }

    /**
     * This method initializes descText field
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getDescTextField() {
        if(descTextField == null) {
            descTextField = new JTextField();
            descTextField.setBounds(new Rectangle(198, 70, 415, 19));
        }
        return descTextField;
    }

    /**
     * This method initializes saveButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getSaveButton() {
        if(saveButton == null) {
            saveButton = new JButton();
            // The button spans 413–506, and Cancel spans 520–613, so Cancel's right edge lines up
            // with the description field's end at x=613.
            saveButton.setBounds(new Rectangle(413, 107, 93, 19));
            saveButton.setText(Locale.get("PriceTypeWindow.saveButton"));
            saveButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    // The map keys "code" and "description" are the names the strategy receives,
                    // and fill reads the same keys, so both sides must keep them in step.
                    HashMap<String, Object> attrs = new HashMap<String, Object>();
                    attrs.put("code", PriceTypeWindow.this.getCodeTextField().getText());
                    attrs.put("description", PriceTypeWindow.this.getDescTextField().getText());
                    
                    String message = PriceTypeWindow.this.getDialogMessage();
                    String title = PriceTypeWindow.this.getDialogTitle();
                    // The strategy reports problems through the shared ErrorsHandler rather than a
                    // return value, so inputErrors must run right after this call and before
                    // anything else adds errors.
                    PriceTypeWindow.this.getStrategy().save(attrs);

                    if(!inputErrors()) {
                        Object options[] = { Locale.get("JOptionPane.Ok") };
                        // Only one option is offered, so clicking it returns index 0, which equals
                        // YES_OPTION. Closing the dialog returns CLOSED_OPTION, so both ways of
                        // leaving the dialog count as acknowledging the save.
                        int n = JOptionPane.showOptionDialog(PriceTypeWindow.getInstance(), message, title,
                                                             JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                             options, options[0]);
                        if(n == JOptionPane.YES_OPTION || n == JOptionPane.CLOSED_OPTION) {
                            ListWindow listWindow = (ListWindow)PriceTypeWindow.this.getOwner();
                            listWindow.loadList();
                            // Clean runs before dispose so the singleton reopens with empty,
                            // editable fields.
                            PriceTypeWindow.this.clean();
                            PriceTypeWindow.this.dispose();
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
        if(cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setBounds(new Rectangle(520, 107, 93, 19));
            cancelButton.setText(Locale.get("PriceTypeWindow.cancelButton"));
            cancelButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    // Goes through getInstance, which is this same singleton, so Cancel discards
                    // input exactly as closing the frame does.
                    PriceTypeWindow.getInstance().clean();
                    PriceTypeWindow.getInstance().dispose();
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
        if(infoPanel == null) {
            infoPanel = new InfoPanel();
            // Full frame width by 50 pixels high, across the top, above the input row at y=70.
            infoPanel.setBounds(0, 0, getWidth(), 50);
        }
        return infoPanel;
    }
    
    /**
     * This method sets the panel that will handle info messages.
     * 
     * @param ipanel           - info panel
     */
    public void setInfoPanel(InfoPanel ipanel) {
        // Needs jContentPane, which the constructor always builds. The replacement panel is added
        // without bounds, so the caller must size and place it under the null layout.
        jContentPane.remove(infoPanel);
        infoPanel = ipanel;
        jContentPane.add(infoPanel);
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#clean()
     */
    @Override
    public void clean() {
        // Editing is turned back on because fill locks the code field when an existing record is
        // shown, and the same instance may next be used to create a new one.
        getCodeTextField().setEditable(true);
        getCodeTextField().setText("");
        getDescTextField().setText("");        
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#fill(java.util.HashMap)
     */
    @Override
    public void fill(HashMap fields) {
        // Redisplays the panel's current info text through setInfoText, then the borders below go
        // back to the look-and-feel default, clearing any red error border left by an earlier
        // failed save.
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        // The code is made read-only while editing an existing record. Values are cast to String,
        // so the map must hold strings or nulls under "code" and "description".
        getCodeTextField().setEditable(false);
        getCodeTextField().setText((String)fields.get("code"));
        getDescTextField().setText((String)fields.get("description"));  
        getCodeTextField().setBorder(UIManager.getBorder("TextField.border"));
        getDescTextField().setBorder(UIManager.getBorder("TextField.border"));  
    }
    
    /**
     * This method manages input errors.
     * 
     * @return boolean         - true if there were erros, false otherwise.
     */
    private boolean inputErrors() {
        // Only the first error in the shared list is checked. Each matched branch shows a
        // localized HTML message, beeps, clears the whole list so the next save starts fresh, and
        // returns true.
        if(!ErrorsHandler.getErrors().isEmpty()) {
            // A "denied" error highlights no field, because it does not point to a particular
            // input.
            if(ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
                getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                     + Locale.get("PriceTypeWindow.errors.denied") +
                                                    "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            }else 
                if(ErrorsHandler.getErrorAt(0).getItem().equals("code")) {                    
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("PriceTypeWindow.errors.code") +
                                                        "</html>");
                    // A 2-pixel red border marks the offending field until fill resets it to the
                    // default border.
                    getCodeTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }else if(ErrorsHandler.getErrorAt(0).getItem().equals("description")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("PriceTypeWindow.errors.description") +
                                                        "</html>");
                    getDescTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }else if(ErrorsHandler.getErrorAt(0).getItem().equals("repeated")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("PriceTypeWindow.errors.repeated") +
                                                        "</html>");
                    getCodeTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }else if(ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) +
                                                        "</html>");
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }
        }
        // Reached when the list is empty, or when the first item matches none of the names above.
        // In that case the list is not cleared here, and the save is treated as successful.
        return false;
    }    

}
