/*
 * Holds a bank's Long id, its name and the name of its logo image, set through the full
 * constructor or the setters.
 */
package gz.ceilan.cyberhotel.model.bank.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A bank, with the name of its logo image.
 */
public class BankTo implements Identifiable{

	private static final long serialVersionUID = -6084348056156021465L;
	
	private Long bankId;
	private String name;
	private String logo;
	
	public BankTo(){
		
	}
	
	public BankTo(Long bankId,
				  String name,
				  String logo){
		
		this.bankId = bankId;
		this.name = name;
		this.logo = logo;
	}

	/**
	 * Returns bankId as the Identifiable key; CompanyController copies this id, the name and the
	 * logo into an ImageItem.
	 */
	public Serializable getId() {
		return bankId;
	}
	
	public Long getBankId() {
		return bankId;
	}

	public void setBankId(Long bankId) {
		this.bankId = bankId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}
