package gz.ceilan.cyberhotel.view.swing.util.gui;

//se ha utilizado java.lang.ClassLoader
public class PathHandler {
	
	/**
	 * Classpath root as resolved by the system class loader. The "%20" escapes are turned back
	 * into spaces so the path works as a file path.
	 */
	private static String location = ClassLoader.getSystemResource(".").getPath();
	static{ //handle white space problems
		location = location.replace("%20", " ");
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
