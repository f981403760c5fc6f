package gz.ceilan.cyberhotel.model.spring.dao;

import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;

import java.io.Serializable;
import java.util.Collection;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the Spring DAOs: stores and reads one persistent class through
 * Spring's HibernateTemplate. The session factory is injected by the
 * context (property "sessionFactory"). Spring's DataAccessExceptions, such
 * as DataIntegrityViolationException for a repeated key, reach the callers
 * unchanged.
 */
public abstract class AbstractSpringDao extends HibernateDaoSupport {

	private Class persistentClass;

	/**
	 * @param persistentClass the class this DAO stores
	 */
	protected AbstractSpringDao(Class persistentClass) {
		this.persistentClass = persistentClass;
	}

	/**
	 * Inserts an object.
	 * @return the same object, with its generated id
	 */
	protected Object save(Object object) {
		getHibernateTemplate().save(object);
		return object;
	}

	/**
	 * Updates a stored object.
	 */
	protected void update(Object object) {
		getHibernateTemplate().update(object);
	}

	/**
	 * Deletes a stored object.
	 */
	protected void delete(Object object) {
		getHibernateTemplate().delete(object);
	}

	/**
	 * Finds an object by its id.
	 * @throws InstanceNotFoundException when there is none
	 */
	protected Object find(Serializable id) throws InstanceNotFoundException {
		Object object = getHibernateTemplate().get(persistentClass, id);
		if (object == null) throw new InstanceNotFoundException(id, persistentClass.getName());
		return object;
	}

	/**
	 * Runs a named query with positional parameters, in array order.
	 */
	protected Collection findByAttributes(final String queryName, final Serializable[] attributes) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				Query query = session.getNamedQuery(queryName);
				for (int i = 0; i < attributes.length; i++) {
					// an untyped null would reach PostgreSQL as bytea
					if (attributes[i] == null) query.setParameter(i, null, Hibernate.STRING);
					else query.setParameter(i, attributes[i]);
				}
				return query.list();
			}
		});
	}

	/**
	 * Runs a named query without parameters.
	 */
	protected Collection findByQuery(String queryName) {
		return getHibernateTemplate().findByNamedQuery(queryName);
	}

}
