/*
 * Shows a modal dialog that records a wash for one room: a date, an employee, six wash-type check
 * boxes and free-text observations. The caller takes the single instance from getInstance, sets
 * the room code and observer, and optionally calls onlyDisinfection before showing it. Accept
 * passes the values to WashController.createWash and then reads the shared ErrorsHandler list. On
 * an error it writes a message to the RoomPlanningWindow info panel; on success it confirms and
 * tells the observer the room is clean. Every closing path nulls the static instance, so the next
 * getInstance builds a fresh dialog with empty fields.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.EmployeeListStrategy;
import gz.ceilan.cyberhotel.controller.WashController;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.view.swing.Washable;
import gz.ceilan.cyberhotel.view.swing.edit.RoomWindow;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Ventana para colocar el <code>Wash</code>.
 */
public class WashWindow extends JDialog
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Held only while the dialog is open; the accept, cancel and window-close paths all set it
	 * back to null.
	 */
	private static WashWindow washWindow = null;
	
	private JPanel jContentPane = null;
	
	private JXDatePicker dateComboBox = null;
	
	private JComboBox employeeComboBox = null;
	
	private JCheckBox inCheckBox = null;
	
	private JCheckBox outCheckBox = null;
	
	private JCheckBox towelsCheckBox = null;
	
	private JCheckBox sheetsCheckBox = null;
	
	private JCheckBox disinfectionCheckBox = null;
	
	private JCheckBox otherCheckBox = null;
	
	private JScrollPane obsScrollPane = null;
	
	private JTextArea obsTextArea = null;
	
	private JButton acceptButton = null;
	
	private JButton cancelButton = null;
	
	private JLabel obsLabel = null;
	
	private JLabel dateLabel = null;
	
	private JLabel employeeLabel = null;
	
	/**
	 * Passed unchanged to createWash, so it must be set before accept is pressed.
	 */
	private String roomCode = null;
	
	private Long employeeId = null;
	
	/**
	 * Receives setClean(true), and setInfected(false) when disinfection is checked, after a
	 * successful accept; its methods are called directly, so it must be set first.
	 */
	private Washable observer = null;

	
	/**
	 * Constructor de la clase <CODE>WashWindow</CODE>.
	 */
	private WashWindow()
	{
		// MainWindow owns the dialog; because initialize makes it modal, setVisible blocks the
		// caller until the dialog is disposed.
		super(MainWindow.getInstance());
		
		initialize();
	}
	
	/**
	 * Nos permitirá crear en memoria esta ventana.
	 * <p>Nos asegurará tener solo una ventana de este tipo abierta en el
	 * programa.
	 */
	public static WashWindow getInstance()
	{
		// Creates a dialog only when none is held; since closing nulls the field, one instance
		// lasts from its first request until it is disposed.
		if(washWindow == null)
		{
			washWindow = new WashWindow();
		}
		return washWindow;
	}
	
	public Washable getObserver()
	{
		return this.observer;
	}
	
	public void setObserver(Washable observer)
	{
		this.observer = observer;
	}
	
	public Long getEmployeeId()
	{
		return this.employeeId;
	}
	
	public void setEmployeeId(Long employeeId)
	{
		this.employeeId = employeeId;
	}
	
	public String getRoomCode()
	{
		return roomCode;
	}
	
	public void setRoomCode(String roomCode)
	{
		this.roomCode = roomCode;
	}

	/**
	 * No seleccionará cualquier cosa que no sea desinfección y el
	 * <code>JCheckBox</code> estará deshabilitado para marcar o no la
	 * desinfección.
	 */
	public void onlyDisinfection()
	{
		// Locks every check box and forces disinfection on. The other boxes keep their current
		// state, which is unselected on a fresh instance, so accept then sends only disinfection
		// as true and later clears the observer's infected flag.
		getInCheckBox().setEnabled(false);
		getOutCheckBox().setEnabled(false);
		getTowelsCheckBox().setEnabled(false);
		getSheetsCheckBox().setEnabled(false);
		getDisinfectionCheckBox().setSelected(true);
		getDisinfectionCheckBox().setEnabled(false);
		getOtherCheckBox().setEnabled(false);
	}
	
	/**
	 * Inicializa el componente.
	 */
	private void initialize()
	{
		this.setSize(507, 283);
        this.setTitle(Locale.get("WashWindow.title"));
        this.setContentPane(getJContentPane());
        this.setModal(true);
        // DISPOSE_ON_CLOSE releases the window; the listener below is still needed to drop the
        // static reference.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent we)
            {
            	dispose();
            	washWindow = null;
            }
        });
	}

	/**
	 * Define el jContentPane.
	 */
	private JPanel getJContentPane()
	{
		if(jContentPane == null)
		{
			employeeLabel = new JLabel();
			employeeLabel.setBounds(new Rectangle(154, 15, 53, 16));
			employeeLabel.setText(Locale.get("WashWindow.employeeLabel"));
			dateLabel = new JLabel();
			dateLabel.setBounds(new Rectangle(6, 15, 38, 16));
			dateLabel.setText(Locale.get("WashWindow.dateLabel"));
			obsLabel = new JLabel();
			obsLabel.setBounds(new Rectangle(20, 115, 79, 16));
			obsLabel.setText(Locale.get("WashWindow.obsLabel"));
			jContentPane = new JPanel();
			// With no layout manager, each component sits where its own setBounds puts it, inside
			// the fixed 507 by 283 size set in initialize.
			jContentPane.setLayout(null);
			jContentPane.add(getDateComboBox(), null);
			jContentPane.add(getEmployeeComboBox(), null);
			jContentPane.add(getInCheckBox(), null);
			jContentPane.add(getOutCheckBox(), null);
			jContentPane.add(getTowelsCheckBox(), null);
			jContentPane.add(getSheetsCheckBox(), null);
			jContentPane.add(getDisinfectionCheckBox(), null);
			jContentPane.add(getOtherCheckBox(), null);
			jContentPane.add(getObsScrollPane(), null);
			jContentPane.add(getAcceptButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(obsLabel, null);
			jContentPane.add(dateLabel, null);
			jContentPane.add(employeeLabel, null);
		}
		return jContentPane;
	}

	/**
	 * Define el dateComboBox.
	 */
	private JXDatePicker getDateComboBox()
	{
		if(dateComboBox == null)
		{
			dateComboBox = new JXDatePicker();
			dateComboBox.setBounds(new Rectangle(49, 13, 98, 19));
			// Dates are shown and parsed in the default locale's short style.
			DateFormat[] df = {DateFormat.getDateInstance(DateFormat.SHORT)};
			dateComboBox.setFormats(df);
		}
		return dateComboBox;
	}

	/**
	 * Define el employeeComboBox.
	 */
	private JComboBox getEmployeeComboBox()
	{
		if(employeeComboBox == null)
		{
			// The employee list is loaded once, when the combo is built; accept casts each
			// selected item to TextItem with a Long id.
			employeeComboBox = new JComboBox(new EmployeeListStrategy().load());
			employeeComboBox.setBounds(new Rectangle(213, 13, 281, 19));
		}
		return employeeComboBox;
	}

	/**
	 * Define el inCheckBox.
	 */
	private JCheckBox getInCheckBox()
	{
		if(inCheckBox == null)
		{
			inCheckBox = new JCheckBox();
			inCheckBox.setBounds(new Rectangle(97, 54, 74, 21));
			inCheckBox.setText(Locale.get("WashWindow.inCheckBox"));
		}
		return inCheckBox;
	}

	/**
	 * Define el outCheckBox.
	 */
	private JCheckBox getOutCheckBox()
	{
		if(outCheckBox == null)
		{
			outCheckBox = new JCheckBox();
			outCheckBox.setBounds(new Rectangle(97, 87, 74, 21));
			outCheckBox.setText(Locale.get("WashWindow.outCheckBox"));
		}
		return outCheckBox;
	}

	/**
	 * Define el towelsCheckBox.
	 */
	private JCheckBox getTowelsCheckBox()
	{
		if(towelsCheckBox == null)
		{
			towelsCheckBox = new JCheckBox();
			towelsCheckBox.setBounds(new Rectangle(215, 54, 83, 21));
			towelsCheckBox.setText(Locale.get("WashWindow.towelsCheckBox"));
		}
		return towelsCheckBox;
	}

	/**
	 * Define el sheetsCheckBox.
	 */
	private JCheckBox getSheetsCheckBox()
	{
		if(sheetsCheckBox == null)
		{
			sheetsCheckBox = new JCheckBox();
			sheetsCheckBox.setBounds(new Rectangle(215, 87, 83, 21));
			sheetsCheckBox.setText(Locale.get("WashWindow.sheetsCheckBox"));
		}
		return sheetsCheckBox;
	}

	/**
	 * Define el disinfectionCheckBox.
	 */
	private JCheckBox getDisinfectionCheckBox()
	{
		if(disinfectionCheckBox == null)
		{
			disinfectionCheckBox = new JCheckBox();
			disinfectionCheckBox.setBounds(new Rectangle(333, 54, 102, 21));
			disinfectionCheckBox.setText(Locale.get("WashWindow.disinfectionCheckBox"));
		}
		return disinfectionCheckBox;
	}

	/**
	 * Define el otherCheckBox.
	 */
	private JCheckBox getOtherCheckBox()
	{
		if(otherCheckBox == null)
		{
			otherCheckBox = new JCheckBox();
			otherCheckBox.setBounds(new Rectangle(333, 87, 74, 21));
			otherCheckBox.setText(Locale.get("WashWindow.otherCheckBox"));
		}
		return otherCheckBox;
	}

	/**
	 * Define el obsScrollPane.
	 */
	private JScrollPane getObsScrollPane()
	{
		if(obsScrollPane == null)
		{
			obsScrollPane = new JScrollPane();
			obsScrollPane.setBounds(new Rectangle(19, 141, 466, 68));
			obsScrollPane.setViewportView(getObsTextArea());
		}
		return obsScrollPane;
	}

	/**
	 * Define el obsTextArea.
	 */
	private JTextArea getObsTextArea()
	{
		if(obsTextArea == null)
		{
			obsTextArea = new JTextArea();
		}
		return obsTextArea;
	}

	/**
	 * Define el acceptButton.
	 */
	private JButton getAcceptButton()
	{
		if(acceptButton == null)
		{
			acceptButton = new JButton();
			acceptButton.setBounds(new Rectangle(148, 217, 78, 15));
			acceptButton.setText(Locale.get("WashWindow.acceptButton"));
			acceptButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// With no date picked the wash keeps today's date, the picker's own default.
					Calendar washDate = Calendar.getInstance();
					if(dateComboBox.getDate() != null)
					{
						washDate.setTime(dateComboBox.getDate());
					}
					String room = getRoomCode();
					// Relies on a selected item that is a TextItem whose id is a Long.
					Long employee = (Long) ((TextItem) getEmployeeComboBox()
							.getSelectedItem()).getId();
					String observations = obsTextArea.getText();
					// The controller reports problems through the shared ErrorsHandler list rather
					// than a return value, so that list is checked right after this call.
					WashController.createWash(washDate,
							inCheckBox.isSelected(),
							outCheckBox.isSelected(),
							towelsCheckBox.isSelected(),
							sheetsCheckBox.isSelected(),
							disinfectionCheckBox.isSelected(),
							otherCheckBox.isSelected(),
							room,
							employee,
							observations);
					// On a recognized error the dialog closes without confirmation; the message
					// appears in the RoomPlanningWindow info panel instead.
					if(inputErrors())
					{
						getInstance().dispose();
						washWindow = null;
						
						return;
					}
					// Offers a single button, so n is 0 when it is pressed or CLOSED_OPTION (-1)
					// when the dialog is closed; the check below handles both alike.
					Object[] options = { Locale.get("JOptionPane.Ok") }; 
					int n = JOptionPane.showOptionDialog(
							RoomWindow.getInstance(),
							Locale.get("JOptionPane.WashWindow."
									+ "acceptButton.message"), 
							Locale.get("JOptionPane.WashWindow."
									+ "acceptButton.title"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[0]);
					
					if (n == 0 || n == JOptionPane.CLOSED_OPTION) 
					{
						getObserver().setClean(true);
						// The infected flag is cleared only for a disinfection wash, for example
						// one prepared with onlyDisinfection.
						if(getDisinfectionCheckBox().isSelected())
						{
							getObserver().setInfected(false);
						}
						dispose();
						washWindow = null;
					}
				}
			});
		}
		return acceptButton;
	}

	/**
	 * Define el cancelButton.
	 */
	private JButton getCancelButton()
	{
		if(cancelButton == null)
		{
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(271, 217, 78, 15));
			cancelButton.setText(Locale.get("WashWindow.cancelButton"));
			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Discards the input without calling the controller or the observer.
					dispose();
					washWindow = null;
				}
			});
		}
		return cancelButton;
	}
	
	/**
	 * Si hay errores los muestra.
	 */
	private boolean inputErrors()
	{
		// Only the first error's item decides the message. An empty list returns false, and so
		// does a first item matching no branch, which leaves the list uncleared.
		if(!ErrorsHandler.getErrors().isEmpty())
		{
			if(ErrorsHandler.getErrorAt(0).getItem().equals("denied"))
			{
				RoomPlanningWindow.getInstance().getInfoPanel().setErrorText(
						"<html>"
						+ Locale.get("InfoPanel.errors.title")
						+ "<br>" 
						+ Locale.get("RoomPlanningWindow.errors.denied")
						+ "</html>");
				// The denied and room cases also repaint the rooms panel; the employee and
				// lookup-failure cases do not.
				RoomPlanningWindow.getInstance().repaintRoomsPanel(0);
				
				Toolkit.getDefaultToolkit().beep();
				
				// Clearing prevents the next check from reacting to this error again.
				ErrorsHandler.clear();
				
				return true;
			}
			else if(ErrorsHandler.getErrorAt(0).getItem().equals("room"))
			{
				RoomPlanningWindow.getInstance().getInfoPanel().setErrorText(
						"<html>"
						+ Locale.get("InfoPanel.errors.title")
						+ "<br>"
						+ Locale.get("RoomPlanningWindow.errors.room")
						+ "</html>");
				RoomPlanningWindow.getInstance().repaintRoomsPanel(0);
				
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
			else if(ErrorsHandler.getErrorAt(0).getItem().equals("employee"))
			{
				RoomPlanningWindow.getInstance().getInfoPanel().setErrorText(
						"<html>"
						+ Locale.get("InfoPanel.errors.title")
						+ "<br>"
						+ Locale.get("RoomPlanningWindow.errors.employee")
						+ "</html>");
				
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
			else if(ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound")
					|| ErrorsHandler.getErrorAt(0).getItem().equals("internalError"))
			{
				// The message key is built from the item itself; for example "internalError" reads
				// "InfoPanel.errors.internalError".
				RoomPlanningWindow.getInstance().getInfoPanel().setErrorText(
						"<html>"
						+ Locale.get("InfoPanel.errors.title")
						+ "<br>"
						+ Locale.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())
						+ "</html>");
				
				Toolkit.getDefaultToolkit().beep();
				
				ErrorsHandler.clear();
				
				return true;
			}
		}
		return false;
	}
}
