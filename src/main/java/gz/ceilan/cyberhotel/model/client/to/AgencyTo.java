/*
 * Extends the shared client data with agency fields: cif, name, contact, pay mode, account number
 * and card number, all held as strings. Its name doubles as the reference name shown for the
 * client.
 */
package gz.ceilan.cyberhotel.model.client.to;

/**
 * A travel agency client.
 */
public class AgencyTo extends ClientTo{

	/**
	 * Serialization version for this subclass, separate from the one ClientTo declares.
	 */
	private static final long serialVersionUID = -6409732340100611849L;
	
	private String cif;
	private String name;
	private String contact;
	private String payMode;
	private String accountNumber;
	private String cardNumber;
	
	public AgencyTo(){
		
	}
	
	/**
	 * Passes the first twelve arguments to ClientTo, then stores the six agency fields as given,
	 * without checks.
	 */
	public AgencyTo(Long clientId,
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
					String cif,
					String name,
					String contact,
					String payMode,
					String accountNumber,
					String cardNumber){
		
		super(clientId, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes);
		this.cif = cif;
		this.name = name;
		this.contact = contact;
		this.payMode = payMode;
		this.accountNumber = accountNumber;
		this.cardNumber = cardNumber;
	}

	/**
	 * @return the name
	 */
	public String getReferenceName() {
		// The reference name is the name itself, so a null name yields null.
		return name;
	}
	
	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

}
