/*
 * Runs the reception form for checking in individual reservations: a right-hand list of pending
 * reservations beside a left-hand form. The check-in button passes the selected row's id to
 * IndividualCheckInListStrategy.find, shows the result through fill and removes the row. Save
 * packs the form into a HashMap for the SaveStrategy set from outside, then inputErrors reads the
 * first ErrorsHandler code to flag fields or, when there is none, confirms, cleans, locks and
 * reloads. One static instance is shared through getInstance and dropped on close; it holds the
 * record id, payer id and strategy between calls. A frame listener reloads the combos on
 * reactivation and keeps the user's selections.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AgencyListStrategy;
import gz.ceilan.cyberhotel.controller.BoardListStrategy;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.IndividualCheckInListStrategy;
import gz.ceilan.cyberhotel.controller.IndividualPendingReservationListStrategy;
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
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

/**
 * A ToolsWindow subclass that also implements Payable, whose setPayer lets other code push a
 * chosen payer's id and display name into this form.
 */
public class IndividualCheckInWindow 
			      extends ToolsWindow
			      implements Payable
{

private static final long serialVersionUID = 1L;

  /**
   * The single shared window. getInstance creates it lazily, and internalFrameClosed sets it back
   * to null so the next getInstance builds a fresh frame with freshly loaded data.
   */
  private static IndividualCheckInWindow individualCheckInWindow = null;
  /**
   * Id of the reservation currently shown in the form. fill sets it from the "id" key and the save
   * listener casts it to Long for the "id" entry, so it must hold a Long or null.
   */
  private Serializable id = null;
  /**
   * Id of the chosen payer, sent as "payer" on save. setPayer sets it together with the visible
   * name, and clean resets it to null.
   */
  private Serializable payerId = null;
  /**
   * Strategy that receives the attribute map on save. The save listener calls it without a null
   * check, so setStrategy must have run before Save is pressed.
   */
  private SaveStrategy saveStrategy = null;  
  private JInternalFrame owner = null;
  /**
   * Title and message of the confirmation dialog. The save listener fills both from Locale just
   * before showing it.
   */
  private String dialogTitle = null;
  private String dialogMessage = null;
  /**
   * Banner at the top of the form where inputErrors writes HTML error text. It is created lazily
   * by getInfoPanel and can be replaced through setInfoPanel.
   */
  private InfoPanel infoPanel = null;
  
  
  /**
   * Left-hand form panel, 706 pixels wide, holding every input field plus the info and tools
   * panels. secondPanel starts at x=707, just to its right.
   */
  private JPanel firstPanel = null;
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
  /**
   * Tools bar across the bottom of the form, built with this window and an
   * IndividualCheckInListStrategy.
   */
  private ToolsPanel toolsPanel = null;
  private JPanel jContentPane = null;
  private JPanel secondPanel = null;
  /**
   * The pending-reservations list and its scroll pane on the right. The list's model is always the
   * DefaultListModel that loadList builds, which the check-in listener relies on when it casts the
   * model to remove a row.
   */
  private JScrollPane reservationsScrollPane = null;
  private JList reservationsList = null;
  private JLabel reservationsLabel = null;
  /**
   * Moves the selected pending reservation into the form. It is enabled only by unlock or cancel
   * when the list has rows, and it disables itself after each use.
   */
  private JButton checkInButton = null;
  

  /**
   * Private so the only way to get a window is getInstance. initialize builds the whole component
   * tree, loading combo and list data on the way.
   */
  private IndividualCheckInWindow()
  {
  	super("",false,true,false,true);
  	this.initialize();
  }
 
  
  /**
   * Lazy singleton accessor. A null field means either the first call or a call after the frame
   * was closed, and both cases build a new window.
   */
  public static IndividualCheckInWindow getInstance()
  {
    if (IndividualCheckInWindow.individualCheckInWindow == null)
        IndividualCheckInWindow.individualCheckInWindow = new IndividualCheckInWindow();
        
    return IndividualCheckInWindow.individualCheckInWindow;
  }
  
  
  /**
   * Sets the id of the displayed reservation, which save sends back as "id".
   */
  @Override
  public void setId(Serializable aId)
  { this.id = aId; }
  @Override
  public Serializable getId()
  { return this.id; }
  
      
  public void setPayerId(Serializable aPayerId)
  { this.payerId = aPayerId; }
  public Serializable getPayerId()
  { return this.payerId; }  
  
    
  /**
   * Shows the name in the read-only payer field and keeps the id separately for save. clean calls
   * it with (null, null), which clears the text and the id.
   */
  @Override
  public void setPayer (Serializable aPayerId, String aPayerName)
  {
    this.getPayerTextField().setText(aPayerName);
    this.setPayerId(aPayerId);
  }
    
  
  /**
   * Stores the strategy that the save listener later hands the attribute map to.
   */
  @Override
  public void setStrategy (SaveStrategy aStrategy)
  { this.saveStrategy = aStrategy; }
  public SaveStrategy getStrategy ()
  { return this.saveStrategy; }

  
  public JInternalFrame getOwner()
  { return this.owner; }
  public void setOwner (JInternalFrame anOwner)
  { this.owner = anOwner; }
 
  
  public String getDialogMessage()
  { return this.dialogMessage; }
  public void setDialogMessage (String aMessage)
  { this.dialogMessage = aMessage; }
  
  
  public String getDialogTitle()
  { return this.dialogTitle; }
  public void setDialogTitle (String aTitle)
  { this.dialogTitle = aTitle; }
  
  
  /**
   * Builds the banner on first use. this.getWidth() is 956 here, because initialize sets the size
   * before the content pane (and so this panel) is created, which makes the banner wider than
   * firstPanel's 706 pixels.
   */
  private InfoPanel getInfoPanel()
  {
    if (this.infoPanel == null)
    {
      this.infoPanel = new InfoPanel();
      this.infoPanel.setBounds (new Rectangle(0, 0, this.getWidth(), 50));
    }
    return this.infoPanel;
  }
  
  
  /**
   * Swaps the banner for another one. firstPanel must already exist, which the constructor
   * guarantees. The new panel is added with whatever bounds it already has, since none are set
   * here.
   */
  public void setInfoPanel(InfoPanel ipanel)
  { 
    this.firstPanel.remove(this.infoPanel);
    this.infoPanel = ipanel;
    this.firstPanel.add(this.infoPanel);
  }
  
  
  /**
   * Order matters: the size is set first so that getInfoPanel and getToolsPanel read a width of
   * 956, then the content pane builds every widget and loads data, then the frame listener is
   * attached, and lock finally leaves the form read-only.
   */
  private void initialize()
  {
    this.setSize(956, 508);
    this.setContentPane(this.getJContentPane());
    // Disposing on close fires internalFrameClosed below, which drops the singleton.
    this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    
    // Remembers the combo selections while the frame is inactive and restores them after reloading
    this.addInternalFrameListener(new InternalFrameAdapter() {
      // Selections captured on deactivation and put back on the next activation, one per
      // reloadable combo.
      private Object selectedAgency = null;
      private Object selectedParticular = null;
      private Object selectedCompany = null;
      private Object selectedRoom = null;
      private Object selectedBoard = null;
      private Object selectedPriceType = null;
      // True until the first activation. At that point the combos were just filled by the
      // constructor, so the reload and restore are skipped once and the flag then stays false for
      // this instance.
      private boolean opening = true;
    
      @Override
      public void internalFrameClosed (InternalFrameEvent evt)
  	 {
        // getInstance still returns this frame here because the static field is only cleared at
        // the end. Nulling it first would make these calls build and clean a brand-new window
        // instead of this one.
        IndividualCheckInWindow.getInstance().clean();
        IndividualCheckInWindow.getInstance().lock();
        IndividualCheckInWindow.this.getToolsPanel().reset();
        // From now on getInstance creates a new window, so a reopened frame starts with reloaded
        // combos and an empty form.
        IndividualCheckInWindow.individualCheckInWindow = null;
  	 }
      
      @Override
  		public void internalFrameActivated (InternalFrameEvent evt)
      {
        // Runs on every activation after the first, for example when the user returns from another
        // internal frame where agencies or rooms may have been edited.
        if(!this.opening)
        {
          // Reloading replaces every combo model, so selections are restored by item, equal by
          // id. An item deleted while the frame was inactive leaves the blank first entry.
          IndividualCheckInWindow.this.refreshCombos();
          if(getAgencyComboBox().getItemCount()!=0)
            getAgencyComboBox().setSelectedItem(this.selectedAgency);
          if(getCompanyComboBox().getItemCount()!=0)
            getCompanyComboBox().setSelectedItem(this.selectedCompany);
          if(getParticularComboBox().getItemCount()!=0) 
            getParticularComboBox().setSelectedItem(this.selectedParticular);
          if(getRoomComboBox().getItemCount()!=0)
          getRoomComboBox().setSelectedItem(this.selectedRoom);
          if(getBoardComboBox().getItemCount()!=0)
             getBoardComboBox().setSelectedItem(this.selectedBoard);
          if(getPriceTypeComboBox().getItemCount()!=0)
            getPriceTypeComboBox().setSelectedItem(this.selectedPriceType);
        }
        // Cleared after the check so the very first activation does nothing, and every later one
        // reloads.
        this.opening=false;
      }
    
      @Override
      public void internalFrameDeactivated (InternalFrameEvent evt)
      {
        // getSelectedItem() gives null when nothing is selected, and passing null back on
        // activation leaves the combo with no selection.
        this.selectedAgency=getAgencyComboBox().getSelectedItem();
        this.selectedParticular=getParticularComboBox().getSelectedItem();
        this.selectedCompany=getCompanyComboBox().getSelectedItem();
        this.selectedRoom=getRoomComboBox().getSelectedItem();
        this.selectedBoard=getBoardComboBox().getSelectedItem();
        this.selectedPriceType=getPriceTypeComboBox().getSelectedItem();
      }
      
      @Override
      public void internalFrameOpened(InternalFrameEvent e)
      { IndividualCheckInWindow.this.getToolsPanel().reset(); }
    });
    
    // Ends construction in the locked state: fields read-only, buttons and list disabled, and the
    // pending list reloaded once more through loadList.
    this.lock();
  }

  
  private JPanel getJContentPane() 
  {
    // Null layout, so both panels and all their children are placed purely by their setBounds
    // rectangles.
    if (jContentPane == null) 
    {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.add(getFirstPanel(), null);
      jContentPane.add(getSecondPanel(), null);
    }
    return jContentPane;
  } 
  
  
  /** 
    * This method initializes secondPanel	
    * @return javax.swing.JPanel	
    */   
  private JPanel getSecondPanel() {
    // The right-hand column sits at x=707 and has the same 474-pixel height as firstPanel. It
    // holds the label, the pending list and the check-in button.
    if (secondPanel == null) {
      reservationsLabel = new JLabel();
      reservationsLabel.setBounds(new Rectangle(7, 28, 131, 16));
      reservationsLabel.setText(Locale.get("IndividualCheckInWindow.reservationsLabel"));
      secondPanel = new JPanel();
      secondPanel.setLayout(null);
      secondPanel.setBounds(new Rectangle(707, 0, 238, 474));
      secondPanel.setBackground(Color.LIGHT_GRAY);
      secondPanel.add(getReservationsScrollPane(), null);
      secondPanel.add(reservationsLabel, null);
      secondPanel.add(getCheckInButton(), null);
    }
    return secondPanel;
  }
  
  
  /**
   * Reloads all six combos from their list strategies and installs new models. Each list gets a
   * blank TextItem with id Long 0 at index 0, which the save listener treats as nothing chosen. It
   * uses the combo fields directly, so the combos must already exist, and it drops the current
   * selections, which is why the frame listener saves and restores them.
   */
  private void refreshCombos()
  {
    Vector agencies = new AgencyListStrategy().load();
    agencies.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.agencyComboBox.setModel(new DefaultComboBoxModel(agencies));
    Vector particulars = new ParticularListStrategy().load();
    particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.particularComboBox.setModel(new DefaultComboBoxModel(particulars));
    Vector rooms = new RoomListStrategy().load();
    rooms.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.roomComboBox.setModel(new DefaultComboBoxModel(rooms));
    Vector boards = new BoardListStrategy().load();
    boards.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.boardComboBox.setModel(new DefaultComboBoxModel(boards));
    Vector priceTypes = new PriceTypeListStrategy().load();
    priceTypes.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.priceTypeComboBox.setModel(new DefaultComboBoxModel(priceTypes));
    
    Vector<TextItem> companies = new CompanyListStrategy().load();
    companies.insertElementAt(new TextItem(new Long(0), ""), 0);
    this.companyComboBox.setModel(new DefaultComboBoxModel(companies));
  }
  
  
  /** 
    * This method initializes reservationsScrollPane	
    * @return javax.swing.JScrollPane	
    */   
  private JScrollPane getReservationsScrollPane() {
    // Scroll pane of 226 by 331 pixels wrapping the pending-reservations list.
    if (reservationsScrollPane == null) {
      reservationsScrollPane = new JScrollPane();
      reservationsScrollPane.setBounds(new Rectangle(7, 50, 226, 331));
      reservationsScrollPane.setViewportView(getReservationsList());
    }
    return reservationsScrollPane;
  }
  
  
  /**
   * Replaces the list model with a new DefaultListModel filled from
   * IndividualPendingReservationListStrategy and selects row 0 when there is one, so the check-in
   * button has a row to read. An empty result leaves nothing selected. It is called on list
   * creation, by lock, by update, after a successful save and on cancel.
   */
  private void loadList()
  {
    DefaultListModel model = new DefaultListModel();
    Vector data = new IndividualPendingReservationListStrategy().load();
    int i;
    // Inserting at index i on each pass appends the rows in the order the strategy returned them.
    for (i = 0; i < data.size(); i++)
      model.add(i, data.elementAt(i));
    this.reservationsList.setModel(model);
    if (this.reservationsList.getModel().getSize() != 0)
      this.reservationsList.setSelectedIndex(0);
  }
  
  
  /** 
    * This method initializes reservationsList	
    * @return javax.swing.JList	
    */   
  private JList getReservationsList() {
    // The list starts disabled; unlock enables it.
    if (reservationsList == null) {
      reservationsList = new JList();
      reservationsList.setEnabled(false);
      // loadList reads the reservationsList field directly, so it can only run after the field has
      // been assigned above.
      this.loadList();
    }
    return reservationsList;
  }
  
  
  /** 
    * This method initializes checkInButton	
    * @return javax.swing.JButton	
    */   
  private JButton getCheckInButton() {
    // Starts disabled; lock keeps it that way, and unlock or cancel enable it when the list is not
    // empty.
    if (checkInButton == null) {
      checkInButton = new JButton();
      checkInButton.setBounds(new Rectangle(7, 397, 76, 17));
      checkInButton.setText(Locale.get("IndividualCheckInWindow.checkInButton"));
      checkInButton.setEnabled(false);
      checkInButton.addActionListener(new java.awt.event.ActionListener() {   
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) { 
          // The list rows are TextItems whose id is the reservation's Long key; the first selected
          // row is used.
          Long reservationId = (Long)((TextItem)IndividualCheckInWindow.this.getReservationsList().getSelectedValues()[0]).getId();
          // Fills the form from the map find returns, then removes the chosen row from the list
          // model, which loadList made a DefaultListModel.
          IndividualCheckInWindow.this.fill((new IndividualCheckInListStrategy()).find(reservationId));
          ((DefaultListModel)IndividualCheckInWindow.this.getReservationsList().getModel()).remove(IndividualCheckInWindow.this.getReservationsList().getSelectedIndex());
          // Moves the selection back to the top row so another check-in can follow once this one
          // is saved or cancelled.
          if (IndividualCheckInWindow.this.getReservationsList().getModel().getSize() != 0)
            IndividualCheckInWindow.this.getReservationsList().setSelectedIndex(0);
          // Only one reservation is in the form at a time: Save and Cancel become available and
          // check-in is disabled until cancel or unlock enables it again.
          IndividualCheckInWindow.this.getSaveButton().setEnabled(true);
          IndividualCheckInWindow.this.getCancelButton().setEnabled(true);
          IndividualCheckInWindow.this.checkInButton.setEnabled(false);
        }
      });
    }
    return checkInButton;
  }
  
  
  /** 
    * This method initializes firstPanel	
    * @return javax.swing.JPanel	
    */   
  private JPanel getFirstPanel() {
    // Builds the form with a fixed layout. Labels sit in a column at x=11 with their inputs at
    // x=90, status and dates sit in the right-hand columns from x=395, notes are at x=420, and the
    // tools bar is at y=420.
    if (firstPanel == null) {
      firstPanel = new JPanel();
      firstPanel.setLayout(null);
      firstPanel.setSize(new Dimension(706, 474));
      firstPanel.add(getInfoPanel(), null);
      statusLabel = new JLabel();
      statusLabel.setBounds(new Rectangle(395, 66, 49, 16));
      statusLabel.setText(Locale.get("IndividualCheckInWindow.statusLabel"));
      reservatorCardLabel = new JLabel();
      reservatorCardLabel.setBounds(new Rectangle(11, 141, 71, 16));
      reservatorCardLabel.setText(Locale.get("IndividualCheckInWindow.reservatorCardLabel"));
      reservatorAccountLabel = new JLabel();
      reservatorAccountLabel.setBounds(new Rectangle(11, 116, 71, 16));
      reservatorAccountLabel.setText(Locale.get("IndividualCheckInWindow.reservatorAccountLabel"));
      notesLabel = new JLabel();
      notesLabel.setBounds(new Rectangle(420, 223, 38, 16));
      notesLabel.setText(Locale.get("IndividualCheckInWindow.notesLabel"));
      priceTypeLabel = new JLabel();
      priceTypeLabel.setBounds(new Rectangle(11, 388, 54, 16));
      priceTypeLabel.setText(Locale.get("IndividualCheckInWindow.priceTypeLabel"));
      boardLabel = new JLabel();
      boardLabel.setBounds(new Rectangle(11, 361, 54, 16));
      boardLabel.setText(Locale.get("IndividualCheckInWindow.boardLabel"));
      roomLabel = new JLabel();
      roomLabel.setBounds(new Rectangle(11, 333, 54, 16));
      roomLabel.setText(Locale.get("IndividualCheckInWindow.roomLabel"));
      particularLabel = new JLabel();
      particularLabel.setBounds(new Rectangle(11, 301, 54, 16));
      particularLabel.setText(Locale.get("IndividualCheckInWindow.particularLabel"));
      companyLabel = new JLabel();
      companyLabel.setBounds(new Rectangle(11, 243, 54, 16));
      companyLabel.setText(Locale.get("IndividualCheckInWindow.companyLabel"));
      agencyLabel = new JLabel();
      agencyLabel.setBounds(new Rectangle(11, 214, 54, 16));
      agencyLabel.setText(Locale.get("IndividualCheckInWindow.agencyLabel"));
      payerLabel = new JLabel();
      payerLabel.setBounds(new Rectangle(11, 182, 54, 16));
      payerLabel.setText(Locale.get("IndividualCheckInWindow.payerLabel"));
      trueOutgoingDateLabel = new JLabel();
      trueOutgoingDateLabel.setBounds(new Rectangle(537, 66, 74, 16));
      trueOutgoingDateLabel.setText(Locale.get("IndividualCheckInWindow.trueOutgoingDateLabel"));
      expectedOutgoingDateLabel = new JLabel();
      expectedOutgoingDateLabel.setBounds(new Rectangle(537, 93, 74, 16));
      expectedOutgoingDateLabel.setText(Locale.get("IndividualCheckInWindow.expectedOutgoingDateLabel"));
      incomingDateLabel = new JLabel();
      incomingDateLabel.setBounds(new Rectangle(395, 93, 49, 16));
      incomingDateLabel.setText(Locale.get("IndividualCheckInWindow.incomingDateLabel"));
      reservatorPhoneLabel = new JLabel();
      reservatorPhoneLabel.setBounds(new Rectangle(192, 92, 35, 16));
      reservatorPhoneLabel.setText(Locale.get("IndividualCheckInWindow.reservatorPhoneLabel"));
      reservatorCifLabel = new JLabel();
      reservatorCifLabel.setBounds(new Rectangle(11, 92, 35, 16));
      reservatorCifLabel.setText(Locale.get("IndividualCheckInWindow.reservatorCifLabel"));
      reservatorNameLabel = new JLabel();
      reservatorNameLabel.setBounds(new Rectangle(11, 66, 71, 16));
      reservatorNameLabel.setText(Locale.get("IndividualCheckInWindow.reservatorNameLabel"));
      firstPanel.add(getInfoPanel(), null);
      firstPanel.add(reservatorNameLabel, null);
      firstPanel.add(getReservatorNameTextField(), null);
      firstPanel.add(reservatorCifLabel, null);
      firstPanel.add(getReservatorCifTextField(), null);
      firstPanel.add(reservatorPhoneLabel, null);
      firstPanel.add(getReservatorPhoneTextField(), null);
      firstPanel.add(incomingDateLabel, null);
      firstPanel.add(getIncomingDateTextField(), null);
      firstPanel.add(expectedOutgoingDateLabel, null);
      firstPanel.add(getExpectedOutgoingDateTextField(), null);
      firstPanel.add(trueOutgoingDateLabel, null);
      firstPanel.add(getTrueOutgoingDateTextField(), null);
      firstPanel.add(payerLabel, null);
      firstPanel.add(agencyLabel, null);
      firstPanel.add(getAgencyComboBox(), null);
      firstPanel.add(companyLabel, null);
      firstPanel.add(getCompanyComboBox(), null);
      firstPanel.add(particularLabel, null);
      firstPanel.add(getParticularComboBox(), null);
      firstPanel.add(roomLabel, null);
      firstPanel.add(getRoomComboBox(), null);
      firstPanel.add(boardLabel, null);
      firstPanel.add(getBoardComboBox(), null);
      firstPanel.add(priceTypeLabel, null);
      firstPanel.add(getPriceTypeComboBox(), null);
      firstPanel.add(notesLabel, null);
      firstPanel.add(getNotesScrollPane(), null);
      firstPanel.add(getPayerTextField(), null);
      firstPanel.add(getPayerButton(), null);
      firstPanel.add(getSaveButton(), null);
      firstPanel.add(getCancelButton(), null);
      firstPanel.add(reservatorAccountLabel, null);
      firstPanel.add(getReservatorAccountTextField(), null);
      firstPanel.add(reservatorCardLabel, null);
      firstPanel.add(getReservatorCardTextField(), null);
      firstPanel.add(statusLabel, null);
      firstPanel.add(getStatusComboBox(), null);
      // Added last, at y=420 across the bottom of the form.
      firstPanel.add(getToolsPanel(), null);
    }
    return firstPanel;
  }
  
  
  /** 
    * This method initializes reservatorNameTextField	
    * @return javax.swing.JTextField	
    */   
  private JTextField getReservatorNameTextField() {
    if (reservatorNameTextField == null) {
      reservatorNameTextField = new JTextField();
      reservatorNameTextField.setBounds(new Rectangle(90, 65, 286, 20));
    }
    return reservatorNameTextField;
  }
  
  
  /** 
    * This method initializes reservatorCifTextField	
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
    * @return javax.swing.JTextField	
    */   
  private JTextField getReservatorPhoneTextField() {
    if (reservatorPhoneTextField == null) {
      // The phone text is kept in an IntegerDocument built with 15, the same value used as the
      // field's column count, and is right-aligned.
      Document integerDocument = new IntegerDocument(15);
      reservatorPhoneTextField = new JTextField(integerDocument,"",15);
      reservatorPhoneTextField.setBounds(new Rectangle(235, 92, 141, 20));
      reservatorPhoneTextField.setHorizontalAlignment(SwingConstants.TRAILING);
    }
    return reservatorPhoneTextField;
  }
  
  
  /** 
    * This method initializes incomingDateTextField	
    * @return javax.swing.JFormattedTextField	
    */   
  private JFormattedTextField getIncomingDateTextField() {
    if (incomingDateTextField == null) {
      // The project's DateFormat is built inside a try because its constructor declares
      // ParseException. The exception is only printed here.
      try {
        incomingDateTextField = new JFormattedTextField (new DateFormat());
      } catch (ParseException e) {
        e.printStackTrace();
      }
      incomingDateTextField.setBounds(new Rectangle(451, 93, 80, 20));
    }
    return incomingDateTextField;
  }
  
  
  /** 
    * This method initializes expectedOutgoingDateTextField	
    * @return javax.swing.JFormattedTextField	
    */   
  private JFormattedTextField getExpectedOutgoingDateTextField() {
    if (expectedOutgoingDateTextField == null) {
      try {
        // Defaults to tomorrow: opened on the 10th of a month, the field shows the 11th, converted
        // to text by DateOperations.calendarToText.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 1);
        expectedOutgoingDateTextField = new JFormattedTextField (new DateFormat());
        expectedOutgoingDateTextField.setText(DateOperations.calendarToText(date));
        expectedOutgoingDateTextField.addFocusListener(new FocusAdapter() {
          @Override
          public void focusLost(FocusEvent e) {
            // Whenever this field loses focus, the read-only true-outgoing date is overwritten
            // with its value, passed through textToCalendar and back to text, so the two dates
            // match until the record is saved.
            IndividualCheckInWindow.this.getTrueOutgoingDateTextField().setText(DateOperations.calendarToText((DateOperations.textToCalendar(expectedOutgoingDateTextField.getText()))));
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
    * @return javax.swing.JFormattedTextField	
    */   
  private JFormattedTextField getTrueOutgoingDateTextField() {
    if (trueOutgoingDateTextField == null) {
      try {
        Calendar date = Calendar.getInstance();
        // Also defaults to tomorrow, matching the expected date. The field is never editable; only
        // the focus listener above, clean and fill change it.
        date.add(Calendar.DATE, 1);
        trueOutgoingDateTextField = new JFormattedTextField (new DateFormat());
        trueOutgoingDateTextField.setText(DateOperations.calendarToText(date));
      } catch (ParseException e) {
        e.printStackTrace();
      }
      trueOutgoingDateTextField.setBounds(new Rectangle(616, 66, 75, 20));
      trueOutgoingDateTextField.setEditable(false);
    }
    return trueOutgoingDateTextField;
  }
  
  
  /** 
    * This method initializes agencyComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getAgencyComboBox() {
    if (agencyComboBox == null) {
      // The list is led by a blank TextItem with id Long 0, so index 0 means no agency. The save
      // listener sends null for "agency" when the selected id is 0.
      Vector agencies = new AgencyListStrategy().load();
      agencies.insertElementAt(new TextItem(new Long(0), ""), 0);
      agencyComboBox = new JComboBox(agencies);
      agencyComboBox.setBounds(new Rectangle(90, 212, 286, 22));
    }
    return agencyComboBox;
  }
  
  
  /** 
    * This method initializes companyComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getCompanyComboBox() {
    if (companyComboBox == null) {
      // Same blank-first layout as the agency combo. An id of 0 is sent as a null "company".
      Vector companies = new CompanyListStrategy().load();
      companies.insertElementAt(new TextItem(new Long(0), ""), 0);
      companyComboBox = new JComboBox(companies);
      companyComboBox.setBounds(new Rectangle(90, 243, 286, 22));
    }
    return companyComboBox;
  }
  
  
  /** 
    * This method initializes particularComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getParticularComboBox() {
    if (particularComboBox == null) {
      // Blank first entry so that clean's setSelectedIndex(0) shows no particular.
      Vector particulars = new ParticularListStrategy().load();
      particulars.insertElementAt(new TextItem(new Long(0), ""), 0);
      particularComboBox = new JComboBox(particulars);
      particularComboBox.setBounds(new Rectangle(90, 300, 286, 22));
    }
    return particularComboBox;
  }
  
  
  /** 
    * This method initializes roomComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getRoomComboBox() {
    if (roomComboBox == null) {
      // Blank first entry so that clean's setSelectedIndex(0) shows no room; fill then selects the
      // item whose id matches the record's room.
      Vector rooms = new RoomListStrategy().load();
      rooms.insertElementAt(new TextItem(new String(""), ""), 0);
      roomComboBox = new JComboBox(rooms);
      roomComboBox.setBounds(new Rectangle(90, 331, 143, 22));
    }
    return roomComboBox;
  }
  
  
  /** 
    * This method initializes boardComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getBoardComboBox() {
    if (boardComboBox == null) {
      // Blank first entry, which clean selects when the form is cleared.
      Vector boards = new BoardListStrategy().load();
      boards.insertElementAt(new TextItem(new String(""), ""), 0);
      boardComboBox = new JComboBox(boards);
      boardComboBox.setBounds(new Rectangle(90, 359, 143, 22));
    }
    return boardComboBox;
  }
  
  
  /** 
    * This method initializes priceTypeComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getPriceTypeComboBox() {
    if (priceTypeComboBox == null) {
      // Blank first entry, which clean selects when the form is cleared.
      Vector priceTypes = new PriceTypeListStrategy().load();
      priceTypes.insertElementAt(new TextItem(new String(""), ""), 0);
      priceTypeComboBox = new JComboBox(priceTypes);
      priceTypeComboBox.setBounds(new Rectangle(90, 386, 143, 22));
    }
    return priceTypeComboBox;
  }
  
  
  /** 
    * This method initializes notesScrollPane	
    * @return javax.swing.JScrollPane	
    */   
  private JScrollPane getNotesScrollPane() {
    if (notesScrollPane == null) {
      notesScrollPane = new JScrollPane();
      // Notes area at x=420, 269 by 138 pixels, sent as "notes" on save.
      notesScrollPane.setBounds(new Rectangle(420, 244, 269, 138));
      notesScrollPane.setViewportView(getNotesTextArea());
    }
    return notesScrollPane;
  }
  
  
  /** 
    * This method initializes notesTextArea	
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
    * @return javax.swing.JTextField	
    */   
  private JTextField getPayerTextField() {
    if (payerTextField == null) {
      payerTextField = new JTextField();
      payerTextField.setBounds(new Rectangle(90, 182, 286, 22));
      // Never editable; the text changes only through setPayer, clean and fill.
      payerTextField.setEditable(false);
    }
    return payerTextField;
  }
  
  
  /** 
    * This method initializes payerButton	
    * @return javax.swing.JButton	
    */   
  private JButton getPayerButton() {
    if (payerButton == null) {
      payerButton = new JButton();
      payerButton.setBounds(new Rectangle(385, 182, 27, 20));
      payerButton.setText(Locale.get("IndividualCheckInWindow.payerButton"));
    }
    return payerButton;
  }
  
  
  /** 
    * This method initializes saveButton	
    * @return javax.swing.JButton	
    */   
  private JButton getSaveButton() {
    if (saveButton == null) {
      saveButton = new JButton();
      saveButton.setBounds(new Rectangle(523, 397, 76, 17));
      saveButton.setText(Locale.get("IndividualCheckInWindow.saveButton"));
      saveButton.addActionListener(new java.awt.event.ActionListener() {   
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // The attribute map handed to the SaveStrategy, with one key per form value plus fixed
          // flags.
          HashMap<String, Serializable> attrs = new HashMap<String, Serializable>();
          // The cast requires the id set by fill to be a Long.
          attrs.put("id", (Long)IndividualCheckInWindow.this.getId());
          attrs.put("reservatorName", IndividualCheckInWindow.this.getReservatorNameTextField().getText());
          attrs.put("reservatorCif", IndividualCheckInWindow.this.getReservatorCifTextField().getText());
          attrs.put("reservatorPhone", IndividualCheckInWindow.this.getReservatorPhoneTextField().getText());
          attrs.put("reservatorAccount", IndividualCheckInWindow.this.getReservatorAccountTextField().getText());
          attrs.put("reservatorCard", IndividualCheckInWindow.this.getReservatorCardTextField().getText());
          // Maps the status combo's index to a fixed code string, and fill maps the same strings
          // back. The cases must keep the order of statusCombo items 0 to 3: index 2, for example,
          // sends "Anulada". With no selection (index -1) no case matches and status stays null.
          String status = null;
          switch (IndividualCheckInWindow.this.getStatusComboBox().getSelectedIndex())
          {
            case 0: status = "Pendente";
            break;
            case 1: status = "Rexistrada";
            break;
            case 2: status = "Anulada";
            break;
            case 3: status = "Finalizada";
            break;
          }
          attrs.put("reservationStatus", status);
          // The dates are sent as Calendars parsed from the field text, not as the text itself.
          attrs.put("incomingDate", DateOperations.textToCalendar(IndividualCheckInWindow.this.getIncomingDateTextField().getText()));
          // Same instance as this window while it is open, so this is the payer id last given to
          // setPayer, or null after clean.
          attrs.put("payer", IndividualCheckInWindow.getInstance().getPayerId());
          // Sends the agency's id only when a real agency is chosen. For example, a selected item
          // with id 7L gives "agency" = 7, and the blank item with id 0L gives null. The Long cast
          // requires the selected item's id to be a Long.
          if(IndividualCheckInWindow.this.getAgencyComboBox().getItemCount()!=0 && ((Long)((TextItem)IndividualCheckInWindow.this.getAgencyComboBox().getSelectedItem()).getId()).longValue()!=0)
            attrs.put("agency", ((TextItem)IndividualCheckInWindow.this.getAgencyComboBox().getSelectedItem()).getId());
          else attrs.put("agency", null);
          // Same rule as the agency: an id of 0 becomes a null "company".
          if(IndividualCheckInWindow.this.getCompanyComboBox().getItemCount()!=0 && ((Long)((TextItem)IndividualCheckInWindow.this.getCompanyComboBox().getSelectedItem()).getId()).longValue()!=0)
            attrs.put("company", ((TextItem)IndividualCheckInWindow.this.getCompanyComboBox().getSelectedItem()).getId());
          else attrs.put("company", null);
          attrs.put("notes", IndividualCheckInWindow.this.getNotesTextArea().getText());
          attrs.put("expectedOutgoingDate", DateOperations.textToCalendar(IndividualCheckInWindow.this.getExpectedOutgoingDateTextField().getText()));
          attrs.put("trueOutgoingDate", DateOperations.textToCalendar(IndividualCheckInWindow.this.getTrueOutgoingDateTextField().getText()));
          // Always saved as not charged by hours.
          attrs.put("byHours", new Boolean(false));
          // The save's outcome is read right afterwards from ErrorsHandler through inputErrors,
          // not from a return value.
          IndividualCheckInWindow.this.getStrategy().save(attrs);
          if (!IndividualCheckInWindow.this.inputErrors())
          {
            // Reached only when ErrorsHandler held no error, or held a code that inputErrors does
            // not handle.
            IndividualCheckInWindow.this.setDialogMessage(Locale.get("JOptionPane.IndividualCheckInWindow.saveButton.message"));
            IndividualCheckInWindow.this.setDialogTitle(Locale.get("JOptionPane.IndividualCheckInWindow.saveButton.title"));
            
            // With a single custom option, pressing it returns index 0, which equals OK_OPTION,
            // and closing the dialog returns CLOSED_OPTION (-1). So the reset below runs whichever
            // way the dialog is dismissed.
            Object[] options = {Locale.get("JOptionPane.Ok")};
            int n = JOptionPane.showOptionDialog (IndividualCheckInWindow.getInstance(),
                                                  IndividualCheckInWindow.this.getDialogMessage(),
                                                  IndividualCheckInWindow.this.getDialogTitle(),
                                                  JOptionPane.OK_OPTION,
                                                  JOptionPane.INFORMATION_MESSAGE,
                                                  null,
                                                  options,
                                                  options[0]);
            if( (n==JOptionPane.OK_OPTION) || (n==JOptionPane.CLOSED_OPTION) )
            {
              // After a successful save the form is cleared and locked, the tools bar is told to
              // move to its current state, and the pending list is reloaded so the saved
              // reservation no longer appears if it has left the pending set.
              IndividualCheckInWindow.this.clean();
              IndividualCheckInWindow.this.lock();
              IndividualCheckInWindow.this.getToolsPanel().current();
              IndividualCheckInWindow.this.loadList();
            }
          }
        }
      });
    }
    return saveButton;
  }
  
  
  /** 
    * This method initializes cancelButton	
    * @return javax.swing.JButton	
    */   
  private JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setBounds(new Rectangle(610, 397, 77, 17));
      cancelButton.setText(Locale.get("IndividualCheckInWindow.cancelButton"));
      // Discards the checked-in reservation without saving. The form is cleared and the list
      // reloaded, so the row that check-in removed reappears if it is still pending.
      cancelButton.addActionListener(new java.awt.event.ActionListener() {   
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          IndividualCheckInWindow.getInstance().clean();
          IndividualCheckInWindow.this.loadList();
          IndividualCheckInWindow.this.getSaveButton().setEnabled(false);
          IndividualCheckInWindow.this.getCancelButton().setEnabled(false);
          // Check-in is offered again only if there is something to check in.
          if (IndividualCheckInWindow.this.getReservationsList().getModel().getSize() != 0)
            IndividualCheckInWindow.this.getCheckInButton().setEnabled(true);
        }
      });
    }
    return cancelButton;
  }
  
  
  /** 
    * This method initializes reservatorAccountTextField	
    * @return javax.swing.JTextField	
    */   
  private JTextField getReservatorAccountTextField() {
    if (reservatorAccountTextField == null) {
      reservatorAccountTextField = new JTextField();
      reservatorAccountTextField.setBounds(new Rectangle(90, 116, 286, 20));
      // Right-aligned, like the other number-like fields.
      reservatorAccountTextField.setHorizontalAlignment(SwingConstants.TRAILING);
    }
    return reservatorAccountTextField;
  }
 
  
  /** 
    * This method initializes reservatorCardTextField	
    * @return javax.swing.JTextField	
    */   
  private JTextField getReservatorCardTextField() {
    if (reservatorCardTextField == null) {
      // The card text is kept in an IntegerDocument built with 16, which is also the column count.
      Document integerDocument = new IntegerDocument(16);
      reservatorCardTextField = new JTextField(integerDocument,"",16);
      reservatorCardTextField.setBounds(new Rectangle(90, 141, 286, 20));
      reservatorCardTextField.setHorizontalAlignment(SwingConstants.TRAILING);
    }
    return reservatorCardTextField;
  }
  
  
  /** 
    * This method initializes statusComboBox	
    * @return javax.swing.JComboBox	
    */   
  private JComboBox getStatusComboBox() {
    if (statusComboBox == null) {
      statusComboBox = new JComboBox();
      statusComboBox.setBounds(new Rectangle(450, 66, 80, 20));
      // The items' order is significant: indexes 0 to 3 must line up with the status strings in
      // the save listener's switch and in fill.
      statusComboBox.addItem(Locale.get("IndividualCheckInWindow.statusCombo.item0"));
      statusComboBox.addItem(Locale.get("IndividualCheckInWindow.statusCombo.item1"));
      statusComboBox.addItem(Locale.get("IndividualCheckInWindow.statusCombo.item2"));
      statusComboBox.addItem(Locale.get("IndividualCheckInWindow.statusCombo.item3"));
    }
    return statusComboBox;
  }
  
  
  /** 
    * This method initializes toolsPanel 
    * @return ToolsPanel	
    */   
  private ToolsPanel getToolsPanel() {
    if (toolsPanel == null) {
      // The tools bar receives this window and its own IndividualCheckInListStrategy. Its width is
      // read from the frame, so it is 956 pixels, as set in initialize.
      toolsPanel = new ToolsPanel (this, new IndividualCheckInListStrategy());
      toolsPanel.setBounds(new Rectangle(0, 420, this.getWidth(), 50));
    }
    return toolsPanel;
  }
  
  
  /**
   * Puts the look-and-feel default border back on every field that inputErrors may have outlined
   * in red, and also on the agency and payer fields. It also re-sets the banner text to the value
   * getInfoText returns.
   */
  @Override
  public void cleanErrors()
  {
    this.getInfoPanel().setInfoText(this.getInfoPanel().getInfoText());
    this.getIncomingDateTextField().setBorder(javax.swing.UIManager.getBorder("TextField.border"));
    this.getExpectedOutgoingDateTextField().setBorder(javax.swing.UIManager.getBorder("TextField.border"));
    this.getPayerTextField().setBorder(javax.swing.UIManager.getBorder("TextField.border"));
    this.getCompanyComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getParticularComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getRoomComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getBoardComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getPriceTypeComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getAgencyComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
    this.getStatusComboBox().setBorder(javax.swing.UIManager.getBorder("ComboBox.border"));
  }
  
  
  @Override
  public void lock()
  {
    this.getReservatorNameTextField().setEditable(false);
    this.getReservatorCifTextField().setEditable(false);
    this.getReservatorPhoneTextField().setEditable(false);
    this.getReservatorAccountTextField().setEditable(false);
    this.getReservatorCardTextField().setEditable(false);
    this.getIncomingDateTextField().setEditable(false);
    this.getExpectedOutgoingDateTextField().setEditable(false);
    this.getPayerTextField().setEditable(false);
    this.getPayerButton().setEnabled(false);
    this.getStatusComboBox().setEnabled(false);
    this.getAgencyComboBox().setEnabled(false);
    this.getCompanyComboBox().setEnabled(false);
    this.getParticularComboBox().setEnabled(false);
    this.getRoomComboBox().setEnabled(false);
    this.getBoardComboBox().setEnabled(false);
    this.getPriceTypeComboBox().setEnabled(false);
    this.getNotesTextArea().setEditable(false);
    this.getReservationsList().setEnabled(false);
    this.getCheckInButton().setEnabled(false);
    this.getSaveButton().setEnabled(false);
    this.getCancelButton().setEnabled(false);
    this.getSaveButton().setEnabled(false);
    this.loadList();
  }
  
   
  /**
   * Enables only the list and, when it has rows, the check-in button. The form inputs stay as lock
   * left them.
   */
  @Override
  public void unlock()
  {
    this.getReservationsList().setEnabled(true);
    if (this.getReservationsList().getModel().getSize() != 0)
      this.getCheckInButton().setEnabled(true);
  }
  
  
  @Override
  public void clean()
  {
    this.getInfoPanel().setInfoText(this.getInfoPanel().getInfoText());
    this.getReservatorNameTextField().setText("");
    this.getReservatorCifTextField().setText("");
    this.getReservatorPhoneTextField().setText("");
    this.getReservatorAccountTextField().setText("");
    this.getReservatorCardTextField().setText("");
    // Today's date, so a cleared form proposes a one-night stay, for example arriving on the 10th
    // and leaving on the 11th.
    this.getIncomingDateTextField().setText(DateOperations.calendarToText(Calendar.getInstance()));
    if(this.getStatusComboBox().getItemCount()!=0)
      this.getStatusComboBox().setSelectedIndex(0);
    Calendar date = Calendar.getInstance();
    date.add(Calendar.DATE, 1);
    this.getExpectedOutgoingDateTextField().setText(DateOperations.calendarToText(date));
    this.getTrueOutgoingDateTextField().setText(DateOperations.calendarToText(date));
    this.getPayerTextField().setText("");
    // Clears the payer id as well as the text set on the line above.
    this.setPayer(null, null);
    if(this.getAgencyComboBox().getItemCount()!=0)
      this.getAgencyComboBox().setSelectedIndex(0);
    if(this.getCompanyComboBox().getItemCount()!=0)
      this.getCompanyComboBox().setSelectedIndex(0);
    if(this.getParticularComboBox().getItemCount()!=0)
      this.getParticularComboBox().setSelectedIndex(0);
    if(this.getRoomComboBox().getItemCount()!=0)
      this.getRoomComboBox().setSelectedIndex(0);
    if(this.getBoardComboBox().getItemCount()!=0)
      this.getBoardComboBox().setSelectedIndex(0);
    if(this.getPriceTypeComboBox().getItemCount()!=0)
      this.getPriceTypeComboBox().setSelectedIndex(0);
    this.getNotesTextArea().setText("");
    this.cleanErrors();
  }
  
   
  @Override
  public void fill(HashMap fields)
  {
    this.getInfoPanel().setInfoText(this.getInfoPanel().getInfoText());
    this.setId((Long)fields.get("id"));
    this.getReservatorNameTextField().setText((String)fields.get("reservatorName"));
    this.getReservatorCifTextField().setText((String)fields.get("reservatorCif"));
    this.getReservatorPhoneTextField().setText((String)fields.get("reservatorPhone"));
    this.getReservatorAccountTextField().setText((String)fields.get("reservatorAccount"));
    this.getReservatorCardTextField().setText((String)fields.get("reservatorCard"));
    this.getIncomingDateTextField().setText(DateOperations.calendarToText((Calendar)fields.get("incomingDate")));
    this.getExpectedOutgoingDateTextField().setText(DateOperations.calendarToText((Calendar)fields.get("expectedOutgoingDate")));
    this.getTrueOutgoingDateTextField().setText(DateOperations.calendarToText((Calendar)fields.get("trueOutgoingDate")));
    // The payer field is filled here and filled again with the same name by setPayer, which also
    // stores the payer id.
    this.getPayerTextField().setText(((TextItem)fields.get("payer")).getText());
    this.setPayer(((TextItem)fields.get("payer")).getId(), ((TextItem)fields.get("payer")).getText());
    if(((String)fields.get("reservationStatus")).equals("Pendente"))
      this.getStatusComboBox().setSelectedIndex(0);
    if(((String)fields.get("reservationStatus")).equals("Rexistrada"))
      this.getStatusComboBox().setSelectedIndex(1);
    if(((String)fields.get("reservationStatus")).equals("Anulada"))
      this.getStatusComboBox().setSelectedIndex(2);
    if(((String)fields.get("reservationStatus")).equals("Finalizada"))
      this.getStatusComboBox().setSelectedIndex(3);
    // Selects the combo entry whose TextItem id equals the record's id. For example, an agency id
    // of 5L selects the item whose id is 5L. An Integer 5 would not match a Long 5 under equals,
    // and with no match the previous selection stays. The same matching is repeated for each combo
    // below.
    for(int i=0; i<this.getAgencyComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getAgencyComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("agency")).getId()))
        this.getAgencyComboBox().setSelectedIndex(i);
    }
    for(int i=0; i<this.getCompanyComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getCompanyComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("company")).getId()))
        this.getCompanyComboBox().setSelectedIndex(i);
    }
    for(int i=0; i<this.getParticularComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getParticularComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("particular")).getId()))
        this.getParticularComboBox().setSelectedIndex(i);
    }
    for(int i=0; i<this.getRoomComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getRoomComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("room")).getId()))
        this.getRoomComboBox().setSelectedIndex(i);
    }
    for(int i=0; i<this.getBoardComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getBoardComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("board")).getId()))
        this.getBoardComboBox().setSelectedIndex(i);
    }
    for(int i=0; i<this.getPriceTypeComboBox().getItemCount(); i++)
    {
      TextItem item = (TextItem)this.getPriceTypeComboBox().getItemAt(i);
      if(item.getId().equals(((TextItem)fields.get("priceType")).getId()))
        this.getPriceTypeComboBox().setSelectedIndex(i);
    }
    this.getNotesTextArea().setText((String)fields.get("notes"));
  }
  
  
  /**
   * Checks only the first error in ErrorsHandler. Each known code writes an HTML message (title,
   * line break, localized text) to the banner, outlines the related fields with a 2-pixel red
   * border where there are any, beeps, clears the whole error list and returns true.
   */
  private boolean inputErrors()
  {
    if (!ErrorsHandler.getErrors().isEmpty())
    {
      // Refused without pointing at any field, so only the banner message shows.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("denied"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.denied") +
                                         "</html>" );
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // Date-related codes outline both the incoming and the expected outgoing date fields.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("differentDay"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.differentDay") +
                                         "</html>" );
        this.getIncomingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        this.getExpectedOutgoingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // Status-related codes outline the status combo.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("finishedReservation"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.finishedReservation") +
                                         "</html>" );
        this.getStatusComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("priceNotFound"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.priceNotFound") +
                                         "</html>" );
        this.getIncomingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        this.getExpectedOutgoingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("cancelledReservation"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.cancelledReservation") +
                                         "</html>" );
        this.getStatusComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("registeredReservation"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.registeredReservation") +
                                         "</html>" );
        this.getStatusComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // Room-related codes outline the room combo.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("roomUnaceptable"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.roomUnaceptable") +
                                         "</html>" );
        this.getRoomComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // Codes with no matching field only show the banner message.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("concept"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.concept") +
                                         "</html>" );
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("roomBusy"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.roomBusy") +
                                         "</html>" );
        this.getRoomComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // Outlines the particular combo.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("particular"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.particular") +
                                         "</html>" );
        this.getParticularComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("invoice"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.invoice") +
                                         "</html>" );
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("roomNotBusy"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.roomNotBusy") +
                                         "</html>" );
        this.getRoomComboBox().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // A problem with the stay's date range, so both date fields are outlined.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("interval"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.interval") +
                                         "</html>" );
        this.getIncomingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        this.getExpectedOutgoingDateTextField().setBorder(new javax.swing.border.LineBorder (java.awt.Color.red, 2));
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      if (ErrorsHandler.getErrorAt(0).getItem().equals("update"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("IndividualCheckInWindow.errors.update") +
                                         "</html>" );
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      // The message key is built from the code itself: "internalError" reads the key
      // "InfoPanel.errors.internalError".
      if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound") ||
          ErrorsHandler.getErrorAt(0).getItem().equals("internalError"))
      {
        this.getInfoPanel().setErrorText("<html>" +
                                         Locale.get("InfoPanel.errors.title") +
                                         "<br>" +
                                         Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem()) +
                                         "</html>" );
        Toolkit.getDefaultToolkit().beep();
        ErrorsHandler.clear();
        return true;
      }
      
    }
    // Reached when there is no error, or when the first code matches none of the branches above.
    // In that second case the error list is not cleared.
    return false;
  }
  
  
  /**
   * Exposes the same error check as inputErrors through the overridden showErrors method.
   */
  @Override
  public boolean showErrors()
  { return this.inputErrors(); }


  /**
   * Refreshing this window means reloading the pending-reservations list; the combos are left as
   * they are.
   */
  @Override
  public void update()
  { this.loadList(); }

}
