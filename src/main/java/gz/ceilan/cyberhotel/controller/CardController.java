package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.card.to.CardTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.CardWithClientsException;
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

/**
 * Class that implements an access to the service that manage cards
 *
 */
public class CardController {

    private static ConfigurationFacadeDelegate delegate;

    /**
     * Shared by every findCard call. Each call overwrites "name" and "logo" and returns this same
     * instance, so a map a caller still holds changes on the next lookup.
     */
    private static HashMap<String, String> attributes =
        new HashMap<String, String>();

    static {
        delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
    }

    /*
     * Empty private contructor to prevent an object creation
     */
    private CardController() {
    }

    /**
     * Used to obtain the list of available cards
     *
     * @return Vector containing all the cards
     * @throws InternalErrorException
     *             Unespected error
     */
    public static Vector cardList() throws InternalErrorException {
        // ImageItem entries go into a JPanel-typed vector, so the list holds panels rather than
        // plain values.
        Vector<JPanel> items = new Vector<JPanel> ();
        Collection cards = delegate.showCards();

        Iterator iter = cards.iterator();
        CardTo card;
        while (iter.hasNext()) {
            card = (CardTo) iter.next();
            // The card type is passed where the other lists pass a name or description, paired
            // with the card's id and logo.
            items.add(new ImageItem(card.getCardId(), card.getType(), card.getLogo()));
        }

        return items;
    }

    /**
     * Used to create a new card in the database
     *
     * @param name
     *            Name for this card
     * @param logo
     *            Logo for this card
     * @return Serializable object
     * @throws InternalErrorException
     *             Unespected error
     */
    public static Serializable createCard(String name, String logo)
            throws InternalErrorException {
        // A null id is passed, and the id returned is read from the card the delegate gives back.
        return delegate.createCard(new CardTo(null, name, logo)).getCardId();
    }

    /**
     * Used to update the values of a card register in the data base
     *
     * @param cardId
     *            Card id for this card
     * @param name
     *            Name for this card
     * @param logo
     *            Logo for this card
     * @throws InternalErrorException
     *             Unespected error
     */
    public static void updateCard(Long cardId, String name, String logo)
            throws InternalErrorException {
        // Name and logo are written as given. No existence check is made here before the update.
        delegate.updateCard(new CardTo(cardId, name, logo));
    }

    /**
     * Used to remove a certain card from the database
     *
     * @param cardId
     *            Card id for this card
     * @throws InstanceNotFoundException
     *             Non-existent card instance
     * @throws CardWithClientsException
     *             CardWithClients exception
     * @throws InternalErrorException
     *             Unespected error
     */
    public static void deleteCard(Long cardId)
            throws InstanceNotFoundException, CardWithClientsException,
            InternalErrorException {
        // The card is loaded first, so a missing id fails with InstanceNotFoundException before
        // any delete is attempted.
        CardTo cardTo = delegate.findCard(cardId);
        delegate.deleteCard(cardTo);
    }

    /**
     * Used to find a certain card
     *
     * @param cardId
     *            Card id for this card
     * @return HashMap containing data about the card found
     * @throws InstanceNotFoundException
     *             Non-existent card instance
     * @throws InternalErrorException
     *             Unespected error
     */
    public static HashMap findCard(Long cardId) throws InstanceNotFoundException,
            InternalErrorException {
        CardTo cardTo = delegate.findCard(cardId);
        // The "name" key holds the card type, matching the "name" entry that the card creator and
        // updater read.
        attributes.put("name", cardTo.getType());
        attributes.put("logo", cardTo.getLogo());
        return attributes;
    }
}
