/*
 * White 500×50 banner with a null layout: a 50-pixel image label on the left and a message label
 * across the rest. setInfoText and setErrorText share the one label, shown in black or red, so the
 * latest call wins. getInfoText still returns the last info message after an error has replaced
 * it.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InfoPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private int height = 50;
	private JLabel imageLabel = null;
	private JLabel infoLabel = null;
	private String infoText = null;
	private String errorText = null;

	public InfoPanel() {
		super();
		initialize();
	}

	public void setInfoText(String text) {
		infoText = text;
		infoLabel.setText(text);
		infoLabel.setForeground(Color.BLACK);
	}

	public void setErrorText(String text) {
		errorText = text;
		infoLabel.setText(text);
		infoLabel.setForeground(Color.RED);
	}

	public String getInfoText() {
		return infoText;
	}

	private void initialize() {
		infoLabel = new JLabel();
		infoLabel.setBounds(new Rectangle(50, 0, 450, height));

		imageLabel = new JLabel();
		imageLabel.setBounds(new Rectangle(0, 0, 50, height));
		this.setSize(new Dimension(500, height));
		this.setBackground(Color.WHITE);
		
		this.setLayout(null);
		this.add(imageLabel, null);
		this.add(infoLabel, null);
	}
}
