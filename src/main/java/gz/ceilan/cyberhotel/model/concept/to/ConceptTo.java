/*
 * Holds a billing concept: its string code, a denomination and a VAT value as a BigDecimal. The
 * code serves as the Identifiable id.
 */
package gz.ceilan.cyberhotel.model.concept.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A billing concept with its VAT percentage, keyed by its code.
 */
public class ConceptTo implements Identifiable{

	private static final long serialVersionUID = 1361677093039503819L;
	
	private String conceptCode;
	private String denomination;
	/**
	 * vat is stored as given; nothing here fixes its scale or range.
	 */
	private BigDecimal vat;
	
	public ConceptTo(){
		
	}
	
	public ConceptTo(String conceptCode,
					 String denomination,
					 BigDecimal vat){
		
		this.conceptCode = conceptCode;
		this.denomination = denomination;
		this.vat = vat;
	}

	/**
	 * Returns the code string itself as the id.
	 */
	public Serializable getId() {
		return conceptCode;
	}
	
	public String getConceptCode() {
		return conceptCode;
	}

	public void setConceptCode(String conceptCode) {
		this.conceptCode = conceptCode;
	}

	public String getDenomination() {
		return denomination;
	}

	public void setDenomination(String denomination) {
		this.denomination = denomination;
	}

	public BigDecimal getVat() {
		return vat;
	}

	public void setVat(BigDecimal vat) {
		this.vat = vat;
	}

}
