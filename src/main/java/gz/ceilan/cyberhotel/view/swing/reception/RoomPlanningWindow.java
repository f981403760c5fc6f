package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.RoomController;
import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.RoomPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.acegisecurity.AccessDeniedException;

/**
 * The room board: one RoomPanel per room, showing its number and whether it is free, occupied or
 * locked, for smokers, dirty or infected. A room's popup menu locks and unlocks it and records a
 * cleaning; their errors are shown in this window's info panel.
 */
public class RoomPlanningWindow extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	/** Rooms per row of the board */
	private static final int COLUMNS = 8;
	/** Space between two room panels */
	private static final int GAP = 6;

	/**
	 * Cleared on close, so the next getInstance builds a board with the rooms as they are then.
	 */
	private static RoomPlanningWindow roomPlanningWindow = null;

	private JPanel jContentPane = null;
	private InfoPanel infoPanel = null;
	private JScrollPane roomsScrollPane = null;
	private JPanel roomsPanel = null;

	/**
	 * Not resizable, closable, not maximizable, iconifiable.
	 */
	private RoomPlanningWindow() {
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Returns the open board, or a new one.
	 */
	public static RoomPlanningWindow getInstance() {
		if (roomPlanningWindow == null)
			roomPlanningWindow = new RoomPlanningWindow();
		return roomPlanningWindow;
	}

	private void initialize() {
		// The size comes first: getInfoPanel() reads the frame width.
		this.setSize(820, 620);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				roomPlanningWindow = null;
			}
		});
		loadRooms();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(getRoomsScrollPane(), null);
		}
		return jContentPane;
	}

	/**
	 * The info panel, where WashWindow also writes its errors.
	 */
	public InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}

	public void setInfoPanel(InfoPanel ipanel) {
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private JScrollPane getRoomsScrollPane() {
		if (roomsScrollPane == null) {
			roomsScrollPane = new JScrollPane();
			roomsScrollPane.setBounds(new Rectangle(5, 55, 796, 520));
			roomsScrollPane.setViewportView(getRoomsPanel());
		}
		return roomsScrollPane;
	}

	private JPanel getRoomsPanel() {
		if (roomsPanel == null) {
			roomsPanel = new JPanel();
			roomsPanel.setLayout(null);
		}
		return roomsPanel;
	}

	/**
	 * Builds one RoomPanel per room of RoomController.roomList(), in rows of COLUMNS. A room that
	 * cannot be read is left out.
	 */
	private void loadRooms() {
		getRoomsPanel().removeAll();
		Vector rooms = RoomController.roomList();
		int shown = 0;
		for (int i = 0; i < rooms.size(); i++) {
			String code = (String) ((TextItem) rooms.elementAt(i)).getId();
			try {
				// findRoom refills one shared map, so it is read before the next call.
				HashMap room = RoomController.findRoom(code);
				RoomPanel roomPanel = new RoomPanel();
				roomPanel.setRoomCode(code);
				roomPanel.setNumber((String) room.get("number"));
				roomPanel.setSmokers(Boolean.TRUE.equals(room.get("smokers")));
				roomPanel.setClean("Limpa".equals(room.get("cleaningStatus")));
				roomPanel.setOccupancyStatus((String) room.get("occupancyStatus"));
				roomPanel.showStatus();
				roomPanel.setLocation(GAP + (shown % COLUMNS) * (roomPanel.getWidth() + GAP),
						GAP + (shown / COLUMNS) * (roomPanel.getHeight() + GAP));
				getRoomsPanel().add(roomPanel);
				shown++;
			} catch (AccessDeniedException e) {
				ErrorsHandler.clear();
				ErrorsHandler.add(new ErrorItem("denied"));
			} catch (InstanceNotFoundException e) {
			} catch (InternalErrorException e) {
				e.printStackTrace();
			}
		}
		int rows = (shown + COLUMNS - 1) / COLUMNS;
		getRoomsPanel().setPreferredSize(new Dimension(GAP + COLUMNS * (89 + GAP),
				GAP + rows * (120 + GAP)));
		getRoomsPanel().revalidate();
		getRoomsPanel().repaint();
		showErrors();
	}

	/**
	 * Reloads every room from the database and scrolls the board to the given vertical position
	 * (0 is the top).
	 */
	public void repaintRoomsPanel(int position) {
		loadRooms();
		getRoomsScrollPane().getVerticalScrollBar().setValue(position);
	}

	/**
	 * Puts the info text back in place of an error.
	 */
	public void cleanErrors() {
		getInfoPanel().setInfoText(getInfoPanel().getInfoText());
	}

	/**
	 * Shows the first recorded error, if it is one of the room board's.
	 * @return true if there was an error
	 */
	public boolean showErrors() {
		if (!ErrorsHandler.getErrors().isEmpty()) {
			String item = (String) ErrorsHandler.getErrorAt(0).getItem();
			if (item.equals("denied") || item.equals("roomBusy") || item.equals("instanceNotFound") || item.equals("internalError")) {
				getInfoPanel().setErrorText("<html>" + Locale.get("InfoPanel.errors.title") + "<br>"
						+ Locale.get((item.equals("internalError") ? "InfoPanel" : "RoomPlanningWindow") + ".errors." + item) + "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		}
		return false;
	}

}
