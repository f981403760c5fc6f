/*
 * Checks that isRepeated reports a value only when it occurs at least twice in the array.
 */
package gz.ceilan.cyberhotel.model.util.array;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayHandlerTest {

	/**
	 * Only a value found twice or more is repeated.
	 */
	@Test
	public void isRepeatedCountsOccurrences() {
		// "101" appears twice, "102" once and "103" never.
		Object[] rooms = {"101", "102", "101"};
		assertTrue(ArrayHandler.isRepeated(rooms, "101"));
		assertFalse(ArrayHandler.isRepeated(rooms, "102"));
		assertFalse(ArrayHandler.isRepeated(rooms, "103"));
	}

}
