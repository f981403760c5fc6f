/*
 * Provides a single internal window for browsing and editing a three-level address hierarchy of
 * countries, provinces and localities through AddressController. The three lists cascade: a
 * country selection reloads that country's provinces, and selecting the first of them reloads that
 * province's localities. Add links enable one of three entry fields. Pressing Enter there either
 * selects an existing entry with the same name, ignoring case, or creates a new one. Delete links
 * ask for confirmation before removing the selected entry and reloading its list, and search
 * fields move a list's selection by prefix as keys are typed. After each controller call,
 * showErrors reads the shared ErrorsHandler queue, shows the first error in the info panel and
 * tells the caller whether to stop.
 */
package gz.ceilan.cyberhotel.view.swing.edit;

import gz.ceilan.cyberhotel.controller.AddressController;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;

import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

/**
 * Frame with an absolute layout whose widgets are each built once, lazily, by a private getter, so
 * listeners can call the getters freely and always get the component already on screen.
 */
public class AddressWindow extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * The open window, or null when none exists; getInstance fills it on demand and the closing
	 * listener clears it, so a later call builds a fresh window with freshly loaded lists.
	 */
	private static AddressWindow addressWindow = null;
	
	private JPanel jContentPane = null;
	/**
	 * List values are cast to String wherever they are passed back to AddressController.
	 */
	private JList countriesList = null;
	private JList provincesList = null;
	private JList localitiesList = null;
	private JLabel countriesLabel = null;
	private JLabel provincesLabel = null;
	private JLabel localitiesLabel = null;
	/**
	 * Clickable text links: add links open the matching entry field, and delete links confirm and
	 * then remove the selected entry.
	 */
	private JLabel addCountryLabel = null;
	private JLabel delCountryLabel = null;
	private JLabel addProvinceLabel = null;
	private JLabel delProvinceLabel = null;
	private JLabel addLocalityLabel = null;
	private JLabel delLocalityLabel = null;
	private InfoPanel infoPanel = null;
	private JScrollPane countriesScrollPane = null;
	private JScrollPane provincesScrollPane = null;
	private JScrollPane localitiesScrollPane = null;
	/**
	 * Search fields move their list's selection as keys are typed; the add fields below stay
	 * disabled until their add link is pressed.
	 */
	private JTextField searchCountryTextField = null;
	private JTextField searchProvinceTextField = null;
	private JTextField searchLocalityTextField = null;
	private JTextField addCountryTextField = null;
	private JTextField addProvinceTextField = null;
	private JTextField addLocalityTextField = null;
	/**
	 * Icon-only labels placed just to the right of each search field, for example 36 + 112 = 148
	 * ends the country field and its icon starts at 156.
	 */
	private JLabel searchCountryLabel = null;
	private JLabel searchProvinceLabel = null;
	private JLabel searchLocalityLabel = null;
	
	/**
	 * Field initializers run after the superclass constructor but before initialize is called, so
	 * this path is already set when getJContentPane builds the icon file names from it.
	 */
	private String imgPath = PathHandler.getImagesPath();

	/**
	 * This is the default constructor
	 */
	private AddressWindow() {
		// Untitled frame that cannot be resized or maximized but can be closed and iconified.
		super("", false, true, false, true);
		initialize();
	}

	/**
	 * Returns the current window or creates one; because the closing listener resets the static
	 * field, a window that was closed is never reused.
	 */
	public static AddressWindow getInstance() {
		if (addressWindow == null) {
			addressWindow = new AddressWindow();
		}
		return addressWindow;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dim = toolkit.getScreenSize();
		// The size is set before the content pane is built, because getInfoPanel reads getWidth to
		// size the info panel across the whole frame.
		this.setSize(612, 459);
		this.setMaximumSize(new Dimension(612, 459));
		// Centers on the full screen size: on a 1280x800 screen the frame goes to x = 640 - 306 =
		// 334 and y = 400 - 229 = 171, using integer division.
		this.setLocation(dim.width / 2 - this.getWidth() / 2, dim.height / 2
				- this.getHeight() / 2);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// The frame is disposed on close; the listener below also drops the static reference, so
		// getInstance does not hand out the disposed frame.
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent evt) {
				AddressWindow.addressWindow = null;
			}
		});

	}
	

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// Built once; the bounds used by the children below assume the fixed 612x459 frame size.
		if (jContentPane == null) {
			searchLocalityLabel = new JLabel();
			searchLocalityLabel.setBounds(new Rectangle(540, 79, 22, 19));
			searchLocalityLabel.setIcon(new ImageIcon(imgPath + "search16x16.png"));
			searchProvinceLabel = new JLabel();
			searchProvinceLabel.setBounds(new Rectangle(347, 79, 22, 19));
			searchProvinceLabel.setIcon(new ImageIcon(imgPath + "search16x16.png"));
			searchCountryLabel = new JLabel();
			searchCountryLabel.setBounds(new Rectangle(156, 79, 22, 19));
			searchCountryLabel.setIcon(new ImageIcon(imgPath + "search16x16.png"));
			localitiesLabel = new JLabel();
			localitiesLabel.setBounds(new Rectangle(456, 55, 79, 16));
			// Column headings are wrapped in HTML so the localized text is rendered in bold.
			localitiesLabel.setText("<html><font> <b>"
					+ Locale.get("AddressWindow.localitiesLabel")
					+ "</b></font></html>");
			localitiesLabel.setForeground(Color.BLACK);
		    provincesLabel = new JLabel();
			provincesLabel.setBounds(new Rectangle(266, 55, 78, 16));
			provincesLabel.setText("<html><font> <b>"
					+ Locale.get("AddressWindow.provincesLabel")
					+ "</b></font></html>");
			provincesLabel.setForeground(Color.BLACK);
			countriesLabel = new JLabel();
			countriesLabel.setBounds(new Rectangle(85, 55, 45, 16));
			countriesLabel.setText("<html><font> <b>"
					+ Locale.get("AddressWindow.countriesLabel")
					+ "</b></font></html>");
			countriesLabel.setForeground(Color.BLACK);
			jContentPane = new JPanel();
			// With no layout manager, every child is placed only by the bounds set in its getter,
			// so moving a widget means editing its Rectangle.
			jContentPane.setLayout(null);
			jContentPane.add(getInfoPanel());
			// Order matters: getProvincesList reads countriesList directly and getLocalitiesList
			// reads both countriesList and provincesList, so the countries list must be built
			// first, then provinces, then localities.
			jContentPane.add(getCountriesList(), null);
			jContentPane.add(getProvincesList(), null);
			jContentPane.add(getLocalitiesList(), null);
			jContentPane.add(countriesLabel, null);
			jContentPane.add(provincesLabel, null);
			jContentPane.add(localitiesLabel, null);
			jContentPane.add(getAddCountryLabel(), null);
			jContentPane.add(getDelCountryLabel(), null);
			jContentPane.add(getAddProvinceLabel(), null);
			jContentPane.add(getDelProvinceLabel(), null);
			jContentPane.add(getAddLocalityLabel(), null);
			jContentPane.add(getDelLocalityLabel(), null);
			// Each list was added directly above and is now set as a scroll pane view; a Swing
			// component has one parent, so each list ends up inside its scroll pane.
			jContentPane.add(getCountriesScrollPane(), null);
			jContentPane.add(getProvincesScrollPane(), null);
			jContentPane.add(getLocalitiesScrollPane(), null);
			jContentPane.add(getSearchCountryTextField(), null);
			jContentPane.add(getSearchProvinceTextField(), null);
			jContentPane.add(getSearchLocalityTextField(), null);
			jContentPane.add(getAddCountryTextField(), null);
			jContentPane.add(getAddProvinceTextField(), null);
			jContentPane.add(getAddLocalityTextField(), null);
			jContentPane.add(searchCountryLabel, null);
			jContentPane.add(searchProvinceLabel, null);
			jContentPane.add(searchLocalityLabel, null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes infoPanel	
	 * 	
	 * @return InfoPanel	
	 */
	private InfoPanel getInfoPanel() {
		// The panel spans the full frame width (612) and the top 50 pixels, above the column
		// headings at y = 55.
		if (infoPanel == null) {
			infoPanel = new InfoPanel();
			infoPanel.setBounds(0, 0, this.getWidth(), 50);
		}
		return infoPanel;
	}
	
	/**
	 * Sets a new infopanel
	 * 	
	 * @param ipanel
	 */
	public void setInfoPanel(InfoPanel ipanel) {
		// Swaps the panel in place; the content pane must already exist, which the constructor
		// guarantees. With the null layout the new panel keeps whatever bounds the caller gave it.
		this.jContentPane.remove(this.infoPanel);
		this.infoPanel = ipanel;
		this.jContentPane.add(this.infoPanel);
	}

	/**
	 * This method initializes countriesList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getCountriesList() {
		if (countriesList == null) {
			// Loads every country from the controller and, if no error is reported, shows them
			// with the first one selected.
			countriesList = new JList<String>();
			Collection<Serializable> countries = AddressController
					.countriesList();
			// If loading fails, the list stays empty and gets no selection listener, so choosing a
			// country will not refresh the provinces for the life of this window.
			if (showErrors()) {
				return countriesList;
			} else {
				countriesList.setListData(countries.toArray());
				// The first country is selected before the listener is attached, so this initial
				// selection does not fire it; getProvincesList loads the first country's provinces
				// on its own.
				countriesList.setSelectedIndex(0);
				countriesList
						.addListSelectionListener(new ListSelectionListener() {
							// Every country selection change reloads the provinces for the newly
							// selected country, including changes made by search, add or delete.
							public void valueChanged(ListSelectionEvent evt) {
								AddressWindow
										.this
										.getProvincesList()
										.setListData(
												AddressController
														.countryProvincesList(
																(String) AddressWindow.this.countriesList
																		.getSelectedValue())
														.toArray());
								// Selecting the first province fires the province listener, which
								// reloads the localities, so one country change cascades down both
								// levels; on an empty list nothing is selected.
								AddressWindow.this.getProvincesList()
										.setSelectedIndex(0);
							}
						});
			}

		}
		return countriesList;
	}
	
	/**
	 * This method initializes provincesList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getProvincesList() {
		if (provincesList == null) {
			provincesList = new JList<String>();
			// Uses the countriesList field, not its getter, so it relies on getCountriesList
			// having run first; with nothing selected the controller receives null.
			Collection<Serializable> provinces = AddressController
					.countryProvincesList((String) countriesList
							.getSelectedValue());
			// On error the list stays empty and no listener is attached, so province changes would
			// never refresh the localities.
			if (showErrors()) {
				return provincesList;
			} else {
				provincesList.setListData(provinces.toArray());
				// As with countries, the selection is made before the listener exists, and
				// getLocalitiesList loads the first province's localities itself.
				provincesList.setSelectedIndex(0);

				provincesList
						.addListSelectionListener(new ListSelectionListener() {
							public void valueChanged(ListSelectionEvent evt) {
								// Reloads localities from the current country and province pair,
								// then selects the first locality.
								AddressWindow
										.this
										.getLocalitiesList()
										.setListData(
												AddressController
														.provinceLocalitiesList(
																(String) AddressWindow.this.countriesList
																		.getSelectedValue(),
																(String) AddressWindow.this.provincesList
																		.getSelectedValue())
														.toArray());
								AddressWindow.this.getLocalitiesList()
										.setSelectedIndex(0);
							}
						});
			}

		}
		return provincesList;
	}
	
	/**
	 * This method returns a reference to the localities list, after
	 * initializing it.
	 * 
	 * @return JList
	 */
	private JList getLocalitiesList() {
		if (localitiesList == null) {
			localitiesList = new JList<String>();
			// Reads both fields directly, which requires the country and province lists to have
			// been built already.
			Collection<Serializable> localities = AddressController
					.provinceLocalitiesList((String) countriesList
							.getSelectedValue(), (String) provincesList
							.getSelectedValue());
			// Localities are the bottom level, so this list gets no selection listener; on error
			// it is simply left empty.
			if (showErrors())
				return localitiesList;

			localitiesList.setListData(localities.toArray());
			localitiesList.setSelectedIndex(0);

		}
		return localitiesList;
	}

	/**
	 * This method initializes delLocalityLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getDelLocalityLabel() {
		if (delLocalityLabel == null) {
			delLocalityLabel = new JLabel();
			// Action links sit in one row at y = 397, below the add fields at y = 366, with add
			// and delete side by side under each column.
			delLocalityLabel.setBounds(new Rectangle(507, 397, 53, 16));
			delLocalityLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.delLabel") + "</u> </html>");
			delLocalityLabel.setForeground(Color.BLUE);
			delLocalityLabel.addMouseListener(new MouseAdapter () {
				public void mouseClicked(MouseEvent evt) {
					// Does nothing unless a locality is selected, so an empty list or a cleared
					// selection never reaches the controller.
					if (AddressWindow.this.getLocalitiesList()
							.getSelectedValue() != null) {
						Object[] options = {
								Locale.get("JOptionPane.Yes"),
								Locale.get("JOptionPane.No") };
						// The custom options make the dialog return the index of the chosen
						// button: 0 for Yes, which equals YES_OPTION, 1 for No, and -1 when the
						// dialog is closed. No is the default button.
						int n = JOptionPane
								.showOptionDialog(
										AddressWindow.getInstance(),
										Locale
												.get("JOptionPane.AddressWindow.delLocalityLabel.question"),
										Locale
												.get("JOptionPane.AddressWindow.delLocalityLabel.title"),
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										options, options[1]);

						if (n == JOptionPane.YES_OPTION) {
							// The locality is identified by the full country, province and
							// locality triple taken from the three current selections.
							AddressController
							.removeByLocality(
									(String) AddressWindow.this
											.getCountriesList()
											.getSelectedValue(),
									(String) AddressWindow.this
											.getProvincesList()
											.getSelectedValue(),
									(String) AddressWindow.this
											.getLocalitiesList()
											.getSelectedValue());
			// On a reported error the list is not reloaded, so the locality stays visible while
			// the info panel shows the message.
			if (AddressWindow.this.showErrors()) {
				return;
			} else {
				// Reloads the localities under the same country and province and selects the first
				// remaining one, if any.
				AddressWindow
						.this
						.getLocalitiesList()
						.setListData(
								AddressController
										.provinceLocalitiesList(
												(String) AddressWindow.this.countriesList
														.getSelectedValue(),
												(String) AddressWindow.this
														.getProvincesList()
														.getSelectedValue())
										.toArray());
				AddressWindow.this.getLocalitiesList()
						.setSelectedIndex(0);
				}			
			}
		}
			}
			
			// While the pointer is over the link the whole frame shows a hand cursor and the link
			// turns red; leaving restores both.
			public void mouseEntered(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
				AddressWindow.this.delLocalityLabel
						.setForeground(Color.RED);
			}

			public void mouseExited(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor.getDefaultCursor());
				AddressWindow.this.delLocalityLabel
						.setForeground(Color.BLUE);
			}

		});
		}
		return delLocalityLabel;
	}
	
	/**
	 * This method initializes addLocalityLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAddLocalityLabel() {
		if (addLocalityLabel == null) {
			addLocalityLabel = new JLabel();
			addLocalityLabel.setBounds(new Rectangle(434, 397, 53, 16));
			addLocalityLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.addLabel") + "</u> </html>");
			addLocalityLabel.setForeground(Color.BLUE);
			addLocalityLabel.addMouseListener(new MouseAdapter () {
				// Reacts on press rather than click, so the entry field opens as soon as the
				// button goes down.
				public void mousePressed(MouseEvent evt) {
					// A new locality needs a parent province, so nothing happens unless one is
					// selected.
					if (AddressWindow.this.getProvincesList()
							.getSelectedValue() != null) {
						// Disables and clears the other two entry fields so that only one add
						// operation is open at a time.
						AddressWindow.this.getAddCountryTextField()
								.setEnabled(false);
						AddressWindow.this.getAddProvinceTextField()
								.setEnabled(false);
						AddressWindow.this.getAddCountryTextField()
								.setBackground(Color.LIGHT_GRAY);
						AddressWindow.this.getAddProvinceTextField()
								.setBackground(Color.LIGHT_GRAY);
						AddressWindow.this.getAddCountryTextField()
								.setText("");
						AddressWindow.this.getAddProvinceTextField()
								.setText("");
						// The active field is shown as green text on black, as opposed to the
						// light gray of disabled fields.
						AddressWindow.this.getAddLocalityTextField()
								.setEnabled(true);
						AddressWindow.this.getAddLocalityTextField()
								.setBackground(Color.BLACK);
						AddressWindow.this.getAddLocalityTextField()
								.setForeground(Color.GREEN);
						// Moving focus here makes a previously active add field lose focus, and
						// its focus listener clears and disables it as well.
						AddressWindow.this.getAddLocalityTextField()
								.requestFocusInWindow();
					}
				}
			
			public void mouseEntered(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
				AddressWindow.this.addLocalityLabel
						.setForeground(Color.GREEN);
			}

			public void mouseExited(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor.getDefaultCursor());
				AddressWindow.this.addLocalityLabel
						.setForeground(Color.BLUE);
			}

		});
		}
		return addLocalityLabel;
	}
	
	/**
	 * This method initializes delProvinceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getDelProvinceLabel() {
		if (delProvinceLabel == null) {
			delProvinceLabel = new JLabel();
			delProvinceLabel.setBounds(new Rectangle(312, 397, 53, 16));
			delProvinceLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.delLabel") + "</u> </html>");
			delProvinceLabel.setForeground(Color.BLUE);
			delProvinceLabel.addMouseListener(new MouseAdapter () {
				// Only acts when a province is selected; the dialog and Yes test work as for
				// localities.
				public void mouseClicked(MouseEvent evt) {
					if (AddressWindow.this.getProvincesList()
							.getSelectedValue() != null) {
						Object[] options = {
								Locale.get("JOptionPane.Yes"),
								Locale.get("JOptionPane.No") };
						int n = JOptionPane
								.showOptionDialog(
										AddressWindow.getInstance(),
										Locale
												.get("JOptionPane.AddressWindow.delProvinceLabel.question"),
										Locale
												.get("JOptionPane.AddressWindow.delProvinceLabel.title"),
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										options, options[1]);

						if (n == JOptionPane.YES_OPTION) {
							// The province is removed by its country and province pair; what
							// happens to its localities is left to the controller.
							AddressController.removeByProvince(
									(String) AddressWindow.this
											.getCountriesList()
											.getSelectedValue(),
									(String) AddressWindow.this
											.getProvincesList()
											.getSelectedValue());
			// On error the provinces are not reloaded, leaving the deleted name visible with the
			// error shown.
			if (AddressWindow.this.showErrors())
				return;
			AddressWindow
					.this
					.getProvincesList()
					.setListData(
							AddressController
									.countryProvincesList((String) AddressWindow.this
											.getCountriesList()
											.getSelectedValue()).toArray());
			// Selecting the first remaining province fires the province listener, so the
			// localities column follows the new selection.
			AddressWindow.this.getProvincesList()
					.setSelectedIndex(0);	
						}
					}
			}
		
				public void mouseEntered(MouseEvent evt) {
					AddressWindow.this.setCursor(Cursor
							.getPredefinedCursor(Cursor.HAND_CURSOR));
					AddressWindow.this.delProvinceLabel
							.setForeground(Color.RED);
				}

				public void mouseExited(MouseEvent evt) {
					AddressWindow.this.setCursor(Cursor.getDefaultCursor());
					AddressWindow.this.delProvinceLabel
							.setForeground(Color.BLUE);
				}

			});
		}
		return delProvinceLabel;
	}
	
	/**
	 * This method initializes addProvinceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAddProvinceLabel() {
		if (addProvinceLabel == null) {
			addProvinceLabel = new JLabel();
			addProvinceLabel.setBounds(new Rectangle(241, 397, 53, 16));
			addProvinceLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.addLabel") + "</u> </html>");
			addProvinceLabel.setForeground(Color.BLUE);
			addProvinceLabel.addMouseListener(new MouseAdapter () {
				// A new province needs a parent country, so the field only opens when one is
				// selected.
				public void mousePressed(MouseEvent evt) {
					if (AddressWindow.this.getCountriesList()
							.getSelectedValue() != null) {
						AddressWindow.this.getAddCountryTextField()
								.setEnabled(false);
						AddressWindow.this.getAddLocalityTextField()
								.setEnabled(false);
						AddressWindow.this.getAddCountryTextField()
								.setBackground(Color.LIGHT_GRAY);
						AddressWindow.this.getAddLocalityTextField()
								.setBackground(Color.LIGHT_GRAY);
						AddressWindow.this.getAddCountryTextField()
								.setText("");
						AddressWindow.this.getAddLocalityTextField()
								.setText("");
						AddressWindow.this.getAddProvinceTextField()
								.setEnabled(true);
						AddressWindow.this.getAddProvinceTextField()
								.setBackground(Color.BLACK);
						AddressWindow.this.getAddProvinceTextField()
								.setForeground(Color.GREEN);
						AddressWindow.this.getAddProvinceTextField()
								.requestFocusInWindow();
					}
				}
		
					public void mouseEntered(MouseEvent evt) {
						AddressWindow.this.setCursor(Cursor
								.getPredefinedCursor(Cursor.HAND_CURSOR));
						AddressWindow.this.addProvinceLabel
								.setForeground(Color.GREEN);
					}

					public void mouseExited(MouseEvent evt) {
						AddressWindow.this.setCursor(Cursor.getDefaultCursor());
						AddressWindow.this.addProvinceLabel
								.setForeground(Color.BLUE);
					}

			});
		}
		return addProvinceLabel;
	}

	/**
	 * This method initializes delCountryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getDelCountryLabel() {
		if (delCountryLabel == null) {
			delCountryLabel = new JLabel();
			delCountryLabel.setBounds(new Rectangle(114, 397, 53, 16));
			delCountryLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.delLabel") + "</u> </html>");
			delCountryLabel.setForeground(Color.BLUE);
			delCountryLabel.addMouseListener(new MouseAdapter () {
				public void mouseEntered(MouseEvent evt) {
					AddressWindow.this.setCursor(Cursor
							.getPredefinedCursor(Cursor.HAND_CURSOR));
					AddressWindow.this.delCountryLabel
							.setForeground(Color.RED);
				}

				public void mouseExited(MouseEvent evt) {
					AddressWindow.this.setCursor(Cursor.getDefaultCursor());
					AddressWindow.this.delCountryLabel
							.setForeground(Color.BLUE);
				}

				// Only acts when a country is selected; confirmation works as for the other delete
				// links.
				public void mouseClicked(MouseEvent evt) {
					if (AddressWindow.this.getCountriesList()
							.getSelectedValue() != null) {
						Object[] options = {
								Locale.get("JOptionPane.Yes"),
								Locale.get("JOptionPane.No") };
						int n = JOptionPane
								.showOptionDialog(
										AddressWindow.getInstance(),
										Locale
												.get("JOptionPane.AddressWindow.delCountryLabel.question"),
										Locale
												.get("JOptionPane.AddressWindow.delCountryLabel.title"),
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										options, options[1]);

						if (n == JOptionPane.YES_OPTION) {
							// Removes by country name alone; the controller call decides what
							// happens to that country's provinces and localities.
							AddressController.removeByCountry((String) AddressWindow.this
									.getCountriesList().getSelectedValue());
							if (AddressWindow.this.showErrors())
								return;
							AddressWindow.this.getCountriesList().setListData(
									AddressController.countriesList().toArray());
							// Selecting the first country fires the country listener, which in
							// turn reloads provinces and then localities.
							AddressWindow.this.getCountriesList()
									.setSelectedIndex(0);
						}
					}
				}
			});
		}
		return delCountryLabel;
	}

	/**
	 * This method initializes addCountryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAddCountryLabel() {
		if (addCountryLabel == null) {
			addCountryLabel = new JLabel();
			addCountryLabel.setBounds(new Rectangle(45, 397, 53, 16));
			addCountryLabel.setText("<html> <u>"
					+ Locale.get("AddressWindow.addLabel") + "</u> </html>");
			addCountryLabel.setForeground(Color.BLUE);
			addCountryLabel.addMouseListener(new MouseAdapter () {

			public void mouseEntered(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
				AddressWindow.this.addCountryLabel
						.setForeground(Color.GREEN);
			}

			public void mouseExited(MouseEvent evt) {
				AddressWindow.this.setCursor(Cursor.getDefaultCursor());
				AddressWindow.this.addCountryLabel
						.setForeground(Color.BLUE);
			}

			// Countries are the top level, so unlike the other add links this opens its field with
			// no selection required.
			public void mousePressed(MouseEvent evt) {
				AddressWindow.this.getAddProvinceTextField()
						.setEnabled(false);
				AddressWindow.this.getAddLocalityTextField().setEnabled(
						false);
				AddressWindow.this.getAddProvinceTextField().setBackground(
						Color.LIGHT_GRAY);
				AddressWindow.this.getAddLocalityTextField().setBackground(
						Color.LIGHT_GRAY);
				AddressWindow.this.getAddProvinceTextField()
						.setText("");
				AddressWindow.this.getAddLocalityTextField()
						.setText("");
				AddressWindow.this.getAddCountryTextField()
						.setEnabled(true);
				AddressWindow.this.getAddCountryTextField()
						.setBackground(Color.BLACK);
				AddressWindow.this.getAddCountryTextField()
						.setForeground(Color.GREEN);
				AddressWindow.this.getAddCountryTextField()
						.requestFocusInWindow();
			}
		});
		}

		return addCountryLabel;
	}

	/**
	 * This method initializes countriesScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getCountriesScrollPane() {
		if (countriesScrollPane == null) {
			countriesScrollPane = new JScrollPane();
			// The three columns start at x = 35, 229 and 423, each about 145 pixels wide, and span
			// roughly y = 105 to 341 between the search row and the add fields.
			countriesScrollPane.setBounds(new Rectangle(35, 105, 145, 236));
			countriesScrollPane.setViewportView(getCountriesList());
		}
		return countriesScrollPane;
	}
	
	/**
	 * This method initializes provincesScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getProvincesScrollPane() {
		if (provincesScrollPane == null) {
			provincesScrollPane = new JScrollPane();
			provincesScrollPane.setBounds(new Rectangle(229, 105, 145, 235));
			provincesScrollPane.setViewportView(getProvincesList());
		}
		return provincesScrollPane;
	}
	
	/**
	 * This method initializes localitiesScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getLocalitiesScrollPane() {
		if (localitiesScrollPane == null) {
			localitiesScrollPane = new JScrollPane();
			localitiesScrollPane.setBounds(new Rectangle(423, 105, 145, 238));
			localitiesScrollPane.setViewportView(getLocalitiesList());
		}
		return localitiesScrollPane;
	}

	/**
	 * This method initializes searchCountryTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSearchCountryTextField() {
		if (searchCountryTextField == null) {
			searchCountryTextField = new JTextField();
			searchCountryTextField.setBounds(new Rectangle(36, 79, 112, 19));
			// keyPressed runs before the typed character reaches the field, so getText returns the
			// old text; the handler rebuilds the new text itself, for example "Ar" plus 'g'
			// searches for "Arg".
			searchCountryTextField.addKeyListener(new KeyAdapter () {
				public void keyPressed(KeyEvent e) {
					String text = AddressWindow.this
							.getSearchCountryTextField().getText();
					// getNextMatch throws IllegalArgumentException when the list is empty, because
					// start index 0 is then out of range; the catch below turns that into a no-op.
					try {
						// Backspace with text drops the last character, so "Arg" searches for "Ar"
						// and "A" searches for "", which matches the first entry. Backspace on an
						// empty field falls to the else branch.
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
								&& text.length() != 0) {
							// The match is a case-insensitive prefix search from the top of the
							// list; when nothing matches it returns -1, and selecting -1 leaves
							// the current selection in place.
							AddressWindow
									.this
									.getCountriesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getCountriesList()
													.getNextMatch(
															text
																	.substring(
																			0,
																			text
																					.length() - 1),
															0,
															javax.swing.text.Position.Bias.Forward));

						} else {
							// Any other key appends its character to the old text, so keys with no
							// character also reach the search string. Changing the country
							// selection here fires the country listener and cascades down.
							AddressWindow.this.getCountriesList()
									.setSelectedIndex(
											AddressWindow.this.getCountriesList()
													.getNextMatch(
															text + e.getKeyChar(),
															0,
															javax.swing.text.Position.Bias.Forward));
						}
					} catch (IllegalArgumentException f) {
						// Do nothing
					}
				}
			});
		}

		return searchCountryTextField;
	}
	
	/**
	 * This method initializes searchProvinceTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSearchProvinceTextField() {
		if (searchProvinceTextField == null) {
			searchProvinceTextField = new JTextField();
			searchProvinceTextField.setBounds(new Rectangle(230, 79, 112, 20));
			searchProvinceTextField.addKeyListener(new KeyAdapter () {

				// Same prefix search as the country field, applied to the provinces list; a
				// selection change reloads the localities.
				public void keyPressed(KeyEvent e) {
					String text = AddressWindow.this
							.getSearchProvinceTextField().getText();
					try {
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
								&& text.length() != 0) {
							AddressWindow
									.this
									.getProvincesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getProvincesList()
													.getNextMatch(
															text
																	.substring(
																			0,
																			text
																					.length() - 1),
															0,
															javax.swing.text.Position.Bias.Forward));

						} else {
							AddressWindow.this.getProvincesList()
									.setSelectedIndex(
											AddressWindow.this.getProvincesList()
													.getNextMatch(
															text + e.getKeyChar(),
															0,
															javax.swing.text.Position.Bias.Forward));
						}
					} catch (IllegalArgumentException f) {
						// Do nothing
					}
				}
			});
		}

		return searchProvinceTextField;
	}
	
	/**
	 * This method initializes searchLocalityTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSearchLocalityTextField() {
		if (searchLocalityTextField == null) {
			searchLocalityTextField = new JTextField();
			searchLocalityTextField.setBounds(new Rectangle(423, 79, 112, 20));
			searchLocalityTextField.addKeyListener(new KeyAdapter () {

				// Same prefix search, applied to the localities list, which has no listener, so
				// only the selection moves.
				public void keyPressed(KeyEvent e) {
					String text = AddressWindow.this
							.getSearchLocalityTextField().getText();
					try {
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
								&& text.length() != 0) {
							AddressWindow
									.this
									.getLocalitiesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getLocalitiesList()
													.getNextMatch(
															text
																	.substring(
																			0,
																			text
																					.length() - 1),
															0,
															javax.swing.text.Position.Bias.Forward));

						} else {
							AddressWindow.this.getLocalitiesList()
									.setSelectedIndex(
											AddressWindow.this.getLocalitiesList()
													.getNextMatch(
															text + e.getKeyChar(),
															0,
															javax.swing.text.Position.Bias.Forward));
						}
					} catch (IllegalArgumentException f) {
						// Do nothing
					}
				}

			});
		
		}
		return searchLocalityTextField;
	}
	

	/**
	 * This method initializes addCountryTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAddCountryTextField() {
		if (addCountryTextField == null) {
			addCountryTextField = new JTextField();
			addCountryTextField.setBounds(new Rectangle(36, 366, 143, 19));
			// Starts disabled; only the add-country link enables it, and losing focus disables it
			// again.
			addCountryTextField.setEnabled(false);
			addCountryTextField.addKeyListener(new KeyAdapter () {
				@SuppressWarnings("unchecked")
				public void keyPressed(KeyEvent e) {
					// Acts only on Enter with non-empty text; whitespace-only text passes this
					// check.
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& !AddressWindow.this
									.getAddCountryTextField().getText().equals(
											"")) {
						// Fetches the current countries again rather than reading the list model,
						// so the duplicate check uses the controller's data.
						Collection countries = AddressController
								.countriesList();
						if (AddressWindow.this.showErrors())
							return;
						// Copies the names and upper-cases the copy, so "spain" matches an
						// existing "Spain" and no near-duplicate is created.
						ArrayList upperCaseNames = new ArrayList(countries);
						for(int i=0;i<upperCaseNames.size();i++)
							upperCaseNames.set(i, ((String)upperCaseNames.get(i)).toUpperCase());
						// On a duplicate, the existing entry is selected by a case-insensitive
						// prefix match on the typed text, and nothing is created.
						if (upperCaseNames.contains(AddressWindow.this
								.getAddCountryTextField().getText().toUpperCase())) {
							AddressWindow
									.this
									.getCountriesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getCountriesList()
													.getNextMatch(
															AddressWindow.this
																	.getAddCountryTextField()
																	.getText(),
															0,
															Position.Bias.Forward));
							// Cleared only after the selection, because the match above reads the
							// text still in the field.
							AddressWindow.this.addCountryTextField.setText("");
						} else {
							// A country is created with empty province and locality names; the
							// entry levels below are passed as "".
							AddressController
									.createAddress(
											AddressWindow.this
													.getAddCountryTextField()
													.getText(), "", "");
							// On success the countries are reloaded and the new one is selected by
							// prefix, which fires the country listener and loads its (normally
							// empty) provinces.
							if (!AddressWindow.this.showErrors()) {
								AddressWindow.this.getCountriesList().setListData(
										AddressController.countriesList().toArray());
								AddressWindow
										.this
										.getCountriesList()
										.setSelectedIndex(
												AddressWindow
														.this
														.getCountriesList()
														.getNextMatch(
																AddressWindow.this
																		.getAddCountryTextField()
																		.getText(),
																0,
																Position.Bias.Forward));
							}
							// The text is cleared whether or not creation succeeded, but the field
							// stays enabled for another entry until it loses focus.
							AddressWindow.this.addCountryTextField.setText("");
						}
					}
				}
			});
			addCountryTextField.addFocusListener(new FocusAdapter () {

				// Leaving the field cancels the entry: it is greyed, emptied and disabled, so
				// unsubmitted text is discarded.
				public void focusLost(FocusEvent e) {
					AddressWindow.this.addCountryTextField
							.setBackground(Color.LIGHT_GRAY);
					AddressWindow.this.addCountryTextField.setText("");
					AddressWindow.this.addCountryTextField.setEnabled(false);
				}
			});
		
		}

		return addCountryTextField;
	}
	
	/**
	 * This method initializes addProvinceTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAddProvinceTextField() {
		if (addProvinceTextField == null) {
			addProvinceTextField = new JTextField();
			addProvinceTextField.setBounds(new Rectangle(231, 366, 143, 19));
			addProvinceTextField.setEnabled(false);
			addProvinceTextField.addKeyListener(new KeyAdapter () {
				@SuppressWarnings("unchecked")
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& !AddressWindow.this
									.getAddProvinceTextField().getText().equals(
											"")) {
						// Reads the provinces of the selected country for the case-insensitive
						// duplicate check below.
						Collection provinces = AddressController
								.countryProvincesList((String) (AddressWindow.this
										.getCountriesList()).getSelectedValue());
						if (AddressWindow.this.showErrors())
							return;
						ArrayList upperCaseNames = new ArrayList(provinces);
						for(int i=0;i<upperCaseNames.size();i++)
							upperCaseNames.set(i, ((String)upperCaseNames.get(i)).toUpperCase());
						if (upperCaseNames.contains(AddressWindow.this
								.getAddProvinceTextField().getText().toUpperCase())) {
							AddressWindow
									.this
									.getProvincesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getProvincesList()
													.getNextMatch(
															AddressWindow.this
																	.getAddProvinceTextField()
																	.getText(),
															0,
															Position.Bias.Forward));
							AddressWindow.this.addProvinceTextField.setText("");
						} else {
							// Creates the province under the selected country, with an empty
							// locality name.
							AddressController
									.createAddress(
											(String) AddressWindow.this
													.getCountriesList()
													.getSelectedValue(),
											AddressWindow.this
													.getAddProvinceTextField()
													.getText(), "");
							if (!AddressWindow.this.showErrors()) {
								// Reloads the selected country's provinces, then selects the new
								// one by prefix, which fires the province listener and reloads its
								// localities.
								AddressWindow
										.this
										.getProvincesList()
										.setListData(
												AddressController
														.countryProvincesList((String) AddressWindow.this
																.getCountriesList()
																.getSelectedValue())
														.toArray());
								AddressWindow
										.this
										.getProvincesList()
										.setSelectedIndex(
												AddressWindow
														.this
														.getProvincesList()
														.getNextMatch(
																AddressWindow.this
																		.getAddProvinceTextField()
																		.getText(),
																0,
																Position.Bias.Forward));
							}
							// Cleared after the selection above, since that match reads this text;
							// on error the text is still discarded.
							AddressWindow.this.addProvinceTextField
									.setText("");

						}
					}
				}
			});
			addProvinceTextField.addFocusListener(new FocusAdapter () {

				// Same cancel behaviour as the country field: focus loss greys, empties and
				// disables the field.
				public void focusLost(FocusEvent e) {
					AddressWindow.this.addProvinceTextField
							.setBackground(Color.LIGHT_GRAY);
					AddressWindow.this.addProvinceTextField.setText("");
					AddressWindow.this.addProvinceTextField.setEnabled(false);
				}
			});
		}

		return addProvinceTextField;
	}
	
	/**
	 * This method initializes addLocalityTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAddLocalityTextField() {
		if (addLocalityTextField == null) {
			addLocalityTextField = new JTextField();
			addLocalityTextField.setBounds(new Rectangle(426, 366, 143, 19));
			addLocalityTextField.setEnabled(false);
			addLocalityTextField.addKeyListener(new KeyAdapter () {
				@SuppressWarnings("unchecked")
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& !AddressWindow.this
									.getAddLocalityTextField().getText().equals(
											"")) {
						// Reads localities for the selected country and province; countriesList is
						// read directly, which is safe here because the window is fully built.
						Collection localities = AddressController
								.provinceLocalitiesList((String) AddressWindow.this.countriesList
										.getSelectedValue(),
										(String) AddressWindow.this
												.getProvincesList()
												.getSelectedValue());
						if (AddressWindow.this.showErrors())
							return;
						ArrayList upperCaseNames = new ArrayList(localities);
						for(int i=0;i<upperCaseNames.size();i++)
							upperCaseNames.set(i, ((String)upperCaseNames.get(i)).toUpperCase());
						if (upperCaseNames.contains(AddressWindow.this
								.getAddLocalityTextField().getText().toUpperCase())) {
							AddressWindow
									.this
									.getLocalitiesList()
									.setSelectedIndex(
											AddressWindow
													.this
													.getLocalitiesList()
													.getNextMatch(
															AddressWindow.this
																	.getAddLocalityTextField()
																	.getText(),
															0,
															Position.Bias.Forward));
							AddressWindow.this.addLocalityTextField.setText("");
						} else {
							// Creates the full country, province and locality triple from the two
							// selections and the typed name.
							AddressController
									.createAddress(
											(String) AddressWindow.this
													.getCountriesList()
													.getSelectedValue(),
											(String) AddressWindow.this
													.getProvincesList()
													.getSelectedValue(),
											AddressWindow.this
													.getAddLocalityTextField()
													.getText());
							if (!AddressWindow.this.showErrors()) {
								// Reloads the localities under the same pair and selects the new
								// one by case-insensitive prefix; nothing cascades below this
								// level.
								AddressWindow
										.this
										.getLocalitiesList()
										.setListData(
												AddressController
														.provinceLocalitiesList(
																(String) AddressWindow.this.countriesList
																		.getSelectedValue(),
																(String) AddressWindow.this
																		.getProvincesList()
																		.getSelectedValue())
														.toArray());
								AddressWindow
										.this
										.getLocalitiesList()
										.setSelectedIndex(
												AddressWindow
														.this
														.getLocalitiesList()
														.getNextMatch(
																AddressWindow.this
																		.getAddLocalityTextField()
																		.getText(),
																0,
																Position.Bias.Forward));
							}
							AddressWindow.this.addLocalityTextField
									.setText("");

						}
					}
				}
			});
			addLocalityTextField.addFocusListener(new FocusAdapter () {

				// Same cancel behaviour as the other add fields.
				public void focusLost(FocusEvent e) {
					AddressWindow.this.addLocalityTextField
							.setBackground(Color.LIGHT_GRAY);
					AddressWindow.this.addLocalityTextField.setText("");
					AddressWindow.this.addLocalityTextField.setEnabled(false);
				}
			});
		}

		return addLocalityTextField;
	}
	
	/**
	 * Muestra los errores existentes al intentar establecer el contexto. <br>
	 * Además, advierte al usuario de la falla en la autorización, e impide el
	 * funcionamiento de la ventana
	 */
	private boolean showErrors() {
		// Only the first queued error is examined. "denied", "delete", "instanceNotFound" and
		// "internalError" are shown with a beep, the whole queue is cleared and true is returned
		// so callers stop. Any other error leaves the queue untouched and returns false.
		if (!ErrorsHandler.getErrors().isEmpty()) {
			// Permission refusal: shows the localized denied message under the errors title and
			// tells the caller to abort its update.
			if (ErrorsHandler.getErrorAt(0).getItem().equals("denied")) {
				this
						.getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("AddressWindow.errors.denied")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("delete")) {
				this
						.getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("AddressWindow.errors.delete")
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			} else if (ErrorsHandler.getErrorAt(0).getItem().equals("instanceNotFound")
					|| ErrorsHandler.getErrorAt(0).getItem().equals("internalError")) {
				// The locale key is built from the error name, for example "internalError" looks
				// up "InfoPanel.errors.internalError".
				this
						.getInfoPanel()
						.setErrorText(
								"<html>"
										+ Locale.get("InfoPanel.errors.title")
										+ "<br>"
										+ Locale
												.get("InfoPanel.errors." + ErrorsHandler.getErrorAt(0).getItem())
										+ "</html>");
				Toolkit.getDefaultToolkit().beep();
				ErrorsHandler.clear();
				return true;
			}
		} else
			this.getInfoPanel().setInfoText(this.getInfoPanel().getInfoText());
		// Reached when the queue is empty, after the info panel's info text is set again to its
		// own value, and when the first error is not one of the four handled names.
		return false;
	}
}
