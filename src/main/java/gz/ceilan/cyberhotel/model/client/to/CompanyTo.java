/*
 * Adds company fields to the shared client data: cif, name, representative and account number. Its
 * name also serves as the reference name.
 */
package gz.ceilan.cyberhotel.model.client.to;

/**
 * A company client.
 */
public class CompanyTo extends ClientTo{

	/**
	 * Serialization version for this subclass.
	 */
	private static final long serialVersionUID = -6445584180965508481L;
	
	/**
	 * Unlike AgencyTo, there is no pay mode or card number here, only an account number.
	 */
	private String cif;
	private String name;
	private String representative;
	private String accountNumber;
	
	public CompanyTo(){
		
	}
	
	/**
	 * Hands the twelve shared arguments to ClientTo, then stores the four company fields without
	 * checks.
	 */
	public CompanyTo(Long clientId,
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
					 String representative,
					 String accountNumber){
		
		super(clientId, address, street, dwellingPlace, phone1, phone2, fax, email, web, bank, card, notes);
		this.cif = cif;
		this.name = name;
		this.representative = representative;
		this.accountNumber = accountNumber;
	}

	/**
	 * @return the name
	 */
	public String getReferenceName() {
		// Returns the stored name unchanged, so null stays null.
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

	public String getRepresentative() {
		return representative;
	}

	public void setRepresentative(String representative) {
		this.representative = representative;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

}
