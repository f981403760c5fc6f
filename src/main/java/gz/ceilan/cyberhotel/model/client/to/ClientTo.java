/*
 * Holds the fields every client kind shares: id, address and street details, phones, fax, email,
 * web, bank, card and notes. Subclasses add their own fields and must supply a reference name
 * through getReferenceName. The id serves as the Identifiable id.
 */
package gz.ceilan.cyberhotel.model.client.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * Common part of the clients: agencies, companies and particulars.
 */
public abstract class ClientTo implements Identifiable{

	/**
	 * Serialization version of the shared base; each subclass declares its own.
	 */
	private static final long serialVersionUID = 5334946081845225747L;
	
	private Long clientId;
	/**
	 * address, bank and card are plain Long values rather than linked objects, while street and
	 * dwellingPlace are free text.
	 */
	private Long address;
	private String street;
	private String dwellingPlace;
	private String phone1;
	private String phone2;
	private String fax;
	private String email;
	private String web;
	private Long bank;
	private Long card;
	private String notes;
	
	/**
	 * Leaves every field null; the subclasses' no-argument constructors start from here.
	 */
	public ClientTo(){
		
	}
	
	/**
	 * Stores all twelve shared fields as given; subclass constructors call it first, passing their
	 * first twelve arguments.
	 */
	public ClientTo(Long clientId,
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
					String notes){
		
		this.clientId = clientId;
		this.address = address;
		this.street = street;
		this.dwellingPlace = dwellingPlace;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.fax = fax;
		this.email = email;
		this.web = web;
		this.bank = bank;
		this.card = card;
		this.notes = notes;
	}

	/**
	 * Uses clientId as the id, so a client that has not been given one returns null.
	 */
	public Serializable getId() {
		return clientId;
	}
	
	/**
	 * @return the name the client is shown by
	 */
	public abstract String getReferenceName();

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public Long getAddress() {
		return address;
	}

	public void setAddress(Long address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDwellingPlace() {
		return dwellingPlace;
	}

	public void setDwellingPlace(String dwellingPlace) {
		this.dwellingPlace = dwellingPlace;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public Long getBank() {
		return bank;
	}

	public void setBank(Long bank) {
		this.bank = bank;
	}

	public Long getCard() {
		return card;
	}

	public void setCard(Long card) {
		this.card = card;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

}
