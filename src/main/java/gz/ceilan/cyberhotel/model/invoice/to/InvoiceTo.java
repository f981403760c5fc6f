/*
 * Carries one invoice as a serializable bean keyed by number plus serial. The facade reads its
 * payer, status and key to check payers, bill owes and refuse payments on issued invoices.
 */
package gz.ceilan.cyberhotel.model.invoice.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * An invoice, keyed by its number and serial.
 */
public class InvoiceTo implements Identifiable{

	private static final long serialVersionUID = -499625604024069606L;
	
	/**
	 * Number and serial form the key together: the DAO's find fills both into a blank InvoiceTo.
	 */
	private Long invoiceNumber;
	private String invoiceSerial;
	private Calendar invoiceDate;
	private String shipperName;
	private String shipperCif;
	private String shipperStreet;
	/**
	 * Client id of the payer; the facade refuses a null or unknown one before creating or updating
	 * an invoice.
	 */
	private Long payer;
	private String payMode;
	/**
	 * Amounts are BigDecimal for exact decimals; outstanding invoices are found by comparing the
	 * total with their payments.
	 */
	private BigDecimal subtotal;
	private BigDecimal quotaVat;
	private BigDecimal total;
	/**
	 * Free text compared by the facade; the value Emitida marks an issued invoice that takes no
	 * more payments.
	 */
	private String status;
	private String observations;
	
	public InvoiceTo(){
		
	}
	
	/**
	 * Stores each argument as given. No amount is derived here, so subtotal, quotaVat and total
	 * are whatever the caller passes.
	 */
	public InvoiceTo(Long invoiceNumber,
					 String invoiceSerial,
					 Calendar invoiceDate,
					 String shipperName,
					 String shipperCif,
					 String shipperStreet,
					 Long payer,
					 String payMode,
					 BigDecimal subtotal,
					 BigDecimal quotaVat,
					 BigDecimal total,
					 String status,
					 String observations){
		
		this.invoiceNumber = invoiceNumber;
		this.invoiceSerial = invoiceSerial;
		this.invoiceDate = invoiceDate;
		this.shipperName = shipperName;
		this.shipperCif = shipperCif;
		this.shipperStreet = shipperStreet;
		this.payer = payer;
		this.payMode = payMode;
		this.subtotal = subtotal;
		this.quotaVat = quotaVat;
		this.total = total;
		this.status = status;
		this.observations = observations;
	}

	/**
	 * @return the String "invoiceNumber/invoiceSerial"
	 */
	public Serializable getId() {
		// String concatenation turns the key into one Serializable. Number 12 and serial "A" give
		// "12/A", and a null part prints as "null", so an unkeyed invoice gives "null/null".
		return invoiceNumber + "/" + invoiceSerial;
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

	public Calendar getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Calendar invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getShipperName() {
		return shipperName;
	}

	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}

	public String getShipperCif() {
		return shipperCif;
	}

	public void setShipperCif(String shipperCif) {
		this.shipperCif = shipperCif;
	}

	public String getShipperStreet() {
		return shipperStreet;
	}

	public void setShipperStreet(String shipperStreet) {
		this.shipperStreet = shipperStreet;
	}

	public Long getPayer() {
		return payer;
	}

	public void setPayer(Long payer) {
		this.payer = payer;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public BigDecimal getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public BigDecimal getQuotaVat() {
		return quotaVat;
	}

	public void setQuotaVat(BigDecimal quotaVat) {
		this.quotaVat = quotaVat;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getObservations() {
		return observations;
	}

	public void setObservations(String observations) {
		this.observations = observations;
	}

}
