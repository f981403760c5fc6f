/*
 * Adds person fields to the shared client data: three name parts, a birth date, and an identity
 * document with its type, number, expedition and expiration dates. It also holds sex, nationality,
 * job, a company value, payment details and a client type. The reference name is built from the
 * surnames and the name rather than stored. Like the other client kinds, it is filled either
 * through its setters or all at once through the constructor.
 */
package gz.ceilan.cyberhotel.model.client.to;

import java.util.Calendar;

/**
 * A particular (person) client.
 */
public class ParticularTo extends ClientTo{

	/**
	 * Serialization version for this subclass.
	 */
	private static final long serialVersionUID = -4999649046331928328L;
	
	private String name;
	private String firstSurname;
	private String secondSurname;
	/**
	 * Dates are Calendar objects held by reference; nothing checks that expeditionDate comes
	 * before expirationDate, or that any date is set.
	 */
	private Calendar bornDate;
	private String documentType;
	private String documentNumber;
	private Calendar expeditionDate;
	private Calendar expirationDate;
	private String sex;
	private String nationality;
	private String job;
	/**
	 * company is a plain Long value, not a CompanyTo object.
	 */
	private Long company;
	/**
	 * payMode, accountNumber, cardNumber and voucherCode are independent strings; this class has
	 * no rule tying the filled ones to the chosen pay mode.
	 */
	private String payMode;
	private String accountNumber;
	private String cardNumber;
	private String voucherCode;
	/**
	 * clientType is free text; this class does not restrict its values.
	 */
	private String clientType;
	
	public ParticularTo(){
		
	}
	
	/**
	 * Takes twenty-nine arguments: the first twelve go to ClientTo in order, and the remaining
	 * seventeen set this class's fields. Swapping two arguments of the same type still compiles
	 * but mixes up the values.
	 */
	public ParticularTo(Long clientId,
						Long address,
						String street,
						String dwellingPlace,
						String phone1,
						String phone2,
						String fax,
						String email,
						String web,
						Long bank,
						Long card,
						String notes,
						String name,
						String firstSurname,
						String secondSurname,
						Calendar bornDate,
						String documentType,
						String documentNumber,
						Calendar expeditionDate,
						Calendar expirationDate,
						String sex,
						String nationality,
						String job,
						Long company,
						String payMode,
						String accountNumber,
						String cardNumber,
						String voucherCode,
						String clientType){
		
		super(clientId, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes);
		this.name = name;
		this.firstSurname = firstSurname;
		this.secondSurname = secondSurname;
		this.bornDate = bornDate;
		this.documentType = documentType;
		this.documentNumber = documentNumber;
		this.expeditionDate = expeditionDate;
		this.expirationDate = expirationDate;
		this.sex = sex;
		this.nationality = nationality;
		this.job = job;
		this.company = company;
		this.payMode = payMode;
		this.accountNumber = accountNumber;
		this.cardNumber = cardNumber;
		this.voucherCode = voucherCode;
		this.clientType = clientType;
	}

	/**
	 * @return "firstSurname secondSurname, name"
	 */
	public String getReferenceName() {
		// Joins the parts with a space, then a comma and a space: surnames A and B with name C
		// give "A B, C". String concatenation turns a null part into the text null, as in "A null,
		// C".
		return firstSurname + " " + secondSurname + ", " + name;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstSurname() {
		return firstSurname;
	}

	public void setFirstSurname(String firstSurname) {
		this.firstSurname = firstSurname;
	}

	public String getSecondSurname() {
		return secondSurname;
	}

	public void setSecondSurname(String secondSurname) {
		this.secondSurname = secondSurname;
	}

	public Calendar getBornDate() {
		return bornDate;
	}

	public void setBornDate(Calendar bornDate) {
		this.bornDate = bornDate;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public Calendar getExpeditionDate() {
		return expeditionDate;
	}

	public void setExpeditionDate(Calendar expeditionDate) {
		this.expeditionDate = expeditionDate;
	}

	public Calendar getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Calendar expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public Long getCompany() {
		return company;
	}

	public void setCompany(Long company) {
		this.company = company;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

}
