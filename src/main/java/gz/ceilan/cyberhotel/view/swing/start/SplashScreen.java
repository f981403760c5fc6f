/*
 * Borderless startup window showing a splash image with a progress bar and a status line, centred
 * on screen. A single instance is created on demand by getInstance and is owned by a hidden shared
 * Frame. Start-up code advances the bar with increase, updates the line with setInfoText, and ends
 * with hideSplash, which disposes both the window and its owner on the event thread.
 */
package gz.ceilan.cyberhotel.view.swing.start;

import gz.ceilan.cyberhotel.view.swing.util.gui.PathHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class SplashScreen extends JWindow {
	private static final long serialVersionUID = 1L;

	private static SplashScreen splashScreen = null;
	/**
	 * Invisible frame that owns the window; hideSplash disposes it along with the splash.
	 */
	private static Frame owner = new Frame();

	private JPanel barPanel = null;
	private JProgressBar jProgressBar = null;
	private JPanel jContentPane = null;
	private JPanel imagePanel = null;
	private String path = PathHandler.getImagesPath();
	private JLabel infoLabel = null;
	private JPanel infoPanel = null;

	private SplashScreen(Frame owner) {
		super(owner);
		initialize();
	}

	public static SplashScreen getInstance() {
		if (splashScreen == null)
			splashScreen = new SplashScreen(owner);
		return splashScreen;
	}

	private void initialize() {
		this.setSize(500, 90);
		setContentPane(getJContentPane());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window: on a 1920×1080 screen it lands at ((1920-500)/2, (1080-90)/2) =
		// (710, 495).
		this.setLocation((screen.width - this.getWidth()) / 2, (screen.height - this.getHeight()) / 2);
	}

	private JPanel getBarPanel() {
		if (barPanel == null) {
			barPanel = new JPanel();
			barPanel.setLayout(new BorderLayout());
			barPanel.setBounds(new Rectangle(15, 69, 473, 5));
			barPanel.add(getJProgressBar(), BorderLayout.CENTER);
			barPanel.setOpaque(false);
		}
		return barPanel;
	}

	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setBackground(Color.WHITE);
			jProgressBar.setForeground(Color.MAGENTA);
		}
		return jProgressBar;
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getImagePanel(), null);
		}
		return jContentPane;
	}

	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			infoLabel = new JLabel();
			infoLabel.setForeground(Color.WHITE);
			infoLabel.setBounds(new Rectangle(2, 2, 492, 12));
			infoLabel.setOpaque(false);
		}
		return infoLabel;
	}

	private JPanel getImagePanel() {
		if (imagePanel == null) {
			imagePanel = new JPanel();
			imagePanel.setLayout(null);
			// The three children overlap; Swing paints earlier-added components above later ones,
			// so the image label, added last, stays behind the bar and the status text.
			imagePanel.setBounds(new Rectangle(0, 0, 500, 90));
			imagePanel.add(getBarPanel(), null);
			imagePanel.add(getInfoPanel(), null);
			JLabel imageLabel = new JLabel(new ImageIcon(path + "splash.png"));
			imageLabel.setBounds(0, 0, 500, 90);
			imagePanel.add(imageLabel);
		}
		return imagePanel;
	}

	public void increase(int value) {
		int newValue = getJProgressBar().getValue() + value;
		// The bar's default range is 0 to 100, so the sum is capped there: 70 plus 40 gives 110
		// and shows as 100.
		getJProgressBar().setValue((newValue < 100) ? newValue : 100);
	}

	public void setInfoText(String text) {
		getInfoLabel().setText(text);
	}

	public void hideSplash() {
		// Queued on the event dispatch thread, so callers on other threads do not touch the Swing
		// components directly.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				owner.dispose();
				SplashScreen.this.dispose();
			}
		});
	}

	private JPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new JPanel();
			infoPanel.setLayout(null);
			infoPanel.setBounds(new Rectangle(5, 50, 495, 15));
			infoPanel.add(getInfoLabel(), null);
			infoPanel.setOpaque(false);
		}
		return infoPanel;
	}
}
