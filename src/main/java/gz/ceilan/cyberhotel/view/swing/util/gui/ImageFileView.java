package gz.ceilan.cyberhotel.view.swing.util.gui;

import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * Names the type of image files in the file chooser's details. Everything else (names, icons,
 * other files) is left to the look and feel, which is what a null return means.
 */
public class ImageFileView extends FileView {

	@Override
	public String getTypeDescription(File f) {
		String extension = ImageFilter.getExtension(f);
		if (extension.equals("jpg") || extension.equals("jpeg"))
			return Locale.get("ImageFileView.jpeg");
		if (extension.equals("gif"))
			return Locale.get("ImageFileView.gif");
		if (extension.equals("png"))
			return Locale.get("ImageFileView.png");
		return null;
	}
}
