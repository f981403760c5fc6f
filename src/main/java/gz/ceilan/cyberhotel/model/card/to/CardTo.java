/*
 * Holds a credit card type: a Long id, the type name and the name of its logo image, filled by the
 * full constructor or the setters.
 */
package gz.ceilan.cyberhotel.model.card.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A credit card type, with the name of its logo image.
 */
public class CardTo implements Identifiable{

	private static final long serialVersionUID = -574264997826167601L;
	
	private Long cardId;
	private String type;
	private String logo;
	
	public CardTo(){
		
	}
	
	public CardTo(Long cardId,
				  String type,
				  String logo){
		
		this.cardId = cardId;
		this.type = type;
		this.logo = logo;
	}

	/**
	 * Returns cardId, a Long, as the Identifiable key; CardSpringDao.find takes the same Long.
	 */
	public Serializable getId() {
		return cardId;
	}
	
	public Long getCardId() {
		return cardId;
	}

	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}
