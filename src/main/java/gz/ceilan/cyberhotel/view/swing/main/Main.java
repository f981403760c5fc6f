/*
 * Starts the program: shows the splash screen, tries to switch Swing to the platform look and
 * feel, then builds the login window and puts it in place of the splash. The splash bar is
 * advanced here and again while the login window is built, so the login window has to be created
 * before hideSplash is called.
 */
package gz.ceilan.cyberhotel.view.swing.main;

import gz.ceilan.cyberhotel.view.swing.login.LoginWindow;
import gz.ceilan.cyberhotel.view.swing.start.SplashScreen;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Color;

/**
 * 
 * This class acts as the application launcher.
 * 
 */
public class Main 
{
  
  public static void main(String[] args) 
  {
	 
    SplashScreen splashScreen = SplashScreen.getInstance();
    splashScreen.setVisible(true);
    splashScreen.setInfoText(Locale.get("SplashScreen.lookAndFeel"));
    splashScreen.increase(10);
    
    
    // Checks for the Operating System graphic settings
    
    try 
    {
      
    	// System look and feel is set
    	
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
      
			// Disabled foreground (disabled color fonts)
			
      javax.swing.UIManager.put("ComboBox.disabledForeground", Color.BLACK);
			
    } 
    catch (javax.swing.UnsupportedLookAndFeelException e) 
    {
      
      // A failure is only printed and startup goes on in the current look and feel; the disabled
      // combo box colour is then not set either, since that put comes after setLookAndFeel.
      e.printStackTrace();
      
    }
    catch (ClassNotFoundException e) 
    {
      
      e.printStackTrace();
      
    }
    catch (InstantiationException e) 
    {
      
      e.printStackTrace();
      
    }
    catch (IllegalAccessException e) 
    {
      
      e.printStackTrace();
      
    }
        

    splashScreen.increase(20);
    splashScreen.setInfoText(Locale.get("SplashScreen.graphicsEnvironment"));
    
    LoginWindow loginWindow = LoginWindow.getInstance();
    
    splashScreen.hideSplash();
    loginWindow.setVisible(true);
    
  }
  
}
