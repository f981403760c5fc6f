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
 * This class represents a Room Type Edition Window, this class is a JInternalFrame.
 */
public class RoomTypeWindow extends FillableWindow {
    private static final long serialVersionUID = 1L;

    /**
     * The one shared frame. getInstance creates it on the first call, and every later call returns
     * it, including the calls in the listeners below. Field contents carry over between openings
     * unless clean runs.
     */
    private static RoomTypeWindow roomTypeWindow = null;

    /**
     * Key of the record being edited. Callers set and read it; nothing in this class reads it.
     */
    private Serializable id = null;

    private JInternalFrame owner = null;

    /**
     * Message and title of the confirmation shown after a save that reported no error.
     */
    private String dialogMessage = null;

    private String dialogTitle = null;

    /**
     * The save action calls save on this directly, so a strategy has to be set before the button
     * is pressed.
     */
    private SaveStrategy saveStrategy = null;

    private JPanel jContentPane = null;

    private JLabel codeLabel = null;

    private JLabel descLabel = null;

    private JTextField codeTextField = null;

    private JTextField descTextField = null;

    private JButton saveButton = null;

    private JButton cancelButton = null;

    private InfoPanel infoPanel = null;

    /**
     * Private constructor, use {@link #getInstance()}.
     */
    private RoomTypeWindow() {
        super("", false, true, false, true);
        initialize();
    }

    /**
     * This method returns an instance if it already exists, creates one if it doesn't
     * 
     * @return     - an instance of this class.
     */
    public static RoomTypeWindow getInstance() {
        // Created on first use with no locking, so calls are expected on the Swing event thread.
        if(roomTypeWindow == null)
            roomTypeWindow = new RoomTypeWindow();
        return roomTypeWindow;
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
     * @return JInternalFrame  - returns the window that invoked this class.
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
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#getId()
     */
    @Override
    public Serializable getId() {
        return id;
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#setId(java.io.Serializable)
     */
    @Override
    public void setId(Serializable id) {
        this.id = id;
    }

   /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {

        // The size is set before the content pane is built because getInfoPanel reads getWidth().
        // That gives 632 here; if these steps were swapped it would give 0 and the info panel
        // would be invisible.
        this.setSize(632, 172);
        this.setLocation(387, 0);
        this.setResizable(false);
        this.setContentPane(getJContentPane());
        // Closing clears the fields first, so the reused frame opens empty next time.
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        this.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosing(InternalFrameEvent evt){
                RoomTypeWindow.getInstance().clean();
                RoomTypeWindow.getInstance().dispose();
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
            descLabel.setBounds(new Rectangle(115, 79, 73, 16));
            descLabel.setText(Locale.get("RoomTypeWindow.descLabel"));
            codeLabel = new JLabel();
            codeLabel.setBounds(new Rectangle(13, 79, 38, 16));
            codeLabel.setText(Locale.get("RoomTypeWindow.codeLabel"));
            jContentPane = new JPanel();
            // With no layout manager, each child is placed by its own bounds. The description
            // field spans x 193 to 617 and the cancel button 526 to 617, so their right edges line
            // up.
            jContentPane.setLayout(null);
            jContentPane.add(codeLabel, null);
            jContentPane.add(descLabel, null);
            jContentPane.add(getCodeTextField(), null);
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
            codeTextField.setBounds(new Rectangle(61, 79, 43, 20));
        }
        return codeTextField;
    }

    /**
     * This method initializes descTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getDescTextField() {
        if(descTextField == null) {
            descTextField = new JTextField();
            descTextField.setBounds(new Rectangle(193, 79, 424, 20));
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
            saveButton.setBounds(new Rectangle(424, 108, 91, 18));
            saveButton.setText(Locale.get("RoomTypeWindow.saveButton"));
            saveButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    // The strategy receives the raw field text under the keys "code" and
                    // "description". No checking is done here.
                    HashMap<String, Object> attrs = new HashMap<String, Object>();
                    attrs.put("code", RoomTypeWindow.this.getCodeTextField().getText());
                    attrs.put("description", RoomTypeWindow.this.getDescTextField().getText());

                    String message = RoomTypeWindow.this.getDialogMessage();
                    String title = RoomTypeWindow.this.getDialogTitle();
                    // inputErrors reads whatever ErrorsHandler holds once this call returns. The
                    // confirmation dialog appears only when no known error item is found.
                    RoomTypeWindow.this.getStrategy().save(attrs);
                    if(!inputErrors()) {
                        // With a single Ok button, showOptionDialog returns 0 (its index, equal to
                        // YES_OPTION) or CLOSED_OPTION (-1) when the dialog is dismissed. Both
                        // values pass the check below, so the close always follows.
                        Object options[] = { Locale.get("JOptionPane.Ok") };
                        int n = JOptionPane.showOptionDialog(RoomTypeWindow.getInstance(), message, title,
                                                             JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                             options, options[0]);
                        if(n == JOptionPane.YES_OPTION || n == JOptionPane.CLOSED_OPTION) {
                            // With no owner set, the list reload is skipped. Any owner that is set
                            // must be a ListWindow or the cast throws.
                            ListWindow listWindow = (ListWindow)RoomTypeWindow.this.getOwner();
                            if(listWindow != null)
                                listWindow.loadList();
                            RoomTypeWindow.this.clean();
                            RoomTypeWindow.this.dispose();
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
            cancelButton.setBounds(new Rectangle(526, 108, 91, 18));
            cancelButton.setText(Locale.get("RoomTypeWindow.cancelButton"));
            cancelButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    // Cancel behaves the same as closing the frame.
                    RoomTypeWindow.getInstance().clean();
                    RoomTypeWindow.getInstance().dispose();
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
            // Full frame width and 50 pixels high, sitting above the fields at y 79.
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
        // jContentPane is built in the constructor, so it exists here. The new panel receives all
        // later error text and keeps whatever bounds it already has.
        jContentPane.remove(infoPanel);
        infoPanel = ipanel;
        jContentPane.add(infoPanel);
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#clean()
     */
    @Override
    public void clean() {
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        // fill locks the code field for an existing record; this unlocks it for a new one.
        getCodeTextField().setEditable(true);
        getCodeTextField().setText("");
        getDescTextField().setText("");  
        // Returns fields marked red by a failed save to the look-and-feel border, so a reopened
        // frame shows no stale marks.
        getCodeTextField().setBorder(UIManager.getBorder("TextField.border"));
        getDescTextField().setBorder(UIManager.getBorder("TextField.border"));        
    }

    /* (non-Javadoc)
     * @see gz.ceilan.cyberhotel.view.swing.FillableWindow#fill(java.util.HashMap)
     */
    @Override
    public void fill(HashMap fields) {
        // The code of a record loaded for editing cannot be changed from this window. Red borders
        // are reset in clean, not here.
        getCodeTextField().setEditable(false);
        // Values are cast to String, so any other type throws ClassCastException.
        getCodeTextField().setText((String)fields.get("code"));
        getDescTextField().setText((String)fields.get("description"));
    }     
    
    /**
     * This method manages input errors. 
     * 
     * @return boolean         - true if there were erros, false otherwise.
     */
    private boolean inputErrors() {
        // Only the first error is examined. Every handled case clears ErrorsHandler, so the next
        // save starts from an empty list.
        if(!ErrorsHandler.getErrors().isEmpty()) {
            // A denial shows its message without marking any field.
            if(ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
                getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                     + Locale.get("RoomTypeWindow.errors.denied") +
                                                    "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            }else 
                if(ErrorsHandler.getErrorAt(0).getItem().equals("code")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("RoomTypeWindow.errors.code") +
                                                        "</html>");
                    // A code error outlines the code field in red, 2 pixels wide.
                    getCodeTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }else if(ErrorsHandler.getErrorAt(0).getItem().equals("description")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("RoomTypeWindow.errors.description") +
                                                        "</html>");
                    getDescTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }else if(ErrorsHandler.getErrorAt(0).getItem().equals("repeated")) {
                    getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
                                                         + Locale.get("RoomTypeWindow.errors.repeated") +
                                                        "</html>");
                    // A repeated entry is also flagged on the code field.
                    getCodeTextField().setBorder(new LineBorder(Color.red,2));
                    Toolkit.getDefaultToolkit().beep();
                    ErrorsHandler.clear();
                    return true;
                }
           }
        // Reached when there are no errors or the first item matches none of the cases above. The
        // save action then shows the confirmation.
        return false;
    }    

}
