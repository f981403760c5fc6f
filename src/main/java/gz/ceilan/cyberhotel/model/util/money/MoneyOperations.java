/*
 * Static BigDecimal helpers for money amounts.
 */
package gz.ceilan.cyberhotel.model.util.money;

import java.math.BigDecimal;

public final class MoneyOperations {

	private static final int NUMBER_OF_DECIMALS = 2;
	
	private MoneyOperations() {	}		
	
	public static final BigDecimal getDecimalReduction ( BigDecimal money ) {
		// Rounds half-up to two decimals: 12.345 becomes 12.35.
		return money.setScale(NUMBER_OF_DECIMALS, BigDecimal.ROUND_HALF_UP);
	}

	public static final BigDecimal getPriceWithVat( BigDecimal value, BigDecimal vat ) {		
		// vat is a percentage: 100 with 16 gives 16, so 116 is returned, unrounded.
		BigDecimal valueVat = value.multiply(vat).divide(new BigDecimal(100));
		return value.add(valueVat);
	}

}
