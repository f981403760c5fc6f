/*
 * Single internal frame for creating or editing one season. The owning ListWindow gives it the id,
 * the save strategy and itself as owner. The save button puts id, name and description into a map
 * and hands it to the strategy, then checks the ErrorsHandler. If no error was left, it shows the
 * preset dialog message and title, reloads the owner's list, cleans the fields and disposes the
 * frame. Cancel and the frame's close button also clean and dispose, and getInstance keeps
 * returning the same object.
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
 * Window for entering the name and description of one season.
 */
public class SeasonWindow extends FillableWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * Built on the first getInstance call and returned by every later call.
	 */
	private static SeasonWindow seasonWindow = null;

	/** Creator or updater, set by the owner list */
	private SaveStrategy saveStrategy = null;
	/** Season id (Long), set by the owner list when editing */
	private Serializable id = null;
	/** The ListWindow that opened this window */
	private JInternalFrame owner = null;
	/**
	 * Text and title of the confirmation shown after a save with no errors, set by the caller so
	 * the same save path can confirm either a creation or an update.
	 */
	private String dialogMessage = null;
	private String dialogTitle = null;

	private JPanel jContentPane = null;
	private JLabel nameLabel = null;
	private JTextField nameTextField = null;
	private JLabel descLabel = null;
	private JTextField descTextField = null;
	private JButton saveButton = null;
	private JButton cancelButton = null;
	private InfoPanel infoPanel = null;

	/**
	 * Not resizable, closable, not maximizable, iconifiable.
	 */
	private SeasonWindow() {
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Returns the only SeasonWindow.
	 */
	public static SeasonWindow getInstance() {
		// The first call builds and lays out the whole window; later calls return that object
		// whatever state it is in.
		if (seasonWindow == null)
			seasonWindow = new SeasonWindow();
		return seasonWindow;
	}

	public void setStrategy(SaveStrategy strategy) {
		this.saveStrategy = strategy;
	}

	public SaveStrategy getStrategy() {
		return this.saveStrategy;
	}

	public String getDialogMessage() {
		return this.dialogMessage;
	}

	public void setDialogMessage(String message) {
		this.dialogMessage = message;
	}

	public String getDialogTitle() {
		return this.dialogTitle;
	}

	public void setDialogTitle(String title) {
		this.dialogTitle = title;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public Serializable getId() {
		return this.id;
	}

	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
	}

	public JInternalFrame getOwner() {
		return this.owner;
	}

	private void initialize() {
		// The size comes first: getInfoPanel() reads the frame width.
		this.setSize(629, 184);
		this.setLocation(387, 0);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// Closing through the frame's button does the same as Cancel: the fields are emptied
		// before disposal, so the next opening starts blank.
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent evt) {
				SeasonWindow.getInstance().clean();
				SeasonWindow.getInstance().dispose();
			}
		});
	}

	/**
	 * With a null layout every component is placed only by its own setBounds rectangle, so moving
	 * one means editing its numbers.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(14, 70, 52, 16));
			nameLabel.setText(Locale.get("SeasonWindow.nameLabel"));

			descLabel = new JLabel();
			descLabel.setBounds(new Rectangle(235, 70, 85, 16));
			descLabel.setText(Locale.get("SeasonWindow.descLabel"));

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(nameLabel, null);
			jContentPane.add(getNameTextField(), null);
			jContentPane.add(descLabel, null);
			jContentPane.add(getDescTextField(), null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getCancelButton(), null);
			// The info panel covers the top 50 pixels at the frame's full width, above the fields
			// at y=70.
			jContentPane.add(getInfoPanel(), null);
		}
		return jContentPane;
	}

	private JTextField getNameTextField() {
		if (nameTextField == null) {
			nameTextField = new JTextField();
			nameTextField.setBounds(new Rectangle(73, 70, 150, 19));
		}
		return nameTextField;
	}

	private JTextField getDescTextField() {
		if (descTextField == null) {
			descTextField = new JTextField();
			descTextField.setBounds(new Rectangle(325, 70, 288, 19));
		}
		return descTextField;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(413, 107, 93, 19));
			saveButton.setText(Locale.get("SeasonWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// "id" is only read by SeasonUpdater.
					HashMap<String,Object> attrs = new HashMap<String,Object>();
					// For a new season getId() is null, so the map carries a null id.
					attrs.put("id", getId());
					attrs.put("name", getNameTextField().getText());
					attrs.put("description", getDescTextField().getText());

					// The strategy reports failures through the ErrorsHandler instead of a return
					// value, so inputErrors has to be checked right after this call.
					SeasonWindow.this.getStrategy().save(attrs);
					if (!inputErrors()) {
						Object[] options = { Locale.get("JOptionPane.Ok") };
						int n = JOptionPane.showOptionDialog(SeasonWindow.getInstance(),
								getDialogMessage(),
								getDialogTitle(),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null,
								options,
								options[0]);
						// With a single Ok option the dialog returns 0, which equals YES_OPTION,
						// or CLOSED_OPTION when dismissed. In either case the list is refreshed
						// and the window closes.
						if ((n == JOptionPane.YES_OPTION)||(n == JOptionPane.CLOSED_OPTION)) {
							// The owner must be a ListWindow: setOwner accepts any JInternalFrame,
							// but this cast fails for anything else.
							ListWindow listWindow = (ListWindow)getOwner();
							listWindow.loadList();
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
			cancelButton.setBounds(new Rectangle(520, 107, 93, 19));
			cancelButton.setText(Locale.get("SeasonWindow.cancelButton"));
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SeasonWindow.getInstance().clean();
					SeasonWindow.getInstance().dispose();
				}
			});
		}
		return cancelButton;
	}

	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}

	public void setInfoPanel(InfoPanel ipanel) {
		// Needs jContentPane to exist, which the constructor ensures through initialize.
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	/**
	 * Empties the fields and removes the error marks.
	 */
	public void clean() {
		// Writing the info text back replaces any error text the panel was showing.
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		getNameTextField().setText("");
		getDescTextField().setText("");
		// Only the name field ever gets a red error border, so only its border is reset.
		getNameTextField().setBorder(UIManager.getBorder("TextField.border"));
	}

	/**
	 * Fills the fields from SeasonController.findSeason's map.
	 */
	public void fill(HashMap fields) {
		// A missing key gives null, which setText shows as an empty field.
		getNameTextField().setText((String) fields.get("name"));
		getDescTextField().setText((String) fields.get("description"));
	}

	/**
	 * Shows the first recorded error, if it is one of this window's.
	 * @return true if there was an error
	 */
	private boolean inputErrors() {
		// Only the first error is examined. Each kind handled here clears the whole handler; any
		// other kind is left in place and false is returned.
		if (!ErrorsHandler.getErrors().isEmpty()) {
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText(
					"<html>"+
					Locale.get("InfoPanel.errors.title")+"<br>"+
					Locale.get("SeasonWindow.errors.denied")+
					"</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("name")) {
				getInfoPanel().setErrorText(
					"<html>"+
					Locale.get("InfoPanel.errors.title")+"<br>"+
					Locale.get("SeasonWindow.errors.name")+
					"</html>");
				getNameTextField().setBorder(new LineBorder(Color.red, 2));
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") || ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
				getInfoPanel().setErrorText(
					"<html>"+
					Locale.get("InfoPanel.errors.title")+"<br>"+
					Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())+
					"</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		return false;
	}

}
