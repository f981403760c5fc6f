/*
 * Holds one owe as a plain bean that Hibernate loads and saves through OweSpringDao, with getId
 * exposing oweNumber as its key. It checks nothing: price, vat, amount and discount are stored
 * exactly as set, and no field is derived from another. Links to other records are kept as plain
 * keys and codes rather than objects.
 */
package gz.ceilan.cyberhotel.model.owe.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * A charge (owe) made to a room, and to a particular when known.
 */
public class OweTo implements Identifiable{

	private static final long serialVersionUID = -7871610370587151000L;
	
	/**
	 * Key of the owe; OweSpringDao.find looks owes up by it.
	 */
	private Long oweNumber;
	/**
	 * Kept by reference, so changing the Calendar returned by getOweDate changes this owe; the
	 * phone-caller lookup compares it with a day.
	 */
	private Calendar oweDate;
	private BigDecimal price;
	private BigDecimal vat;
	private BigDecimal amount;
	private BigDecimal discount;
	private String status;
	/**
	 * Long key of the particular, matched by findByParticular and findByRoomAndParticular.
	 */
	private Long particular;
	/**
	 * Room code, matched by findByRoom and findByRoomAndParticular.
	 */
	private String room;
	/**
	 * invoiceNumber and invoiceSerial together name the invoice the owe is billed on; existInvoice
	 * counts owes by this pair.
	 */
	private Long invoiceNumber;
	private String invoiceSerial;
	/**
	 * Kind of charge; owes whose concept is ConfigurationHandler.PHONE_CONCEPT are the ones
	 * findPhoneCallers checks for.
	 */
	private String concept;
	
	/**
	 * Hibernate creates loaded owes through this empty constructor before filling the fields.
	 */
	public OweTo(){
		
	}
	
	public OweTo(Long oweNumber,
				 Calendar oweDate,
				 BigDecimal price,
				 BigDecimal vat,
				 BigDecimal amount,
				 BigDecimal discount,
				 String status,
				 Long particular,
				 String room,
				 Long invoiceNumber,
				 String invoiceSerial,
				 String concept){
		
		this.oweNumber = oweNumber;
		this.oweDate = oweDate;
		this.price = price;
		this.vat = vat;
		this.amount = amount;
		this.discount = discount;
		this.status = status;
		this.particular = particular;
		this.room = room;
		this.invoiceNumber = invoiceNumber;
		this.invoiceSerial = invoiceSerial;
		this.concept = concept;
	}

	public Serializable getId() {
		return oweNumber;
	}
	
	public Long getOweNumber() {
		return oweNumber;
	}

	public void setOweNumber(Long oweNumber) {
		this.oweNumber = oweNumber;
	}

	public Calendar getOweDate() {
		return oweDate;
	}

	public void setOweDate(Calendar oweDate) {
		this.oweDate = oweDate;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getVat() {
		return vat;
	}

	public void setVat(BigDecimal vat) {
		this.vat = vat;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getParticular() {
		return particular;
	}

	public void setParticular(Long particular) {
		this.particular = particular;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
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

	public String getConcept() {
		return concept;
	}

	public void setConcept(String concept) {
		this.concept = concept;
	}

}
