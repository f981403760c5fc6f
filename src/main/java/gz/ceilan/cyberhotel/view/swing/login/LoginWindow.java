package gz.ceilan.cyberhotel.view.swing.login;

import gz.ceilan.cyberhotel.model.security.SecurityHandler;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.start.SplashScreen;
import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.locks.LockSupport;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;

import org.acegisecurity.BadCredentialsException;

/**
 * 
 * This class implements a GUI for the application login.
 * 
 */
public class LoginWindow extends JFrame 
{

  
  private static final long serialVersionUID = 1L;
  
  /**
   * Single shared instance built lazily by getInstance; the private constructor leaves that as the
   * only way to obtain one.
   */
  private static LoginWindow loginWindow = null;
  
  private JPanel jContentPane = null;
  private JLabel loginLabel = null;
	private JLabel passwordLabel = null;
	
	private JTextField loginTextField = null;
	private JPasswordField jPasswordField = null;
	
	private JButton loginButton = null;
	private JButton exitButton = null;
	
	private JLabel errorsLabel = null;
	private JLabel separatorLabel = null;
	private JLabel logoLabel = null;
  
  /**
   * Field initialisers run before the constructor body, so the splash screen is already set when
   * initialize reports progress.
   */
  private SplashScreen splashScreen = SplashScreen.getInstance();
  
  
  /**
   * This is the default constructor of the class.
   */

  private LoginWindow() 
  {
    
    super();
    
    this.initialize();
    
  }
  
  
  /**
   * This is the method invoked globaly for the LoginWindow usage.
   * @return Always the same LoginWindow instance for environment coherence and consistency
   */
  
  public static LoginWindow getInstance()
  {
    
    // The first call builds the whole window and advances the splash screen as it goes. Later
    // calls return the same frame.
    if(loginWindow == null)
    {
      
      loginWindow = new LoginWindow();
      
    }
    
    return loginWindow;
    
  }
  
  
  /**
   * This method initializes this
   * @return void
   */
  
  private void initialize() 
  {
  
    GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();

    // Get the size and position of the program visible screen in function of the screen resolution
    
    graphicsEnvironment.getMaximumWindowBounds();

    this.setSize(640, 480);

    // Set the initial position of the screen to the centre of the screen
    
    this.setLocation(Math.round(graphicsEnvironment.getCenterPoint().x - 320), Math.round(graphicsEnvironment.getCenterPoint().y - 240));
    
    this.splashScreen.increase(20);
    this.splashScreen.setInfoText(Locale.get("SplashScreen.windowEnvironment"));
    
    // Must follow setSize. The content pane scales its background to the frame's current width and
    // height, which are zero before that call.
    this.setContentPane(this.getJContentPane());
    // Undecorated can only be set while the frame is not yet displayable, so this must stay before
    // any pack or setVisible.
    this.setUndecorated(true);
    
    // With native decorations off, the look and feel paints the title bar and border from the root
    // pane.
    this.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
    this.setTitle(Locale.get("MainWindow.title"));
    
    this.setIconImage(new ImageIcon(PathHandler.getImagesPath() + "logo.png").getImage());
    
    this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    
  }
  
  
  /**
   * This method initializes jContentPane
   * @return javax.swing.JPanel
   */
  
  private JPanel getJContentPane() 
  {
    
    if (this.jContentPane == null) 
    {
      
      // Initialisation.
      
      this.errorsLabel = new JLabel();
      this.errorsLabel.setBounds(new Rectangle(452 , 345, 161, 16));
      this.errorsLabel.setText("");
      
      this.passwordLabel = new JLabel();
      this.passwordLabel.setBounds(new Rectangle(450 , 405, 80, 16));
      this.passwordLabel.setText(Locale.get("LoginWindow.passwordLabel"));
      this.passwordLabel.setForeground(Color.WHITE);
      
      this.loginLabel = new JLabel();
      this.loginLabel.setBounds(new Rectangle(450 , 375, 40, 16));
      this.loginLabel.setText(Locale.get("LoginWindow.loginLabel"));
      this.loginLabel.setForeground(Color.WHITE);
      
      this.splashScreen.increase(40);
      this.splashScreen.setInfoText(Locale.get("SplashScreen.loginWindow"));
      
      
      this.jContentPane = new JPanel();
      
      // No layout manager: every child needs explicit bounds, in pixels relative to the 640x480
      // frame.
      this.jContentPane.setLayout(null);
      this.jContentPane.setOpaque(false);
    
      // Background image scaled to the window size
      ImageIcon backgroundImage = new ImageIcon(PathHandler.getImagesPath() + "login.png");
      backgroundImage = new ImageIcon(backgroundImage.getImage().getScaledInstance(this.getWidth(), this.getHeight(),java.awt.Image.SCALE_SMOOTH));
      JLabel backgroundLabel = new JLabel(backgroundImage);
      backgroundLabel.setBounds(0,0,this.getWidth(),this.getHeight());
     
    
    
      this.jContentPane.add(this.loginLabel , null);
      this.jContentPane.add(this.passwordLabel , null);
      this.jContentPane.add(this.getLoginTextField() , null);
      this.jContentPane.add(this.getJPasswordField() , null);
      this.jContentPane.add(this.getLoginButton() , null);
      this.jContentPane.add(this.getExitButton() , null);
      
	    this.splashScreen.increase(20);
      
      this.jContentPane.add(this.errorsLabel , null);
    
      // Must stay the last child. With a null layout, Swing paints later-added children underneath
      // earlier ones, so the image sits behind the fields and buttons.
      this.jContentPane.add(backgroundLabel);
      
    }
    
    return this.jContentPane;
    
  }
  
  
  /**
   * This method initializes loginTextField
   * @return javax.swing.JTextField
   */
  
  private JTextField getLoginTextField()
  {
    
    if(this.loginTextField == null)
    {
      
      this.loginTextField = new JTextField();
      this.loginTextField.setBounds(new Rectangle(517 , 375, 95, 20));
      
    }
    
    return this.loginTextField;
    
  }
  
  
  /**
   * This method initializes jPasswordField
   * @return javax.swing.JPasswordField
   */
  
  private JPasswordField getJPasswordField()
  {
    
    if(this.jPasswordField == null)
    {
      
      this.jPasswordField = new JPasswordField();
      this.jPasswordField.setBounds(new Rectangle(517 , 405, 95, 20));
      
    }
    
    return this.jPasswordField;
    
  }
  
  
  /**
   * This method initializes loginButton
   * @return javax.swing.JButton
   */
  
  private JButton getLoginButton()
  {
    
    if(this.loginButton == null)
    {
      
      this.loginButton = new JButton();
      this.loginButton.setText(Locale.get("LoginWindow.loginButton"));
      this.loginButton.setBounds(new Rectangle(450 , 435, 75, 16));
      this.loginButton.addActionListener(
        
        new java.awt.event.ActionListener()
        { 
          
          public void actionPerformed(java.awt.event.ActionEvent e)
          { 
            
            try
            {
              
              // Throws BadCredentialsException when the credentials are rejected, so the main
              // window is shown only after this call returns. Other exceptions are not caught
              // here.
              SecurityHandler.setSecureContext(LoginWindow.this.loginTextField.getText(), new String(LoginWindow.this.jPasswordField.getPassword()));
              
              MainWindow mainWindow = MainWindow.getInstance();
              
              mainWindow.setVisible(true);

              LoginWindow loginWindow = LoginWindow.getInstance();
              
              loginWindow.setVisible(false);
              
            }
            catch(BadCredentialsException f)
            {
              
              // The label starts with empty text, so the message appears only after the first
              // rejected attempt.
              LoginWindow.this.errorsLabel.setText(Locale.get("LoginWindow.errorsLabel"));
              LoginWindow.this.errorsLabel.setForeground(Color.RED);
              
              LoginWindow loginWindow = LoginWindow.getInstance();
              
              loginWindow.shake();
              
            }
            
          }
          
        });
      
    }
    
    return this.loginButton;
    
  }
  
  
  /**
   * This method initializes exitButton
   * @return javax.swing.JButton
   */
  
  private JButton getExitButton()
  {
    
    if(this.exitButton == null)
    {
      
      this.exitButton = new JButton();
      this.exitButton.setText(Locale.get("LoginWindow.exitButton"));
      this.exitButton.setBounds(new Rectangle(537 , 435, 75, 16));
      this.exitButton.addActionListener(
      
        new ActionListener()
        { 
          
          public void actionPerformed(ActionEvent e)
          { 
            
            LoginWindow loginWindow = LoginWindow.getInstance();  
            
            loginWindow.setVisible(false);
            // dispose releases the frame directly; the EXIT_ON_CLOSE set in initialize applies
            // only to close requests from the window system.
            loginWindow.dispose();
            
          }
          
        });
      
    }
    
    return this.exitButton;
    
  }

  
  /**
   * This method shakes the login window in case of login problem
   * @return void
   */
  
  private void shake()
  {
    
    LoginWindow loginWindow = LoginWindow.getInstance();
    int x = loginWindow.getX();
    
    for(int i = 0; i < 8; i++)

    {

    	// Each pass moves the window -15, +15, +15 and -15 pixels, a net shift of zero, so it ends
    	// where it started after the eight passes. Each move is held 20 ms so that it is seen.
    	loginWindow.setLocation(loginWindow.getX() - 15, loginWindow.getY());
    	LockSupport.parkNanos(20000000L);
    	loginWindow.setLocation(loginWindow.getX() + 15, loginWindow.getY());
    	LockSupport.parkNanos(20000000L);
    	loginWindow.setLocation(loginWindow.getX() + 15, loginWindow.getY());
    	LockSupport.parkNanos(20000000L);
    	loginWindow.setLocation(loginWindow.getX() - 15, loginWindow.getY());
    	LockSupport.parkNanos(20000000L);

   	}
    // The window system reports the moves back late, so the shifts can add up to a drift; the
    // window is put back where it started.
    loginWindow.setLocation(x, loginWindow.getY());
    
  }

}
