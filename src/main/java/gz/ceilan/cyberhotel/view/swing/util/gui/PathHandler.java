package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.net.URI;
import java.net.URL;

//se ha utilizado java.lang.ClassLoader
public class PathHandler {
	
	/**
	 * Classpath root as resolved by the system class loader or, where it has none (a packaged
	 * jar), the folder holding the jar of this class. Every escape ("%20", accented letters...)
	 * is decoded so the path works as a file path.
	 */
	private static URL root = ClassLoader.getSystemResource(".");
	private static String location;
	static{ //handle escaped characters
		if (root == null)
			root = PathHandler.class.getProtectionDomain().getCodeSource().getLocation();
		location = URI.create(root.toString()).resolve(".").getPath();
	}
	
	/**
	 * Both paths end with a slash, so file names are appended directly.
	 */
	public static String getImagesPath(){
		return location + "gz/ceilan/cyberhotel/view/swing/images/";
	}
	
	public static String getReportsPath(){
		return location + "gz/ceilan/cyberhotel/view/swing/reports/";
	}
}
