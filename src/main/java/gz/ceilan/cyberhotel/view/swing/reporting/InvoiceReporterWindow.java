/*
 * Internal frame that asks for an invoice number and series and shows the matching JasperReports
 * invoice. Only one instance exists at a time. getInstance creates it lazily, and both the frame's
 * close control and the exit button clear the static reference, so the next call builds a fresh
 * window. The view button drives the whole report path: it loads and compiles the report design
 * from the reports folder, opens a database connection with connectDB, fills the report with the
 * two fields' values as parameters, and then opens the viewer.
 */
package gz.ceilan.cyberhotel.view.swing.reporting;

import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.model.util.config.ConfigurationHandler;
import gz.ceilan.cyberhotel.view.swing.util.gui.IntegerDocument;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

public class InvoiceReporterWindow extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared instance handed out by getInstance; it is null whenever no window is open, which is
	 * why both closing routes reset it.
	 */
	private static InvoiceReporterWindow invoiceReporterWindow = null;

	private JPanel jContentPane = null;
	private JButton viewButton = null;
	private JButton exitButton = null;
	private JLabel numLabel = null;
	private JLabel serialLabel = null;
	private JTextField numTextField = null;
	private JTextField serialTextField = null;
	private InfoPanel infoPanel = null;

	private InvoiceReporterWindow() {
		// Empty title, then not resizable, closable, not maximizable, iconifiable; the real title
		// is set from the locale in initialize.
		super("", false, true, false, true);
		initialize();
	}

	public static InvoiceReporterWindow getInstance() {
		if (invoiceReporterWindow == null)
			invoiceReporterWindow = new InvoiceReporterWindow();
		return invoiceReporterWindow;
	}

	private void initialize() {
		// The size must be set before the content pane is built, because getInfoPanel reads
		// getWidth() to make the banner 357 pixels wide.
		this.setSize(357, 183);
		setTitle(Locale.get("InvoiceReporterWindow.title"));
		setContentPane(getJContentPane());
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent evt) {
				// Runs when the user closes the frame from its own control; with DISPOSE_ON_CLOSE
				// the frame is then disposed, and dropping the reference lets getInstance build a
				// new one.
				invoiceReporterWindow = null;
			}
		});
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Null layout: every child is placed by the fixed bounds given in its getter, so
			// moving a control means editing its Rectangle.
			jContentPane.setLayout(null);
			numLabel = new JLabel();
			numLabel.setBounds(new Rectangle(50, 60, 49, 16));
			numLabel.setText(Locale.get("InvoiceReporterWindow.numLabel"));
			serialLabel = new JLabel();
			serialLabel.setBounds(new Rectangle(160, 60, 49, 16));
			serialLabel.setText(Locale.get("InvoiceReporterWindow.serialLabel"));
			jContentPane.add(getInfoPanel(), null);
			jContentPane.add(getViewButton(), null);
			jContentPane.add(getExitButton(), null);
			jContentPane.add(numLabel, null);
			jContentPane.add(serialLabel, null);
			jContentPane.add(getNumTextField(), null);
			jContentPane.add(getSerialTextField(), null);
		}
		return jContentPane;
	}

	private InfoPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(new Rectangle(0, 0, this.getWidth(), 50));
		}
		return infoPanel;
	}

	/**
	 * Swaps the banner for one supplied by a caller. jContentPane always exists here because the
	 * constructor builds it; the new panel keeps its own bounds, since the null layout does not
	 * place it.
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		jContentPane.remove(infoPanel);
		infoPanel = ipanel;
		jContentPane.add(infoPanel);
	}

	private JTextField getNumTextField() {
		if (numTextField == null) {
			// Accepts only numeric fragments, up to 16 characters in all.
			Document integerDocument = new IntegerDocument(16);
			numTextField = new JTextField(integerDocument, "", 16);
			numTextField.setBounds(new Rectangle(105, 60, 40, 20));
		}
		return numTextField;
	}

	private JTextField getSerialTextField() {
		if (serialTextField == null) {
			serialTextField = new JTextField();
			serialTextField.setBounds(new Rectangle(200, 60, 39, 20));
		}
		return serialTextField;
	}

	/**
	 * Loads the configured database driver and opens a connection. On any failure it prints the message and
	 * returns null.
	 */
	public static Connection connectDB(String databaseName, String userName, String password) {
		Connection jdbcConnection = null;
		try {
			String driverName = ConfigurationHandler.DB_DRIVER;
			// Loading the driver class by name lets it register with DriverManager before
			// getConnection looks for a driver matching the URL.
			Class.forName(driverName);
			jdbcConnection = DriverManager.getConnection(databaseName, userName, password);
		}

		catch (Exception ex) {
			String connectMsg = ("Could not connect to the database: " + ex.getMessage() + " " + ex.getLocalizedMessage());
			System.out.println(connectMsg);
		}

		return jdbcConnection;
	}

	private JButton getViewButton() {
		if (viewButton == null) {
			viewButton = new JButton();
			viewButton.setBounds(new Rectangle(80, 117, 78, 15));
			viewButton.setText(Locale.get("InvoiceReporterWindow.viewButton"));
			viewButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					try {
						// The design is read and compiled again on every click, so edits to the
						// report file show up without a restart.
						JasperDesign jasperDesign = JRXmlLoader.load(PathHandler.getReportsPath() + "cyberHotelFacturas.jrxml");
						// Compile the report into a memory object
						JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
						Connection jdbcConnection = connectDB(ConfigurationHandler.DB_URL, ConfigurationHandler.DB_USER, ConfigurationHandler.DB_PASSWORD);
						// Prepare a parameter map
						HashMap<String, Object> parameter = new HashMap<>();
						// Subreports in the design are resolved relative to the same folder as the
						// main report.
						parameter.put("SUBREPORT_DIR", PathHandler.getReportsPath());
						try {
							// The field may hold up to 16 digits but Integer only reaches
							// 2147483647, so an entry like 12345678901 also throws and leaves the
							// parameter unset.
							parameter.put("NUMFACTURA", new Integer(getNumTextField().getText()));
						} catch (NumberFormatException nfe) {
							// a non-numeric invoice number leaves the parameter unset
						}
						parameter.put("SERIEFACTURA", getSerialTextField().getText());
						// Fill the report using the connection and parameter
						// map. The print holds all it shows, so the connection is closed once the
						// fill is done or has failed.
						JasperPrint jasperPrint;
						try (jdbcConnection) {
							jasperPrint = JasperFillManager.fillReport(jasperReport, parameter, jdbcConnection);
						}
						// false keeps the application running when the viewer window is closed.
						JasperViewer.viewReport(jasperPrint, false);
					} catch (Exception ex) {
						// Any failure along the chain, from a missing design file to a fill error,
						// ends here and is only printed to standard output; the window stays open.
						String connectMsg = ("Could not create the report " + ex.getMessage() + " " + ex.getLocalizedMessage());
						System.out.println(connectMsg);
					}
				}
			});
		}
		return viewButton;
	}

	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setBounds(new Rectangle(192, 117, 78, 15));
			exitButton.setText(Locale.get("InvoiceReporterWindow.exitButton"));
			exitButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// dispose() does not raise internalFrameClosing, so the static reference is
					// cleared here as well; otherwise getInstance would keep returning the
					// disposed frame.
					InvoiceReporterWindow.this.dispose();
					invoiceReporterWindow = null;
				}
			});
		}
		return exitButton;
	}
}
