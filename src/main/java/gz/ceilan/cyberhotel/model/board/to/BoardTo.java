/*
 * Holds a board keyed by a String code rather than a number, plus its description text.
 */
package gz.ceilan.cyberhotel.model.board.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;

/**
 * A board (meal plan), keyed by its code.
 */
public class BoardTo implements Identifiable{

	private static final long serialVersionUID = 2634519334930197266L;
	
	private String boardCode;
	private String description;
	
	public BoardTo(){
		
	}
	
	public BoardTo(String boardCode,
				   String description){
		
		this.boardCode = boardCode;
		this.description = description;
	}

	/**
	 * Returns boardCode as the Identifiable key, which is why BoardSpringDao.find looks boards up
	 * by that String.
	 */
	public Serializable getId() {
		return boardCode;
	}
	
	public String getBoardCode() {
		return boardCode;
	}

	public void setBoardCode(String boardCode) {
		this.boardCode = boardCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
