/*
 * Configures ClientSpringDao for AgencyTo, listing agencies through the named query allAgencies.
 */
package gz.ceilan.cyberhotel.model.client.dao;

import gz.ceilan.cyberhotel.model.client.to.AgencyTo;

/**
 * Spring DAO for agencies.
 */
public class AgencySpringDao extends ClientSpringDao {

	public AgencySpringDao() {
		super(AgencyTo.class, "allAgencies");
	}

}
