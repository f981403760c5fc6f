/*
 * Base for the create and update helpers: both save overloads return null unless a subclass
 * overrides the one it uses.
 */
package gz.ceilan.cyberhotel.controller;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public abstract class SaveStrategy {
	public Serializable save(HashMap attributes){
		return null;
	}
	
	public Serializable save(HashMap attributes, Vector services){
		return null;
	}
	
	protected abstract boolean inputTesting(HashMap attributes);
}
