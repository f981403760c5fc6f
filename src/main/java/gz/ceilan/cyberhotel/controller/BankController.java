/*
 * Converts bank records from the configuration facade into what the Swing views use. bankList
 * wraps each bank as an ImageItem holding its id, name and logo, while createBank and updateBank
 * build a BankTo from plain values. findBank writes into one map held by the class, so every call
 * returns the same object with its name and logo replaced.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.bank.to.BankTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BankWithClientsException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.ImageItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public class BankController {
	private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
	/**
	 * Created once and reused by every findBank call, unlike the fresh map built by
	 * AgencyController.findAgency.
	 */
	private static HashMap<String, String> attributes = new HashMap<String, String>();
	
	
	private BankController() {}

	public static Vector bankList() throws InternalErrorException {
		Vector<JPanel> items = new Vector<JPanel>();
		Collection banks = delegate.showBanks();
		for (Iterator iter = banks.iterator(); iter.hasNext();) {
			BankTo bank = (BankTo) iter.next();
			items.add(new ImageItem(bank.getBankId(), bank.getName(), bank.getLogo()));
		}

		return items;
	}

	public static Serializable createBank(String name, String logo) throws InternalErrorException {
		// The id is passed as null and the one returned by the model is handed back to the caller.
		return delegate.createBank(new BankTo(null, name, logo)).getBankId();
	}
	
	public static void updateBank(Long bankId, String name, String logo) throws InternalErrorException {
		delegate.updateBank(new BankTo(bankId, name, logo));
	}

	/**
	 * The bank is looked up first, so an unknown id fails with InstanceNotFoundException before
	 * any delete is tried.
	 */
	public static void deleteBank(Long bankId) throws InstanceNotFoundException, BankWithClientsException, InternalErrorException {
		BankTo bank = delegate.findBank(bankId);
		delegate.deleteBank(bank);
	}

	public static HashMap findBank(Long bankId) throws InstanceNotFoundException, InternalErrorException {
		BankTo bank = delegate.findBank(bankId);
		// Overwrites the previous bank's values; a map kept from an earlier call now shows this
		// bank.
		attributes.put("name", bank.getName());
		attributes.put("logo", bank.getLogo());
		return attributes;
	}
	
}
