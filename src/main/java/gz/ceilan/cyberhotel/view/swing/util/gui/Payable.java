/*
 * Receives a payer as a serializable id and a description.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.io.Serializable;

public interface Payable {
	public void setPayer(Serializable id, String description);
}
