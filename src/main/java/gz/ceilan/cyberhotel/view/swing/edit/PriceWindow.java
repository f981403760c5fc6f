/*
 * Provides a single internal window for editing the prices of each season. A list of seasons on
 * the left drives a table whose rows pair a price type and a board with a value, read through
 * PriceController for the selected season. Combo boxes filled from PriceTypeController and
 * BoardController edit the id columns and copy the matching description into the next column. The
 * table model keeps stored rows (its data rows) ahead of rows added with the Add button. A
 * snapshot of the table, taken after each reload, supplies the old keys that Save deletes before
 * it writes each stored row again. Most controller calls are preceded by ErrorsHandler.clear() and
 * followed by inputErrors(), which shows handled errors in the info panel.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.BoardController;
import gz.ceilan.cyberhotel.controller.PriceController;
import gz.ceilan.cyberhotel.controller.PriceTypeController;
import gz.ceilan.cyberhotel.controller.SaveStrategy;
import gz.ceilan.cyberhotel.controller.SeasonListStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.CloneableData;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.NumberEditor;
import gz.ceilan.cyberhotel.view.swing.util.gui.PricesTableModel;
import gz.ceilan.cyberhotel.view.swing.util.gui.TableItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Laid out with absolute bounds on a fixed 798 by 474 frame; widgets are built lazily by their
 * getters and cached in the fields below.
 */
public class PriceWindow extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Cleared by the close listener and by the Exit button, so that getInstance builds a fresh
	 * window the next time it is called.
	 */
	private static PriceWindow priceWindow = null;
	
	/**
	 * The save strategy and id below are only stored and returned by their accessors; nothing else
	 * in this class reads them.
	 */
	private SaveStrategy saveStrategy = null;
	
	private Serializable id = null;
	
	/**
	 * Title and message are set just before each JOptionPane call and read back through their
	 * getters.
	 */
	private String dialogMessage;
	
	private String dialogTitle;
	
	private JPanel jContentPane = null;
	
	private JScrollPane seasonsScrollPane = null;
	
	private JList seasonsList = null;
	
	private JLabel seasonsLabel = null;
	
	private JScrollPane pricesScrollPane = null;
	
	private JTable pricesTable = null;
	
	private JLabel pricesLabel = null;
	
	private JButton saveButton = null;
	
	private JButton exitButton = null;
	
	private InfoPanel infoPanel = null;
	
	private JComboBox priceTypesComboBox = null;
	
	private JComboBox boardsComboBox = null;
	
	private JButton addButton = null;
	
	private JButton delButton = null;
	
	/**
	 * Snapshot of every table row, hidden price id included, taken by setOldData. Save reads the
	 * old price type, board, id and value of stored rows from it by row index, so it must be taken
	 * again whenever rows are added, removed or reloaded.
	 */
	private CloneableData oldData = null;

	private PriceWindow() {

		// Arguments are title, resizable, closable, maximizable and iconifiable: a frame with an
		// empty title that can be closed and iconified but not resized or maximized.
		super("", false, true, false, true);
		initialize();

	}
	
	/**
	 * Builds the window on the first call only; later calls return the same frame, with its
	 * season, table and combo state as the user left it.
	 */
	public static PriceWindow getInstance() {
		
		if (priceWindow == null) {
			
			priceWindow = new PriceWindow();
		}
		return priceWindow;
	}
	
	public void setStrategy (SaveStrategy saveStrategy) {
		
		this.saveStrategy = saveStrategy;
	}
	
	public SaveStrategy getStrategy() {
		
		return this.saveStrategy;
	}
	
	public void setId(Serializable id) {
		
		this.id = id;
	}
	
	public Serializable getId() {
		
		return this.id;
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
	
	private CloneableData getOldData() {
		
		return oldData;
	}
	
	/**
	 * Copies every displayed row, added ones included, through getCustomValueAt, asking for one
	 * column more than the model shows so that the price id at index 5 comes along. With 3 rows
	 * and 5 visible columns the array holds 3 by 6 values.
	 */
	private void setOldData() {
		
		Object[][] data = new Object[getPricesTable().getRowCount()][getPricesTable().getColumnCount() + 1];  
		
		for (int i = 0; i < getPricesTable().getModel().getRowCount(); i++) {
			
			for (int j = 0; j < getPricesTable().getModel().getColumnCount() + 1; j++) {
				
				data[i][j] = ((PricesTableModel) getPricesTable().getModel()).getCustomValueAt(i, j);
			}
		}
	
		CloneableData cloneableData = new CloneableData(data);
		oldData = (CloneableData) cloneableData.clone();
	}
	
	/**
	 * This method initializes priceTypesComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getPriceTypesComboBox() {
		if (priceTypesComboBox == null) {
			priceTypesComboBox = new JComboBox();
			priceTypesComboBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// An index of -1 means nothing is selected, so there is no id to look up.
					if (priceTypesComboBox.getSelectedIndex() != -1) {
					
						HashMap priceType = new HashMap();
						ErrorsHandler.clear();
						// findPriceType reports failures through ErrorsHandler, which inputErrors
						// checks next; only the map's description entry is used.
						priceType = PriceTypeController.findPriceType((String) priceTypesComboBox.getSelectedItem());
						
						if (!inputErrors()) {
							
							// The editor fires when it is prepared too, before the clicked row is
							// selected; the selected row is written only when it holds the chosen item.
							if (getPricesTable().getModel().getRowCount() != 0 && priceTypesComboBox.getSelectedItem().equals(getPricesTable().getValueAt(getPricesTable().getSelectedRow(), 0))) {
						
								getPricesTable().setValueAt(priceType.get("description"), getPricesTable().getSelectedRow(), 1);
							}
						}
					}
				}
			});
		}
		return priceTypesComboBox;
	}

	/**
	 * This method initializes boardsComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getBoardsComboBox() {
		// Works as the price type combo does, but for boards: the id sits in column 2 and its
		// description is written to column 3.
		if (boardsComboBox == null) {
			boardsComboBox = new JComboBox();
			boardsComboBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					if (boardsComboBox.getSelectedIndex() != -1) {
					
						HashMap board = new HashMap();
						ErrorsHandler.clear();
						board = BoardController.findBoard((String) boardsComboBox.getSelectedItem());
						
						if (!inputErrors()) {
							
							if (getPricesTable().getModel().getRowCount() != 0 && boardsComboBox.getSelectedItem().equals(getPricesTable().getValueAt(getPricesTable().getSelectedRow(), 2))) {
								
								getPricesTable().setValueAt(board.get("description"), getPricesTable().getSelectedRow(), 3);
							}
						}
					}
				}
			});
		}
		return boardsComboBox;
	}
	
	@SuppressWarnings("unchecked")
	private void loadCombos() {
		
		try {
			
			ErrorsHandler.clear();
			Vector priceTypes = PriceTypeController.priceTypeList();
			if (inputErrors()) {
				
				return;
			}
			Vector<Serializable> priceTypeIds = new Vector<Serializable>();
			ErrorsHandler.clear();
			Vector boards = BoardController.boardList();
			if (inputErrors()) {
				
				return;
			}
			Vector<Serializable> boardIds = new Vector<Serializable>();
			
			for (int i = 0; i < priceTypes.size(); i++) {
				
				priceTypeIds.addElement(((TextItem) priceTypes.elementAt(i)).getId());
			}
			for (int i = 0; i < boards.size(); i++) {
				
				boardIds.addElement(((TextItem) boards.elementAt(i)).getId());
			}
			
			// New models replace the old ones on every call, which is how each activation of the
			// frame shows the current price types and boards.
			getPriceTypesComboBox().setModel(new DefaultComboBoxModel(priceTypeIds));
			getBoardsComboBox().setModel(new DefaultComboBoxModel(boardIds));
		
			// Guarded because JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an
			// empty combo box.
			if (getPriceTypesComboBox().getItemCount() != 0) {
				
				getPriceTypesComboBox().setSelectedIndex(0);
			}
			
			if (getBoardsComboBox().getItemCount() != 0) {
				
				getBoardsComboBox().setSelectedIndex(0);	
			}
		}
		catch (InternalErrorException e) {}
	}
	
	/**
	 * Reads the prices of the selected season into six columns: price type id, its description,
	 * board id, its description, value, and the price id from the fourth element of the item's id
	 * array. Returns null when there are no seasons, when a handled error is reported or when the
	 * controller throws; the callers hand that null to PricesTableModel unchanged.
	 */
	private Object[][] loadData() {
			
		Object[][] data = null;
		
		if (getSeasonsList().getModel().getSize() != 0) {
			
			try {
				
				// With seasons present but none selected, the first is chosen so there is always a
				// season to read.
				if (getSeasonsList().getSelectedIndex() == -1) {
					
					getSeasonsList().setSelectedIndex(0);
				}
				
				ErrorsHandler.clear();
				// The season item's id is cast to Long, so season items must carry Long ids.
				Vector rows = PriceController.priceList((Long) ((TextItem) getSeasonsList().getSelectedValue()).getId());	
				
				if (!inputErrors()) {
					
					data = new Object[rows.size()][6];  
					
					for (int i = 0; i < rows.size(); i++) {
						
						TableItem item = (TableItem) rows.elementAt(i);
						data[i][0] =  (String) item.getColumn(0);
						data[i][1] =  (String) item.getColumn(1);
						data[i][2] =  (String) item.getColumn(2);
						data[i][3] =  (String) item.getColumn(3);
						data[i][4] =  (BigDecimal) item.getColumn(4);
						data[i][5] =  ((Long) item.getId()[3]).longValue();
					}
				}
			}
			catch (InstanceNotFoundException e) {				
				
				e.printStackTrace();
			} 
			catch (InternalErrorException e) {
				
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**
	 * Five titles only; the sixth data value, the price id, is reached through getCustomValueAt.
	 */
	private String[] loadTitles() {
		
		String titles[] = {Locale.get("PriceWindow.pricesTable.firstColumn.title"), 
						   Locale.get("PriceWindow.pricesTable.secondColumn.title"), 
						   Locale.get("PriceWindow.pricesTable.thirdColumn.title"), 
						   Locale.get("PriceWindow.pricesTable.fourthColumn.title"), 
						   Locale.get("PriceWindow.pricesTable.fifthColumn.title")};
		
		return titles;
	}
	
	private void initialize() {
		
		// Centred on the whole screen, not on the desktop pane. The size is set first because both
		// the location and the info panel width are computed from it.
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

		this.setSize(798, 474);
		this.setLocation((dimension.width - this.getWidth()) / 2, (dimension.height - this.getHeight()) / 2);
		this.setResizable(false);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// Runs before the content pane is built. Selecting the first item of each combo runs its
		// listener, which calls getPricesTable when no error is reported, so the table can be
		// created here.
		loadCombos();
		this.setContentPane(getJContentPane());
		this.addInternalFrameListener(new InternalFrameAdapter() {
			
			public void internalFrameClosing(InternalFrameEvent evt) {
				
				// Rebuilds the table from the stored prices, which drops unsaved added rows,
				// before the static field is cleared.
				PriceWindow.getInstance().clean();
				priceWindow = null;
			}
			
			// Reloads seasons and combo boxes on each activation so changes made in other windows
			// appear. The seasons are left alone while an added row is pending (the Add button
			// disables their list), as reloading them would drop that row.
			public void internalFrameActivated(InternalFrameEvent evt) {
				
				if (getSeasonsList().isEnabled()) {
					
					reloadList();
				}
				loadCombos();
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			pricesLabel = new JLabel();
			pricesLabel.setBounds(new Rectangle(402, 61, 200, 19));
			pricesLabel.setText(Locale.get("PriceWindow.pricesLabel"));
			seasonsLabel = new JLabel();
			seasonsLabel.setBounds(new Rectangle(49, 61, 113, 19));
			seasonsLabel.setText(Locale.get("PriceWindow.seasonsLabel"));
			jContentPane = new JPanel();
			// Null layout: each component is placed only by the bounds set in its getter.
			jContentPane.setLayout(null);
			jContentPane.add(getSeasonsScrollPane(), null);
			jContentPane.add(seasonsLabel, null);
			jContentPane.add(getPricesScrollPane(), null);
			jContentPane.add(pricesLabel, null);
			jContentPane.add(getSaveButton(), null);
			jContentPane.add(getExitButton(), null);
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(getAddButton(), null);
			jContentPane.add(getDelButton(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes seasonsScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getSeasonsScrollPane() {
		if (seasonsScrollPane == null) {
			seasonsScrollPane = new JScrollPane();
			seasonsScrollPane.setBounds(new Rectangle(16, 94, 180, 312));
			seasonsScrollPane.setViewportView(getSeasonsList());
		}
		return seasonsScrollPane;
	}

	/**
	 * This method initializes seasonsList
	 * 
	 * @return javax.swing.JList
	 */
	private JList getSeasonsList() {
		if (seasonsList == null) {
			seasonsList = new JList();
			seasonsList.setListData(new SeasonListStrategy().load());
			if (seasonsList.getModel().getSize() != 0) {
				
				seasonsList.setSelectedIndex(0);
			}

			// The listener is added only after the first season is selected, because reloadTable
			// reads the pricesTable field directly and that table is built after this list.
			seasonsList.addListSelectionListener(new ListSelectionListener() {
				
				public void valueChanged(ListSelectionEvent evt) {
					
					// Every selection change rebuilds the table from the store and takes the
					// snapshot again.
					reloadTable();	
				}
			});
		}
		return seasonsList;
	}
	
	/**
	 * Loads the seasons again and selects the first; Add and Delete are enabled only while at
	 * least one season exists. On an empty list JList ignores setSelectedIndex(0).
	 */
	public void reloadList() {
		
		getSeasonsList().setListData(new SeasonListStrategy().load());
		getDelButton().setEnabled(getSeasonsList().getModel().getSize() != 0);
		getAddButton().setEnabled(getSeasonsList().getModel().getSize() != 0);
		getSeasonsList().setSelectedIndex(0);
	}

	/**
	 * This method initializes pricesScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPricesScrollPane() {
		if (pricesScrollPane == null) {
			pricesScrollPane = new JScrollPane();
			pricesScrollPane.setBounds(new Rectangle(241, 93, 516, 310));
			pricesScrollPane.setViewportView(getPricesTable());
		}
		return pricesScrollPane;
	}

	/**
	 * This method initializes pricesTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getPricesTable() {
		if (pricesTable == null) {
			pricesTable = new JTable() {

				private static final long serialVersionUID = 1L;

				// Description columns 1 and 3 are written by the combo listeners, so only the two
				// ids and the value can be edited.
				public boolean isCellEditable(int row, int col) {

					return col != 1 && col != 3;
				}
			};
			pricesTable.setModel(new PricesTableModel(loadData(), loadTitles()));
			if (pricesTable.getRowCount() > 0) {
				
				pricesTable.setRowSelectionInterval(0, 0);
			}
			// Price type and board ids are edited through the shared combo boxes, and the value
			// through NumberEditor.
			pricesTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(getPriceTypesComboBox()));
			pricesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getBoardsComboBox()));
			pricesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
			pricesTable.getModel().addTableModelListener(new TableModelListener() {
				
				public void tableChanged(TableModelEvent e) { } 
			});
		}
		return pricesTable;
	}
	
	/**
	 * Rebuilds the model from the store, which drops unsaved added rows, and takes the snapshot
	 * again so that its row indexes match the new rows.
	 */
	private void reloadTable() {
		
		pricesTable.setModel(new PricesTableModel(loadData(), loadTitles()));
		setOldData();
		if (pricesTable.getRowCount() > 0) {
			
			pricesTable.setRowSelectionInterval(0, 0);
		}
		// setModel recreates the table columns, so the combo and number editors must be attached
		// again after each new model.
		pricesTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(getPriceTypesComboBox()));
		pricesTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getBoardsComboBox()));
		pricesTable.getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
		pricesTable.repaint();
	}

	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(new Rectangle(591, 414, 76, 16));
			saveButton.setText(Locale.get("PriceWindow.saveButton"));
			saveButton.addActionListener(new ActionListener() {
				
				// Walks the rows in order: stored rows come first and added rows follow from index
				// getDataRowCount(). Any failure returns at once, so rows handled before it are
				// already written and the success dialog is skipped.
				public void actionPerformed(ActionEvent e) {
					
					Object[] options = null;
					
					boolean saveOk = true;
					
					for (int i = 0; i < getPricesTable().getModel().getRowCount(); i++) {
			            
						PricesTableModel tableModel = (PricesTableModel) getPricesTable().getModel();

						// A row with an unknown price type or board, or with no value, ends the
						// loop with a warning dialog.
						if (checkRowValues(i)) {
							
							// With 3 data rows, indexes 0 to 2 are stored rows and index 3 onward
							// are added rows.
							if (i > tableModel.getDataRowCount() - 1) {
							
								// The added row becomes a data row with price id 1 before the
								// store is asked whether its key already exists.
								Object row[] = {(String) getPricesTable().getValueAt(i, 0), 
							   				    (String) getPricesTable().getValueAt(i, 1), 
											    (String) getPricesTable().getValueAt(i, 2), 
											    (String) getPricesTable().getValueAt(i, 3), 
											    new BigDecimal(getPricesTable().getValueAt(i, 4).toString()),
											    new Long(1)};
								
								tableModel.addDataRow(row);
								getPricesTable().setModel(tableModel);
								// The snapshot keeps in step with the data rows, so a save that
								// stops further on does not leave this row past its end.
								setOldData();
								
								Long season = (Long) ((TextItem) getSeasonsList().getSelectedValue()).getId();
								String priceType = (String) getPricesTable().getValueAt(i, 0);
								String board = (String) getPricesTable().getValueAt(i, 2);
								BigDecimal value = new BigDecimal(getPricesTable().getValueAt(i, 4).toString());
								Long priceId = (Long) ((PricesTableModel) getPricesTable().getModel()).getCustomValueAt(i, 5);
								
								try {
									
									ErrorsHandler.clear();
									// findPrice throws InstanceNotFoundException when the key is
									// free, which is the path that creates the price; returning
									// normally means the key is taken.
									PriceController.findPrice(season, priceType, board, priceId);
									if (inputErrors()) {
										
										return;
									}
									
									// A repeated key removes the row both as a data row and from
									// the display.
									tableModel.removeDataRow(i);
									tableModel.removeRow(i);
									getPricesTable().setModel(tableModel);
									
									getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
														 	    Locale.get("PriceWindow.errors.repeated") + "</html>");
									Toolkit.getDefaultToolkit().beep();
									
									return;
								}
								catch (InstanceNotFoundException e1) { 
									
									try {
										
										ErrorsHandler.clear();
										PriceController.createPrice(season, priceType, board, priceId, value);
										if (inputErrors()) {
											
											return;
										}

									}
									catch (InternalErrorException e2) {
										
										// Not stored: the row stays as an added one.
										tableModel.removeDataRow(i);
										getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
																    Locale.get("InfoPanel.errors.internalError") + "</html>");
										Toolkit.getDefaultToolkit().beep();
										
										return;
									}
								} 
								catch (InternalErrorException e1) {
									
									// The row leaves the data rows again, so it is counted as an
									// added row once more.
									tableModel.removeDataRow(i);
									getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
															    Locale.get("InfoPanel.errors.internalError") + "</html>");
									Toolkit.getDefaultToolkit().beep();
									
									return;
								}
							}
							else {
								
								// For a stored row the old key comes from the snapshot and the new
								// key from the table; both use the selected season.
								Long oldSeason = (Long) ((TextItem) getSeasonsList().getSelectedValue()).getId();
								String oldPriceType = (String) getOldData().getData()[i][0];
								String oldBoard = (String) getOldData().getData()[i][2];
								Long oldPriceId = (Long) getOldData().getData()[i][5];
								Long season = (Long) ((TextItem) getSeasonsList().getSelectedValue()).getId();
								String priceType = (String) getPricesTable().getValueAt(i, 0);
								String board = (String) getPricesTable().getValueAt(i, 2);
								BigDecimal value = new BigDecimal(getPricesTable().getValueAt(i, 4).toString());
								Long priceId = (Long) ((PricesTableModel) getPricesTable().getModel()).getCustomValueAt(i, 5);
								
								try {
									
									ErrorsHandler.clear();
									// The old price is deleted first, so a row with an unchanged
									// key then reads as not found and is created again. Example: a
									// row whose value goes from 40 to 45 with the same type and
									// board is deleted, not found, and created with 45.
									PriceController.deletePrice(oldSeason, oldPriceType, oldBoard, oldPriceId);
									if (inputErrors()) {
										
										return;
									}
									
									try {
										
										ErrorsHandler.clear();
										PriceController.findPrice(season, priceType, board, priceId);
										if (inputErrors()) {
											
											return;
										}
										
										// The edited key is taken, so the price deleted above comes back as it was.
										PriceController.createPrice(oldSeason, oldPriceType, oldBoard, oldPriceId, (BigDecimal) getOldData().getData()[i][4]);
										// Reloading drops the user's edit and takes the snapshot
										// from the restored store.
										reloadTable();
										
										getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
										 		 		 Locale.get("PriceWindow.errors.repeated") + "</html>");
										Toolkit.getDefaultToolkit().beep();
										
										return;
									}
									catch (InstanceNotFoundException e1) {
										
										try {
										
											ErrorsHandler.clear();
											PriceController.createPrice(season, priceType, board, priceId, value);
											if (inputErrors()) {
												
												return;
											}
										}
										catch (InternalErrorException e3) {
											
											// The old price has already been deleted here;
											// reloading shows the store as it now is.
											reloadTable();
											getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
																	    Locale.get("InfoPanel.errors.internalError") + "</html>");
											Toolkit.getDefaultToolkit().beep();
											
											return;
										}
									}
								} 
								catch (InstanceNotFoundException e2) {									
									
									// The old key was not in the store; the table is reloaded to
									// show what is stored.
									reloadTable();
									getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
									 	    		 	 		Locale.get("PriceWindow.errors.instanceNotFound") + "</html>");
									Toolkit.getDefaultToolkit().beep();
									
									return;
								}
								catch (InternalErrorException e1) {
									
									reloadTable();
									getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
															    Locale.get("InfoPanel.errors.internalError") + "</html>");
									Toolkit.getDefaultToolkit().beep();
									
									return;
								}
							}
						}
						else {
							
							setDialogTitle(Locale.get("JOptionPane.PriceWindow.saveButton.title.wrong"));
							setDialogMessage(Locale.get("JOptionPane.PriceWindow.saveButton.message.wrong"));
							Object okOption = Locale.get("JOptionPane.Ok");
							options = new Object[] {okOption};
							JOptionPane.showOptionDialog(PriceWindow.this, getDialogMessage(), getDialogTitle(), 
									 					 JOptionPane.YES_NO_OPTION, 
									 				     JOptionPane.INFORMATION_MESSAGE, 
									 				     null, 
									 				     options, 
									 				     options[0]);
							
							// With saveOk false the success dialog is not shown and the season
							// list is left as it is.
							saveOk = false;
							break;
						}
					}
					
					if (saveOk) {
					
						// Reloading takes a new snapshot of the stored rows, so the next save
						// deletes by the keys just written, a changed board or price type too.
						reloadTable();
						setDialogTitle(Locale.get("JOptionPane.PriceWindow.saveButton.title.ok"));
						setDialogMessage(Locale.get("JOptionPane.PriceWindow.saveButton.message.ok"));
						Object okOption = Locale.get("JOptionPane.Ok");
						options = new Object[] {okOption};
						JOptionPane.showOptionDialog(PriceWindow.this, getDialogMessage(), getDialogTitle(), 
								 					 JOptionPane.YES_NO_OPTION, 
								 				     JOptionPane.INFORMATION_MESSAGE, 
								 				     null, 
								 				     options, 
								 				     options[0]);
						// Re-enables season changes, which the Add button turned off while an
						// added row was unsaved.
						getSeasonsList().setEnabled(true);
					}
				}
			});
		}
		return saveButton;
	}

	/**
	 * This method initializes exitButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setBounds(new Rectangle(680, 414, 76, 16));
			exitButton.setText(Locale.get("PriceWindow.exitButton"));
			exitButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					PriceWindow.getInstance().dispose();
					priceWindow = null;
				}
			});
		}
		return exitButton;
	}
	
	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			// Spans the frame width, which initialize sets before the content pane asks for this
			// panel.
			infoPanel.setBounds(0, 0, getWidth(), 50);
		}
		return infoPanel;
	}
	
	/**
	 * Swaps the shown info panel for the given one; the content pane and the current panel must
	 * already exist, as they do once the constructor has run. No bounds are set on the new panel
	 * here.
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		
		jContentPane.remove(infoPanel);
		this.infoPanel = ipanel;
	    jContentPane.add(infoPanel);
	}
	
	/**
	 * Rebuilds the table from the stored prices like reloadTable, but through getPricesTable,
	 * without taking the snapshot again, and with one more empty model listener added.
	 */
	private void cleanTable() {
		
		getPricesTable().setModel(new PricesTableModel(loadData(), loadTitles()));
		if (getPricesTable().getRowCount() > 0) {
			
			getPricesTable().setRowSelectionInterval(0, 0);
		}
		getPricesTable().getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(getPriceTypesComboBox()));
		getPricesTable().getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(getBoardsComboBox()));
		getPricesTable().getColumnModel().getColumn(4).setCellEditor(new NumberEditor());
		getPricesTable().getModel().addTableModelListener(new TableModelListener() {
			
			public void tableChanged(TableModelEvent e) { } 
		});
	}
	
	/**
	 * Used by the close listener to reset the table to the stored prices.
	 */
	public void clean() {
		
		cleanTable();
	}
	
	/**
	 * This method initializes addButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setBounds(new Rectangle(244, 414, 76, 16));
			addButton.setText(Locale.get("PriceWindow.addButton"));
			addButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// The new empty row is displayed only; it becomes a data row only when Save
					// adds it. Disabling the season list keeps a season change from reloading the
					// table and dropping the row.
					PricesTableModel tableModel = (PricesTableModel) getPricesTable().getModel();
					tableModel.addRow(new Vector());
					// Selecting the new last row lets the combo listeners write descriptions into
					// it.
					getPricesTable().setRowSelectionInterval(getPricesTable().getRowCount() - 1, getPricesTable().getRowCount() - 1);				
					getSeasonsList().setEnabled(false);
				}
			});
		}
		return addButton;
	}

	/**
	 * This method initializes delButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getDelButton() {
		if (delButton == null) {
			delButton = new JButton();
			delButton.setBounds(new Rectangle(333, 414, 76, 16));
			delButton.setText(Locale.get("PriceWindow.delButton"));
			delButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// The row index is read before the dialog; the branches below compare it with
					// getDataRowCount() to tell stored rows from added ones.
					int i = getPricesTable().getSelectedRow();
					setDialogMessage(Locale.get("JOptionPane.PriceWindow.delButton.message"));
					setDialogTitle(Locale.get("JOptionPane.PriceWindow.delButton.title"));
					Object yesOption = Locale.get("JOptionPane.Yes");
					Object noOption = Locale.get("JOptionPane.No");
					Object[] options = {yesOption, noOption};
					int n = JOptionPane.showOptionDialog(PriceWindow.this, getDialogMessage(), getDialogTitle(), 
														 JOptionPane.YES_NO_OPTION, 
														 JOptionPane.INFORMATION_MESSAGE, 
														 null, 
														 options, 
														 options[0]);

					// On Yes the open cell edit is cancelled before any row is removed, so that no
					// value of the deleted row is written into the row that takes its index.
					if (n == JOptionPane.YES_OPTION && getPricesTable().isEditing()) {
						
						getPricesTable().getCellEditor().cancelCellEditing();
					}

					// Stored row: the price is deleted from the store before the row leaves the
					// table. Example: with 2 data rows, an index of 0 or 1 takes this branch and
					// an index of 2 the next one.
					if (n == JOptionPane.YES_OPTION && i != -1 && i <= ((PricesTableModel) getPricesTable().getModel()).getDataRowCount() - 1) {
						
						Long season = (Long) ((TextItem) getSeasonsList().getSelectedValue()).getId();
						String priceType = (String) getPricesTable().getValueAt(getPricesTable().getSelectedRow(), 0);
						String board = (String) getPricesTable().getValueAt(getPricesTable().getSelectedRow(), 2);
						Long priceId = (Long) ((PricesTableModel) getPricesTable().getModel()).getCustomValueAt(getPricesTable().getSelectedRow(), 5);
	
						try {
							
							ErrorsHandler.clear();
							PriceController.deletePrice(season, priceType, board, priceId);
							if (inputErrors()) {
								
								return;
							}
						} 
						catch (InstanceNotFoundException e1) { } 
						catch (InternalErrorException e1) {
							
							getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" +
													    Locale.get("InfoPanel.errors.internalError") + "</html>");
							Toolkit.getDefaultToolkit().beep();
							
							return;
						}
			
						// A stored row lives in both the data rows and the displayed rows, and the
						// snapshot is taken again so that it keeps in step with them.
						PricesTableModel tableModel = (PricesTableModel) getPricesTable().getModel();
						tableModel.removeDataRow(getPricesTable().getSelectedRow());
						tableModel.removeRow(getPricesTable().getSelectedRow());
						getPricesTable().setModel(tableModel);
						setOldData();
					
						if (getPricesTable().getRowCount() != 0) {
							
							getPricesTable().setRowSelectionInterval(0, 0);
						}
					}
					
					else if (n == JOptionPane.YES_OPTION && i > ((PricesTableModel) getPricesTable().getModel()).getDataRowCount() - 1) {
						
						PricesTableModel tableModel = (PricesTableModel) getPricesTable().getModel();
						tableModel.removeRow(getPricesTable().getSelectedRow());
						getPricesTable().setModel(tableModel);
						getSeasonsList().setEnabled(true);
					
						if (getPricesTable().getRowCount() != 0) {
							
							getPricesTable().setRowSelectionInterval(getPricesTable().getRowCount() - 1, getPricesTable().getRowCount() - 1);
						}
					}
				}
			});
		}
		return delButton;
	}
	
	/**
	 * A row is valid when its price type id and board id are in the current lists and its value
	 * parses as a BigDecimal. A null value counts as invalid through the NullPointerException from
	 * toString. Both lists are fetched again on each call, and a handled error from either returns
	 * false.
	 */
	private boolean checkRowValues(int row) {
		
		boolean validPriceType = false;
		boolean validBoard = false;
		boolean validValue = false;
		boolean validRow = false;
		
		try {
			
			ErrorsHandler.clear();
			Vector priceTypes = PriceTypeController.priceTypeList();
			if (inputErrors()) {
				
				return false;
			}
			
			Vector boards = BoardController.boardList();
			if (inputErrors()) {
				
				return false;
			}
			
			for (int i = 0; i < priceTypes.size(); i++) {
				
				if (((TextItem) priceTypes.elementAt(i)).getId().equals((String) getPricesTable().getValueAt(row, 0))) {
					
					validPriceType = true;
					break;
				}
			}
			
			for (int i = 0; i < boards.size(); i++) {
				
				if (((TextItem) boards.elementAt(i)).getId().equals((String) getPricesTable().getValueAt(row, 2))) {
					
					validBoard = true;
					break;
				}
			}
			
			try {
				
				new BigDecimal(getPricesTable().getValueAt(row, 4).toString());
				validValue = true;
			}
			catch (NullPointerException e) {
				
				validValue = false;
			}
			
			validRow = (validPriceType && validBoard && validValue);
		}
		catch (InternalErrorException e) { validRow = false; }
		
		return validRow;
	}
	
	/**
	 * Only the first error is inspected, and only "denied", "instanceNotFound" and "internalError"
	 * count; any other error returns false and is left in the handler. Handled errors are cleared
	 * after being shown.
	 */
	private boolean inputErrors() {
		
		if (!ErrorsHandler.getErrors().isEmpty()) {
			
			// The denied and instanceNotFound messages use PriceWindow keys; internalError uses
			// the shared InfoPanel key.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + 
		 			                        Locale.get("PriceWindow.errors.denied") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound")) {
				
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + 
		 			                        Locale.get("PriceWindow.errors.instanceNotFound") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
			else if (ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
				
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>" + 
		 			                        Locale.get("InfoPanel.errors.internalError") + "</html>");
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
		}
		
		return false;
	} 
}
