/*
 * Shows the items a ListStrategy loads in a JList and lets the user find, add, edit and delete
 * them. The list is reloaded each time the frame is activated and after a successful delete. Add
 * and edit open the child FillableWindow in the main window's desktop pane and give it the
 * strategy's creator or updater. The outcome of a delete or a find is read from the shared
 * ErrorsHandler by showErrors(). That result decides whether the list is reloaded or the child is
 * opened. Because activation calls loadList(), the strategy must be set before the frame is first
 * activated.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.ListStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.ListItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.text.Position;

/**
 * Default window for listing, searching, adding, deleting and
 * editing items.
 *
 */
public class ListWindow extends JInternalFrame {

    private static final long serialVersionUID = 1L;
    /**
     * The same form serves both adding and editing. Each open sets its strategy again, so one
     * child can work in either mode.
     */
    private FillableWindow addFrame = null;
    /**
     * Supplies the list data and the creator and updater strategies handed to the child.
     * loadList() and every button use it.
     */
    private ListStrategy listStrategy = null;
    private JPanel jContentPane = null;
    private JList jList = null;
    private JLabel searchLabel = null;
    private JTextField searchTextField = null;
    private JLabel searchImageLabel = null;
    private JButton addButton = null;
    private JButton delButton = null;
    private InfoPanel infoPanel = null;
    private JScrollPane jScrollPane = null;

    private JButton editButton = null;
    /**
     * Read once per window; the search icon is loaded from this directory by file name.
     */
    private String imgPath = PathHandler.getImagesPath();

    public ListWindow() {
        super("", false, true, false, true);
        initialize();
    }

    public void setChild(FillableWindow addFrame) {
        this.addFrame = addFrame;
    }

    public FillableWindow getChild() {
        return addFrame;
    }

    /**
     * Enabling delete/edit only for a non-empty list and selecting index 0 means those buttons
     * start with a selected ListItem to act on. On an empty list, setSelectedIndex(0) is out of
     * range and selects nothing.
     */
    public void loadList() {
    		getJList().setListData(getStrategy().load());
        getDelButton().setEnabled(getJList().getModel().getSize() != 0);
        getEditButton().setEnabled(getJList().getModel().getSize() != 0);
        getJList().setSelectedIndex(0);
        getInfoPanel().setInfoText(getInfoPanel().getInfoText()); // Update info panel text
    }

    public void setCellRenderer(ListCellRenderer renderer) {
        getJList().setCellRenderer(renderer);
    }

    public void setStrategy(ListStrategy listStrategy) {
        this.listStrategy = listStrategy;
    }

    public ListStrategy getStrategy() {
        return listStrategy;
    }

    /**
     * setSize comes before getJContentPane(), so the info panel built there takes the 386-pixel
     * width.
     */
    private void initialize() {
        this.setSize(386, 600);
        this.setLocation(0,0);
        this.setResizable(false);
        this.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
        this.setContentPane(getJContentPane());
        // Activation reloads the list, so coming back to this frame after the child saved shows
        // fresh data. Closing only empties the search field before DISPOSE_ON_CLOSE disposes the
        // frame.
        this.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                clean();
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            		loadList();
            }
        });
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            searchLabel = new JLabel();
            searchLabel.setBounds(new java.awt.Rectangle(16,76,49,17));
            searchLabel.setText(Locale.get("ListWindow.searchLabel"));
            searchImageLabel = new JLabel();
            searchImageLabel.setIcon(new ImageIcon(imgPath+"search16x16.png"));
            searchImageLabel.setBounds(new java.awt.Rectangle(263,74,20,18));
            jContentPane = new JPanel();
            // With the null layout, each component is placed by its own setBounds rectangle.
            jContentPane.setLayout(null);
            jContentPane.add(searchLabel, null);
            jContentPane.add(getSearchTextField(), null);
            jContentPane.add(getAddButton(), null);
            jContentPane.add(getDelButton(), null);
            jContentPane.add(getInfoPanel(), null);
            jContentPane.add(getJScrollPane(), null);
            jContentPane.add(getEditButton(), null);
            jContentPane.add(searchImageLabel, null);
        }
        return jContentPane;
    }

    private JList getJList() {
        if (jList == null) {
            jList = new JList();
            // The JList is shown through the scroll pane's viewport, so the scroll pane's bounds
            // set the visible area.
            jList.setBounds(new java.awt.Rectangle(16,106,270,400));
        }
        return jList;
    }

    private JTextField getSearchTextField() {
        if (searchTextField == null) {
            searchTextField = new JTextField();
            searchTextField.setBounds(new java.awt.Rectangle(77,76,181,16));
            searchTextField.addKeyListener(new java.awt.event.KeyAdapter() {
                // keyPressed fires before the typed character reaches the field, so the search
                // text is built as text + the key's char. On backspace it is built as text minus
                // its last char. getNextMatch compares item toString() prefixes, ignoring case,
                // and returns -1 on no match, which leaves the selection as it was.
                public void keyPressed(java.awt.event.KeyEvent e) {
                    String text = searchTextField.getText();
                    try {
                        if ( e.getKeyCode() == KeyEvent.VK_BACK_SPACE && text.length() != 0) {
                            getJList().setSelectedIndex(getJList().getNextMatch(text.substring(0, text.length() - 1), 0, Position.Bias.Forward));
                        } else {
                            getJList().setSelectedIndex(getJList().getNextMatch(text + e.getKeyChar(), 0, Position.Bias.Forward));
                        }
                    } catch (IllegalArgumentException f) {}
                }
            });
        }
        return searchTextField;
    }

    private JButton getAddButton() {
        if (addButton == null) {
            addButton = new JButton();
            addButton.setBounds(new java.awt.Rectangle(291,106,78,19));
            addButton.setText(Locale.get("ListWindow.addButton"));
            addButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The child is shown first, then cleared and given the creator. The creator is
                    // set every time because a previous edit leaves the updater on the shared
                    // child.
                    MainWindow.getInstance().showInDesktopPane(getChild());
                    getChild().clean();
                    getChild().setStrategy(getStrategy().getCreator());
                }
            });
        }
        return addButton;
    }

    private JButton getDelButton() {
        if (delButton == null) {
            delButton = new JButton();
            delButton.setBounds(new java.awt.Rectangle(291,135,78,19));
            delButton.setText(Locale.get("ListWindow.delButton"));
            delButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    Toolkit.getDefaultToolkit().beep();
                    // The default button is No (options[1]). Any answer but Yes, including closing
                    // the dialog, goes to the else branch.
                    Object[] options = {Locale.get("JOptionPane.Yes"), Locale.get("JOptionPane.No")};
                    int n = JOptionPane.showOptionDialog(null,
                        Locale.get("JOptionPane.ListWindow.delButton.question"),
                        Locale.get("JOptionPane.ListWindow.delButton.title"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[1]);
                    // The selection can be cleared (a ctrl-click) while the button stays
                    // enabled; then nothing is deleted.
                    if (n == JOptionPane.YES_OPTION && getJList().getSelectedValue() != null) {
                        // Every list element is cast to ListItem, and its id is what the strategy
                        // deletes.
                        Serializable id = ((ListItem) getJList().getSelectedValue()).getId();
                        getStrategy().delete(id);
                        // On a handled error the list stays as it is and the message remains in
                        // the info panel. Otherwise loadList() reloads the list, resets the
                        // buttons and reselects index 0.
                        if(!showErrors()) {
                        		getJList().setListData(getStrategy().load());
                        		loadList();
                        }
                    } else
                    	showErrors();
                }
            });
        }
        return delButton;
    }

    private InfoPanel getInfoPanel() {
        if (infoPanel == null) {
            infoPanel = new InfoPanel();
            // Built during initialize() after setSize(386, 600), so the panel is 386 wide and 50
            // high.
            infoPanel.setBounds(0,0,getWidth(),50);
        }
        return infoPanel;
    }

    /**
     * Relies on the content pane, which the constructor always builds. The caller gives the
     * replacement its bounds.
     */
    public void setInfoPanel(InfoPanel ipanel) {
        jContentPane.remove(infoPanel);
        infoPanel = ipanel;
        jContentPane.add(infoPanel);
    }

    /**
     * Only the search text is reset; the list and its selection stay until the next loadList().
     */
    public void clean() {
        getSearchTextField().setText("");
    }

    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Shows the list in a 270 by 376 area at the list's own position, with scrolling for
            // longer lists.
            jScrollPane.setBounds(new java.awt.Rectangle(16,106,270,376));
            jScrollPane.setViewportView(getJList());
        }
        return jScrollPane;
    }

    private JButton getEditButton() {
        if (editButton == null) {
            editButton = new JButton();
            editButton.setBounds(new java.awt.Rectangle(291,164,78,19));
            editButton.setText(Locale.get("ListWindow.editButton"));
            editButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // With nothing selected there is nothing to edit.
                    if (getJList().getSelectedValue() == null) return;
                    // The child is shown and filled, and the updater strategy and id set, only when
                    // find() reported no handled error (an item deleted meanwhile gives an empty
                    // map).
                    HashMap fields = getStrategy().find(((ListItem) getJList().getSelectedValue()).getId());
                    // fill() receives whatever find() returned, once showErrors() has found no
                    // handled error.
                    if(!showErrors()) {
                        MainWindow.getInstance().showInDesktopPane(getChild());
                        getChild().fill(fields);
                        getChild().setStrategy(getStrategy().getUpdater());
                        // The id is read from the selection again. It is the same item that find()
                        // used, because nothing between the two calls changes the selection.
                        getChild().setId(((ListItem) getJList().getSelectedValue()).getId());
                    }
                }
            });
        }
        return editButton;
    }
    
    /**
     * Only the first error is examined, and only "denied", "delete", "instanceNotFound" and
     * "internalError" are handled; those clear ErrorsHandler and return true. Other items stay in
     * the handler and return false. With no errors, the info text is refreshed.
     */
    private boolean showErrors() {
    		System.out.println("Erro para " + getStrategy().getClass().getName());
    		// With errors pending, a handled item is shown and cleared. Otherwise the current info
    		// text is applied again.
    		if (!ErrorsHandler.getErrors().isEmpty()) {
    			System.out.println("Not Empty: Erro para " + getStrategy().getClass().getName());
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("ListWindow.errors.denied")+"</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("delete")) {
				getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("ListWindow.errors.delete")+"</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
				// The message key is built from the item, e.g. InfoPanel.errors.instanceNotFound,
				// the same key family the concept form uses.
				getInfoPanel().setErrorText("<html>"+Locale.get("InfoPanel.errors.title")+"<br>"+Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())+"</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		} else {
	    		getInfoPanel().setInfoText(getInfoPanel().getInfoText()); // Update info panel text
	    }
    		return false;
    }
}
