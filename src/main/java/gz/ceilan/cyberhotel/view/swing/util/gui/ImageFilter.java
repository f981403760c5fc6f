package gz.ceilan.cyberhotel.view.swing.util.gui;

import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the images ImageIcon can load: GIF, JPEG and PNG.
 */
public class ImageFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String extension = getExtension(f);
		return extension.equals("gif") || extension.equals("jpg") || extension.equals("jpeg")
				|| extension.equals("png");
	}

	@Override
	public String getDescription() {
		return Locale.get("ImageFilter.description");
	}

	/**
	 * Lower-case text after the last dot of the file name, or "" when there is none.
	 */
	static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if (i < 0 || i == name.length() - 1)
			return "";
		return name.substring(i + 1).toLowerCase();
	}
}
