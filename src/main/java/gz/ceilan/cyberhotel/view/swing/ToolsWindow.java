package gz.ceilan.cyberhotel.view.swing;

/**
 * FillableWindow driven by a ToolsPanel, which also locks and unlocks its fields and asks it to
 * show the errors a strategy left in the ErrorsHandler.
 */
public abstract class ToolsWindow extends FillableWindow {
	private static final long serialVersionUID = 1L;

	public ToolsWindow(String title, boolean resizable, boolean closable, boolean maximizable,
			boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
	}

	/**
	 * Removes the error text and error borders shown.
	 */
	public abstract void cleanErrors();

	/**
	 * Makes the fields read-only, for browsing.
	 */
	public abstract void lock();

	/**
	 * Makes the fields editable, for adding or editing.
	 */
	public abstract void unlock();

	/**
	 * Shows the first error in the ErrorsHandler, if any.
	 * 
	 * @return true when an error was shown
	 */
	public abstract boolean showErrors();

	/**
	 * Refreshes what the window shows after the ToolsPanel has deleted a record.
	 */
	public abstract void update();
}
