/*
 * Signals that an instance with the given key already exists, passing a fixed message upward.
 */
package gz.ceilan.cyberhotel.model.util.exceptions;

public class DuplicateInstanceException extends InstanceException {

	private static final long serialVersionUID = 4223470828214794689L;

	public DuplicateInstanceException(Object key, String className) {
		super("Duplicate instance", key, className);
	}

}
