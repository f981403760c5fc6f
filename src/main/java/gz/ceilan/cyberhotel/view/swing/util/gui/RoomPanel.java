package gz.ceilan.cyberhotel.view.swing.util.gui;

import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.Washable;
import gz.ceilan.cyberhotel.view.swing.reception.RoomPlanningWindow;
import gz.ceilan.cyberhotel.view.swing.reception.WashWindow;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * The Class RoomPanel. An interface element that represents some room status
 * info.
 * 
 */
public class RoomPanel extends JPanel implements Washable {

	private static final long serialVersionUID = 1L;

	/** The room code. */
	private String roomCode = null;

	/** The bed panel. */
	private JPanel bedPanel = null;

	/** The smoking panel. */
	private JPanel smokingPanel = null;

	/** The health panel. */
	private JPanel healthPanel = null;

	/** The trash panel. */
	private JPanel trashPanel = null;

	/** The void panel. */
	private JPanel voidPanel = null;

	/** The image path. */
	private String imgPath = PathHandler.getImagesPath();

	/** The first panel. */
	private JPanel firstPanel = null;

	/** The number panel. */
	private JPanel numPanel = null;

	/** The human readable number. */
	private JLabel numLabel = null;

	/** The smokers. */
	private boolean smokers = false;

	/** The clean. */
	private boolean clean = true;

	/** The infected. */
	private boolean infected = false;

	/** The occupancy status. */
	private String occupancyStatus = null;

	/** The room menu. */
	private JPopupMenu roomMenu = null;
	
	/** The back label. */
	private JLabel backLabel = null;

	/**
	 * Instantiates a new room panel.
	 */
	public RoomPanel() {
		super();
		initialize();
	}

	/**
	 * Returns a reference to the current instance.
	 * 
	 * @return the RoomPanel
	 */
	private RoomPanel roomPanel() {
		// Lets the anonymous listeners reach this panel, because inside them `this` is the
		// listener.
		return this;
	}

	/**
	 * Sets the room code.
	 * 
	 * @param roomCode
	 *            the new room code
	 */
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	/**
	 * Gets the room code.
	 * 
	 * @return the room code
	 */
	public String getRoomCode() {
		return this.roomCode;
	}	
	
	/**
	 * Gets the background label.
	 *
	 * @return the background label
	 */
	public JLabel getBackLabel() {
		return backLabel;
	}	
	
	/**
	 * Sets the background label.
	 *
	 * @param backLabel the new background label
	 */
	public void setBackLabel(JLabel backLabel) {
		this.backLabel = backLabel;
		this.backLabel.setBounds(1, 1, getWidth() - 2, getHeight() - 2);
	}	
	
	/**
	 * Repaints the background of the panel.
	 */
	public void repaintBackground() {
		removeAll();
		// initialize adds the hover listener again, so the previous one is removed first.
		for (MouseListener listener : getMouseListeners())
			removeMouseListener(listener);
		initialize();
	}

	/**
	 * Initializes the panel.
	 */
	private void initialize() {
		// Absolute positioning is needed because every child, and the later background label, is
		// placed by explicit bounds computed from this 89x120 size; the size must be set before
		// the lazy getters below read getWidth().
		this.setLayout(null); // Absolute location manager is needed to
		// that the panel has the proper size.
		this.setSize(89, 120);
		// Components added earlier are painted on top, so these two cover the background label
		// that setOccupancyStatus adds afterwards.
		this.add(getNumPanel(), null);
		this.add(getFirstPanel(), null);
		this.setBorder(new LineBorder(Color.BLACK, 1));
		add(getRoomMenu());
		// Without this mask processMouseEvent would not be called when no listener is registered,
		// and the popup menu would never open.
		enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);

		// This listener needs a background label: if setOccupancyStatus has not yet set one,
		// entering or leaving the panel throws a NullPointerException. A 5 pixel border leaves 89
		// - 10 = 79 pixels for the number strip; a 3 pixel border leaves 83.
		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				roomPanel().setBorder(new LineBorder(Color.GREEN, 5));
				getNumPanel().setBounds(5, 5, getWidth() - 10, 10);
				getNumLabel().setBounds(0, 0, getWidth() - 10, 10);
				getBackLabel().setBounds(5, 5, getWidth() - 10, getHeight() - 10);
			}

			public void mouseExited(MouseEvent e) {
				roomPanel().setBorder(new LineBorder(Color.BLACK, 3));
				getNumPanel().setBounds(3, 3, getWidth() - 6, 14);
				getNumLabel().setBounds(0, 0, getWidth() - 6, 14);
				getBackLabel().setBounds(1, 1, getWidth() - 2, getHeight() - 1);
			}
		});
	}

	/**
	 * Gets the popup menu for this panel.
	 *
	 * @return the popup menu
	 */
	private JPopupMenu getRoomMenu() {
		if (roomMenu == null) {
			roomMenu = new JPopupMenu();

			JMenuItem lockItem = new JMenuItem(Locale.get("RoomPanel.lockItem"));
			lockItem.addActionListener(new java.awt.event.ActionListener() {
			    	public void actionPerformed(java.awt.event.ActionEvent e) {
			    		// The controller is called first; the panel only changes when the status
			    		// was exactly "Libre", and errors are shown in either case.
			    		gz.ceilan.cyberhotel.controller.RoomController.lock(roomPanel().getRoomCode());
			    		if (getOccupancyStatus().equals("Libre")) {
			    			// The old background label must be removed first, because
			    			// setOccupancyStatus adds a new one without removing the previous one.
			    			remove(roomPanel().getBackLabel());
			    			setOccupancyStatus("Bloqueada");
			    			repaint();
							ErrorsHandler.clear();
							RoomPlanningWindow.getInstance().cleanErrors();
			    		}
						RoomPlanningWindow.getInstance().showErrors();
			    	}
			    });
			
			JMenuItem unlockItem = new JMenuItem(Locale.get("RoomPanel.unlockItem"));
			unlockItem.addActionListener(new java.awt.event.ActionListener() {
			    	public void actionPerformed(java.awt.event.ActionEvent e) {
			    		gz.ceilan.cyberhotel.controller.RoomController.unlock(roomPanel().getRoomCode());
			    		if (getOccupancyStatus().equals("Bloqueada")) {
			    			remove(roomPanel().getBackLabel());
			    			setOccupancyStatus("Libre");
			    			repaint();
							ErrorsHandler.clear();
							RoomPlanningWindow.getInstance().cleanErrors();
			    		}
						RoomPlanningWindow.getInstance().showErrors();
			    	}
			    });
			
			JMenuItem cleanItem = new JMenuItem(Locale.get("RoomPanel.cleanItem"));
			cleanItem.addActionListener(new java.awt.event.ActionListener() {
			    	public void actionPerformed(java.awt.event.ActionEvent e) {
			    		// WashWindow is shared, so observer and room code are reset on each use.
			    		// The trash icon is then rebuilt from the clean flag as it stands when
			    		// setVisible returns.
			    		WashWindow washWindow = WashWindow.getInstance();
			    		washWindow.setObserver(roomPanel());
			    		washWindow.setRoomCode(roomPanel().getRoomCode());
			    		washWindow.setVisible(true);
			    		getTrashPanel().removeAll();
			    		if (! clean)
			    			getTrashPanel().add(new JLabel(getTrashIcon()));
			    		roomPanel().revalidate();
			    		roomPanel().repaint();
			    	}
			    });	    
			
			JMenuItem healthItem = new JMenuItem(Locale.get("RoomPanel.healthItem"));
			healthItem.addActionListener(new java.awt.event.ActionListener() {
			    	public void actionPerformed(java.awt.event.ActionEvent e) {
			    		WashWindow washWindow = WashWindow.getInstance();
			    		washWindow.setObserver(roomPanel());
			    		washWindow.setRoomCode(roomPanel().getRoomCode());
			    		// This is called before setVisible so the window opens in
			    		// disinfection-only mode.
			    		washWindow.onlyDisinfection();
			    		washWindow.setVisible(true);
			    		getHealthPanel().removeAll();
			    		if (infected) 
			    			getHealthPanel().add(new JLabel(getHealthIcon()));
			    		roomPanel().revalidate();
			    		roomPanel().repaint();
			    	}
			    });	 
			roomMenu.add(lockItem);
			roomMenu.add(unlockItem);
			roomMenu.add(cleanItem);
			roomMenu.add(healthItem);
		}
		return roomMenu;
	}

	/**
	 * Gets the bed panel.
	 *
	 * @return the bed panel
	 */
	private JPanel getBedPanel() {
		if (bedPanel == null) {
			bedPanel = new JPanel();
			bedPanel.setLayout(new GridBagLayout());
			// firstPanel is 89x105, so this strip is y = 105 / 3 * 2 = 70, width 89, height 35.
			// Each of these getters dereferences firstPanel, so it must be called only from
			// getFirstPanel after its bounds are set.
			bedPanel.setBounds(new java.awt.Rectangle(0, firstPanel
					.getHeight() / 3 * 2, firstPanel.getWidth(), firstPanel
					.getHeight() / 3));
			bedPanel.setOpaque(false);
		}
		return bedPanel;
	}

	/**
	 * Gets the smoking panel.
	 *
	 * @return the smoking panel
	 */
	private JPanel getSmokingPanel() {
		if (smokingPanel == null) {
			smokingPanel = new JPanel();
			smokingPanel.setLayout(new GridBagLayout());
			// Right half, top row: x = 89 / 2 = 44, 44x35.
			smokingPanel.setBounds(new java.awt.Rectangle(firstPanel.getWidth() / 2, 0,
					firstPanel.getWidth() / 2, firstPanel.getHeight() / 3));
			smokingPanel.setOpaque(false);
		}
		return smokingPanel;
	}

	/**
	 * Gets the health panel.
	 *
	 * @return the health panel
	 */
	private JPanel getHealthPanel() {
		if (healthPanel == null) {
			healthPanel = new JPanel();
			healthPanel.setLayout(new GridBagLayout());
			healthPanel.setBounds(new java.awt.Rectangle(firstPanel.getWidth() / 2, firstPanel
					.getHeight() / 3, firstPanel.getWidth() / 2, firstPanel
					.getHeight() / 3));
			healthPanel.setOpaque(false);
		}
		return healthPanel;
	}

	/**
	 * Gets the trash panel.
	 *
	 * @return the trash panel
	 */
	private JPanel getTrashPanel() {
		if (trashPanel == null) {
			trashPanel = new JPanel();
			trashPanel.setLayout(new GridBagLayout());
			trashPanel.setBounds(new java.awt.Rectangle(0, firstPanel
					.getHeight() / 3, firstPanel.getWidth() / 2, firstPanel
					.getHeight() / 3));
			trashPanel.setOpaque(false);
		}
		return trashPanel;
	}

	/**
	 * Gets the void panel.
	 *
	 * @return the void panel
	 */
	private JPanel getVoidPanel() {
		if (voidPanel == null) {
			voidPanel = new JPanel();
			voidPanel.setLayout(new GridBagLayout());
			voidPanel.setBounds(new java.awt.Rectangle(0, 0, firstPanel
					.getWidth() / 2, firstPanel.getHeight() / 3));
			voidPanel.setOpaque(false);
		}
		return voidPanel;
	}

	/**
	 * Process custom mouse event.
	 * 
	 * @param e
	 *            the e
	 */
	protected void processMouseEvent(java.awt.event.MouseEvent e) {
		// Popup-trigger events are handled here and are never passed to the listeners. The check
		// runs on every mouse event, so the menu opens whether the platform fires the trigger on
		// press or on release.
		if (e.isPopupTrigger())
			getRoomMenu().show(e.getComponent(), e.getX(), e.getY());
		else
			super.processMouseEvent(e);
	}

	/**
	 * Gets the smoking icon.
	 *
	 * @return the smoking icon
	 */
	private ImageIcon getSmokingIcon() {
		ImageIcon smoking;
		if (!smokers)
			smoking = new ImageIcon(imgPath + "nosmoking.png");
		else
			smoking = new ImageIcon(imgPath + "smoking.png");
		// Icons are scaled to the panel minus 10 pixels, for example 34x25 in the 44x35 smoking
		// cell. The other icons borrow this panel's height, which is the same 35.
		return new ImageIcon(smoking.getImage().getScaledInstance(
				getSmokingPanel().getWidth() - 10, getSmokingPanel().getHeight() - 10,
				Image.SCALE_SMOOTH));
	}

	/**
	 * Gets the trash icon.
	 *
	 * @return the trash icon
	 */
	private ImageIcon getTrashIcon() {
		ImageIcon trash = new ImageIcon(imgPath + "vacuum.png");
		return new ImageIcon(trash.getImage().getScaledInstance(
				getTrashPanel().getWidth() - 10, getSmokingPanel().getHeight() - 10,
				Image.SCALE_SMOOTH));
	}

	/**
	 * Gets the health icon.
	 *
	 * @return the health icon
	 */
	private ImageIcon getHealthIcon() {
		ImageIcon health = new ImageIcon(imgPath + "biohazard.png");
		return new ImageIcon(health.getImage().getScaledInstance(
				getHealthPanel().getWidth() - 10, getSmokingPanel()
						.getHeight() - 10, Image.SCALE_SMOOTH));
	}

	/**
	 * Gets the bed icon.
	 *
	 * @return the bed icon
	 */
	private ImageIcon getBedIcon() {
		ImageIcon bed = new ImageIcon(imgPath + "cama.png");
		return new ImageIcon(bed.getImage().getScaledInstance(
				getBedPanel().getWidth() - 10, getSmokingPanel()
						.getHeight() - 10, Image.SCALE_SMOOTH));
	}

	/**
	 * Shows the current rooms status.
	 */
	public void showStatus() {
		// Labels are appended without clearing first, so calling this twice shows each icon twice.
		getSmokingPanel().add(new JLabel(getSmokingIcon()));
		if (! clean)
			getTrashPanel().add(new JLabel(getTrashIcon()));
		if (infected)
			getHealthPanel().add(new JLabel(getHealthIcon()));
		getBedPanel().add(new JLabel(getBedIcon()));
		repaint();
	}

	/**
	 * The First panel.
	 *
	 * @return the first panel
	 */
	private JPanel getFirstPanel() {
		if (firstPanel == null) {
			firstPanel = new JPanel();
			firstPanel.setLayout(null); // Absolute location manager for absolute
			// location of the inner panels.
			firstPanel
					.setBounds(0, 15, 89, 105);
			firstPanel.add(getVoidPanel(), null);
			firstPanel.add(getSmokingPanel(), null);
			firstPanel.add(getTrashPanel(), null);
			firstPanel.add(getHealthPanel(), null);
			firstPanel.add(getBedPanel(), null);
			firstPanel.setOpaque(false);
		}
		return firstPanel;
	}

	/**
	 * The Number panel.
	 *
	 * @return the number panel
	 */
	private JPanel getNumPanel() {
		if (numPanel == null) {
			numPanel = new JPanel();
			numPanel.setLayout(new GridBagLayout());
			numPanel.setBounds(3, 3, getWidth() - 6, 14);
			numPanel.add(getNumLabel(), null);
			numPanel.setBackground(Color.BLUE);
		}
		return numPanel;
	}

	/**
	 * Gets the number label.
	 *
	 * @return the number label
	 */
	private JLabel getNumLabel() {
		if (numLabel == null) {
			numLabel = new JLabel("", SwingConstants.CENTER);
			numLabel.setBounds(0, 0, getWidth() - 4, 14);
			numLabel.setForeground(Color.WHITE);
		}
		return numLabel;
	}

	/**
	 * Sets the number of the panel.
	 * 
	 * @param number
	 *            the new number
	 */
	public void setNumber(String number) {
		// getNumber returns this HTML-wrapped text, not the bare number that was passed in.
		this.getNumLabel().setText("<html><font> <b>" + number + "</b></font></html>");
	}

	/**
	 * Sets the if is smokers.
	 * 
	 * @param smokers
	 *            the smokers
	 */
	public void setSmokers(boolean smokers) {
		this.smokers = smokers;
	}

	/**
	 * Sets the clean.
	 * 
	 * @param clean
	 *            the clean to set
	 */
	public void setClean(boolean clean) {
		this.clean = clean;
	}

	/**
	 * Sets the infected.
	 * 
	 * @param infected
	 *            the infected to set
	 */
	public void setInfected(boolean infected) {
		this.infected = infected;
	}

	/**
	 * Sets the occupancy status.
	 * 
	 * @param occupancyStatus
	 *            the new occupancy status
	 */
	public void setOccupancyStatus(String occupancyStatus) {
		this.occupancyStatus = occupancyStatus;
		// A null status throws a NullPointerException. Any value other than the three below leaves
		// the current label unchanged. A recognised value adds one more label, so the caller
		// removes the old one first.
		if (occupancyStatus.equals("Libre")) {
			this.setBackLabel(new JLabel(new ImageIcon(imgPath + "free.png")));
			this.add(this.getBackLabel());
		}
		if (occupancyStatus.equals("Ocupada")) {
			this.setBackLabel(new JLabel(new ImageIcon(imgPath + "occupated.png")));
			this.add(this.getBackLabel());
		}
		if (occupancyStatus.equals("Bloqueada")) {
			this.setBackLabel(new JLabel(new ImageIcon(imgPath + "locked.png")));
			this.add(this.getBackLabel());
		}
	}

	/**
	 * Gets the human readable number.
	 *
	 * @return the number
	 */
	public String getNumber() {
		return this.getNumLabel().getText();
	}

	/**
	 * Checks if it is for smokers.
	 *
	 * @return true, if is smokers
	 */
	public boolean isSmokers() {
		return smokers;
	}

	/**
	 * Checks if it is clean.
	 *
	 * @return true, if is clean
	 */
	public boolean isClean() {
		return clean;
	}

	/**
	 * Checks if it is infected.
	 *
	 * @return true, if is infected
	 */
	public boolean isInfected() {
		return infected;
	}

	/**
	 * Gets the occupancy status.
	 *
	 * @return the occupancy status
	 */
	public String getOccupancyStatus() {
		return occupancyStatus;
	}
}
