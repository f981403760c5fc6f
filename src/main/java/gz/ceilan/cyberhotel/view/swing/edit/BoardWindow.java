/*
 * Provides one shared internal frame for entering or editing a board's code and description and
 * saving them through a pluggable SaveStrategy. Callers configure the shared instance with a
 * strategy, an owner, a dialog message and title, and call fill for an existing record before
 * showing it. Save builds a map keyed "code" and "description" and hands it to the strategy. It
 * then reads back whatever the strategy left in ErrorsHandler; with no errors it confirms, reloads
 * the owner's list, resets the fields and disposes the frame. Cancel and the close box only reset
 * and dispose. The static instance is never set back to null, so configuration not touched by
 * clean survives from one opening to the next.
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
 * Finestra per l'immissione dati di una singola Pensione.
 */
public class BoardWindow extends FillableWindow {

    private static final long serialVersionUID = 1L;
    
	/**
	 * Singleton di questa classa
	 */
	private static BoardWindow boardWindow = null;
	
	/**
	 * La <a href="gz.ceilan.cyberhotel.controller.SaveStrategy.html">
     * SaveStrategy</a> della Finestra
	 */
	private SaveStrategy saveStrategy = null;
	/**
	 * L'id di persistenza
	 */
	private Serializable id = null;
	/**
	 * Finestra chiamante
	 */
	private JInternalFrame owner = null;
	/**
	 * Messaggio eventualmente presentato all'utente a operazione terminata
	 */
	private String dialogMessage = null;
	/**
	 * Titolo della finestra di dialogo
	 */
	private String dialogTitle = null;
	/**
	 * Il pannello dei contenuti
	 */
	private JPanel jContentPane = null;
	/**
	 * Una etichetta con il nome per il campo del codice pensione
	 */
	private JLabel codeLabel = null;
	/**
	 * Il campo testo contenente il codice pensione
	 */
	private JTextField codeTextField = null;
	/**
	 * Una etichetta con il nome per il campo della descrizione
	 */
	private JLabel descLabel = null;
	/**
	 * Il campo testo contenente la descrizione estesa pensione
	 */
	private JTextField descTextField = null;
	/**
	 * Il pulsante per salvare i dati inseriti nei campi della finestra
	 */
	private JButton saveButton = null;
	/**
	 * Il pulsante per chiudere la finestra
	 */
	private JButton cancelButton = null;
	/**
	 * Il pannello con la descrizione stile aiuto in linea
	 */
	private InfoPanel infoPanel = null;
	
	
	/**
	 * Private so getInstance is the only way in; the arguments make the frame closable and
	 * iconifiable but neither resizable nor maximizable.
	 */
	private BoardWindow() {
		super("", false, true, false, true);
		initialize();
	}
	
	/**
	 * Restituisce un'istanza della BoardWindow
	 * @return un'istanza della BoardWindow
	 */
	public static BoardWindow getInstance() {
		// Built lazily on the first call and then reused, since nothing here resets the field;
		// dispose does not drop it, so the next call returns the same frame with its old strategy,
		// owner and id.
		if (boardWindow == null)
			boardWindow = new BoardWindow();
		return boardWindow;
	} 
	
	/**
	 * Imposta l'oggetto Controller corretto
	 * @param strategy classe corretta
	 */
	public void setStrategy(SaveStrategy strategy) {
		this.saveStrategy = strategy;
	}
	
	/**
	 * Restituisce l'istanza di SaveStrategy impostata per questa finestra
	 */
	public SaveStrategy getStrategy() {
		return this.saveStrategy;
	}
	
	/**
	 * Messaggio eventualmente presentato all'utente a operazione terminata
	 */
	public String getDialogMessage() {
		return this.dialogMessage;
	}
	
	/**
	 * Messaggio eventualmente presentato all'utente a operazione terminata
	 */
	public void setDialogMessage(String message) {
		this.dialogMessage = message;
	}
	
	/**
	 * Titolo della finestra di dialogo
	 */
	public String getDialogTitle() {
		return this.dialogTitle;
	}
	
	/**
	 * Titolo della finestra di dialogo
	 */
	public void setDialogTitle(String msgtitle) {
		this.dialogTitle = msgtitle;
	}
	
	/**
	 * Kept for callers only: the save handler does not put it in the attribute map, and clean does
	 * not reset it.
	 */
	public void setId(Serializable id) {
		this.id = id;
	}
	
	public Serializable getId() {
		return this.id;
	}
	
	/**
	 * When a save succeeds the handler casts this to ListWindow, so it must be one by then; unset,
	 * the cast yields null and the loadList call throws.
	 */
	public void setOwner(JInternalFrame owner) {
		this.owner = owner;
	}
	
	public JInternalFrame getOwner() {
		return this.owner;
	}
	
	/**
	 * The size has to be set before the content pane is built, because getInfoPanel sizes the info
	 * panel to the frame's current width, 629 here.
	 */
	private void initialize() {
		this.setSize(629, 184);
		this.setLocation(387, 0);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// Closing through the frame's close box takes the same reset-then-dispose path as the
		// Cancel button.
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent evt) {
				BoardWindow.getInstance().clean();
				BoardWindow.getInstance().dispose();
			}
		});
	}
	
	/**
	 * With a null layout every child needs explicit bounds; the row at y 70 runs code label from x
	 * 14, code field 73 to 130, description label from 135, description field 198 to 613.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			descLabel = new JLabel();
			descLabel.setBounds(new Rectangle(135, 70, 58, 16));
			descLabel.setText(Locale.get("BoardWindow.descLabel"));
			
			codeLabel = new JLabel();
			codeLabel.setBounds(new Rectangle(14, 70, 52, 16));
			codeLabel.setText(Locale.get("BoardWindow.codeLabel"));
			
			jContentPane = new JPanel();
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
	
	private JTextField getCodeTextField() {
		if (codeTextField == null) {
			codeTextField = new JTextField();
			codeTextField.setBounds(new Rectangle(73, 70, 57, 19));
		}
		return codeTextField;
	}
	
	private JTextField getDescTextField() {
		if (descTextField == null) {
			descTextField = new JTextField();
			descTextField.setBounds(new Rectangle(198, 70, 415, 19));
		}
		return descTextField;
	}
	
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(413, 107, 93, 19));
			saveButton.setText(Locale.get("BoardWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HashMap<String,Object> attrs = new HashMap<String,Object>();
					attrs.put("code", getCodeTextField().getText());
					attrs.put("description", getDescTextField().getText());
					
					String message = getDialogMessage();
					String title = getDialogTitle();
					// inputErrors checks ErrorsHandler right after this call, so any problem the
					// strategy records there stops the confirmation and keeps the window open.
					BoardWindow.this.getStrategy().save(attrs);
					if (!inputErrors()) {
						Object[] options = { Locale.get("JOptionPane.Ok") };
						int n = JOptionPane.showOptionDialog(BoardWindow.getInstance(),
								message,
								title,
								JOptionPane.YES_NO_OPTION, 
								JOptionPane.INFORMATION_MESSAGE,
								null,
								options,
								options[0]);
						// With a single Ok option, clicking it returns index 0, which equals
						// YES_OPTION, and closing the dialog returns CLOSED_OPTION, which is -1;
						// both lead to reloading the list and closing.
						if ((n == JOptionPane.YES_OPTION)||(n == JOptionPane.CLOSED_OPTION)) {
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
			cancelButton.setText(Locale.get("BoardWindow.cancelButton"));
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
	                BoardWindow.getInstance().clean();
	                BoardWindow.getInstance().dispose();
	            }				
			});
		}
		return cancelButton;
	}
	
	/**
	 * Created during getJContentPane, after initialize has set the size, so the width read here is
	 * 629.
	 */
	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, 	this.getWidth(), 50);
		}
		return infoPanel;
	}
	
	/**
	 * Needs the content pane to exist, which the constructor guarantees; the replacement keeps
	 * whatever bounds it already has, since none are set here.
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}
	
	/**
	 * Riporta la finestra nello stato iniziale
	 */
	public void clean() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
		// Undoes fill's lock on the code field, then restores the look-and-feel default borders to
		// remove the red outline inputErrors puts on a rejected field.
		getCodeTextField().setEditable(true);
		getCodeTextField().setText("");
		getDescTextField().setText("");
		getCodeTextField().setBorder(UIManager.getBorder("TextField.border"));
		getDescTextField().setBorder(UIManager.getBorder("TextField.border"));
	}
	
	/**
	 * Riempie la finestra con un HashMap di oggetti
	 */
	public void fill(HashMap fields) {
		// An existing record's code is locked until clean runs. Values are cast to String, so
		// other types throw ClassCastException, while a missing key gives null, which the text
		// field shows as empty.
		getCodeTextField().setEditable(false);
		getCodeTextField().setText((String) fields.get("code"));
		getDescTextField().setText((String) fields.get("description"));
	}
	
	/**
	 * Controlla gli errori nell'input dell'utente
	 * @return true se ci sono errori
	 */
	private boolean inputErrors() {
		// Only the first error is examined, and each matched branch clears the whole list,
		// dropping any later errors. If the first item matches none of the names below, the method
		// returns false and leaves the errors in place, so the save goes on to the confirmation.
		if (!ErrorsHandler.getErrors().isEmpty()) {
			// "denied" marks no field, "code" and "repeated" outline the code field, and
			// "description" outlines the description field, each with a red border 2 pixels wide.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("BoardWindow.errors.denied")+
					"</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("code")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("BoardWindow.errors.code")+
					"</html>");
                getCodeTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("description")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("BoardWindow.errors.description")+
					"</html>");
                getDescTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("repeated")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("BoardWindow.errors.repeated")+
					"</html>");
                getCodeTextField().setBorder(new LineBorder(Color.red, 2));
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
