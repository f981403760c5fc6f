/*
 * Holds one payment as a plain bean persisted by PaymentSpringDao, with getId exposing reference
 * as its key. No field is checked or derived: amount, status and payMode are stored exactly as
 * set. The invoice is referred to by its number and serial, and the cash box by its number, not by
 * objects.
 */
package gz.ceilan.cyberhotel.model.payment.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * A payment of an invoice, later closed into a cash box.
 */
public class PaymentTo implements Identifiable{

	private static final long serialVersionUID = -3419432738183888657L;
	
	/**
	 * Key of the payment, the value PaymentSpringDao.find receives.
	 */
	private Long reference;
	/**
	 * Kept by reference: getPaymentDate returns the stored Calendar, so changing it changes this
	 * payment.
	 */
	private Calendar paymentDate;
	private BigDecimal amount;
	private String payMode;
	private String status;
	private String notes;
	/**
	 * invoiceNumber and invoiceSerial together name the paid invoice; existPayments counts
	 * payments by this pair.
	 */
	private Long invoiceNumber;
	private String invoiceSerial;
	private String user;
	/**
	 * Number of the cash box the payment was closed into, the same kind of number
	 * ClosedCashException reports.
	 */
	private Long cash;
	
	/**
	 * Hibernate creates loaded payments through this empty constructor.
	 */
	public PaymentTo(){
		
	}
	
	public PaymentTo(Long reference,
					 Calendar paymentDate,
					 BigDecimal amount,
					 String payMode,
					 String status,
					 String notes,
					 Long invoiceNumber,
					 String invoiceSerial,
					 String user,
					 Long cash){
		
		this.reference = reference;
		this.paymentDate = paymentDate;
		this.amount = amount;
		this.payMode = payMode;
		this.status = status;
		this.notes = notes;
		this.invoiceNumber = invoiceNumber;
		this.invoiceSerial = invoiceSerial;
		this.user = user;
		this.cash = cash;
	}

	public Serializable getId() {
		return reference;
	}
	
	public Long getReference() {
		return reference;
	}

	public void setReference(Long reference) {
		this.reference = reference;
	}

	public Calendar getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Calendar paymentDate) {
		this.paymentDate = paymentDate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceSerial() {
		return invoiceSerial;
	}

	public void setInvoiceSerial(String invoiceSerial) {
		this.invoiceSerial = invoiceSerial;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Long getCash() {
		return cash;
	}

	public void setCash(Long cash) {
		this.cash = cash;
	}

}
