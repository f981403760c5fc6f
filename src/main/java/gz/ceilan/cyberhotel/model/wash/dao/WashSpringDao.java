/*
 * Stores and queries WashTo records through AbstractSpringDao's generic save, update, delete and
 * named-query helpers, bound to WashTo by the constructor. Lookups pass their arguments, in order,
 * as the attribute array of a named query.
 */
package gz.ceilan.cyberhotel.model.wash.dao;

import gz.ceilan.cyberhotel.model.spring.dao.AbstractSpringDao;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.wash.to.WashTo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class WashSpringDao extends AbstractSpringDao implements WashDao {
	
	public WashSpringDao(){
		super(WashTo.class);
	}
	
	public WashTo create(WashTo washTo) throws InternalErrorException {
		return (WashTo) super.save(washTo);
	}

	public WashTo find(String room, Long employee, Long idWash) throws InstanceNotFoundException,
			InternalErrorException {

		 String queryName = "aWash";
		 // The order room, employee, wash id must match the parameters of the aWash query.
		 Serializable[] attributes = {room, employee, idWash};

		 Collection washes = super.findByAttributes(queryName, attributes);
		 Exception e = new Exception("Wash not unique!");
		 // More than one match breaks the uniqueness of the three keys and is reported as an
		 // internal error; none gives InstanceNotFoundException carrying the whole attribute array
		 // as key.
		 if( washes.size() > 1) throw new InternalErrorException(e);
		 if( washes.isEmpty())  throw new InstanceNotFoundException(attributes,WashTo.class.getName());
	    
		 Iterator iter = washes.iterator();
		 return (WashTo) iter.next();
	}

	public void update(WashTo washTo) throws InternalErrorException {
		super.update(washTo);
	}

	public void remove(WashTo washTo) throws InternalErrorException {
		super.delete(washTo);
	}

	public Collection findAll() throws InternalErrorException {
		
		String queryName = "allWashes";
		return super.findByQuery(queryName);
	}
	
	public Long nextWash(String roomCode, Long employeeId)
	throws InternalErrorException {
		
		String queryName = "nextWash";
		Exception e = new Exception("Wash id generator fails!");
		Collection washNumber;
		Serializable[] attributes = {roomCode, employeeId};

		washNumber = super.findByAttributes( queryName, attributes );
		
	    // The query must yield a single value, an Integer read as the next wash number; a null
	    // result is passed on as null.
	    if(washNumber.size()>1) throw new InternalErrorException(e);
	    
		Iterator iter = washNumber.iterator();
		Integer next = (Integer) iter.next();
		
		return (next != null) ? new Long(next.longValue()) : null;
	}
}
