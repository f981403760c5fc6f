/*
 * Configures ClientSpringDao for ParticularTo, listing particulars through the named query
 * allParticulars.
 */
package gz.ceilan.cyberhotel.model.client.dao;

import gz.ceilan.cyberhotel.model.client.to.ParticularTo;

/**
 * Spring DAO for particulars.
 */
public class ParticularSpringDao extends ClientSpringDao {

	public ParticularSpringDao() {
		super(ParticularTo.class, "allParticulars");
	}

}
