package gz.ceilan.cyberhotel.controller.util;

/**
 * One error recorded by a controller: a key the window compares and turns into a message.
 */
public class ErrorItem {
	private String item;

	public ErrorItem(String item) {
		this.item = item;
	}

	public String getItem() {
		return item;
	}
}
