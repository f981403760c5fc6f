/*
 * Signals that no instance matches the key, passing a fixed message, key and class name upward.
 */
package gz.ceilan.cyberhotel.model.util.exceptions;

public class InstanceNotFoundException extends InstanceException {

	private static final long serialVersionUID = 5495119637839144171L;
	
	public InstanceNotFoundException(Object key, String className) {
		super("Instance not found", key, className);
	}

}
