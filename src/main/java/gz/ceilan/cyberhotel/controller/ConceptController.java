/*
 * Static gateway between concept screens and a configuration facade delegate obtained once from
 * SpringFacadeFactory. conceptList turns the delegate's concepts into TextItem entries. The
 * create, update and delete methods wrap their arguments in a ConceptTo or look one up first.
 * findConcept flattens a concept into a map. All methods share the static delegate and the static
 * attributes map.
 */
package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.concept.to.ConceptTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.ConceptInUseException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ConceptController {
    private static ConfigurationFacadeDelegate delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();

    /**
     * Shared by every findConcept call: each call overwrites the same three keys and returns this
     * same instance, so a map kept from an earlier call changes when another concept is found.
     */
    private static HashMap<String, Object> attributes = new HashMap<String, Object>();

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private ConceptController() {}

    public static Vector conceptList() {
        Vector<TextItem> items = new Vector<TextItem>();
        try {
            Collection concepts = delegate.showConcepts();
            Iterator iter = concepts.iterator();
            while (iter.hasNext()) {
                ConceptTo concept = (ConceptTo) iter.next();
                items.add(new TextItem(concept.getConceptCode(), concept.getDenomination()));
            }
        } catch(InternalErrorException e) {
            e.printStackTrace();
        }
        return items;
    }

    public static Serializable createConcept(String conceptCode, String denomination, BigDecimal vat) throws InternalErrorException {
        // Returns the code from the ConceptTo the delegate hands back, not the one passed in.
        return delegate.createConcept(new ConceptTo(conceptCode, denomination, vat)).getConceptCode();
    }

    public static void updateConcept(String conceptCode, String denomination, BigDecimal vat) throws InternalErrorException {
        delegate.updateConcept(new ConceptTo(conceptCode, denomination, vat));
    }

    public static void deleteConcept(String conceptCode) throws InstanceNotFoundException, ConceptInUseException, InternalErrorException {
        // Deletion goes by the stored ConceptTo, so an unknown code fails here with
        // InstanceNotFoundException before deleteConcept runs.
        ConceptTo concept = delegate.findConcept(conceptCode);
        delegate.deleteConcept(concept);
    }

    public static HashMap findConcept(String conceptCode) throws InstanceNotFoundException, InternalErrorException {
        ConceptTo concept = delegate.findConcept(conceptCode);
        attributes.put("code", concept.getConceptCode());
        attributes.put("denomination", concept.getDenomination());
        attributes.put("vat", MoneyOperations.getDecimalReduction(concept.getVat()));
        return attributes;
    }
}
