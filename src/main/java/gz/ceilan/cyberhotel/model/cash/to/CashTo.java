/*
 * Holds one cash box record as a plain bean: its number, its open and close dates and users, a
 * status, four Long counts and four BigDecimal totals. The number also serves as the Identifiable
 * id. The public no-argument constructor and the setters let it be filled field by field, while
 * the full constructor sets all fourteen fields at once.
 */
package gz.ceilan.cyberhotel.model.cash.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * A cash box: its counts and totals by pay mode.
 */
public class CashTo implements Identifiable{

	/**
	 * Fixes the version of the serialized form; change it only when the field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = -4364596483868863644L;
	
	/**
	 * Key of the box, returned by getId; being a Long, it can stay null until it is set.
	 */
	private Long cashNumber;
	private Calendar openDate;
	private Calendar closeDate;
	/**
	 * Counts are Long objects, so each may be null rather than zero when unset.
	 */
	private Long paymentsNumber;
	private Long accountsNumber;
	private Long cardsNumber;
	private Long vouchersNumber;
	/**
	 * Money totals use BigDecimal for exact decimal sums; like the counts, they start null under
	 * the no-argument constructor.
	 */
	private BigDecimal accountsTotal;
	private BigDecimal cardsTotal;
	private BigDecimal vouchersTotal;
	private BigDecimal cashTotal;
	private String status;
	private String openUser;
	private String closeUser;
	
	public CashTo(){
		
	}
	
	/**
	 * Copies every argument straight into its field with no checks; Calendar arguments are kept by
	 * reference, so later changes to them show in this object.
	 */
	public CashTo(Long cashNumber,
				  Calendar openDate,
				  Calendar closeDate,
				  Long paymentsNumber,
				  Long accountsNumber,
				  Long cardsNumber,
				  Long vouchersNumber,
				  BigDecimal accountsTotal,
				  BigDecimal cardsTotal,
				  BigDecimal vouchersTotal,
				  BigDecimal cashTotal,
				  String status,
				  String openUser,
				  String closeUser){
		
		this.cashNumber = cashNumber;
		this.openDate = openDate;
		this.closeDate = closeDate;
		this.paymentsNumber = paymentsNumber;
		this.accountsNumber = accountsNumber;
		this.cardsNumber = cardsNumber;
		this.vouchersNumber = vouchersNumber;
		this.accountsTotal = accountsTotal;
		this.cardsTotal = cardsTotal;
		this.vouchersTotal = vouchersTotal;
		this.cashTotal = cashTotal;
		this.status = status;
		this.openUser = openUser;
		this.closeUser = closeUser;
	}

	/**
	 * Returns cashNumber as the Identifiable id; a Long is already Serializable, so no conversion
	 * is needed.
	 */
	public Serializable getId() {
		return cashNumber;
	}
	
	public Long getCashNumber() {
		return cashNumber;
	}

	public void setCashNumber(Long cashNumber) {
		this.cashNumber = cashNumber;
	}

	public Calendar getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Calendar openDate) {
		this.openDate = openDate;
	}

	public Calendar getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(Calendar closeDate) {
		this.closeDate = closeDate;
	}

	public Long getPaymentsNumber() {
		return paymentsNumber;
	}

	public void setPaymentsNumber(Long paymentsNumber) {
		this.paymentsNumber = paymentsNumber;
	}

	public Long getAccountsNumber() {
		return accountsNumber;
	}

	public void setAccountsNumber(Long accountsNumber) {
		this.accountsNumber = accountsNumber;
	}

	public Long getCardsNumber() {
		return cardsNumber;
	}

	public void setCardsNumber(Long cardsNumber) {
		this.cardsNumber = cardsNumber;
	}

	public Long getVouchersNumber() {
		return vouchersNumber;
	}

	public void setVouchersNumber(Long vouchersNumber) {
		this.vouchersNumber = vouchersNumber;
	}

	public BigDecimal getAccountsTotal() {
		return accountsTotal;
	}

	public void setAccountsTotal(BigDecimal accountsTotal) {
		this.accountsTotal = accountsTotal;
	}

	public BigDecimal getCardsTotal() {
		return cardsTotal;
	}

	public void setCardsTotal(BigDecimal cardsTotal) {
		this.cardsTotal = cardsTotal;
	}

	public BigDecimal getVouchersTotal() {
		return vouchersTotal;
	}

	public void setVouchersTotal(BigDecimal vouchersTotal) {
		this.vouchersTotal = vouchersTotal;
	}

	public BigDecimal getCashTotal() {
		return cashTotal;
	}

	public void setCashTotal(BigDecimal cashTotal) {
		this.cashTotal = cashTotal;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOpenUser() {
		return openUser;
	}

	public void setOpenUser(String openUser) {
		this.openUser = openUser;
	}

	public String getCloseUser() {
		return closeUser;
	}

	public void setCloseUser(String closeUser) {
		this.closeUser = closeUser;
	}

}
