/*
 * Lets a component be marked clean or infected through two flags.
 */
package gz.ceilan.cyberhotel.view.swing;

public interface Washable {
	
	public void setClean(boolean clean);
	public void setInfected(boolean infected);
}
