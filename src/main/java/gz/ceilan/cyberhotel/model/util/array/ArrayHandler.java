package gz.ceilan.cyberhotel.model.util.array;

/**
 * Operations on arrays.
 */
public final class ArrayHandler {

	private ArrayHandler() { }

	/**
	 * Tells whether the value occurs more than once in the array.
	 */
	public static boolean isRepeated(Object[] array, String value) {
		int count = 0;
		for (int i = 0; i < array.length; i++) {
			if (value.equals(array[i])) {
				count++;
			}
		}
		return count > 1;
	}

}
