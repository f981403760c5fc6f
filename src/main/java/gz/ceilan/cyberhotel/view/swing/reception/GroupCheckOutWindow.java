package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.GroupCheckOutListStrategy;

/**
 * Singleton internal frame for checking out group stays: IndividualCheckOutWindow over the
 * checked-in stays with more than one guest, all of them in its guests table.
 */
public class GroupCheckOutWindow extends IndividualCheckOutWindow {

	private static final long serialVersionUID = 1L;

	private static GroupCheckOutWindow groupCheckOutWindow = null;

	private GroupCheckOutWindow() {
		super(new GroupCheckOutListStrategy());
	}

	/**
	 * Builds the window on first use, and again once it has been closed.
	 */
	public static GroupCheckOutWindow getInstance() {
		if (groupCheckOutWindow == null || groupCheckOutWindow.isClosed()) {
			groupCheckOutWindow = new GroupCheckOutWindow();
		}
		return groupCheckOutWindow;
	}
}
