/*
 * List entry panel that shows an image beside a text, left aligned, and carries a serializable id
 * through ListItem. Images taller than 50 pixels are scaled to exactly 70×50 whatever their
 * proportions, so a 200×100 picture is squeezed, while shorter ones keep their size. toString
 * returns the text; setText changes it but not the label already built.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.FlowLayout;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageItem extends JPanel implements ListItem {
	private static final long serialVersionUID = 1L;
	private Serializable id = null;
	private String text = null;

	public ImageItem(Serializable id, String text, String imagePath) {
		this.id = id;
		this.text = text;
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		add(new JLabel(resizeImage(new ImageIcon(imagePath))));
		add(new JLabel(text));
	}

	@Override
	public Serializable getId() {
		return this.id;
	}

	@Override
	public String getText() {
		return this.text;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	private ImageIcon resizeImage(ImageIcon tmpIcon) {//ADAPT TO TAKE MAXIMUM OR FIXED SIZES
		ImageIcon thumbnail = tmpIcon;
		if (tmpIcon.getIconHeight() > 50){
			thumbnail = new ImageIcon(
					tmpIcon.getImage().getScaledInstance(70, 50, Image.SCALE_DEFAULT));
		}
		return thumbnail;
	}
	
	@Override
	public String toString(){
		return text;
	}
}
