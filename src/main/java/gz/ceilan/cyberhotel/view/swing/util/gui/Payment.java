package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An opened payment as listed for a cash box: its reference (the id), pay mode and amount.
 */
public class Payment implements ListItem {
	private Long reference;
	private String payMode;
	private BigDecimal amount;

	public Payment(Long reference, String payMode, BigDecimal amount) {
		this.reference = reference;
		this.payMode = payMode;
		this.amount = amount;
	}

	public Serializable getId() {
		return reference;
	}

	/**
	 * Reference, pay mode and amount, as a list shows them.
	 */
	public String getText() {
		return reference + " " + payMode + " " + amount;
	}

	public Long getReference() {
		return reference;
	}

	public String getPayMode() {
		return payMode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return getText();
	}
}
