/*
 * Room create and edit form, shown as a single shared internal frame. A caller sets the save
 * strategy, the owner list window, the confirmation texts and the info panel, may call fill with a
 * room's field map to edit that room, and then shows the frame. The save button packs the fields
 * into a map keyed by attribute name and hands it to the strategy. inputErrors then reads the
 * first entry of the static ErrorsHandler list to flag a field; with no errors, the form confirms,
 * reloads the owner's list, and resets itself with clean before being disposed. The type combo box
 * is reloaded from RoomTypeListStrategy whenever the frame is activated, and the type button opens
 * RoomTypeWindow so the user can add types.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.RoomTypeListStrategy;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.FillableWindow;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

public class RoomWindow extends FillableWindow {

  private static final long serialVersionUID = 1L;
  /**
   * The single shared instance. getInstance creates it on first call, and dispose does not clear
   * this reference, so later calls return the same frame with all its components and field values.
   */
  private static RoomWindow roomWindow = null;
  /**
   * Receives the attribute map when save is pressed. It must be set before that, because the save
   * listener calls getStrategy().save without a null check.
   */
  private SaveStrategy saveStrategy = null;
  /**
   * Frame whose list is reloaded after a confirmed save. The save listener casts it to ListWindow,
   * so it must be one.
   */
  private JInternalFrame owner = null;
  private Serializable id = null;
  /**
   * Message and title of the confirmation dialog shown after a save that leaves no errors.
   */
  private String dialogMessage = null;
  private String dialogTitle = null;

  private JPanel jContentPane = null;
  private JLabel codeLabel = null;
  private JTextField codeTextField = null;
  private JLabel numLabel = null;
  private JTextField numTextField = null;
  private JComboBox typeComboBox = null;
  private JLabel typeLabel = null;
  private JButton typeButton = null;
  private JRadioButton smokeRadioButton = null;
  private JRadioButton nonSmokeRadioButton = null;
  private JLabel paxLabel = null;
  private JTextField paxTextField = null;
  private JLabel floorLabel = null;
  private JTextField floorTextField = null;
  private JLabel notesLabel = null;
  private JTextArea notesTextArea = null;
  private ButtonGroup buttonGroup = null;
  private InfoPanel infoPanel = null;
  private JButton saveButton = null;
  private JButton cancelButton = null;
  private JScrollPane jScrollPane = null;
  private JLabel extLabel = null;
  private JTextField extTextField = null;

  private RoomWindow() {
    // Empty title, not resizable, closable, not maximizable, iconifiable; the title stays empty
    // unless set later.
    super("", false, true, false, true);
    initialize();
  }

  /**
   * Lazily creates the frame on the first call and returns that same frame on every later call.
   */
  public static RoomWindow getInstance() {
    if (roomWindow == null) {
      roomWindow = new RoomWindow();
    }
    return roomWindow;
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

  public JInternalFrame getOwner() {
    return owner;
  }

  public void setOwner(JInternalFrame owner) {
    this.owner = owner;
  }

  public void setId(Serializable id) {
    this.id = id;
  }

  public Serializable getId() {
    return id;
  }

  private void initialize() {
    // The fixed size matters because the content pane has no layout manager and every component is
    // placed at absolute bounds inside these 468 by 274 pixels.
    this.setSize(468, 274);
    this.setLocation(387, 0);
    this.setResizable(false);
    this.setContentPane(getJContentPane());
    // The frame is disposed on close, and the closing listener below first resets it, so the
    // shared instance reopens empty.
    this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

    addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent evt) {
        // Closing through the frame's own control resets fields and error borders, just as the
        // cancel button does.
        RoomWindow.getInstance().clean();
        RoomWindow.getInstance().dispose();
      }

      // Rebuilds the type list each time the frame gains focus, so types created meanwhile in
      // RoomTypeWindow appear. The type chosen before is selected again when it is still listed.
      public void internalFrameActivated(InternalFrameEvent evt) {
        // para refrescar el comboBox;
        RoomWindow.getInstance().setContentPane(getJContentPane());
        refreshTypeComboBox();
      }
    });

  }

  /**
   * Builds the absolutely positioned form only once; later calls return the same panel, so the
   * activation listener can set it again as content pane without rebuilding anything. With a null
   * layout, each component depends on the bounds given in its getter.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {

      extLabel = new JLabel();
      extLabel.setBounds(new Rectangle(217, 129, 46, 16));
      extLabel.setText(Locale.get("RoomWindow.extLabel"));

      // The group makes the two smoking choices mutually exclusive, so save only needs to read the
      // smoking button.
      buttonGroup = new ButtonGroup();
      buttonGroup.add(getNonSmokeRadioButton());
      buttonGroup.add(getSmokeRadioButton());

      notesLabel = new JLabel();
      notesLabel.setBounds(new Rectangle(17, 154, 47, 16));
      notesLabel.setText(Locale.get("RoomWindow.notesLabel"));
      floorLabel = new JLabel();
      floorLabel.setBounds(new Rectangle(124, 129, 47, 16));
      floorLabel.setText(Locale.get("RoomWindow.floorLabel"));
      paxLabel = new JLabel();
      paxLabel.setBounds(new Rectangle(17, 129, 33, 16));
      paxLabel.setText(Locale.get("RoomWindow.paxLabel"));
      typeLabel = new JLabel();
      typeLabel.setBounds(new Rectangle(17, 73, 44, 16));
      typeLabel.setText(Locale.get("RoomWindow.typeLabel"));
      numLabel = new JLabel();
      numLabel.setBounds(new Rectangle(124, 103, 52, 16));
      numLabel.setText(Locale.get("RoomWindow.numLabel"));
      codeLabel = new JLabel();
      codeLabel.setBounds(new Rectangle(17, 103, 47, 16));
      codeLabel.setText(Locale.get("RoomWindow.codeLabel"));
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.add(codeLabel, null);
      jContentPane.add(getCodeTextField(), null);
      jContentPane.add(numLabel, null);
      jContentPane.add(getNumTextField(), null);
      jContentPane.add(getTypeComboBox(), null);
      jContentPane.add(typeLabel, null);
      jContentPane.add(getTypeButton(), null);
      jContentPane.add(getSmokeRadioButton(), null);
      jContentPane.add(getNonSmokeRadioButton(), null);
      jContentPane.add(paxLabel, null);
      jContentPane.add(getPaxTextField(), null);
      jContentPane.add(floorLabel, null);
      jContentPane.add(getFloorTextField(), null);
      jContentPane.add(notesLabel, null);
      jContentPane.add(getInfoPanel(), null);
      jContentPane.add(getSaveButton(), null);
      jContentPane.add(getCancelButton(), null);
      jContentPane.add(getJScrollPane(), null);
      jContentPane.add(extLabel, null);
      jContentPane.add(getExtTextField(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes codeTextField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getCodeTextField() {
    if (codeTextField == null) {
      codeTextField = new JTextField();
      codeTextField.setBounds(new Rectangle(69, 103, 48, 19));
    }
    return codeTextField;
  }

  /**
   * This method initializes numTextField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getNumTextField() {
    if (numTextField == null) {
      numTextField = new JTextField();
      numTextField.setBounds(new Rectangle(179, 103, 52, 19));
    }
    return numTextField;
  }

  /**
   * This method initializes typeComboBox
   * 
   * @return javax.swing.JComboBox
   */
  private JComboBox getTypeComboBox() {
    if (typeComboBox == null) {
      // Filled once here from RoomTypeListStrategy; refreshTypeComboBox replaces this model on
      // each activation, so the list does not stay as first loaded.
      typeComboBox =
        new JComboBox<TextItem>(new RoomTypeListStrategy().load());
      typeComboBox.setBounds(new Rectangle(69, 73, 109, 18));
    }
    return typeComboBox;
  }

  /**
   * Replaces the whole model instead of editing it, then selects the previous type again (TextItem
   * is equal by id); a type no longer listed leaves the first one selected.
   */
  private void refreshTypeComboBox() {
    // Read before setModel, because the new DefaultComboBoxModel starts with its first item
    // selected and the previous choice would otherwise be lost.
    Object selected = typeComboBox.getSelectedItem();
    ComboBoxModel model =
      new DefaultComboBoxModel<TextItem>(new RoomTypeListStrategy().load());
    typeComboBox.setModel(model);
    if (selected != null) typeComboBox.setSelectedItem(selected);
  }

  /**
   * This method initializes typeButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getTypeButton() {
    if (typeButton == null) {
      typeButton = new JButton();
      typeButton.setText(Locale.get("RoomWindow.typeButton"));
      typeButton.setBounds(new Rectangle(185, 73, 70, 18));
      typeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Prepares the shared RoomTypeWindow for a new type: a fresh info panel sized to that
          // window, its title, confirmation texts and a creator strategy, then shows it on the
          // desktop. When focus returns here, activation reloads the type list.
          InfoPanel ipanel = new InfoPanel();
          RoomTypeWindow roomTypeWindow = RoomTypeWindow.getInstance();
          ipanel.setBounds(0, 0, roomTypeWindow.getWidth(), 50);
          ipanel.setInfoText(Locale.get("RoomTypeWindow.infoText"));
          roomTypeWindow.setInfoPanel(ipanel);
          roomTypeWindow.setTitle(Locale.get("RoomTypeWindow.title"));
          roomTypeWindow
            .setDialogMessage(Locale
              .get("JOptionPane.RoomTypeWindow.saveButton.message"));
          roomTypeWindow
            .setDialogTitle(Locale
              .get("JOptionPane.RoomTypeWindow.saveButton.title"));
          roomTypeWindow.setStrategy(new RoomTypeListStrategy().getCreator());
          MainWindow.getInstance().showInDesktopPane(roomTypeWindow);
        }
      });
    }
    return typeButton;
  }

  /**
   * This method initializes smokeRadioButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getSmokeRadioButton() {
    if (smokeRadioButton == null) {
      smokeRadioButton = new JRadioButton();
      smokeRadioButton.setText(Locale.get("RoomWindow.smokeRadioButton"));
      smokeRadioButton.setBounds(new Rectangle(361, 73, 85, 21));
    }
    return smokeRadioButton;
  }

  /**
   * This method initializes nonSmokeRadioButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getNonSmokeRadioButton() {
    if (nonSmokeRadioButton == null) {
      nonSmokeRadioButton = new JRadioButton();
      nonSmokeRadioButton.setText(Locale.get("RoomWindow.nonSmokeRadioButton"));
      nonSmokeRadioButton.setBounds(new Rectangle(260, 73, 94, 21));
      // Selects nonsmoking as the default. This runs before the button joins buttonGroup, and
      // because it is added to the group first, the group keeps that selection.
      nonSmokeRadioButton.doClick();
    }
    return nonSmokeRadioButton;
  }

  /**
   * This method initializes paxTextField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getPaxTextField() {
    if (paxTextField == null) {
      // The field uses IntegerDocument with argument 3. On save its text is parsed as a Long, and
      // empty or unparsable text becomes 0.
      Document integerDocument = new IntegerDocument(3);
      paxTextField = new JTextField(integerDocument, "", 3);
      paxTextField.setBounds(new Rectangle(69, 129, 30, 19));
      // Starts at 0, but clean later sets it to empty text, which save again maps to 0.
      paxTextField.setText("0");
    }
    return paxTextField;
  }

  /**
   * This method initializes floorTextField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getFloorTextField() {
    if (floorTextField == null) {
      Document integerDocument = new IntegerDocument(3);
      floorTextField = new JTextField(integerDocument, "", 3);
      floorTextField.setBounds(new Rectangle(179, 128, 30, 19));
      floorTextField.setText("0");
    }
    return floorTextField;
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
   * This method initializes infoPanel
   * 
   * @return gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel
   */
  private InfoPanel getInfoPanel() {
    if (infoPanel == null) {
      infoPanel = new InfoPanel();
      // getWidth returns 468 here, because initialize sets the size before building the content
      // pane, so the panel spans the full frame.
      infoPanel.setBounds(0, 0, getWidth(), 50);
    }
    return infoPanel;
  }

  /**
   * Swaps the banner panel. getJContentPane must have run, which the constructor ensures. The new
   * panel keeps whatever bounds the caller gave it, for example 0, 0, width, 50 as the type button
   * does.
   */
  public void setInfoPanel(InfoPanel ipanel) {
    jContentPane.remove(infoPanel);
    infoPanel = ipanel;
    jContentPane.add(infoPanel);
  }

  /**
   * This method initializes saveButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getSaveButton() {
    if (saveButton == null) {
      saveButton = new JButton();
      saveButton.setText(Locale.get("RoomWindow.saveButton"));
      saveButton.setBounds(new Rectangle(240, 217, 90, 17));
      saveButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The keys are the attribute names passed to the strategy: code, number, extension and
          // notes are raw strings; floor and maxPax are Long; smokers is Boolean; type is the
          // selected item's id as a String.
          HashMap<String, Object> attrs = new HashMap<String, Object>();
          attrs.put("code", getCodeTextField().getText());
          attrs.put("number", getNumTextField().getText());
          try {
            // Empty text, as left by clean, throws NumberFormatException and is stored as 0; for
            // example, floor "" gives 0 and "12" gives 12.
            attrs.put("floor",
              new Long(RoomWindow.this.getFloorTextField().getText()));
          } catch (NumberFormatException e1) {
            attrs.put("floor", new Long("0"));
          }
          // With no types loaded, getSelectedItem would return null and the cast and getId call
          // would fail, so an empty type id is sent instead.
          if (RoomWindow.this.getTypeComboBox().getItemCount() != 0) {
            // getId must return a String for room types here, or this cast throws
            // ClassCastException.
            attrs.put("type",
              (String) ((TextItem) (RoomWindow.this.getTypeComboBox().getSelectedItem()))
                .getId());
          } else {
            attrs.put("type", "");
          }
          // Only the smoking button is read; because both buttons share one group, nonsmoking is
          // its complement.
          attrs.put("smokers",
            new Boolean(RoomWindow.this.getSmokeRadioButton().isSelected()));
          try {
            attrs
              .put("maxPax", new Long(RoomWindow.this.getPaxTextField().getText()));
          } catch (NumberFormatException e1) {
            attrs.put("maxPax", new Long("0"));
          }
          attrs.put("extension", getExtTextField().getText());
          attrs.put("notes", RoomWindow.this.getNotesTextArea().getText());
          // Read before save so the confirmation uses the texts configured for this window.
          String message = RoomWindow.this.getDialogMessage();
          String title = RoomWindow.this.getDialogTitle();

          // save reports problems through the static ErrorsHandler rather than through a return
          // value, so inputErrors must run right after it to read that list and clear it.
          RoomWindow.this.getStrategy().save(attrs);
          // no hay errores = guardado correcto
          if (!RoomWindow.this.inputErrors()) {
            Object[] options = { Locale.get("JOptionPane.Ok") };
            // With one custom option, pressing Ok returns index 0, which equals OK_OPTION, while
            // closing the dialog returns CLOSED_OPTION; either way of dismissing leads to the same
            // refresh and close.
            int n =
              JOptionPane.showOptionDialog(RoomWindow.getInstance(), message,
                title, JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE,
                null, options, options[0]);
            if (n == JOptionPane.OK_OPTION || n == JOptionPane.CLOSED_OPTION) {
              // The owner's list is reloaded before this frame is cleaned and disposed, so the
              // saved room appears in it.
              ListWindow listWindow = (ListWindow) RoomWindow.this.getOwner();
              listWindow.loadList();
              RoomWindow.this.clean();
              RoomWindow.this.dispose();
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
      cancelButton.setText(Locale.get("RoomWindow.cancelButton"));
      cancelButton.setBounds(new Rectangle(349, 217, 90, 17));
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Cancel sends nothing to the strategy; it only resets fields and error borders for the
          // next use of the shared instance.
          RoomWindow.getInstance().clean();
          RoomWindow.getInstance().dispose();
        }
      });
    }
    return cancelButton;
  }

  /**
   * This method initializes jScrollPane
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPane() {
    if (jScrollPane == null) {
      jScrollPane = new JScrollPane();
      jScrollPane.setBounds(new Rectangle(69, 154, 347, 56));
      jScrollPane.setViewportView(getNotesTextArea());
    }
    return jScrollPane;
  }

  /**
   * Resets the shared form for its next use. The code field is made editable again because fill
   * locks it.
   */
  public void clean() {
    getInfoPanel().setInfoText(getInfoPanel().getInfoText());
    // setSelectedIndex(0) on an empty combo box throws IllegalArgumentException, hence the count
    // check.
    if (getTypeComboBox().getItemCount() != 0) {
      getTypeComboBox().setSelectedIndex(0);
    }
    getCodeTextField().setEditable(true);
    getCodeTextField().setText("");
    getNumTextField().setText("");
    // Floor and pax are left empty rather than 0; save turns empty text into 0.
    getFloorTextField().setText("");
    getNonSmokeRadioButton().setSelected(true);
    getPaxTextField().setText("");
    getExtTextField().setText("");
    getNotesTextArea().setText("");

    // Restores the look-and-feel borders that inputErrors may have replaced with a red line
    // border.
    getCodeTextField().setBorder(UIManager.getBorder("TextField.border"));
    getNumTextField().setBorder(UIManager.getBorder("TextField.border"));
    getTypeComboBox().setBorder(UIManager.getBorder("ComboBox.border"));
  }

  /**
   * Loads an existing room for editing. The map must hold code, number, extension and notes as
   * Strings, floor and maxPax as Long, smokers as Boolean and type as a TextItem; a missing floor,
   * maxPax, smokers or type entry throws NullPointerException. The code field is locked so the
   * room's code is not changed.
   */
  public void fill(HashMap fields) {
    getCodeTextField().setEditable(false);
    getCodeTextField().setText((String) fields.get("code"));
    getNumTextField().setText((String) fields.get("number"));
    getFloorTextField().setText(((Long) fields.get("floor")).toString());
    // recorro el comboBox para seleccionar el adecuado al elemento que habia
    // seleccionado en la window anterior
    for (int i = 0; i < getTypeComboBox().getItemCount(); i++) {
      // Matching is by id; a type that is missing from the current list leaves the combo box's
      // previous selection in place.
      TextItem item = (TextItem) getTypeComboBox().getItemAt(i);
      if (item.getId().equals(
        ((TextItem) fields.get("type")).getId())) {
        getTypeComboBox().setSelectedIndex(i);
      }
    }
    // Both buttons are set explicitly so the form matches the map's value in either direction.
    boolean smokers = ((Boolean) fields.get("smokers")).booleanValue();
    getSmokeRadioButton().setSelected(smokers);
    getNonSmokeRadioButton().setSelected(!smokers);
    getPaxTextField().setText(((Long) fields.get("maxPax")).toString());
    getExtTextField().setText((String) fields.get("extension"));
    getNotesTextArea().setText((String) fields.get("notes"));
  }

  /**
   * Returns true when the strategy left a recognised error. Only the first error is shown; its
   * field gets a red two-pixel border, and the whole list is cleared so the next save starts
   * fresh. An error whose item matches none of the five names falls through, is cleared, and the
   * method returns false, so the save is confirmed.
   */
  private boolean inputErrors() {
    // si existen errores, muestro el primero y marco el campo afectado
    if (!ErrorsHandler.getErrors().isEmpty()) {
      // A denied error shows its message without marking any field.
      if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
        getInfoPanel().setErrorText(
          "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
            + Locale.get("RoomWindow.errors.denied") + "</html>");
        Toolkit.getDefaultToolkit().beep(); // pita
        ErrorsHandler.clear();
        return true;
      } else if (ErrorsHandler.getErrorAt(0).getItem().equals("type")) {
        getInfoPanel()
          .setErrorText(
            "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
              + Locale.get("RoomWindow.errors.type") + "</html>");
        // The red border stays until clean restores the default one, even across a later
        // successful save.
        getTypeComboBox().setBorder(
          new LineBorder(Color.red, 2));
        Toolkit.getDefaultToolkit().beep(); // pita
        ErrorsHandler.clear();
        return true;
      } else if (ErrorsHandler.getErrorAt(0).getItem().equals("code")) {
        getInfoPanel()
          .setErrorText(
            "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
              + Locale.get("RoomWindow.errors.code") + "</html>");
        getCodeTextField().setBorder(
          new LineBorder(Color.red, 2));
        Toolkit.getDefaultToolkit().beep(); // pita
        ErrorsHandler.clear();
        return true;
      } else if (ErrorsHandler.getErrorAt(0).getItem().equals("number")) {
        getInfoPanel().setErrorText(
          "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
            + Locale.get("RoomWindow.errors.number") + "</html>");
        getNumTextField().setBorder(
          new LineBorder(Color.red, 2));
        Toolkit.getDefaultToolkit().beep(); // pita
        ErrorsHandler.clear();
        return true;
      } else if (ErrorsHandler.getErrorAt(0).getItem().equals("repeated")) {
        getInfoPanel().setErrorText(
          "<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
            + Locale.get("RoomWindow.errors.repeated") + "</html>");
        getCodeTextField().setBorder(
          new LineBorder(Color.red, 2));
        Toolkit.getDefaultToolkit().beep(); // pita
        ErrorsHandler.clear();
        return true;
      }
    }

    // no se produjeron errores
    ErrorsHandler.clear();
    return false;
  }

  /**
   * This method initializes extTextField
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getExtTextField() {
    if (extTextField == null) {
      extTextField = new JTextField();
      // TRAILING aligns the extension text to the end side of the field for the current component
      // orientation.
      extTextField.setHorizontalAlignment(JTextField.TRAILING);
      extTextField.setBounds(new Rectangle(268, 128, 148, 20));
    }
    return extTextField;
  }

}
