/*
 * Receives a two-dimensional object array through one setter.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

public interface OwesList {
	public void setOwesList(Object owes[][]);
}
