/*
 * A singleton Swing internal frame that edits one single-guest reservation: reservator details,
 * dates, status, payer, agency, company, particular, room, board, price type and notes. Getter
 * methods build each widget lazily the first time getJContentPane asks for it, and every list
 * combo gets a blank first entry. Save packs the form into an attribute map and a one-element
 * request list and passes them to the injected SaveStrategy. It then reads ErrorsHandler through
 * inputErrors, which either marks one faulty field or confirms the save and resets the form.
 * Closing or cancelling clears the static instance, so getInstance later builds a new window.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AgencyListStrategy;
import gz.ceilan.cyberhotel.controller.BoardListStrategy;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.IndividualReservationListStrategy;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.PriceTypeListStrategy;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.dates.DateOperations;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.DateFormat;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payable;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.text.Document;

/**
 * <p>Ventana para reservas de un particular</p>
 *
 */
public class IndividualReservationWindow
    extends ToolsWindow
    implements Payable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the shared instance. The close listener and the Cancel button set it back to null, so
	 * the next getInstance call builds a new window with freshly loaded lists.
	 */
	private static IndividualReservationWindow individualReservationWindow = null;

    /**
     * Identifier of the reservation being edited. fill sets it and Save replaces it with whatever
     * the strategy returns. Save casts it to Long, so only a Long or null can be sent.
     */
    private Serializable id = null;
    /**
     * Payer identifier, written through setPayer by the payer chooser or by fill. Save sends it as
     * the "payer" attribute, and clean resets it to null.
     */
    private Serializable payerId = null;
    /**
     * Called by the Save button with no null check, so a strategy must be set before Save can be
     * pressed on an unlocked form.
     */
    private SaveStrategy saveStrategy = null;
    private JInternalFrame owner = null;
    /**
     * The Save handler sets this, and dialogTitle below, just before it shows the confirmation
     * dialog, which then reads both back through their getters.
     */
    private String dialogMessage = null;
    private String dialogTitle = null;
    private JPanel jContentPane = null;
    private InfoPanel infoPanel = null;
    private JLabel reservatorNameLabel = null;
    private JTextField reservatorNameTextField = null;
    private JLabel reservatorCifLabel = null;
    private JTextField reservatorCifTextField = null;
    private JLabel reservatorPhoneLabel = null;
    private JTextField reservatorPhoneTextField = null;
    private JLabel incomingDateLabel = null;
    private JFormattedTextField incomingDateTextField = null;
    private JLabel expectedOutgoingDateLabel = null;
    private JFormattedTextField expectedOutgoingDateTextField = null;
    private JLabel trueOutgoingDateLabel = null;
    private JFormattedTextField trueOutgoingDateTextField = null;
    private JLabel payerLabel = null;
    private JLabel agencyLabel = null;
    private JComboBox agencyComboBox = null;
    private JLabel companyLabel = null;
    private JComboBox companyComboBox = null;
    private JLabel particularLabel = null;
    private JComboBox particularComboBox = null;
    private JLabel roomLabel = null;
    private JComboBox roomComboBox = null;
    private JLabel boardLabel = null;
    private JComboBox boardComboBox = null;
    private JLabel priceTypeLabel = null;
    private JComboBox priceTypeComboBox = null;
    private JLabel notesLabel = null;
    private JScrollPane notesScrollPane = null;
    private JTextArea notesTextArea = null;
    private JTextField payerTextField = null;
    private JButton payerButton = null;
    private JButton saveButton = null;
    private JButton cancelButton = null;
    private JLabel reservatorAccountLabel = null;
    private JTextField reservatorAccountTextField = null;
    private JLabel reservatorCardLabel = null;
    private JTextField reservatorCardTextField = null;
    private JLabel statusLabel = null;
    private JComboBox statusComboBox = null;
	private ToolsPanel toolsPanel = null;

    /**
     * Constructor de objeto
     */
    private IndividualReservationWindow() {

        super("",false,true,false,true);

        // Builds the content pane and all its widgets, then locks the form, so a new window starts
        // read-only.
        initialize();

    }

    /**
     * Obtener instancia única del singleton
     * @return instancia única del singleton
     */
    public static IndividualReservationWindow getInstance() {

        // Lazy creation with no synchronization; it relies on being called from the Swing event
        // thread. Every caller gets the same frame, so id, payerId and the form contents persist
        // between uses until clean, fill or a new instance replaces them.
        if (individualReservationWindow == null) {
            individualReservationWindow = new IndividualReservationWindow();
        }
        return individualReservationWindow;

    }

    /**
     * Cambiar modelo guardar
     * @param saveStrategy The saveStrategy to set
     */
    public void setStrategy(SaveStrategy saveStrategy) {

        // Whatever is set here is the object the Save button calls. Other windows can swap it to
        // change where the data goes without rebuilding the form.
        this.saveStrategy = saveStrategy;

    }

    /**
     * Obtener modelo guardar
     * @return saveStrategy
     */
    public SaveStrategy getStrategy() {

        return this.saveStrategy;

    }

    /**
     * Obtener diálogo padre
     * @return JInternalFrame padre
     */
     public JInternalFrame getOwner() {

         return owner;

     }

    /**
     * Cambiar diálogo padre
     * @param owner JInternalFrame padre
     */
    public void setOwner(JInternalFrame owner) {

        this.owner = owner;

    }
    
    /**
     * Obtener mensaje del cuadro de diálogo
     * @return mensaje
     */
     public String getDialogMessage() {

         return dialogMessage;

     }

    /**
     * Cambiar mensaje del cuadro de diálogo
     * @param dialogMessage mensaje cuadro de diálogo
     */
    public void setDialogMessage(String dialogMessage) {

        this.dialogMessage = dialogMessage;

    }

    /**
     * Obtener título del cuadro de diálogo
     * @return título del cuadro de diálogo
     */
     public String getDialogTitle() {

         return dialogTitle;

     }

    /**
     * Cambiar título del cuadro de diálogo
     * @param dialogTitle título del cuadro de diálogo
     */
    public void setDialogTitle(String dialogTitle) {

        this.dialogTitle = dialogTitle;

    }

    /**
     * Cambiar identificador de la reserva
     * @param id The id to set
     */
    public void setId(Serializable id) {

        // Save casts this value to Long when it builds its attribute map, and stores here the
        // identifier the strategy returns.
        this.id = id;

    }

    /**
     * Obtener identificador de la reserva
     * @return Returns the id
     */
    public Serializable getId() {

        return id;

    }

    /**
     * Cambiar identificador del pagador
     * @param payerId The payerId to set.
     */
    public void setPayerId(Serializable payerId) {

        // Normally reached through setPayer, which also updates the visible payer text, so the
        // text and the id stay in step.
        this.payerId = payerId;

    }

    /**
     * Obtener identificador del pagador
     * @return Returns the payerId.
     */
    public Serializable getPayerId() {

        return payerId;

    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {

        // The size must be set before the content pane is built: getInfoPanel and getToolsPanel
        // take their width from getWidth(), which here gives 710. With null layout, the tools
        // panel at y=420 plus a height of 50 ends at 470, which fits inside the 508 height.
        this.setSize(710, 508);
        this.setContentPane(getJContentPane());
        // With DISPOSE_ON_CLOSE, closing the frame disposes it and fires internalFrameClosed
        // below, which resets the form and drops the singleton reference.
        this.setDefaultCloseOperation(
            javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The anonymous listener keeps a snapshot of the six list selections between deactivation
        // and the next activation, so refreshing the lists does not lose what the user picked.
        this.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {

        	private Object selectedAgency = null;
        	private Object selectedParticular = null;
        	private Object selectedCompany = null;
        	private Object selectedRoom = null;
        	private Object selectedBoard = null;
        	private Object selectedPriceType = null;
        	// Starts true so the first activation skips the reload; the combo getters have just
        	// loaded the lists at that point.
        	private boolean opening = true;
        	
            public void internalFrameClosed(
                javax.swing.event.InternalFrameEvent evt) {

                // Resets the form, locks it and resets the tools panel before the reference is
                // cleared. The next getInstance call then builds a new window rather than reusing
                // this disposed one.
                IndividualReservationWindow.getInstance().clean();
                IndividualReservationWindow.getInstance().lock();
	            getToolsPanel().reset();
	            opening = true;
                // Borrar referencia
            	individualReservationWindow = null;

            }

            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            	
            	// On every later activation all six lists are reloaded and the item saved by
            	// internalFrameDeactivated is reselected by its id; an item gone from its list
            	// leaves the blank first entry. Empty lists are skipped.
            	if (!opening) {

                    // Refrescar combos
                	refreshCombos();
                    if (getAgencyComboBox().getItemCount() != 0) {
                    	getAgencyComboBox().setSelectedItem(selectedAgency);
                    } 
                    if (getCompanyComboBox().getItemCount() != 0) {
                    	getCompanyComboBox().setSelectedItem(selectedCompany);
                    } 
                    if (getParticularComboBox().getItemCount() != 0) {
                    	getParticularComboBox().setSelectedItem(selectedParticular);
                    } 
                    if (getRoomComboBox().getItemCount() != 0) {
                    	getRoomComboBox().setSelectedItem(selectedRoom);
                    } 
                    if (getBoardComboBox().getItemCount() != 0) {
                    	getBoardComboBox().setSelectedItem(selectedBoard);
                    } 
                    if (getPriceTypeComboBox().getItemCount() != 0) {
                    	getPriceTypeComboBox().setSelectedItem(selectedPriceType);
                    } 
        		}
            	// Set after the first activation. Every later activation, for example returning
            	// from another frame where agencies or rooms were added, reloads the lists.
            	opening = false;
            	
            }
            
            // Each combo's selected item is recorded here (null when nothing is selected) so
            // internalFrameActivated can reselect it after reloading the lists.
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {

            	// Guardar la selección de los combos
            	selectedAgency = getAgencyComboBox().getSelectedItem();
            	selectedParticular = getParticularComboBox().getSelectedItem();
            	selectedCompany = getCompanyComboBox().getSelectedItem();
            	selectedRoom = getRoomComboBox().getSelectedItem();
            	selectedBoard = getBoardComboBox().getSelectedItem();
            	selectedPriceType = getPriceTypeComboBox().getSelectedItem();
            	
            }
            
            // Each time the frame opens, the tools panel is put back to its starting state.
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent e) {

	            getToolsPanel().reset();
            	
            }

       });
        
        // Editing stays disabled until unlock is called on the instance; clean and lock run again
        // after each successful save.
        this.lock();

    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {

        // Built only once. The labels are created here with fixed pixel bounds, and each input
        // widget comes from its lazy getter, which also places it.
        if (jContentPane == null) {

            statusLabel = new JLabel();
            statusLabel.setBounds(new Rectangle(395, 66, 49, 16));
            statusLabel.setText(Locale.get("IndividualReservationWindow.statusLabel"));
            reservatorCardLabel = new JLabel();
            reservatorCardLabel.setBounds(new Rectangle(11, 141, 71, 16));
            reservatorCardLabel.setText(Locale.get("IndividualReservationWindow.reservatorCardLabel"));
            reservatorAccountLabel = new JLabel();
            reservatorAccountLabel.setBounds(new Rectangle(11, 116, 71, 16));
            reservatorAccountLabel.setText(Locale.get("IndividualReservationWindow.reservatorAccountLabel"));
            notesLabel = new JLabel();
            notesLabel.setBounds(new Rectangle(420, 223, 38, 16));
            notesLabel.setText(Locale.get("IndividualReservationWindow.notesLabel"));
            priceTypeLabel = new JLabel();
            priceTypeLabel.setBounds(new Rectangle(11, 388, 54, 16));
            priceTypeLabel.setText(Locale.get("IndividualReservationWindow.priceTypeLabel"));
            boardLabel = new JLabel();
            boardLabel.setBounds(new Rectangle(11, 361, 54, 16));
            boardLabel.setText(Locale.get("IndividualReservationWindow.boardLabel"));
            roomLabel = new JLabel();
            roomLabel.setBounds(new Rectangle(11, 333, 54, 16));
            roomLabel.setText(Locale.get("IndividualReservationWindow.roomLabel"));
            particularLabel = new JLabel();
            particularLabel.setBounds(new Rectangle(11, 301, 54, 16));
            particularLabel.setText(Locale.get("IndividualReservationWindow.particularLabel"));
            companyLabel = new JLabel();
            companyLabel.setBounds(new Rectangle(11, 243, 54, 16));
            companyLabel.setText(Locale.get("IndividualReservationWindow.companyLabel"));
            agencyLabel = new JLabel();
            agencyLabel.setBounds(new Rectangle(11, 214, 54, 16));
            agencyLabel.setText(Locale.get("IndividualReservationWindow.agencyLabel"));
            payerLabel = new JLabel();
            payerLabel.setBounds(new Rectangle(11, 182, 54, 16));
            payerLabel.setText(Locale.get("IndividualReservationWindow.payerLabel"));
            trueOutgoingDateLabel = new JLabel();
            trueOutgoingDateLabel.setBounds(new Rectangle(537, 66, 74, 16));
            trueOutgoingDateLabel.setText(Locale.get("IndividualReservationWindow.trueOutgoingDateLabel"));
            expectedOutgoingDateLabel = new JLabel();
            expectedOutgoingDateLabel.setBounds(new Rectangle(537, 93, 74, 16));
            expectedOutgoingDateLabel.setText(Locale.get("IndividualReservationWindow.expectedOutgoingDateLabel"));
            incomingDateLabel = new JLabel();
            incomingDateLabel.setBounds(new Rectangle(395, 93, 49, 16));
            incomingDateLabel.setText(Locale.get("IndividualReservationWindow.incomingDateLabel"));
            reservatorPhoneLabel = new JLabel();
            reservatorPhoneLabel.setBounds(new Rectangle(192, 92, 35, 16));
            reservatorPhoneLabel.setText(Locale.get("IndividualReservationWindow.reservatorPhoneLabel"));
            reservatorCifLabel = new JLabel();
            reservatorCifLabel.setBounds(new Rectangle(11, 92, 35, 16));
            reservatorCifLabel.setText(Locale.get("IndividualReservationWindow.reservatorCifLabel"));
            reservatorNameLabel = new JLabel();
            reservatorNameLabel.setBounds(new Rectangle(11, 66, 71, 16));
            reservatorNameLabel.setText(Locale.get("IndividualReservationWindow.reservatorNameLabel"));
            jContentPane = new JPanel();
            // Null layout: each child's setBounds alone decides its place and size, so resizing
            // the frame does not move anything. Any new widget needs explicit bounds.
            jContentPane.setLayout(null);
            jContentPane.add(getInfoPanel(), null);
            jContentPane.add(reservatorNameLabel, null);
            jContentPane.add(getReservatorNameTextField(), null);
            jContentPane.add(reservatorCifLabel, null);
            jContentPane.add(getReservatorCifTextField(), null);
            jContentPane.add(reservatorPhoneLabel, null);
            jContentPane.add(getReservatorPhoneTextField(), null);
            jContentPane.add(incomingDateLabel, null);
            jContentPane.add(getIncomingDateTextField(), null);
            jContentPane.add(expectedOutgoingDateLabel, null);
            jContentPane.add(getExpectedOutgoingDateTextField(), null);
            jContentPane.add(trueOutgoingDateLabel, null);
            jContentPane.add(getTrueOutgoingDateTextField(), null);
            jContentPane.add(payerLabel, null);
            jContentPane.add(agencyLabel, null);
            jContentPane.add(getAgencyComboBox(), null);
            jContentPane.add(companyLabel, null);
            jContentPane.add(getCompanyComboBox(), null);
            jContentPane.add(particularLabel, null);
            jContentPane.add(getParticularComboBox(), null);
            jContentPane.add(roomLabel, null);
            jContentPane.add(getRoomComboBox(), null);
            jContentPane.add(boardLabel, null);
            jContentPane.add(getBoardComboBox(), null);
            jContentPane.add(priceTypeLabel, null);
            jContentPane.add(getPriceTypeComboBox(), null);
            jContentPane.add(notesLabel, null);
            jContentPane.add(getNotesScrollPane(), null);
            jContentPane.add(getPayerTextField(), null);
            jContentPane.add(getPayerButton(), null);
            jContentPane.add(getSaveButton(), null);
            jContentPane.add(getCancelButton(), null);
            jContentPane.add(reservatorAccountLabel, null);
            jContentPane.add(getReservatorAccountTextField(), null);
            jContentPane.add(reservatorCardLabel, null);
            jContentPane.add(getReservatorCardTextField(), null);
            jContentPane.add(statusLabel, null);
            jContentPane.add(getStatusComboBox(), null);
            // Added last, at y=420 across the full width, below the Save and Cancel buttons at
            // y=397.
            jContentPane.add(getToolsPanel(), null);

        }
        return jContentPane;

    }

    /**
     * This method initializes infoPanel
     *
     * @return gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel
     */
    private InfoPanel getInfoPanel() {

        if (infoPanel == null) {
            infoPanel = new InfoPanel();
            // The width comes from getWidth() at creation time. That is 710, because initialize
            // sets the size before building the content pane.
            infoPanel.setBounds(new Rectangle(0, 0, getWidth(), 50));
        }
        return infoPanel;

    }

    /**
     * Sustituir el panel de información
     * @param ipanel
     */
    public void setInfoPanel(InfoPanel ipanel) {

        // Needs jContentPane to exist, which the constructor ensures. The replacement is added
        // with whatever bounds it already has, because none are set here.
        jContentPane.remove(infoPanel);
        infoPanel = ipanel;
        jContentPane.add(infoPanel);

    }

    /**
     * Refrescar combos
     */
	private void refreshCombos() {

    	// Reloads all six lists from their strategies and puts a blank TextItem first in each.
    	// Agency, particular and company blanks use Long 0, while room, board and price type
    	// blanks use an empty String, matching the id types the Save handler casts to. A new
    	// DefaultComboBoxModel selects its first element, so each combo shows the blank entry
    	// until internalFrameActivated reselects the saved item.
    	Vector agencies = new AgencyListStrategy().load();
    	agencies.insertElementAt(new TextItem(new Long(0), ""), 0);
		// Uses the combo fields directly, so this must only run after the getters have built them.
		// Here that holds because only the activation listener calls it, once the content pane
		// exists.
		agencyComboBox.setModel(
            new DefaultComboBoxModel<Object>(agencies));
		
    	Vector particulars = new ParticularListStrategy().load();
    	particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
		particularComboBox.setModel(
            new DefaultComboBoxModel<Object>(particulars));
		
    	Vector rooms = new RoomListStrategy().load();
    	rooms.insertElementAt(new TextItem(new String(""), ""), 0);
		roomComboBox.setModel(
            new DefaultComboBoxModel<Object>(rooms));
		
    	Vector boards = new BoardListStrategy().load();
    	boards.insertElementAt(new TextItem(new String(""), ""), 0);
		boardComboBox.setModel(
            new DefaultComboBoxModel<Object>(boards));
		
    	Vector priceTypes = new PriceTypeListStrategy().load();
    	priceTypes.insertElementAt(new TextItem(new String(""), ""), 0);
		priceTypeComboBox.setModel(
            new DefaultComboBoxModel<Object>(priceTypes));
		
    	Vector<TextItem> companies = new CompanyListStrategy().load();
    	companies.insertElementAt(new TextItem(new Long(0), ""), 0);
		companyComboBox.setModel(
            new DefaultComboBoxModel<TextItem>(companies));
		
	}

    /**
     * This method initializes reservatorNameTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getReservatorNameTextField() {

        if (reservatorNameTextField == null) {
            reservatorNameTextField = new JTextField();
            reservatorNameTextField.setBounds(new Rectangle(90, 65, 286, 20));
            // The only field given a pink background. reservatorName is also one of the error keys
            // inputErrors can mark in red on this field.
            reservatorNameTextField.setBackground(Color.PINK);
        }
        return reservatorNameTextField;

    }

    /**
     * This method initializes reservatorCifTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getReservatorCifTextField() {

        if (reservatorCifTextField == null) {
            reservatorCifTextField = new JTextField();
            reservatorCifTextField.setBounds(new Rectangle(90, 92, 98, 20));
        }
        return reservatorCifTextField;

    }

    /**
     * This method initializes reservatorPhoneTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getReservatorPhoneTextField() {

    	if (reservatorPhoneTextField == null) {
			// The phone text goes through an IntegerDocument built with 15, matching the field's
			// 15 columns. Text set by clean or fill also passes through this document.
			Document integerDocument = new IntegerDocument(15);
			reservatorPhoneTextField = new JTextField(integerDocument, "", 15);
        	reservatorPhoneTextField.setHorizontalAlignment(JTextField.TRAILING);
            reservatorPhoneTextField.setBounds(new Rectangle(235, 92, 141, 20));
        }
        return reservatorPhoneTextField;

    }

    /**
     * This method initializes incomingDateTextField
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getIncomingDateTextField() {

        if (incomingDateTextField == null) {
            try {
                // The DateFormat constructor is declared to throw ParseException, which is only
                // printed here.
                incomingDateTextField = new JFormattedTextField(new DateFormat());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            incomingDateTextField.setBounds(new Rectangle(451, 93, 85, 20));
        }
        return incomingDateTextField;

    }

    /**
     * This method initializes expectedOutgoingDateTextField
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getExpectedOutgoingDateTextField() {

        if (expectedOutgoingDateTextField == null) {
            try {
                // The default expected departure is tomorrow: day N becomes day N+1, and
                // Calendar.add rolls the last day of a month over into the next month.
                Calendar date = Calendar.getInstance();
                date.add(Calendar.DATE, 1);
                expectedOutgoingDateTextField = new JFormattedTextField(new DateFormat());
                expectedOutgoingDateTextField.setText(DateOperations.calendarToText(date));
                // When focus leaves the expected-departure field, its text is parsed and formatted
                // again into the read-only true-departure field, so after any edit the two show
                // the same normalized date.
                expectedOutgoingDateTextField.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(java.awt.event.FocusEvent e) {

                    	try {
                            getTrueOutgoingDateTextField().setText(
                                DateOperations.calendarToText(
                                    DateOperations.textToCalendar(expectedOutgoingDateTextField.getText())));
                    	} catch (NumberFormatException e1) {
                            // If that parse-and-format throws NumberFormatException, the user
                            // hears a beep and focus returns to this field, and the true-departure
                            // field keeps its previous text.
                            Toolkit.getDefaultToolkit().beep();
                            expectedOutgoingDateTextField.requestFocus();
                    	}
                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
            expectedOutgoingDateTextField.setBounds(new Rectangle(616, 93, 75, 20));
        }
        return expectedOutgoingDateTextField;

    }

    /**
     * This method initializes trueOutgoingDateTextField
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getTrueOutgoingDateTextField() {

        if (trueOutgoingDateTextField == null) {
            try {
                Calendar date = Calendar.getInstance();
                date.add(Calendar.DATE, 1);
                trueOutgoingDateTextField = new JFormattedTextField(new DateFormat());
                // Starts at tomorrow like the expected departure. It changes only through the
                // focus listener above, clean and fill.
                trueOutgoingDateTextField.setText(DateOperations.calendarToText(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            trueOutgoingDateTextField.setBounds(new Rectangle(616, 66, 75, 20));
            // Never made editable, not even by unlock.
            trueOutgoingDateTextField.setEditable(false);
        }
        return trueOutgoingDateTextField;

    }

    /**
     * This method initializes agencyComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getAgencyComboBox() {

        if (agencyComboBox == null) {
        	
        	// Obtener todos los datos de las agencias
        	Vector agencies = new AgencyListStrategy().load();
        	// Index 0 is a blank entry with id Long 0. The Save handler sends it as a null agency,
        	// and clean selects it.
        	agencies.insertElementAt(new TextItem(new Long(0),""),0);
            agencyComboBox = new JComboBox(agencies);
            agencyComboBox.setBounds(new Rectangle(90, 212, 286, 22));
        }
        return agencyComboBox;

    }

    /**
     * This method initializes companyComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getCompanyComboBox() {

        if (companyComboBox == null) {
        	
        	// Obtener todos los datos de las empresas
        	Vector companies = new CompanyListStrategy().load();
        	// Same blank Long 0 entry as agencies. Save maps it to a null company in the same way.
        	companies.insertElementAt(new TextItem(new Long(0),""),0);
            companyComboBox = new JComboBox(companies);
            companyComboBox.setBounds(new Rectangle(90, 243, 286, 22));
        }
        return companyComboBox;

    }

    /**
     * This method initializes particularComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getParticularComboBox() {

        if (particularComboBox == null) {
        	
        	// Obtener todos los datos de los particulares
        	Vector particulars = new ParticularListStrategy().load();
        	// The blank Long 0 entry here is sent unchanged as the particular id; only an empty
        	// list sends null.
        	particulars.insertElementAt(new TextItem(new Long(0),""),0);
            particularComboBox = new JComboBox(particulars);
            particularComboBox.setBounds(new Rectangle(90, 300, 286, 22));
        }
        return particularComboBox;

    }

    /**
     * This method initializes roomComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getRoomComboBox() {

        if (roomComboBox == null) {
        	
        	// Obtener todos los datos de las habitaciones
        	Vector rooms = new RoomListStrategy().load();
        	// Room ids are Strings, so the blank entry uses an empty String. The Save handler
        	// casts the selected room id to String.
        	rooms.insertElementAt(new TextItem(new String(""),""),0);
            roomComboBox = new JComboBox(rooms);
            roomComboBox.setBounds(new Rectangle(90, 331, 143, 22));
        }
        return roomComboBox;

    }

    /**
     * This method initializes boardComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getBoardComboBox() {

        if (boardComboBox == null) {
        	
        	// Obtener todos los datos de las pensiones
        	Vector boards = new BoardListStrategy().load();
        	// Board ids are cast to String on save, so the blank entry uses an empty String id.
        	boards.insertElementAt(new TextItem(new String(""),""),0);
            boardComboBox = new JComboBox(boards);
            boardComboBox.setBounds(new Rectangle(90, 359, 143, 22));
        }
        return boardComboBox;

    }

    /**
     * This method initializes priceTypeComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getPriceTypeComboBox() {

        if (priceTypeComboBox == null) {
        	
        	// Obtener todos los datos de los tipos de precio
        	Vector priceTypes = new PriceTypeListStrategy().load();
        	// Price-type ids are cast to String on save, so the blank entry uses an empty String
        	// id.
        	priceTypes.insertElementAt(new TextItem(new String(""),""),0);
            priceTypeComboBox = new JComboBox(priceTypes);
            priceTypeComboBox.setBounds(new Rectangle(90, 386, 143, 22));
        }
        return priceTypeComboBox;

    }

    /**
     * This method initializes notesScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getNotesScrollPane() {

        if (notesScrollPane == null) {
            notesScrollPane = new JScrollPane();
            notesScrollPane.setBounds(new Rectangle(420, 244, 269, 138));
            // The text area scrolls inside this pane; the pane's bounds, not the area's, decide
            // where the notes appear.
            notesScrollPane.setViewportView(getNotesTextArea());
        }
        return notesScrollPane;

    }

    /**
     * This method initializes notesTextArea
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getNotesTextArea() {

        if (notesTextArea == null) {
            notesTextArea = new JTextArea();
        }
        return notesTextArea;

    }

    /**
     * This method initializes payerTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getPayerTextField() {

        if (payerTextField == null) {
            payerTextField = new JTextField();
            payerTextField.setBounds(new Rectangle(90, 182, 286, 22));
            // Never editable, not even after unlock. Its text is changed only through setPayer,
            // clean and fill.
            payerTextField.setEditable(false);
        }
        return payerTextField;

    }

    /**
     * This method initializes payerButton
     *
     * @return javax.swing.JButton
     */
    private JButton getPayerButton() {

        if (payerButton == null) {
            payerButton = new JButton();
            payerButton.setText(Locale.get("IndividualReservationWindow.payerButton"));
            payerButton.setBounds(new Rectangle(385, 182, 27, 20));
            payerButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	
                	// Each click opens a new PayerWindow and gives it the shared instance as its
                	// observer. setPayer below is this window's Payable method for receiving the
                	// chosen payer's id and text.
                	PayerWindow payerWindow = new PayerWindow();
					payerWindow.setObserver(IndividualReservationWindow.getInstance());
					payerWindow.setVisible(true);
					
                }
            });
        }
        return payerButton;

    }

    /**
     * @see gz.ceilan.cyberhotel.view.swing.util.gui.Payable#setPayer(Serializable, String)
     */
    public void setPayer(Serializable payerId, String payerText) {
    	
        // Keeps the visible text and payerId together. clean calls this with (null, null) to clear
        // both.
        getPayerTextField().setText(payerText);
        setPayerId(payerId);

    }

    /**
     * This method initializes saveButton
     *
     * @return javax.swing.JButton
     */
    private JButton getSaveButton() {

        if (saveButton == null) {
            saveButton = new JButton();
            saveButton.setText(Locale.get("IndividualReservationWindow.saveButton"));
            saveButton.setBounds(new Rectangle(523, 397, 76, 17));
            saveButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {

                	// Keys in this map are the attribute names handed to the strategy. fill reads
                	// the same names back, except that the list selections come back as TextItems.
                	HashMap<String,Serializable> attrs = new HashMap<String,Serializable>();
                	// Null for a reservation not yet saved; casting null to Long succeeds.
                	attrs.put("id",(Long) getId());
                	attrs.put("reservatorName",getReservatorNameTextField().getText());
                	attrs.put("reservatorCif",getReservatorCifTextField().getText());
                	attrs.put("reservatorPhone",getReservatorPhoneTextField().getText());
                	attrs.put("reservatorAccount",getReservatorAccountTextField().getText());
                	attrs.put("reservatorCard",getReservatorCardTextField().getText());
                	String status = null;
                	// Maps the status position to a fixed code: 0 Pendente, 1 Rexistrada, 2
                	// Anulada, 3 Finalizada. This order must match the four items added in
                	// getStatusComboBox and the strings fill compares against. With no selection
                	// (index -1), the code stays null.
                	switch (getStatusComboBox().getSelectedIndex()) {
                		case 0:
                			status = "Pendente";
                			break;
						case 1:
							status = "Rexistrada";
							break;
						case 2:
							status = "Anulada";
							break;
						case 3:
							status = "Finalizada";
							break;
                	}
                	attrs.put("reservationStatus",status);
                	// Dates are sent as Calendars parsed from the text fields through
                	// DateOperations.
                	attrs.put("incomingDate",
                		DateOperations.textToCalendar(getIncomingDateTextField().getText()));
                	// The payer is read from the shared instance, which is this window while it is
                	// open.
                	attrs.put("payer",IndividualReservationWindow.getInstance().getPayerId());
                	// The blank Long 0 entry becomes a null agency. For example, a selected agency
                	// with id 7 sends 7, while the blank entry sends null. The item-count check
                	// avoids casting a missing selection when the list is empty.
                	if (getAgencyComboBox().getItemCount() != 0 &&
                		((Long) ((TextItem) getAgencyComboBox().getSelectedItem()).getId()).longValue() != 0) {
                		attrs.put("agency",
                				((TextItem) getAgencyComboBox().getSelectedItem()).getId());
                	} else {
                		attrs.put("agency",null);
                	}
                	// Same rule as agency: company id 0 is sent as null.
                	if (getCompanyComboBox().getItemCount() != 0 &&
                		((Long) ((TextItem) getCompanyComboBox().getSelectedItem()).getId()).longValue() != 0) {
                		attrs.put("company",
                				((TextItem) getCompanyComboBox().getSelectedItem()).getId());
                	} else {
                		attrs.put("company",null);
                	}
                	attrs.put("notes",getNotesTextArea().getText());
                	attrs.put("expectedOutgoingDate",
                    	DateOperations.textToCalendar(getExpectedOutgoingDateTextField().getText()));
                	attrs.put("trueOutgoingDate",
                    	DateOperations.textToCalendar(getTrueOutgoingDateTextField().getText()));
                	// This window always sends false for byHours.
                	attrs.put("byHours",new Boolean(false));
                	
                	// A reservation from this form always carries exactly one request map, holding
                	// the particular, room, board and price type.
                	Vector<HashMap> requests = new Vector<HashMap>();
                    HashMap<String,Serializable> request = new HashMap<String,Serializable>();
                    // Unlike agency and company, a selected blank particular is sent as id 0, not
                    // null; null is sent only when the list is empty.
                    if (getParticularComboBox().getItemCount() != 0) { 
                    	request.put("particular",
                    			(Long) ((TextItem) getParticularComboBox().getSelectedItem()).getId());
                    } else {
                    	request.put("particular",null);
                    }
                    if (getRoomComboBox().getItemCount() != 0) {
                    	request.put("room",
                    			(String) ((TextItem) getRoomComboBox().getSelectedItem()).getId());
                    } else {
                    	// An empty list sends Long 0, while a non-empty list sends the selected
                    	// String id, so the strategy can receive either type for room.
                    	request.put("room",new Long(0));
                    }
                    if (getBoardComboBox().getItemCount() != 0) {
                    	request.put("board",
                    			(String) ((TextItem) getBoardComboBox().getSelectedItem()).getId());
                    } else {
                    	// Same mixed typing as room: String id when the list has items, Long 0
                    	// when it is empty.
                    	request.put("board",new Long(0));
                    }
                    if (getPriceTypeComboBox().getItemCount() != 0) {
                    	request.put("priceType",
                    			(String) ((TextItem) getPriceTypeComboBox().getSelectedItem()).getId());
                    } else {
                    	// Same mixed typing as room and board for the price type.
                    	request.put("priceType",new Long(0));
                    }
                    
                    requests.add(request);
                    // The returned id is stored even if errors follow. inputErrors runs only after
                    // save, because it reads whatever is then held in ErrorsHandler.
                    setId(getStrategy().save(attrs, requests));
                    
                    if (!inputErrors()) {
                    	
                        setDialogMessage(Locale.get("JOptionPane.IndividualReservationWindow.saveButton.message"));
                        setDialogTitle(Locale.get("JOptionPane.IndividualReservationWindow.saveButton.title"));
                        
                        Object[] options = {Locale.get("JOptionPane.Ok")};
                        // A dialog with one button, so choosing it returns index 0, which equals
                        // YES_OPTION. Closing the dialog returns CLOSED_OPTION (-1). Either way
                        // the form is reset below.
                        int n = JOptionPane.showOptionDialog(IndividualReservationWindow.getInstance(),
                            getDialogMessage(), getDialogTitle(),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE,
                            null,
                            options,
                            options[0]);
                        if (n == JOptionPane.YES_OPTION || n == JOptionPane.CLOSED_OPTION) {
                        	
                            // After a confirmed save the form is blanked and locked, and the tools
                            // panel is told to go to its current state.
                            clean();
                            lock();
        		            getToolsPanel().current();
                            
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
            cancelButton.setText(Locale.get("IndividualReservationWindow.cancelButton"));
            cancelButton.setBounds(new Rectangle(610, 397, 77, 17));
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Resets the form, locks it and resets the tools panel before disposing.
                    // Clearing the static field makes the next getInstance build a new window.
                    IndividualReservationWindow.getInstance().clean();
                    IndividualReservationWindow.getInstance().lock();
		            getToolsPanel().reset();
                    IndividualReservationWindow.getInstance().dispose();
                	individualReservationWindow = null;
                    
                }
            });
        }
        return cancelButton;

    }

    /**
     * This method initializes reservatorAccountTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getReservatorAccountTextField() {

        if (reservatorAccountTextField == null) {
            reservatorAccountTextField = new JTextField();
        	reservatorAccountTextField.setHorizontalAlignment(JTextField.TRAILING);
            reservatorAccountTextField.setBounds(new Rectangle(90, 116, 286, 20));
        }
        return reservatorAccountTextField;

    }

    /**
     * This method initializes reservatorCardTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getReservatorCardTextField() {

        if (reservatorCardTextField == null) {
			Document integerDocument = new IntegerDocument(16);
			// The card field uses an IntegerDocument built with 16, matching its 16 columns.
			reservatorCardTextField = new JTextField(integerDocument, "", 16);
        	reservatorCardTextField.setHorizontalAlignment(JTextField.TRAILING);
            reservatorCardTextField.setBounds(new Rectangle(90, 141, 286, 20));
        }
        return reservatorCardTextField;

    }

    /**
     * This method initializes statusComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getStatusComboBox() {

        if (statusComboBox == null) {
            statusComboBox = new JComboBox();
    		statusComboBox.setBounds(new Rectangle(450, 66, 80, 20));
    		// The four items are added in a fixed order. Index 0 to 3 must stay aligned with the
    		// status codes in the Save handler and in fill.
    		statusComboBox.addItem(
        			Locale.get("IndividualReservationWindow.statusCombo.item0"));
    		statusComboBox.addItem(
        			Locale.get("IndividualReservationWindow.statusCombo.item1"));
    		statusComboBox.addItem(
        			Locale.get("IndividualReservationWindow.statusCombo.item2"));
    		statusComboBox.addItem(
        			Locale.get("IndividualReservationWindow.statusCombo.item3"));
        }
        return statusComboBox;

    }

    /**
     * Limpiar el formulario
     */
    public void clean() {

        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        getReservatorNameTextField().setText("");
        getReservatorCifTextField().setText("");
        getReservatorPhoneTextField().setText("");
        getReservatorAccountTextField().setText("");
        getReservatorCardTextField().setText("");
        // A cleared form defaults to arriving today and leaving tomorrow, so both departure fields
        // get the same next-day date below.
        getIncomingDateTextField().setText(
            DateOperations.calendarToText(Calendar.getInstance()));
        // The guard avoids setSelectedIndex(0) on an empty combo, which would throw.
        if (getStatusComboBox().getItemCount() != 0) {
            getStatusComboBox().setSelectedIndex(0);
        }
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE,1);
        getExpectedOutgoingDateTextField().setText(
            DateOperations.calendarToText(date));
        getTrueOutgoingDateTextField().setText(
            DateOperations.calendarToText(date));
        getPayerTextField().setText("");
        // Clears payerId as well as the text; the line above has already blanked the text.
        setPayer(null,null);
        // Index 0 is the blank entry put first in every list combo, so each of these selects
        // "nothing chosen".
        if (getAgencyComboBox().getItemCount() != 0) {
            getAgencyComboBox().setSelectedIndex(0);
        }
        if (getCompanyComboBox().getItemCount() != 0) {
            getCompanyComboBox().setSelectedIndex(0);
        }
        if (getParticularComboBox().getItemCount() != 0) {
            getParticularComboBox().setSelectedIndex(0);
        }
        if (getRoomComboBox().getItemCount() != 0) {
            getRoomComboBox().setSelectedIndex(0);
        }
        if (getBoardComboBox().getItemCount() != 0) {
            getBoardComboBox().setSelectedIndex(0);
        }
        if (getPriceTypeComboBox().getItemCount() != 0) {
            getPriceTypeComboBox().setSelectedIndex(0);
        }
        getNotesTextArea().setText("");
        
        // Red borders from a previous failed save are restored to their defaults.
        cleanErrors();
        
    }

    /**
     * Rellenar el formulario con los datos de una reserva
     * @param fields datos de la reserva
     */
    public void fill(HashMap fields) {

        // Expects a map with the Save keys. payer, agency, company, particular, room, board and
        // priceType must hold non-null TextItems here, because their getId and getText are called
        // with no null check. id must be a Long or null.
        setId((Long) fields.get("id"));
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        getReservatorNameTextField().setText((String) fields.get("reservatorName"));
        getReservatorCifTextField().setText((String) fields.get("reservatorCif"));
        getReservatorPhoneTextField().setText((String) fields.get("reservatorPhone"));
        getReservatorAccountTextField().setText((String) fields.get("reservatorAccount"));
        getReservatorCardTextField().setText((String) fields.get("reservatorCard"));
        getIncomingDateTextField().setText(
            DateOperations.calendarToText((Calendar) fields.get("incomingDate")));
        getExpectedOutgoingDateTextField().setText(
            DateOperations.calendarToText((Calendar) fields.get("expectedOutgoingDate")));
        getTrueOutgoingDateTextField().setText(
            DateOperations.calendarToText((Calendar) fields.get("trueOutgoingDate")));
        // The payer TextItem gives both the shown text and the id; setPayer then stores the id.
        getPayerTextField().setText(((TextItem) fields.get("payer")).getText());
        setPayer(((TextItem) fields.get("payer")).getId(),((TextItem) fields.get("payer")).getText());
        // The same four codes the Save handler writes. A status matching none of them leaves the
        // previous selection.
        if (((String) fields.get("reservationStatus")).equals("Pendente")) {
            getStatusComboBox().setSelectedIndex(0);
        } 
        if (((String) fields.get("reservationStatus")).equals("Rexistrada")) {
            getStatusComboBox().setSelectedIndex(1);
        } 
        if (((String) fields.get("reservationStatus")).equals("Anulada")) {
            getStatusComboBox().setSelectedIndex(2);
        } 
        if (((String) fields.get("reservationStatus")).equals("Finalizada")) {
            getStatusComboBox().setSelectedIndex(3);
        } 
        
    	TextItem item = null;
        // Each list is matched by comparing item ids with equals. The loop does not stop early, so
        // the last match wins, and an id absent from the list leaves the earlier selection, such
        // as the blank entry after clean.
        for (int i=0;i<getAgencyComboBox().getItemCount();i++) {
        	item = (TextItem) getAgencyComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("agency")).getId()))
            getAgencyComboBox().setSelectedIndex(i);
        }
        for (int i=0;i<getCompanyComboBox().getItemCount();i++) {
        	item = (TextItem) getCompanyComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("company")).getId()))
            getCompanyComboBox().setSelectedIndex(i);
        }
        for (int i=0;i<getParticularComboBox().getItemCount();i++) {
        	item = (TextItem) getParticularComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("particular")).getId()))
            getParticularComboBox().setSelectedIndex(i);
        }
        // Room, board and price-type ids are Strings, so the id stored in fields must also be a
        // String for equals to match.
        for (int i=0;i<getRoomComboBox().getItemCount();i++) {
        	item = (TextItem) getRoomComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("room")).getId()))
            getRoomComboBox().setSelectedIndex(i);
        }
        for (int i=0;i<getBoardComboBox().getItemCount();i++) {
        	item = (TextItem) getBoardComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("board")).getId()))
            getBoardComboBox().setSelectedIndex(i);
        }
        for (int i=0;i<getPriceTypeComboBox().getItemCount();i++) {
        	item = (TextItem) getPriceTypeComboBox().getItemAt(i);
        	if (item.getId().equals(((TextItem) fields.get("priceType")).getId()))
            getPriceTypeComboBox().setSelectedIndex(i);
        }
        getNotesTextArea().setText((String) fields.get("notes"));

    }

    /**
	 * This method initializes toolsPanel
	 * 
     * @return gz.ceilan.cyberhotel.view.swing.util.gui.ToolsPanel
	 */
	private ToolsPanel getToolsPanel() {

		if (toolsPanel == null) {
			// The tools panel receives this window and a list strategy for individual
			// reservations. Its width is read after setSize, giving 710, and it sits at y=420.
			toolsPanel = new ToolsPanel(this,new IndividualReservationListStrategy());
			toolsPanel.setBounds(new Rectangle(0, 420, getWidth(), 50));
		}
		return toolsPanel;
		
	}

	/**
     * Bloquear la edición del formulario
     */
    public void lock() {

        // Makes the form read-only and disables Save. Cancel and the tools panel stay usable. The
        // true-departure and payer fields are never editable, so they stay read-only regardless.
        getReservatorNameTextField().setEditable(false);
        getReservatorCifTextField().setEditable(false);
        getReservatorPhoneTextField().setEditable(false);
        getReservatorAccountTextField().setEditable(false);
        getReservatorCardTextField().setEditable(false);
        getIncomingDateTextField().setEditable(false);
        getExpectedOutgoingDateTextField().setEditable(false);
        getPayerTextField().setEditable(false);
        getPayerButton().setEnabled(false);
        getStatusComboBox().setEnabled(false);
        getAgencyComboBox().setEnabled(false);
        getCompanyComboBox().setEnabled(false);
        getParticularComboBox().setEnabled(false);
        getRoomComboBox().setEnabled(false);
        getBoardComboBox().setEnabled(false);
        getPriceTypeComboBox().setEnabled(false);
        getNotesTextArea().setEditable(false);
        getSaveButton().setEnabled(false);


    }

    /**
     * Desbloquear la edición del formulario
     */
    public void unlock() {

        // Editing is allowed again. The payer text field stays read-only, so the payer can only
        // change through the payer button, and the true departure follows the expected departure.
        getReservatorNameTextField().setEditable(true);
        getReservatorCifTextField().setEditable(true);
        getReservatorPhoneTextField().setEditable(true);
        getReservatorAccountTextField().setEditable(true);
        getReservatorCardTextField().setEditable(true);
        getIncomingDateTextField().setEditable(true);
        getExpectedOutgoingDateTextField().setEditable(true);
        getPayerButton().setEnabled(true);
        getStatusComboBox().setEnabled(true);
        getAgencyComboBox().setEnabled(true);
        getCompanyComboBox().setEnabled(true);
        getParticularComboBox().setEnabled(true);
        getRoomComboBox().setEnabled(true);
        getBoardComboBox().setEnabled(true);
        getPriceTypeComboBox().setEnabled(true);
        getNotesTextArea().setEditable(true);
        getSaveButton().setEnabled(true);

    }

    /**
     * Restaurar los bordes de los campos marcados con error
     */
    public void cleanErrors() {

        // Puts back the look-and-feel default border on every widget that inputErrors can mark in
        // red. The CIF, phone, account and card fields are never marked, so they are not touched.
        getInfoPanel().setInfoText(getInfoPanel().getInfoText());
        getReservatorNameTextField().setBorder(UIManager.getBorder("TextField.border"));
        getIncomingDateTextField().setBorder(UIManager.getBorder("TextField.border"));
        getExpectedOutgoingDateTextField().setBorder(UIManager.getBorder("TextField.border"));
        getPayerTextField().setBorder(UIManager.getBorder("TextField.border"));
        getCompanyComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getParticularComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getRoomComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getBoardComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getPriceTypeComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getAgencyComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
        getStatusComboBox().setBorder(UIManager.getBorder("ComboBox.border"));

    }

    /**
     * Desplegar errores
     * @return true si existen errores
     */
    private boolean inputErrors() {

        // Looks only at the first recorded error: its item key chooses the message and the widget
        // to mark. Every matched case beeps, clears the whole ErrorsHandler and returns true. A
        // first key matching no case falls through to false without clearing.
        if (!ErrorsHandler.getErrors().isEmpty()) {
			// A denial shows its message without marking any field.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.denied") + "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("reservatorName")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.reservatorName") + "</html>");
                getReservatorNameTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("interval")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.interval") + "</html>");
                getIncomingDateTextField().setBorder(new LineBorder(Color.red, 2));
                getExpectedOutgoingDateTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("company")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.company") + "</html>");
                getCompanyComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("particular")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.particular") + "</html>");
                getParticularComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("board")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.board") + "</html>");
                getBoardComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("priceType")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.priceType") + "</html>");
                getPriceTypeComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("payer")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.payer") + "</html>");
                getPayerTextField().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("agency")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.agency") + "</html>");
                getAgencyComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnaceptable")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.roomUnaceptable") + "</html>");
                getRoomComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnavailable")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.roomUnavailable") + "</html>");
                getRoomComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("delete")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.delete") + "</html>");
                getStatusComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("reservationStatus")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"IndividualReservationWindow.errors.status") + "</html>");
                getStatusComboBox().setBorder(new LineBorder(Color.red, 2));
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            } else
            if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") ||
            	ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
                getInfoPanel().setErrorText(
                		"<html>" + Locale.get(
                			"InfoPanel.errors.title") + "<br>" + Locale.get(
                				"InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) + "</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
            }
        }

        // Reached with no errors, or with an unrecognized first key. The Save handler then shows
        // its confirmation and resets the form.
        return false;

    }

    /**
     * Desplegar errores
     * @return true si existen errores
     */
    public boolean showErrors() {

        // Gives other classes access to the same error display that Save uses after calling the
        // strategy.
        return inputErrors();

    }

	/**
	 * Sin acción en esta ventana
	 */
	public void update() {
	}

}
