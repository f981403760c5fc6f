package gz.ceilan.cyberhotel.model.identifiable;

import java.io.Serializable;

/**
 * A transfer object that can tell its id.
 */
public interface Identifiable extends Serializable {

	/**
	 * @return the id of the object
	 */
	public Serializable getId();

}
