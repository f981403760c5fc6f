/*
 * Holds one price as a plain bean persisted by PriceSpringDao. The lookup key spans priceId,
 * board, priceType and season, while getId exposes priceId alone.
 */
package gz.ceilan.cyberhotel.model.price.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The price of a board and price type in a season.
 */
public class PriceTo implements Identifiable{

	private static final long serialVersionUID = -682283733775527514L;
	
	private Long priceId;
	/**
	 * The price amount; left null in the lookup objects that PriceSpringDao.find builds.
	 */
	private BigDecimal value;
	private String board;
	/**
	 * Price type code, the same code PriceTypeSpringDao.hasPrices counts prices by.
	 */
	private String priceType;
	/**
	 * Season key; PriceSpringDao.findBySeason lists prices by it.
	 */
	private Long season;
	
	public PriceTo(){
		
	}
	
	public PriceTo(Long priceId,
				   BigDecimal value,
				   String board,
				   String priceType,
				   Long season){
		
		this.priceId = priceId;
		this.value = value;
		this.board = board;
		this.priceType = priceType;
		this.season = season;
	}

	public Serializable getId() {
		return priceId;
	}
	
	public Long getPriceId() {
		return priceId;
	}

	public void setPriceId(Long priceId) {
		this.priceId = priceId;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public String getBoard() {
		return board;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public Long getSeason() {
		return season;
	}

	public void setSeason(Long season) {
		this.season = season;
	}

}
