/*
 * Abstract checked base exception; protected constructors let only subclasses build it.
 */
package gz.ceilan.cyberhotel.model.util.exceptions;

public abstract class ModelException extends Exception {

	protected ModelException() {
		super();
	}
		
	protected ModelException(String message) {
			super(message);
	}

}
