package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory that shows a thumbnail of the selected image, scaled to fit 100x100 and
 * keeping its proportions. The image is loaded only while the accessory is showing.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	private static final int SIZE = 100;

	private ImageIcon thumbnail = null;

	private File file = null;

	public ImagePreview(JFileChooser chooser) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE));
		chooser.addPropertyChangeListener(this);
	}

	private void loadImage() {
		if (file == null) {
			thumbnail = null;
			return;
		}
		ImageIcon icon = new ImageIcon(file.getPath());
		if (icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE) {
			if (icon.getIconWidth() >= icon.getIconHeight())
				icon = new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT));
			else
				icon = new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_DEFAULT));
		}
		thumbnail = icon;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String property = e.getPropertyName();
		boolean update = false;
		// A new folder clears the preview; a new selection shows it.
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(property)) {
			file = null;
			update = true;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(property)) {
			file = (File) e.getNewValue();
			update = true;
		}
		if (update) {
			thumbnail = null;
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (thumbnail == null)
			loadImage();
		if (thumbnail != null && thumbnail.getIconWidth() > 0) {
			// Centred in the accessory.
			int x = Math.max(getWidth() / 2 - thumbnail.getIconWidth() / 2, 0);
			int y = Math.max(getHeight() / 2 - thumbnail.getIconHeight() / 2, 0);
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
