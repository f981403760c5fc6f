package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardInUseException;
import gz.ceilan.cyberhotel.model.configurationfacade.exceptions.BoardTariffiedException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class that implements an access to the service that manage boardings
 *
 */
public class BoardController {

    /**
     * Set once in the static initializer and shared by every call.
     */
    private static ConfigurationFacadeDelegate delegate;

    /**
     * The map findBoard fills. Each call starts a new one, so a map a caller still holds does not
     * change on the next lookup.
     */
    private static HashMap<String, Object> attributes =
        new HashMap<String, Object>();

    static {
        delegate = SpringFacadeFactory.getConfigurationFacadeDelegate();
    }

    /*
     * Empty private contructor to prevent an object creation
     */
    private BoardController() {
    }

    /**
     * Used to obtain the list of available boards
     *
     * @return Vector containing all the boards
     * @throws InternalErrorException
     *             Unespected error
     */
    public static Vector boardList() throws InternalErrorException {

        Vector<TextItem> items = new Vector<TextItem>();
        // Each board becomes a TextItem keyed by its board code, in the order the delegate returns
        // them.
        Collection boards = delegate.showBoards();

        Iterator iter = boards.iterator();
        BoardTo board;
        while (iter.hasNext()) {
            board = (BoardTo) iter.next();
            items.add(new TextItem(board.getBoardCode(), board.getDescription()));
        }

        return items;
    }

    /**
     * Used to create a new board in the database
     *
     * @param boardCode
     *            Board code for this board
     *
     * @param description
     *            Description of this board
     *
     * @return Serializable object
     *
     * @throws InternalErrorException
     *             Unespected error
     */
    public static Serializable createBoard(String boardCode, String description)
            throws InternalErrorException {
        // The board code comes from user input, so the code of the created board is returned as
        // its id.
        return delegate.createBoard(new BoardTo(boardCode, description))
                .getBoardCode();
    }

    /**
     * Used to update the values of a board register in the data base
     *
     * @param boardCode
     *            Board code for this board
     *
     * @param description
     *            Description for this board
     *
     * @throws InstanceNotFoundException
     *             Non-existent board instance
     * @throws InternalErrorException
     *             Unespected error
     */
    public static void updateBoard(String boardCode, String description)
            throws InstanceNotFoundException, InternalErrorException {
        delegate.updateBoard(new BoardTo(boardCode, description));
    }

    /**
     * Used to remove a certain board from the database
     *
     * @param boardCode
     *            Board code for this board
     *
     * @throws BoardInUseException
     *             Board in use exception
     * @throws BoardTariffiedException
     *             Board tariffied exception
     * @throws InstanceNotFoundException
     *             Non-existent board instance
     * @throws InternalErrorException
     *             Unespected error
     */
    public static void deleteBoard(String boardCode)
            throws BoardInUseException, BoardTariffiedException,
            InstanceNotFoundException, InternalErrorException {
        // The board is loaded first, so a missing code fails here with InstanceNotFoundException
        // before any delete is attempted.
        BoardTo board = delegate.findBoard(boardCode);
        delegate.deleteBoard(board);
    }

    /**
     * Used to find a certain board
     *
     * @param boardCode
     *            Board code for this board
     *
     * @return HashMap containing data about the board found
     */
    public static HashMap findBoard(String boardCode) {
        BoardTo board;
        attributes = new HashMap<String, Object>();
        try {
            board = delegate.findBoard(boardCode);
            // Stores the code that was asked for, not one read back from the board.
            attributes.put("code", boardCode);
            attributes.put("description", board.getDescription());
        } catch (InstanceNotFoundException e) {
            // When the board is missing, the map is returned empty, and the "instanceNotFound"
            // error is recorded.
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException e) {
            e.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }
        return attributes;
    }
}
