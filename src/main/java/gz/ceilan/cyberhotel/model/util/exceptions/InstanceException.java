package gz.ceilan.cyberhotel.model.util.exceptions;

/**
 * Refers to a stored instance by its key and class name.
 */
public abstract class InstanceException extends ModelException {

	private static final long serialVersionUID = 3358915526874401247L;
	private Object key;
	private String className;

	protected InstanceException(String message, Object key, String className) {
		super(message + " (key: " + key + ", class: " + className + ")");
		this.key = key;
		this.className = className;
	}

	public Object getKey() {
		return key;
	}

	public String getClassName() {
		return className;
	}

}
