/*
 * Builds the program's single top-level frame. The frame is maximized, its content pane is a
 * desktop pane, and its menu bar opens every editing, reception, invoicing and reporting screen as
 * an internal frame. getInstance creates the frame once, and its constructor sizes it, installs
 * the desktop pane and builds all menus through lazy getters. Each menu listener fetches or builds
 * a target window, applies a localized title, a 50-pixel-high info panel and the frame icon, then
 * passes it to showInDesktopPane. Master-data items also pair an edit window with a ListWindow on
 * first use and keep that list in a static field for later clicks.
 */
package gz.ceilan.cyberhotel.view.swing.start;

import gz.ceilan.cyberhotel.controller.AgencyListStrategy;
import gz.ceilan.cyberhotel.controller.BankListStrategy;
import gz.ceilan.cyberhotel.controller.BoardListStrategy;
import gz.ceilan.cyberhotel.controller.CardListStrategy;
import gz.ceilan.cyberhotel.controller.CheckInCreator;
import gz.ceilan.cyberhotel.controller.CheckOutCreator;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.ConceptListStrategy;
import gz.ceilan.cyberhotel.controller.EmployeeListStrategy;
import gz.ceilan.cyberhotel.controller.InvoiceCreator;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.controller.CashCreator;
import gz.ceilan.cyberhotel.controller.PaymentCreator;
import gz.ceilan.cyberhotel.controller.PriceTypeListStrategy;
import gz.ceilan.cyberhotel.controller.ReservationCreator;
import gz.ceilan.cyberhotel.controller.RoomListStrategy;
import gz.ceilan.cyberhotel.controller.RoomTypeListStrategy;
import gz.ceilan.cyberhotel.controller.SeasonListStrategy;
import gz.ceilan.cyberhotel.view.swing.edit.AddressWindow;
import gz.ceilan.cyberhotel.view.swing.edit.BankingWindow;
import gz.ceilan.cyberhotel.view.swing.edit.BoardWindow;
import gz.ceilan.cyberhotel.view.swing.edit.CalendarWindow;
import gz.ceilan.cyberhotel.view.swing.edit.ConceptWindow;
import gz.ceilan.cyberhotel.view.swing.edit.EmployeeWindow;
import gz.ceilan.cyberhotel.view.swing.edit.ListWindow;
import gz.ceilan.cyberhotel.view.swing.edit.PriceTypeWindow;
import gz.ceilan.cyberhotel.view.swing.edit.PriceWindow;
import gz.ceilan.cyberhotel.view.swing.edit.RoomTypeWindow;
import gz.ceilan.cyberhotel.view.swing.edit.RoomWindow;
import gz.ceilan.cyberhotel.view.swing.edit.SeasonWindow;
import gz.ceilan.cyberhotel.view.swing.invoicing.CashWindow;
import gz.ceilan.cyberhotel.view.swing.invoicing.InvoiceWindow;
import gz.ceilan.cyberhotel.view.swing.invoicing.PaymentWindow;
import gz.ceilan.cyberhotel.view.swing.reception.AgencyWindow;
import gz.ceilan.cyberhotel.view.swing.reception.CompanyWindow;
import gz.ceilan.cyberhotel.view.swing.reception.GroupCheckInWindow;
import gz.ceilan.cyberhotel.view.swing.reception.GroupCheckOutWindow;
import gz.ceilan.cyberhotel.view.swing.reception.GroupReservationWindow;
import gz.ceilan.cyberhotel.view.swing.reception.IndividualCheckInWindow;
import gz.ceilan.cyberhotel.view.swing.reception.IndividualCheckOutWindow;
import gz.ceilan.cyberhotel.view.swing.reception.IndividualReservationWindow;
import gz.ceilan.cyberhotel.view.swing.reception.OweWindow;
import gz.ceilan.cyberhotel.view.swing.reception.ParticularWindow;
import gz.ceilan.cyberhotel.view.swing.reception.RoomPlanningWindow;
import gz.ceilan.cyberhotel.view.swing.reporting.InvoiceReporterWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.CustomCellRenderer;
import gz.ceilan.cyberhotel.view.swing.util.gui.InfoPanel;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The private constructor forces every caller through getInstance. The anonymous menu listeners
 * read the static mainWindow field for the icon image, so they depend on the frame having been
 * obtained through getInstance, which stores it as soon as the constructor returns.
 */
public class MainWindow extends JFrame
{
    private static final long serialVersionUID = 1L;

    // singleton
    private static MainWindow mainWindow = null;

    // list windows that are created just once and reused afterwards
    private static ListWindow banksList        = null;
    /**
     * Like banksList, every slot in this group starts null and is filled only in the first-open
     * branch of its own menu listener. Nothing in this class resets a slot to null, so after the
     * first click that listener always takes its reload-and-show branch.
     */
    private static ListWindow cardsList        = null;
    private static ListWindow roomTypesList    = null;
    private static ListWindow roomsList        = null;
    private static ListWindow boardsList       = null;
    private static ListWindow priceTypesList   = null;
    private static ListWindow seasonsList      = null;
    private static ListWindow conceptsList     = null;
    private static ListWindow particularsList  = null;
    private static ListWindow agenciesList     = null;
    private static ListWindow companiesList    = null;
    private static ListWindow employeesList    = null;

    /**
     * initialize makes this pane the frame's content pane. Every getContentPane().add(...) and
     * remove(...) in this class therefore acts on this desktop pane and places internal frames
     * inside it.
     */
    private JDesktopPane jDesktopPane = null;
    /**
     * The menu bar and every menu and item below start null and are created by their own getter on
     * the first call. Later calls return the stored component, so each one is built, and gets its
     * listener, only once.
     */
    private JMenuBar hotelMenuBar = null;
    private JMenu hotelMenu = null;
    private JMenu editMenu = null;
    private JMenu receptionMenu = null;
    private JMenu invoicingMenu = null;
    private JMenu reportingMenu = null;
    private JMenuItem exitMenuItem = null;
    private JMenuItem addressMenuItem = null;
    private JMenu bankingMenu = null;
    private JMenuItem banksMenuItem = null;
    private JMenuItem cardsMenuItem = null;
    private JMenu roomsMenu = null;
    private JMenuItem roomTypesMenuItem = null;
    private JMenuItem roomsMenuItem = null;
    private JMenu pricesMenu = null;
    private JMenuItem boardsMenuItem = null;
    private JMenuItem priceTypesMenuItem = null;
    private JMenuItem pricesMenuItem = null;
    private JMenuItem seasonsMenuItem = null;
    private JMenuItem conceptsMenuItem = null;
    private JMenuItem calendarMenuItem = null;
    private JMenu clientsMenu = null;
    private JMenuItem particularsMenuItem = null;
    private JMenuItem agenciesMenuItem = null;
    private JMenuItem companiesMenuItem = null;
    private JMenu reservationsMenu = null;
    private JMenuItem singlesMenuItem = null;
    private JMenuItem groupsMenuItem = null;
    private JMenuItem reservationsPlanningMenuItem = null;
    private JMenu inMenu = null;
    private JMenuItem singlesCheckInMenuItem = null;
    private JMenuItem groupsCheckInMenuItem = null;
    private JMenu outMenu = null;
    private JMenuItem singlesCheckOutMenuItem = null;
    private JMenuItem groupsCheckOutMenuItem = null;
    private JMenuItem owesMenuItem = null;
    private JMenuItem roomPlanningMenuItem = null;
    private JMenuItem employeesMenuItem = null;
    private JMenuItem invoicesMenuItem = null;
    private JMenuItem paymentsMenuItem = null;
    private JMenuItem cashMenuItem = null;
    private JMenuItem invoicesReportingMenuItem = null;

    // singleton
    private MainWindow()
    {
        // initialize builds the whole frame here, before getInstance stores the reference. Code
        // reached from initialize must therefore not read the static mainWindow field. The menu
        // listeners that do read it run only later, in response to a click.
        initialize();
    }

    /**
     * This method returns the {@link MainWindow} singleton.
     *
     * @return the {@link MainWindow} instance
     */
    public static MainWindow getInstance()
    {
        // The first call builds the frame and every later call returns the same object. The
        // check-then-create step has no locking, so it expects all calls to come from a single
        // thread.
        if (mainWindow == null) mainWindow = new MainWindow();
        return mainWindow;
    }

    /**
     * This is the default initialize method for the window.
     */
    private void initialize()
    {
        // get the size & location of user's desktop
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // getMaximumWindowBounds gives the part of the default screen that windows may occupy,
        // usually the screen minus taskbars or docks. For example, a 1920x1080 screen with a
        // 40-pixel bottom taskbar yields 1920x1040, and the frame is sized to exactly that.
        Rectangle maximumWindowBounds = graphicsEnvironment.getMaximumWindowBounds();

        // Set location to (0,0) so that it covers the whole desktop when maximized
        this.setLocation(0, 0);

        // Set to maximum allowed size
        this.setSize(maximumWindowBounds.width, maximumWindowBounds.height);
        // The same rectangle is used as the maximized bounds, so maximizing the frame keeps it
        // within that usable area rather than the full screen size.
        this.setMaximizedBounds(maximumWindowBounds);

        // keep the frame in normal (not iconified) state
        this.setState(Frame.NORMAL);

        // set title
        this.setTitle(Locale.get("MainWindow.title"));

        // add container
        this.setContentPane(getJDesktopPane());

        // change the default action to EXIT_ON_CLOSE
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // add application's menu
        this.setJMenuBar(getJJMenuBar());
        // The icon loaded here is reused for every internal frame that sets a frame icon, since
        // each builds an ImageIcon from getIconImage(). The file path is PathHandler's images path
        // with logo.png appended directly, so that path string has to end with a separator for the
        // file to be found.
        this.setIconImage(new ImageIcon(PathHandler.getImagesPath() + "logo.png").getImage());
    }

    /* ---------------------------------------
     * start of menu generation methods
     * --------------------------------------- */

    /**
     * This method initializes jDesktopPane
     *
     * @return javax.swing.JDesktopPane
     */
    private JDesktopPane getJDesktopPane()
    {
        // Created on the first call only. initialize calls this before building the menus, so the
        // pane is already the content pane when any listener adds a frame to it.
        if (jDesktopPane == null)
        {
            jDesktopPane = new JDesktopPane();
            // Live drag mode repaints an internal frame's full contents while it is dragged,
            // instead of drawing only an outline.
            jDesktopPane.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
            jDesktopPane.setBackground(Color.LIGHT_GRAY);
        }
        return jDesktopPane;
    }

    /**
     * This method initializes hotelMenuBar
     *
     * @return javax.swing.JMenuBar
     */
    private JMenuBar getJJMenuBar()
    {
        // Menus are added left to right in this order, so reordering these calls reorders the menu
        // bar. Each getter builds its own submenus and items along the way, so the full menu tree
        // exists once this method first returns.
        if (hotelMenuBar == null)
        {
            hotelMenuBar = new JMenuBar();
            hotelMenuBar.add(getHotelMenu());
            hotelMenuBar.add(getEditMenu());
            hotelMenuBar.add(getReceptionMenu());
            hotelMenuBar.add(getInvoicingMenu());
            hotelMenuBar.add(getReportingMenu());
        }
        return hotelMenuBar;
    }

    /**
     * This method initializes hotelMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getHotelMenu()
    {
        if (hotelMenu == null)
        {
            hotelMenu = new JMenu();
            hotelMenu.setText(Locale.get("MainWindow.hotelMenu"));
            // Alt+H opens this menu. The five top-level menus use H, E, R, F and I, and these
            // letters have to stay distinct for the keyboard to reach each one.
            hotelMenu.setMnemonic(KeyEvent.VK_H);
            hotelMenu.add(getExitMenuItem());
        }
        return hotelMenu;
    }

    /**
     * This method initializes editMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getEditMenu()
    {
        if (editMenu == null)
        {
            editMenu = new JMenu();
            editMenu.setText(Locale.get("MainWindow.editMenu"));
            // Alt+E opens this menu. Entries appear in call order: the address item, the banking,
            // rooms and prices submenus, then concepts and employees, with a separator before the
            // calendar item.
            editMenu.setMnemonic(KeyEvent.VK_E);
            editMenu.add(getAddressMenuItem());
            editMenu.add(getBankingMenu());
            editMenu.add(getRoomsMenu());
            editMenu.add(getPricesMenu());
            editMenu.add(getConceptsMenuItem());
            editMenu.add(getEmloyeesMenuItem());
            editMenu.addSeparator();
            editMenu.add(getCalendarMenuItem());
        }
        return editMenu;
    }

    /**
     * Builds the employees item. Its listener follows the same first-open and reopen pattern as
     * the other master-data lists, with EmployeeWindow as the edit window and EmployeeListStrategy
     * supplying the list.
     */
    private JMenuItem getEmloyeesMenuItem()
    {
        if (employeesMenuItem == null)
        {
            employeesMenuItem = new JMenuItem();
            employeesMenuItem.setText(Locale.get("MainWindow.employeesMenuItem"));
            employeesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // On the first click employeesList is still null, so the edit window and its
                    // list are built and linked. Every later click takes the else branch and only
                    // reloads and reshows the stored list.
                    if (employeesList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        EmployeeWindow employeeWindow = EmployeeWindow.getInstance();
                        // The panel sits at the top-left with the window's current width and a
                        // fixed height of 50 pixels. For example, a 500-pixel-wide window gives
                        // bounds (0, 0, 500, 50). The width is read once here and does not follow
                        // later resizing by itself.
                        windowInfoPanel.setBounds(0, 0, employeeWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("EmployeeWindow.infoText"));
                        employeeWindow.setInfoPanel(windowInfoPanel);
                        employeeWindow.setTitle(Locale.get("EmployeeWindow.title"));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        listWindow.setStrategy(new EmployeeListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(employeeWindow);
                        employeeWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Employees.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Employees.title"));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // The list is stored only after it is built, linked and shown, so the null
                        // test above stays true until this point.
                        employeesList = listWindow;
                    }
                    else
                    {
                        // show the window
                        employeesList.loadList();
                        showInDesktopPane(employeesList);
                    }
                }
            });
        }
        return employeesMenuItem;
    }

    /**
     * This method initializes receptionMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getReceptionMenu()
    {
        if (receptionMenu == null)
        {
            receptionMenu = new JMenu();
            receptionMenu.setText(Locale.get("MainWindow.receptionMenu"));
            // Alt+R opens this menu. Its entries are the clients, reservations, check-in and
            // check-out submenus, the owes item, a separator, and room planning.
            receptionMenu.setMnemonic(KeyEvent.VK_R);
            receptionMenu.add(getClientsMenu());
            receptionMenu.add(getReservationsMenu());
            receptionMenu.add(getInMenu());
            receptionMenu.add(getOutMenu());
            receptionMenu.add(getOwesMenuItem());
            receptionMenu.addSeparator();
            receptionMenu.add(getRoomPlanningMenuItem());
        }
        return receptionMenu;
    }

    /**
     * This method initializes invoicingMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getInvoicingMenu()
    {
        if (invoicingMenu == null)
        {
            invoicingMenu = new JMenu();
            invoicingMenu.setText(Locale.get("MainWindow.invoicingMenu"));
            // Alt+F opens this menu, which lists invoices, payments and cash in that order.
            invoicingMenu.setMnemonic(KeyEvent.VK_F);
            invoicingMenu.add(getInvoicesMenuItem());
            invoicingMenu.add(getPaymentsMenuItem());
            invoicingMenu.add(getCashMenuItem());
        }
        return invoicingMenu;
    }

    /**
     * This method initializes reportingMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getReportingMenu()
    {
        if (reportingMenu == null)
        {
            reportingMenu = new JMenu();
            reportingMenu.setText(Locale.get("MainWindow.reportingMenu"));
            reportingMenu.setMnemonic(KeyEvent.VK_I);
            reportingMenu.add(getInvoicesReportingMenuItem());
        }
        return reportingMenu;
    }

    /**
     * This method initializes exitMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getExitMenuItem()
    {
        if (exitMenuItem == null)
        {
            exitMenuItem = new JMenuItem();
            exitMenuItem.setText(Locale.get("MainWindow.exitMenuItem"));
            // S selects this item while the hotel menu is open. Alt+F4 triggers it directly while
            // the frame has focus.
            exitMenuItem.setMnemonic(KeyEvent.VK_S);
            exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
            exitMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // This local variable shadows the static field of the same name. It is fetched
                    // through getInstance, which returns the existing frame because a listener can
                    // only fire after the frame was built.
                    MainWindow mainWindow = MainWindow.getInstance();

                    // start frame closing system
                    mainWindow.setVisible(false);
                    // Hiding and disposing release the frame's native window resources before
                    // System.exit stops the virtual machine with status 0. Because the frame also
                    // uses EXIT_ON_CLOSE, closing it by its window decoration ends the program as
                    // well.
                    mainWindow.dispose();

                    // terminating program
                    System.exit(0);
                }
            });
        }
        return exitMenuItem;
    }

    /**
     * This method initializes addressMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getAddressMenuItem()
    {
        if (addressMenuItem == null)
        {
            addressMenuItem = new JMenuItem();
            addressMenuItem.setText(Locale.get("MainWindow.addressMenuItem"));
            addressMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Unlike the list-backed items, this listener keeps no state. Each click
                    // creates a fresh InfoPanel and reapplies the text, title and icon to the
                    // shared AddressWindow before showing it.
                    InfoPanel infoPanel = new InfoPanel();
                    infoPanel.setInfoText(Locale.get("AddressWindow.infoText"));

                    AddressWindow addressWindow = AddressWindow.getInstance();
                    addressWindow.setTitle(Locale.get("AddressWindow.title"));
                    // The panel is sized after the window is fetched, so it takes the window's
                    // width at the moment of the click. The height is the same fixed 50 pixels
                    // used throughout this class.
                    infoPanel.setBounds(0, 0, addressWindow.getWidth(), 50);
                    addressWindow.setInfoPanel(infoPanel);
                    addressWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));
                    showInDesktopPane(addressWindow);
                }
            });
        }
        return addressMenuItem;
    }

    /**
     * This method initializes bankingMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getBankingMenu()
    {
        if (bankingMenu == null)
        {
            bankingMenu = new JMenu();
            bankingMenu.setText(Locale.get("MainWindow.bankingMenu"));
            // Banks and cards share this submenu, and both use BankingWindow as their editor. Each
            // list still builds its own BankingWindow instance.
            bankingMenu.add(getBanksMenuItem());
            bankingMenu.add(getCardsMenuItem());
        }
        return bankingMenu;
    }

    /**
     * This method initializes banksMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getBanksMenuItem()
    {
        if (banksMenuItem == null)
        {
            banksMenuItem = new JMenuItem();
            banksMenuItem.setText(Locale.get("MainWindow.banksMenuItem"));
            banksMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The first click builds the banks editor and its list. Later clicks reuse the
                    // list stored in banksList.
                    if (banksList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        BankingWindow bankingWindow = new BankingWindow();
                        bankingWindow.setTitle(Locale.get("BankingWindow.Banks.title"));
                        windowInfoPanel.setBounds(0, 0, bankingWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("BankingWindow.Banks.infoText"));
                        bankingWindow.setInfoPanel(windowInfoPanel);

                        // set dialog messages
                        bankingWindow.setDialogMessage(Locale
                            .get("JOptionPane.BankingWindow.saveButton.bankMessage.ok"));
                        bankingWindow.setDialogTitle(Locale
                            .get("JOptionPane.BankingWindow.saveButton.bankTitle.ok"));
                        bankingWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        listWindow.setStrategy(new BankListStrategy());
                        // Only the banks and cards lists use CustomCellRenderer. Every other list
                        // in this class uses DefaultListCellRenderer.
                        listWindow.setCellRenderer(new CustomCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(bankingWindow);
                        // Sets the owner side of the pair, so the banks editor refers back to this
                        // list and not to the cards list, which has its own editor.
                        bankingWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Banks.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Banks.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // From here on banksList is never null, so this branch runs once for the
                        // lifetime of the program.
                        banksList = listWindow;
                    }
                    else
                    {
                        // show the window
                        banksList.setStrategy(new BankListStrategy());
                        banksList.loadList();
                        showInDesktopPane(banksList);
                    }
                }
            });
        }
        return banksMenuItem;
    }

    /**
     * This method initializes cardsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCardsMenuItem()
    {
        if (cardsMenuItem == null)
        {
            cardsMenuItem = new JMenuItem();
            cardsMenuItem.setText(Locale.get("MainWindow.cardsMenuItem"));
            cardsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The first click builds the cards editor and list. The structure matches the
                    // banks item, but it has its own BankingWindow, strategy and text keys.
                    if (cardsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        BankingWindow bankingWindow = new BankingWindow();
                        bankingWindow.setTitle(Locale.get("BankingWindow.Cards.title"));
                        windowInfoPanel.setBounds(0, 0, bankingWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("BankingWindow.Cards.infoText"));
                        bankingWindow.setInfoPanel(windowInfoPanel);
                        // These card dialog keys lack the .ok suffix used by the bank keys, so
                        // each editor must keep its own key set.
                        bankingWindow.setDialogMessage(Locale
                            .get("JOptionPane.BankingWindow.saveButton.cardMessage"));
                        bankingWindow.setDialogTitle(Locale
                            .get("JOptionPane.BankingWindow.saveButton.cardTitle"));
                        bankingWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // CardListStrategy supplies the list's contents, and the list is loaded
                        // immediately after the strategy is set.
                        listWindow.setStrategy(new CardListStrategy());
                        listWindow.setCellRenderer(new CustomCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(bankingWindow);
                        bankingWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Cards.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Cards.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // Once cardsList holds this window, every later click reloads and reshows
                        // it instead of building a new pair.
                        cardsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        cardsList.setStrategy(new CardListStrategy());
                        cardsList.loadList();
                        showInDesktopPane(cardsList);
                    }
                }
            });
        }
        return cardsMenuItem;
    }

    /**
     * This method initializes roomsMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getRoomsMenu()
    {
        if (roomsMenu == null)
        {
            roomsMenu = new JMenu();
            roomsMenu.setText(Locale.get("MainWindow.roomsMenu"));
            // Room types come before rooms in this submenu.
            roomsMenu.add(getRoomTypesMenuItem());
            roomsMenu.add(getRoomsMenuItem());
        }
        return roomsMenu;
    }

    /**
     * This method initializes roomTypesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getRoomTypesMenuItem()
    {
        if (roomTypesMenuItem == null)
        {
            roomTypesMenuItem = new JMenuItem();
            roomTypesMenuItem.setText(Locale.get("MainWindow.roomTypesMenuItem"));
            roomTypesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The first click pairs the shared RoomTypeWindow with a new list. Later
                    // clicks only reload and show that list.
                    if (roomTypesList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        RoomTypeWindow roomTypeWindow = RoomTypeWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, roomTypeWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("RoomTypeWindow.infoText"));
                        roomTypeWindow.setInfoPanel(windowInfoPanel);
                        roomTypeWindow.setTitle(Locale.get("RoomTypeWindow.title"));

                        // set dialog messages
                        roomTypeWindow.setDialogMessage(Locale
                            .get("JOptionPane.RoomTypeWindow.saveButton.message"));
                        roomTypeWindow.setDialogTitle(Locale
                            .get("JOptionPane.RoomTypeWindow.saveButton.title"));
                        roomTypeWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // RoomTypeListStrategy provides the entries. The reopen branch reuses this
                        // same strategy object, since it does not replace it.
                        listWindow.setStrategy(new RoomTypeListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(roomTypeWindow);
                        roomTypeWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.RoomTypes.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.RoomTypes.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // After this assignment the room types item never rebuilds its pair.
                        roomTypesList = listWindow;
                    }
                    else
                    {
                        // show the window
                        roomTypesList.loadList();
                        showInDesktopPane(roomTypesList);
                    }
                }
            });
        }
        return roomTypesMenuItem;
    }

    /**
     * This method initializes roomsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getRoomsMenuItem()
    {
        if (roomsMenuItem == null)
        {
            roomsMenuItem = new JMenuItem();
            roomsMenuItem.setText(Locale.get("MainWindow.roomsMenuItem"));
            roomsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The rooms item repeats the room-types pattern with RoomWindow and
                    // RoomListStrategy: build and link once, then reload and show.
                    if (roomsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        RoomWindow roomWindow = RoomWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, roomWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("RoomWindow.infoText"));
                        roomWindow.setInfoPanel(windowInfoPanel);
                        roomWindow.setTitle(Locale.get("RoomWindow.title"));

                        // set dialog messages
                        roomWindow.setDialogMessage(Locale
                            .get("JOptionPane.RoomWindow.saveButton.message"));
                        roomWindow
                            .setDialogTitle(Locale.get("JOptionPane.RoomWindow.saveButton.title"));
                        roomWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // The list is filled from RoomListStrategy straight away, before it is
                        // linked to the editor or shown.
                        listWindow.setStrategy(new RoomListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(roomWindow);
                        roomWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Rooms.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Rooms.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // Stored so later clicks go to the reload-and-show branch.
                        roomsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        roomsList.loadList();
                        showInDesktopPane(roomsList);
                    }
                }
            });
        }
        return roomsMenuItem;
    }

    /**
     * This method initializes pricesMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getPricesMenu()
    {
        if (pricesMenu == null)
        {
            pricesMenu = new JMenu();
            pricesMenu.setText(Locale.get("MainWindow.pricesMenu"));
            pricesMenu.add(getBoardsMenuItem());
            pricesMenu.add(getPriceTypesMenuItem());
            pricesMenu.add(getSeasonsMenuItem());
            // The separator divides the boards, price types and seasons lists from the prices
            // window, which has no list of its own.
            pricesMenu.addSeparator();
            pricesMenu.add(getPricesMenuItem());
        }
        return pricesMenu;
    }

    /**
     * This method initializes boardsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getBoardsMenuItem()
    {
        if (boardsMenuItem == null)
        {
            boardsMenuItem = new JMenuItem();
            boardsMenuItem.setText(Locale.get("MainWindow.boardsMenuItem"));
            boardsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Boards follow the shared-editor list pattern: BoardWindow is configured once
                    // and paired with a list built from BoardListStrategy.
                    if (boardsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        BoardWindow boardWindow = BoardWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, boardWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("BoardWindow.infoText"));
                        boardWindow.setInfoPanel(windowInfoPanel);
                        boardWindow.setTitle(Locale.get("BoardWindow.title"));

                        // set dialog messages
                        boardWindow.setDialogMessage(Locale
                            .get("JOptionPane.BoardWindow.saveButton.message"));
                        boardWindow
                            .setDialogTitle(Locale.get("JOptionPane.BoardWindow.saveButton.title"));
                        boardWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // The list reads its entries through BoardListStrategy and is loaded
                        // before any linking takes place.
                        listWindow.setStrategy(new BoardListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(boardWindow);
                        boardWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Boards.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Boards.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // Kept for reuse. From here on the boards item only reloads and shows this
                        // list.
                        boardsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        boardsList.loadList();
                        showInDesktopPane(boardsList);
                    }
                }
            });
        }
        return boardsMenuItem;
    }

    /**
     * This method initializes priceTypesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPriceTypesMenuItem()
    {
        if (priceTypesMenuItem == null)
        {
            priceTypesMenuItem = new JMenuItem();
            priceTypesMenuItem.setText(Locale.get("MainWindow.priceTypesMenuItem"));
            priceTypesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Price types use the same first-open build and later reload-and-show flow as
                    // the other master-data lists.
                    if (priceTypesList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        PriceTypeWindow priceTypeWindow = PriceTypeWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, priceTypeWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("PriceTypeWindow.infoText"));
                        priceTypeWindow.setInfoPanel(windowInfoPanel);
                        priceTypeWindow.setTitle(Locale.get("PriceTypeWindow.title"));

                        // set dialog messages
                        priceTypeWindow.setDialogMessage(Locale
                            .get("JOptionPane.PriceTypeWindow.saveButton.message"));
                        priceTypeWindow.setDialogTitle(Locale
                            .get("JOptionPane.PriceTypeWindow.saveButton.title"));
                        priceTypeWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // Entries come from PriceTypeListStrategy, and this strategy object is the
                        // one reused on every later reload.
                        listWindow.setStrategy(new PriceTypeListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(priceTypeWindow);
                        priceTypeWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.PriceTypes.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.PriceTypes.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // Stored so the next click takes the else branch.
                        priceTypesList = listWindow;
                    }
                    else
                    {
                        // show the window
                        priceTypesList.loadList();
                        showInDesktopPane(priceTypesList);
                    }
                }
            });
        }
        return priceTypesMenuItem;
    }

    /**
     * This method initializes pricesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPricesMenuItem()
    {
        if (pricesMenuItem == null)
        {
            pricesMenuItem = new JMenuItem();
            pricesMenuItem.setText(Locale.get("MainWindow.pricesMenuItem"));
            pricesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // There is no list pairing here. The shared PriceWindow is reconfigured and
                    // shown on every click, with a new InfoPanel each time.
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    PriceWindow priceWindow = PriceWindow.getInstance();
                    infoPanel.setBounds(0, 0, priceWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("PriceWindow.infoText"));
                    priceWindow.setInfoPanel(infoPanel);
                    priceWindow.setTitle(Locale.get("PriceWindow.title"));

                    // set dialog messages
                    priceWindow.setDialogMessage(Locale
                        .get("JOptionPane.PriceWindow.delButton.message"));
                    priceWindow
                        .setDialogTitle(Locale.get("JOptionPane.PriceWindow.delButton.title"));
                    priceWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(priceWindow);
                }
            });
        }
        return pricesMenuItem;
    }

    /**
     * This method initializes seasonsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getSeasonsMenuItem()
    {
        if (seasonsMenuItem == null)
        {
            seasonsMenuItem = new JMenuItem();
            seasonsMenuItem.setText(Locale.get("MainWindow.seasonsMenuItem"));
            seasonsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Seasons follow the list pattern with SeasonWindow and SeasonListStrategy.
                    if (seasonsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        SeasonWindow seasonWindow = SeasonWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, seasonWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("SeasonWindow.infoText"));
                        seasonWindow.setInfoPanel(windowInfoPanel);
                        seasonWindow.setTitle(Locale.get("SeasonWindow.title"));
                        seasonWindow.setDialogMessage(Locale
                            .get("JOptionPane.SeasonWindow.saveButton.message"));
                        seasonWindow.setDialogTitle(Locale
                            .get("JOptionPane.SeasonWindow.saveButton.title"));
                        seasonWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // SeasonListStrategy feeds the list, which is loaded before it is linked
                        // or shown.
                        listWindow.setStrategy(new SeasonListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(seasonWindow);
                        seasonWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Seasons.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Seasons.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));
                        listWindow.setVisible(true);

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // Stored so later clicks reload this list instead of building another.
                        seasonsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        seasonsList.loadList();
                        showInDesktopPane(seasonsList);
                    }
                }
            });
        }
        return seasonsMenuItem;
    }

    /**
     * This method initializes conceptsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getConceptsMenuItem()
    {
        if (conceptsMenuItem == null)
        {
            conceptsMenuItem = new JMenuItem();
            conceptsMenuItem.setText(Locale.get("MainWindow.conceptsMenuItem"));
            conceptsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Concepts follow the list pattern with the shared ConceptWindow.
                    if (conceptsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window
                        ConceptWindow conceptWindow = ConceptWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, conceptWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("ConceptWindow.infoText"));
                        conceptWindow.setInfoPanel(windowInfoPanel);
                        // No dialog message or title is set for this editor, unlike the room,
                        // board, price-type and season editors.
                        conceptWindow.setTitle(Locale.get("ConceptWindow.title"));
                        conceptWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // ConceptListStrategy supplies the entries, and the reopen branch keeps
                        // this same strategy.
                        listWindow.setStrategy(new ConceptListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();

                        // set them mutually related as owner-child
                        listWindow.setChild(conceptWindow);
                        conceptWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Concepts.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Concepts.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        getContentPane().add(listWindow);
                        listWindow.setVisible(true);
                        // After this point the concepts item only reloads and shows the stored
                        // list.
                        conceptsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        conceptsList.loadList();
                        showInDesktopPane(conceptsList);
                    }
                }
            });
        }
        return conceptsMenuItem;
    }

    /**
     * This method initializes calendarMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    public JMenuItem getCalendarMenuItem()
    {
        // This getter is public, unlike the others, so code outside the class can obtain the
        // calendar item. It is still created only once.
        if (calendarMenuItem == null)
        {
            calendarMenuItem = new JMenuItem();
            calendarMenuItem.setText(Locale.get("MainWindow.calendarMenuItem"));
            calendarMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize dialog
                    CalendarWindow calendarWindow = CalendarWindow.getInstance();
                    // The panel is given to the window before its bounds are set. Because the same
                    // object is passed, the bounds set below still take effect. No info text is
                    // set on this panel.
                    calendarWindow.setInfoPanel(infoPanel);
                    calendarWindow.setTitle(Locale.get("CalendarWindow.title"));
                    calendarWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show dialog
                    infoPanel.setBounds(0, 0, calendarWindow.getWidth(), 50);
                    showInDesktopPane(calendarWindow);
                }
            });
        }
        return calendarMenuItem;
    }

    /**
     * This method initializes clientsMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getClientsMenu()
    {
        if (clientsMenu == null)
        {
            clientsMenu = new JMenu();
            clientsMenu.setText(Locale.get("MainWindow.clientsMenu"));
            // The clients submenu lists particulars, agencies and companies in that order.
            clientsMenu.add(getParticularsMenuItem());
            clientsMenu.add(getAgenciesMenuItem());
            clientsMenu.add(getCompaniesMenuItem());
        }
        return clientsMenu;
    }

    /**
     * This method initializes particularsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getParticularsMenuItem()
    {
        if (particularsMenuItem == null)
        {
            particularsMenuItem = new JMenuItem();
            particularsMenuItem.setText(Locale.get("MainWindow.particularsMenuItem"));
            particularsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The particulars list pairs with the shared ParticularWindow on the first
                    // click. Later clicks reload and show it.
                    if (particularsList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window for particular edit
                        ParticularWindow particularWindow = ParticularWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, particularWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("ParticularWindow.infoText"));
                        particularWindow.setInfoPanel(windowInfoPanel);
                        particularWindow.setTitle(Locale.get("ParticularWindow.title"));
                        particularWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        // Here the child is linked before the strategy is set and the list loaded,
                        // so the editor is already attached when loadList runs. The agencies and
                        // companies items use the same order.
                        listWindow.setChild(particularWindow);
                        listWindow.setStrategy(new ParticularListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();
                        // The owner link is set after loading, which completes the two-way pairing
                        // before the list is shown.
                        particularWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Particulars.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Particulars.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        listWindow.setVisible(true);
                        // In the three client lists the list is made visible before it is added to
                        // the desktop pane. This is the reverse of the order used by the
                        // master-data lists above.
                        getContentPane().add(listWindow);
                        // Stored so later clicks go straight to reload and show.
                        particularsList = listWindow;
                    }
                    else
                    {
                        // show the window
                        particularsList.loadList();
                        showInDesktopPane(particularsList);
                    }
                }
            });
        }
        return particularsMenuItem;
    }

    /**
     * This method initializes agenciesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getAgenciesMenuItem()
    {
        if (agenciesMenuItem == null)
        {
            agenciesMenuItem = new JMenuItem();
            agenciesMenuItem.setText(Locale.get("MainWindow.agenciesMenuItem"));
            agenciesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The agencies item repeats the particulars order: link the child, set the
                    // strategy, load, then set the owner.
                    if (agenciesList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window for agency edit
                        AgencyWindow agencyWindow = AgencyWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, agencyWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("AgencyWindow.infoText"));
                        agencyWindow.setInfoPanel(windowInfoPanel);
                        agencyWindow.setTitle(Locale.get("AgencyWindow.title"));
                        agencyWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        listWindow.setChild(agencyWindow);
                        // AgencyListStrategy supplies the agencies shown in the list.
                        listWindow.setStrategy(new AgencyListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();
                        agencyWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Agencies.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Agencies.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        listWindow.setVisible(true);
                        getContentPane().add(listWindow);
                        // Kept for reuse by every later click on this item.
                        agenciesList = listWindow;
                    }
                    else
                    {
                        // show the window
                        agenciesList.loadList();
                        showInDesktopPane(agenciesList);
                    }
                }
            });
        }
        return agenciesMenuItem;
    }

    /**
     * This method initializes companiesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCompaniesMenuItem()
    {
        if (companiesMenuItem == null)
        {
            companiesMenuItem = new JMenuItem();
            companiesMenuItem.setText(Locale.get("MainWindow.companiesMenuItem"));
            companiesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The companies item follows the same client-list order as particulars and
                    // agencies.
                    if (companiesList == null)
                    {
                        InfoPanel infoPanel = new InfoPanel();
                        InfoPanel windowInfoPanel = new InfoPanel();

                        // initialize window for company edit
                        CompanyWindow companyWindow = CompanyWindow.getInstance();
                        windowInfoPanel.setBounds(0, 0, companyWindow.getWidth(), 50);
                        windowInfoPanel.setInfoText(Locale.get("CompanyWindow.infoText"));
                        companyWindow.setInfoPanel(windowInfoPanel);
                        companyWindow.setTitle(Locale.get("CompanyWindow.title"));
                        companyWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // initialize its fellow list
                        ListWindow listWindow = new ListWindow();
                        listWindow.setChild(companyWindow);
                        // CompanyListStrategy supplies the list's entries, and the reopen branch
                        // keeps it.
                        listWindow.setStrategy(new CompanyListStrategy());
                        listWindow.setCellRenderer(new DefaultListCellRenderer());
                        listWindow.loadList();
                        companyWindow.setOwner(listWindow);

                        // initialize fellow window
                        infoPanel.setBounds(0, 0, listWindow.getWidth(), 50);
                        infoPanel.setInfoText(Locale.get("ListWindow.Companies.infoText"));
                        listWindow.setInfoPanel(infoPanel);
                        listWindow.setTitle(Locale.get("ListWindow.Companies.title"));
                        listWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                        // show fellow window
                        listWindow.setVisible(true);
                        getContentPane().add(listWindow);
                        // Stored so the next click reloads instead of rebuilding.
                        companiesList = listWindow;
                    }
                    else
                    {
                        // show the window
                        companiesList.loadList();
                        showInDesktopPane(companiesList);
                    }
                }
            });
        }
        return companiesMenuItem;
    }

    /**
     * This method initializes reservationsMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getReservationsMenu()
    {
        if (reservationsMenu == null)
        {
            reservationsMenu = new JMenu();
            reservationsMenu.setText(Locale.get("MainWindow.reservationsMenu"));
            // Only the individual and group reservation items are placed in this submenu.
            reservationsMenu.add(getSinglesMenuItem());
            reservationsMenu.add(getGroupsMenuItem());
        }
        return reservationsMenu;
    }

    /**
     * This method initializes singlesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getSinglesMenuItem()
    {
        if (singlesMenuItem == null)
        {
            singlesMenuItem = new JMenuItem();
            singlesMenuItem.setText(Locale.get("MainWindow.singlesMenuItem"));
            singlesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Each click reconfigures the shared reservation window from scratch: a new
                    // info panel, title, dialog texts and strategy, then show.
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    IndividualReservationWindow individualReservationWindow = IndividualReservationWindow
                        .getInstance();
                    infoPanel.setBounds(0, 0, individualReservationWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("IndividualReservationWindow.infoText"));
                    individualReservationWindow.setInfoPanel(infoPanel);
                    individualReservationWindow.setTitle(Locale.get("IndividualReservationWindow.title"));
                    individualReservationWindow
                        .setDialogMessage(Locale
                            .get("JOptionPane.IndividualReservationWindow.saveButton.message"));
                    individualReservationWindow
                        .setDialogTitle(Locale
                            .get("JOptionPane.IndividualReservationWindow.saveButton.title"));
                    // A new ReservationCreator is installed on every open, replacing whatever
                    // creator the shared window held before.
                    individualReservationWindow.setStrategy(new ReservationCreator());
                    individualReservationWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(individualReservationWindow);
                }
            });
        }
        return singlesMenuItem;
    }

    /**
     * This method initializes groupsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getGroupsMenuItem()
    {
        if (groupsMenuItem == null)
        {
            groupsMenuItem = new JMenuItem();
            groupsMenuItem.setText(Locale.get("MainWindow.groupsMenuItem"));
            groupsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    GroupReservationWindow groupReservationWindow = GroupReservationWindow.getInstance();
                    infoPanel.setBounds(0, 0, groupReservationWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("GroupReservationWindow.infoText"));
                    groupReservationWindow.setInfoPanel(infoPanel);
                    groupReservationWindow.setTitle(Locale.get("GroupReservationWindow.title"));
                    groupReservationWindow.setDialogMessage(Locale
                        .get("JOptionPane.GroupReservationWindow.saveButton.message"));
                    groupReservationWindow.setDialogTitle(Locale
                        .get("JOptionPane.GroupReservationWindow.saveButton.title"));
                    // Replaced on each open, so state inside a previous creator does not carry
                    // over to the next opening.
                    groupReservationWindow.setStrategy(new ReservationCreator());
                    groupReservationWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(groupReservationWindow);
                }
            });
        }
        return groupsMenuItem;
    }

    /**
     * This method initializes reservationsPlanningMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getReservationsPlanningMenuItem()
    {
        if (reservationsPlanningMenuItem == null)
        {
            reservationsPlanningMenuItem = new JMenuItem();
            reservationsPlanningMenuItem.setText(Locale.get("MainWindow.reservationsPlanningMenuItem"));
        }
        return reservationsPlanningMenuItem;
    }

    /**
     * This method initializes inMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getInMenu()
    {
        if (inMenu == null)
        {
            inMenu = new JMenu();
            inMenu.setText(Locale.get("MainWindow.inMenu"));
            // Individual check-in comes before group check-in in this submenu.
            inMenu.add(getSinglesCheckInMenuItem());
            inMenu.add(getGroupsCheckInMenuItem());
        }
        return inMenu;
    }

    /**
     * This method initializes singlesCheckInMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getSinglesCheckInMenuItem()
    {
        if (singlesCheckInMenuItem == null)
        {
            singlesCheckInMenuItem = new JMenuItem();
            singlesCheckInMenuItem.setText(Locale.get("MainWindow.singlesCheckInMenuItem"));
            singlesCheckInMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    IndividualCheckInWindow individualCheckInWindow = IndividualCheckInWindow.getInstance();
                    infoPanel.setBounds(0, 0, individualCheckInWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("IndividualCheckInWindow.infoText"));
                    individualCheckInWindow.setInfoPanel(infoPanel);
                    individualCheckInWindow.setTitle(Locale.get("IndividualCheckInWindow.title"));
                    individualCheckInWindow.setStrategy(new CheckInCreator());
                    individualCheckInWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(individualCheckInWindow);
                }
            });
        }
        return singlesCheckInMenuItem;
    }

    /**
     * This method initializes groupsCheckInMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getGroupsCheckInMenuItem()
    {
        if (groupsCheckInMenuItem == null)
        {
            groupsCheckInMenuItem = new JMenuItem();
            groupsCheckInMenuItem.setText(Locale.get("MainWindow.groupsCheckInMenuItem"));
            groupsCheckInMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    GroupCheckInWindow groupCheckInWindow = GroupCheckInWindow.getInstance();
                    infoPanel.setBounds(0, 0, groupCheckInWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("GroupCheckInWindow.infoText"));
                    groupCheckInWindow.setInfoPanel(infoPanel);
                    groupCheckInWindow.setTitle(Locale.get("GroupCheckInWindow.title"));
                    groupCheckInWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));
                    groupCheckInWindow.setStrategy(new CheckInCreator());

                    // show window
                    showInDesktopPane(groupCheckInWindow);
                }
            });
        }
        return groupsCheckInMenuItem;
    }

    /**
     * This method initializes outMenu
     *
     * @return javax.swing.JMenu
     */
    private JMenu getOutMenu()
    {
        if (outMenu == null)
        {
            outMenu = new JMenu();
            outMenu.setText(Locale.get("MainWindow.outMenu"));
            // Individual check-out comes before group check-out in this submenu.
            outMenu.add(getSinglesCheckOutMenuItem());
            outMenu.add(getGroupsCheckOutMenuItem());
        }
        return outMenu;
    }

    /**
     * This method initializes singlesCheckOutMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getSinglesCheckOutMenuItem()
    {
        if (singlesCheckOutMenuItem == null)
        {
            singlesCheckOutMenuItem = new JMenuItem();
            singlesCheckOutMenuItem.setText(Locale.get("MainWindow.singlesCheckOutMenuItem"));
            singlesCheckOutMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    IndividualCheckOutWindow individualCheckOutWindow = IndividualCheckOutWindow
                        .getInstance();
                    infoPanel.setBounds(0, 0, individualCheckOutWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("IndividualCheckOutWindow.infoText"));
                    individualCheckOutWindow.setInfoPanel(infoPanel);
                    individualCheckOutWindow.setTitle(Locale.get("IndividualCheckOutWindow.title"));
                    individualCheckOutWindow.setStrategy(new CheckOutCreator());
                    individualCheckOutWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show window
                    showInDesktopPane(individualCheckOutWindow);
                }
            });
        }
        return singlesCheckOutMenuItem;
    }

    /**
     * This method initializes groupsCheckOutMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getGroupsCheckOutMenuItem()
    {
        if (groupsCheckOutMenuItem == null)
        {
            groupsCheckOutMenuItem = new JMenuItem();
            groupsCheckOutMenuItem.setText(Locale.get("MainWindow.groupsCheckOutMenuItem"));
            groupsCheckOutMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    GroupCheckOutWindow groupCheckOutWindow = GroupCheckOutWindow.getInstance();
                    infoPanel.setBounds(0, 0, groupCheckOutWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("GroupCheckOutWindow.infoText"));
                    groupCheckOutWindow.setInfoPanel(infoPanel);
                    groupCheckOutWindow.setTitle(Locale.get("GroupCheckOutWindow.title"));
                    groupCheckOutWindow.setStrategy(new CheckOutCreator());
                    groupCheckOutWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(groupCheckOutWindow);
                }
            });
        }
        return groupsCheckOutMenuItem;
    }

    /**
     * This method initializes owesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getOwesMenuItem()
    {
        if (owesMenuItem == null)
        {
            owesMenuItem = new JMenuItem();
            owesMenuItem.setText(Locale.get("MainWindow.owesMenuItem"));
            owesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    OweWindow oweWindow = OweWindow.getInstance();
                    infoPanel.setBounds(0, 0, oweWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("OweWindow.infoText"));
                    oweWindow.setInfoPanel(infoPanel);
                    oweWindow.setTitle(Locale.get("OweWindow.title"));
                    oweWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(oweWindow);
                }
            });
        }
        return owesMenuItem;
    }

    /**
     * This method initializes roomPlanningMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getRoomPlanningMenuItem()
    {
        if (roomPlanningMenuItem == null)
        {
            roomPlanningMenuItem = new JMenuItem();
            roomPlanningMenuItem.setText(Locale.get("MainWindow.roomPlanningMenuItem"));
            roomPlanningMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    RoomPlanningWindow roomPlanningWindow = RoomPlanningWindow.getInstance();
                    roomPlanningWindow.setTitle(Locale.get("RoomPlanningWindow.title"));
                    infoPanel.setBounds(0, 0, roomPlanningWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("RoomPlanningWindow.infoText"));
                    roomPlanningWindow.setInfoPanel(infoPanel);
                    roomPlanningWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(roomPlanningWindow);
                }
            });
        }
        return roomPlanningMenuItem;
    }

    /**
     * This method initializes invoicesMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getInvoicesMenuItem()
    {
        if (invoicesMenuItem == null)
        {
            invoicesMenuItem = new JMenuItem();
            invoicesMenuItem.setText(Locale.get("MainWindow.invoicesMenuItem"));
            invoicesMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    InvoiceWindow invoiceWindow = InvoiceWindow.getInstance();
                    infoPanel.setBounds(0, 0, invoiceWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("InvoiceWindow.infoText"));
                    invoiceWindow.setInfoPanel(infoPanel);
                    invoiceWindow.setTitle(Locale.get("InvoiceWindow.title"));
                    invoiceWindow.setStrategy(new InvoiceCreator());
                    invoiceWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(invoiceWindow);
                }
            });
        }
        return invoicesMenuItem;
    }

    /**
     * This method initializes paymentsMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPaymentsMenuItem()
    {
        if (paymentsMenuItem == null)
        {
            paymentsMenuItem = new JMenuItem();
            paymentsMenuItem.setText(Locale.get("MainWindow.paymentsMenuItem"));
            paymentsMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    PaymentWindow paymentWindow = PaymentWindow.getInstance();
                    infoPanel.setBounds(0, 0, paymentWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("PaymentWindow.infoText"));
                    paymentWindow.setInfoPanel(infoPanel);
                    paymentWindow.setTitle(Locale.get("PaymentWindow.title"));
                    paymentWindow.setStrategy(new PaymentCreator());
                    paymentWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(paymentWindow);
                }
            });
        }
        return paymentsMenuItem;
    }

    /**
     * This method initializes cashMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCashMenuItem()
    {
        if (cashMenuItem == null)
        {
            cashMenuItem = new JMenuItem();
            cashMenuItem.setText(Locale.get("MainWindow.cashMenuItem"));
            cashMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    CashWindow cashWindow = CashWindow.getInstance();
                    infoPanel.setBounds(0, 0, cashWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("CashWindow.infoText"));
                    cashWindow.setInfoPanel(infoPanel);
                    cashWindow.setTitle(Locale.get("CashWindow.title"));
                    // Each open gets its own new instance.
                    cashWindow.setStrategy(new CashCreator());
                    // The icon comes from the static frame reference, so this listener relies on
                    // getInstance having stored the frame.
                    cashWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show that window
                    showInDesktopPane(cashWindow);
                }
            });
        }
        return cashMenuItem;
    }

    /**
     * This method initializes invoicesReportingMenuItem
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getInvoicesReportingMenuItem()
    {
        if (invoicesReportingMenuItem == null)
        {
            invoicesReportingMenuItem = new JMenuItem();
            invoicesReportingMenuItem.setText(Locale.get("MainWindow.invoicesReportingMenuItem"));
            invoicesReportingMenuItem.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    InfoPanel infoPanel = new InfoPanel();

                    // initialize window
                    InvoiceReporterWindow invoiceReporterWindow = InvoiceReporterWindow.getInstance();
                    infoPanel.setBounds(0, 0, invoiceReporterWindow.getWidth(), 50);
                    infoPanel.setInfoText(Locale.get("InvoiceReporterWindow.infoText"));
                    invoiceReporterWindow.setInfoPanel(infoPanel);
                    invoiceReporterWindow.setTitle(Locale.get("InvoiceReporterWindow.title"));
                    invoiceReporterWindow.setFrameIcon(new ImageIcon(mainWindow.getIconImage()));

                    // show the window
                    showInDesktopPane(invoiceReporterWindow);
                }
            });
        }
        return invoicesReportingMenuItem;
    }

    /* ---------------------------------------
     * end of menu generation methods
     * --------------------------------------- */

    /**
     * Shows an internal frame in the desktop pane, restoring it when iconified
     * or re-adding it when hidden, and selects it.
     *
     * @param insideWindow the internal frame to show
     */
    public void showInDesktopPane(JInternalFrame insideWindow)
    {
        // assure internal frame behavior
        if (insideWindow.isIcon())
        {
            // An iconified frame is still inside the desktop pane, so it is only de-iconified and
            // not re-added.
            try
            {
                // setIcon(false) first consults any vetoable listeners. If one refuses,
                // PropertyVetoException is thrown and the catch leaves the frame iconified.
                insideWindow.setIcon(false);
            }
            catch (PropertyVetoException e)
            {
                // restoring was vetoed, the frame stays iconified
            }
        }
        else if (!insideWindow.isVisible())
        {
            // Handles both a frame that was never added, such as a shared editor opened for the
            // first time, and one still in the pane but hidden. Container.remove does nothing when
            // the frame is not a child, and the add that follows puts it into the pane exactly
            // once.
            getContentPane().remove(insideWindow);
            getContentPane().add(insideWindow);
            // The frame is made visible only after it is back inside the desktop pane.
            insideWindow.setVisible(true);
        }

        // Selection runs on every path, including when the frame was already visible or the
        // de-iconify was vetoed.
        try
        {
            // Makes the frame the selected, active frame of the desktop pane. A veto is caught and
            // ignored, so the method always returns normally.
            insideWindow.setSelected(true);
        }
        catch (PropertyVetoException e)
        {
            // selection was vetoed, the frame keeps its current state
        }
    }

}
