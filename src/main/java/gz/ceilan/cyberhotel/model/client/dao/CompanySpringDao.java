/*
 * Configures ClientSpringDao for CompanyTo, listing companies through the named query
 * allCompanies.
 */
package gz.ceilan.cyberhotel.model.client.dao;

import gz.ceilan.cyberhotel.model.client.to.CompanyTo;

/**
 * Spring DAO for companies.
 */
public class CompanySpringDao extends ClientSpringDao {

	public CompanySpringDao() {
		super(CompanyTo.class, "allCompanies");
	}

}
