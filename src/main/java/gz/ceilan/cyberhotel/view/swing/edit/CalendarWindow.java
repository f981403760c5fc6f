/*
 * Lets the user assign calendar days to seasons in one shared internal frame. A month view shows
 * twelve months, four columns by three rows, with scattered multi-day selection. A combo box lists
 * the seasons from SeasonController; choosing one clears the view and selects the days the
 * SeasonListStrategy returns for that season. Add passes the current selection to updateDays for
 * the chosen season. Delete asks first, passes the selection to removeSeasons, then redraws that
 * season's days. Both read back problems from ErrorsHandler through inputErrors and show them in
 * the info panel.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.SeasonController;
import gz.ceilan.cyberhotel.controller.SeasonListStrategy;
import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.LongItem;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.jdesktop.swingx.calendar.JXMonthView;

public class CalendarWindow extends JInternalFrame {

    private static final long serialVersionUID = 1L;
	/**
	 * Reset to null when the frame is closing, so the next getInstance builds a new frame with
	 * fresh season lists and selection.
	 */
	private static CalendarWindow calendarWindow = null;
	
	private JPanel jContentPane = null;
	private JXMonthView calendar = null;
	private JPopupMenu seasonsMenu = null;
	private InfoPanel infoPanel = null;
	private JPanel firstPanel = null;
	private JPanel seasonsPanel = null;
	private JLabel seasonsLabel = null;
	private JComboBox seasonsComboBox = null;
	private JButton addButton = null;
	private SeasonListStrategy adapter = null;
	private JButton delButton = null;
	
	
	/**
	 * The arguments make the frame closable and iconifiable but neither resizable nor maximizable.
	 */
	private CalendarWindow() {
		super("", false, true, false, true);
		initialize();
	}
	
	public static CalendarWindow getInstance() {
		if (calendarWindow == null)
			calendarWindow = new CalendarWindow();
		return calendarWindow;
	} 
	
	public void setStrategy(SeasonListStrategy adapter) {
		this.adapter = adapter;		
	}
	
	public SeasonListStrategy getStrategy() {
		return this.adapter;		
	}
	
	/**
	 * Pannello d'informazioni
	 * @return infoPanel
	 */
	public InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			// Built while initialize runs, after the size is set, so the width here is 925.
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
			infoPanel.setInfoText(Locale.get("CalendarWindow.infoText"));
		}
		return infoPanel;
	}
	private JPanel getFirstPanel() {
		if (firstPanel == null) {
			firstPanel = new JPanel();
			// With the frame 682 high this panel spans y 50 to 587, ending just above the seasons
			// panel at y 593.
			firstPanel.setBounds(0, 50, this.getWidth(), this.getHeight()-145);
			firstPanel.add(getCalendar());
			firstPanel.add(getSeasonsMenu());
		}
		return firstPanel;
	}
	
	public void setInfoPanel(InfoPanel infoPanel) {
		// Needs the content pane built, which the constructor guarantees; the replacement is given
		// the calendar's info text before it is added.
		jContentPane.remove(getInfoPanel());
		infoPanel.setInfoText(Locale.get("CalendarWindow.infoText"));
		this.infoPanel = infoPanel;
		jContentPane.add(infoPanel);
	}
	
	/**
	 * Order matters: the size comes first because panel bounds read getWidth and getHeight, and
	 * the strategy must be set before selectDays, which asks it for the first season's days.
	 */
	private void initialize() {
		this.setSize(925,682);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		setStrategy(new SeasonListStrategy());
		selectDays();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent evt) {
				// Disposal itself comes from DISPOSE_ON_CLOSE; this only forgets the instance.
				calendarWindow = null;
			}
		});
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel());
			jContentPane.add(getFirstPanel());
			jContentPane.add(getSeasonsPanel(), null);
		}
		return jContentPane;
	}
	
	public JXMonthView getCalendar() {
		if (calendar == null) {
			calendar = new JXMonthView();
			// The first panel keeps JPanel's default flow layout, so the layout manager, not these
			// bounds, decides the calendar's placement and size.
			calendar.setBounds(0, 0, getWidth(), getHeight()-150);
			calendar.setPreferredCols(4);
			calendar.setPreferredRows(3);
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			// Multiple-interval mode lets a season own scattered days, and traversable lets the
			// user page to other months.
			calendar.setSelectionMode(JXMonthView.SelectionMode.MULTIPLE_INTERVAL_SELECTION);
			calendar.setTraversable(true);
			calendar.setSelectedBackground(Color.PINK);
		}
		return calendar;
	}
	
	/**
	 * Only swaps the field; the view already placed in the first panel stays on screen, while
	 * later getCalendar calls use the new one.
	 */
	public void setCalendar(JXMonthView calendar) {
		this.calendar = calendar;
	}
	
	private JPopupMenu getSeasonsMenu() {
		if (seasonsMenu == null) {
			seasonsMenu = new JPopupMenu();
			// Each element is cast to TextItem for its text; the items get no action listeners
			// here.
			Vector seasons = SeasonController.seasonList();
			for (int i=0;i<seasons.size();i++) {
				JMenuItem item = new JMenuItem(((TextItem)seasons.elementAt(i)).getText());
				seasonsMenu.add(item);
			}
		}
		return seasonsMenu;
	}
	
	private JPanel getSeasonsPanel() {
		if (seasonsPanel == null) {
			seasonsLabel = new JLabel();
			seasonsLabel.setBounds(new Rectangle(8, 7, 67, 16));
			seasonsLabel.setText(Locale.get("CalendarWindow.seasonsLabel"));
			seasonsPanel = new JPanel();
			seasonsPanel.setLayout(null);
			seasonsPanel.setBounds(new Rectangle(10, 593, 317, 50));
			seasonsPanel.setBorder(new LineBorder(Color.BLACK));
			seasonsPanel.add(seasonsLabel, null);
			seasonsPanel.add(getSeasonsComboBox(), null);
			seasonsPanel.add(getAddButton(), null);
			seasonsPanel.add(getDelButton(), null);
		}
		return seasonsPanel;
	}
	
	private JComboBox getSeasonsComboBox() {
		if (seasonsComboBox == null) {
			// The combo box shows the same season list; every selection change redraws that
			// season's days.
			seasonsComboBox = new JComboBox(SeasonController.seasonList());
			seasonsComboBox.setBounds(new Rectangle(85, 9, 136, 17));
			seasonsComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clearing first keeps the previous season's days from staying selected
					// alongside the new ones.
					unselectDays();
					selectDays();
				}
			});
		}
		return seasonsComboBox;
	}
	
	
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setBounds(new Rectangle(234, 6, 74, 17));
			addButton.setText(Locale.get("CalendarWindow.addButton"));
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Errors are cleared before the call so inputErrors() sees only what this
					// update reports. When the combo box is empty, the update is skipped and
					// reported as a missing season.
					SortedSet dates = getCalendar().getSelection();
					ErrorsHandler.clear();
					if (getSeasonsComboBox().getModel().getSize() != 0)
						getStrategy().updateDays(dates, (Long)((TextItem)getSeasonsComboBox().getSelectedItem()).getId());
					else
						ErrorsHandler.add(new ErrorItem("season"));
					// On success only a confirmation is shown; the selection is left as the user
					// made it.
					if (inputErrors())
						return;
					Object[] options = { Locale.get("JOptionPane.Ok")};
					JOptionPane.showOptionDialog(CalendarWindow.getInstance(),
							Locale.get("JOptionPane.CalendarWindow.addButton.message"),
							Locale.get("JOptionPane.CalendarWindow.addButton.title"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[0]);
				}
			});
		}
		return addButton;
	}
	
	private void selectDays() {
		if (getSeasonsComboBox().getModel().getSize() != 0) {
			// Each day is added as a one-day interval, so three stored days become three separate
			// single-day selections rather than one span.
			Vector days = getStrategy().seasonDays((Long)((TextItem)getSeasonsComboBox().getSelectedItem()).getId());
			for (int i=0;i<days.size();i++) {
				Date day = ((LongItem)days.elementAt(i)).getId().getTime();
				getCalendar().addSelectionInterval(day, day);
			}
			getCalendar().repaint();
		}
	}
	
	private void unselectDays() {
		try {
			// Removing from the first to the last selected date clears the whole span, gaps
			// included. first throws NoSuchElementException on an empty selection, which is caught
			// as "nothing selected".
			getCalendar().removeSelectionInterval(getCalendar().getSelection().first(), getCalendar().getSelection().last());
		} catch (NoSuchElementException e) {
			// nessun giorno selezionato
		}
		getCalendar().repaint();
	}

	
	private JButton getDelButton() {
		if (delButton == null) {
			delButton = new JButton();
			delButton.setBounds(new Rectangle(234, 28, 74, 17));
			delButton.setText(Locale.get("CalendarWindow.delButton"));
			delButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object[] options = {Locale.get("JOptionPane.Yes"),Locale.get("JOptionPane.No")};
					int n = JOptionPane.showOptionDialog(CalendarWindow.getInstance(),
							Locale.get("JOptionPane.CalendarWindow.delButton.message"),
							Locale.get("JOptionPane.CalendarWindow.delButton.title"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[0]);
					// Only Yes, option index 0, proceeds; No returns 1 and closing the dialog
					// returns -1.
					if (n == JOptionPane.YES_OPTION) {
						SortedSet dates = getCalendar().getSelection();
						ErrorsHandler.clear();
						// Unlike the add button, an empty combo box records no error here, so the
						// handler just clears the view and selectDays finds nothing to select.
						if (getSeasonsComboBox().getModel().getSize() != 0)
							getStrategy().removeSeasons(dates, (Long)((TextItem)getSeasonsComboBox().getSelectedItem()).getId());
						if (inputErrors())
							return;
						unselectDays();
						selectDays();
					}
				}
			});
		}
		return delButton;
	}
	
	/**
	 * Controlla gli errori nell'input dell'utente
	 * @return true se ci sono errori
	 */
	private boolean inputErrors() {
		// Only the first error is examined and each matched branch clears the list; an unmatched
		// item returns false and leaves the errors in ErrorsHandler.
		if (!ErrorsHandler.getErrors().isEmpty()) {
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("CalendarWindow.errors.denied")+
					"</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("season")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("CalendarWindow.errors.season")+
					"</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("seasonRequested")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("CalendarWindow.errors.seasonRequested")+
					"</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("uncorrespondentDay")) {
				getInfoPanel().setErrorText(
					"<html>"+
                    Locale.get("InfoPanel.errors.title")+"<br>"+
                    Locale.get("CalendarWindow.errors.uncorrespondentDay")+
					"</html>");
                Toolkit.getDefaultToolkit().beep();
                ErrorsHandler.clear();
                return true;
			}
		}
		return false;
	}
	
}
