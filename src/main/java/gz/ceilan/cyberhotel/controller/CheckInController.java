package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.controller.util.ErrorItem;
import gz.ceilan.cyberhotel.controller.util.ErrorsHandler;
import gz.ceilan.cyberhotel.model.board.to.BoardTo;
import gz.ceilan.cyberhotel.model.client.to.AgencyTo;
import gz.ceilan.cyberhotel.model.client.to.ClientTo;
import gz.ceilan.cyberhotel.model.client.to.CompanyTo;
import gz.ceilan.cyberhotel.model.client.to.ParticularTo;
import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.pricetype.to.PriceTypeTo;
import gz.ceilan.cyberhotel.model.request.to.RequestTo;
import gz.ceilan.cyberhotel.model.reservation.to.ReservationTo;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DifferentDayException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PriceNotFoundException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException;
import gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException;
import gz.ceilan.cyberhotel.model.room.to.RoomTo;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Clase convencional de tipo Controller, se comunica
 * mediante su delegado con la clase Acciones Administrativas
 * en concreto la funcionalidad Registro.</p>
 *
 * <p>Implementa las acciones que resultan necesarias para obtener
 * el efecto deseado en la vista de las clases obsoletas en el proyecto
 * aún, básicamente por el uso de Hibernate, en concreto por las Relaciones
 * de tipo Bidireccional.</p>
 *
 */
public class CheckInController {
    
    /**
     * Both delegates are fetched once when the class loads and are shared by every static method.
     */
    private static ConfigurationFacadeDelegate config = SpringFacadeFactory.getConfigurationFacadeDelegate();
    private static ReservationFacadeDelegate delegate = SpringFacadeFactory.getReservationFacadeDelegate();
    
    /**
     * The map findCheckIn fills and returns. Each call starts a new one, so no key is left from an
     * earlier call.
     */
    private static HashMap<String,Object> attributes = new HashMap<String,Object>();

    /**
     * <p>Creates a new instance of CheckInController</p>
     */
    private CheckInController() {
    }

    /**
     * <p>Método para la obtención de la lista de Registros, de hecho obtiene las
     * reservas confirmadas, para su difusión en las Listas de la vista.</p>
     *
     * @return Devuelve la lista de las reservas realizadas.
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException <p>Problemas
     * ajenos a las operaciones de negocio del sistema.</p>
     */
    public static Vector checkInList() throws InternalErrorException {

        // Each item pairs the reservation id with the reservator name for list display. An empty
        // result gives an empty vector.
        Vector<TextItem> items = new Vector<TextItem>();
        Collection checkIns = delegate.findAllCheckIns();

        Iterator iter = checkIns.iterator();
        while(iter.hasNext()){
            // Every element must be a ReservationTo, or the cast throws ClassCastException.
            ReservationTo checkIn = (ReservationTo)iter.next();

            items.add(new TextItem(checkIn.getReservationId(),checkIn.getReservatorName()));
        }
        
        return items;
    }

    /**
     * <p>Este método es el que se encarga de realizar la acción de un Registro.</p>
     *
     *
     * @param reservationId El identificador de la reserva.
     * @param reservatorName El nombre del responsable de esta reserva y registro.
     * @param reservatorCif El Cif del reservador o cliente responsable de la reserva.
     * @param reservatorAccount El dato de la cuenta bancaria del cliente responsable.
     * @param reservatorCard El dato de la Tarjeta de crédito que se le atribuye al cliente responsable.
     * @param reservatorPhone El número del teléfono de contacto con el reservador.
     * @param reservationStatus El estado en el que se encuentra la reserva.
     * @param incomingDate La fecha pactada de llegada de los clientes.
     * @param expectedOutgoingDate La fecha pactada para la salida de los clientes.
     * @param trueOutgoingDate La fecha de salida que han informado los clientes.
     * @param payer El pagador es aquel cliente que se desea localizar para cualquier pago.
     * @param agency La agencia de viajes que ha promovido esta reserva.
     * @param company la empresa que ha promovido de alguna manera esta reserva.
     * @param notes Las notas realizadas en el momento de realizar la reserva.
     * @param byHours Indica si la reservación se realizó por intervalo de horas o a la manera convencional.
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.DifferentDayException <p>Una fecha de inicio posterior
     * a la fecha de finalización.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException <p>Reservas que ya han finalizado
     * y se intenta realizar alguna acción sobre ella.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.PriceNotFoundException <p>Precios de algunos conceptos
     * concretos no obtenible y son necesarios para realizar parte del trabajo requerido.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException <p>Reservas canceladas que
     * se intenta realizar alguna acción sobre ella.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RegisteredReservationException <p>Reservas de tipo Registradas
     * que se intentan volver a registrar, pues ya lo están.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableRoomException <p>Habitaciones que no se pueden
     * usar o bien incluso que no se pueden crear, o que ya existen.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableConceptException <p>Conceptos que no se van a
     * usar o utilizar, por cualquier motivo, ya no son aceptados.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomBusyException <p>Habitaciones que ya están ocupadas
     * por algún alojamiento y se quieren hacer otra operación sobre ella que no la permite.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableParticularException <p>Particulares que se
     * quieren añadir y ya existen, o bien particulares que no se pueden usar.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnaceptableInvoiceException <p>Una factura ya emitida
     * no puede volver a ser emitida de nuevo.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.RoomNotBusyException <p>Habitaciones que no están ocupada y
     * se quiere realizar una acción sobre ellas que lo impide, como en muchos registros.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InvalidIntervalException <p>El intervalo indicado ya estaba ocupado
     * por alguna reservación registrada con anterioridad.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException <p>Instancias de clases que se requerían
     * para realizar alguna acción, y no fue posible encontrarlas.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException <p>Problemas
     * ajenos a las operaciones de negocio del sistema.</p>
     */
    public static void doCheckIn(Long reservationId,
            String reservatorName,
            String reservatorCif,
            String reservatorAccount,
            String reservatorCard,
            String reservatorPhone,
            String reservationStatus,
            Calendar incomingDate,
            Calendar expectedOutgoingDate,
            Calendar trueOutgoingDate,
            Long payer,
            Long agency,
            Long company,
            String notes,
            boolean byHours) throws DifferentDayException,
            FinishedReservationException,
            PriceNotFoundException,
            CancelledReservationException,
            RegisteredReservationException,
            UnaceptableRoomException,
            UnaceptableConceptException,
            RoomBusyException,
            UnaceptableParticularException,
            UnaceptableInvoiceException,
            RoomNotBusyException,
            InvalidIntervalException,
            InstanceNotFoundException,
            InternalErrorException {

        // Arguments follow ReservationTo's constructor order. Swapping two of the same type, such
        // as the three Calendar dates, still compiles but stores the wrong data.
        ReservationTo newReservation = new ReservationTo(reservationId,
                reservatorName,
                reservatorCif,
                reservatorAccount,
                reservatorCard,
                reservatorPhone,
                reservationStatus,
                incomingDate,
                expectedOutgoingDate,
                trueOutgoingDate,
                payer,
                agency,
                company,
                notes,
                byHours);
        
        // Every business exception in the throws list reaches the caller unchanged from this call.
        delegate.checkIn(newReservation);

    }

    /**
     * <p>Elimina el Registro que tiene asignado ese identificador.</p>
     *
     *
     * @param reservationId Necesario para identificar un Registro.
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.FinishedReservationException <p>Reservas que ya han finalizado
     * y se intenta realizar alguna acción sobre ella.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.CancelledReservationException <p>Reservas canceladas que
     * se intenta realizar alguna acción sobre ella.</p>
     * @throws gz.ceilan.cyberhotel.model.reservationfacade.exceptions.UnregisteredReservationException <p>Reservas que no
     * están registradas.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException <p>Instancias de clases que se requerían
     * para realizar alguna acción, y no fue posible encontrarlas.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException <p>Problemas
     * ajenos a las operaciones de negocio del sistema.</p>
     */
    public static void deleteCheckIn(Long reservationId) throws FinishedReservationException,
            CancelledReservationException,
            UnregisteredReservationException,
            InstanceNotFoundException,
            InternalErrorException {

        // The lookup runs first, so if it throws, removeACheckIn is never reached.
        ReservationTo checkIn = delegate.findACheckIn(reservationId);
        delegate.removeACheckIn(checkIn);
    }

    /**
     * <p>Obtiene los Pedidos creados por la reservación.</p>
     *
     * @param reservationId Será el identificador de la Reserva.
     * @return Una colección de los Pedidos asociados a la Reserva.
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException <p>Problemas
     * ajenos a las operaciones de negocio del sistema.</p>
     */
    public static Collection reservationRequests(Long reservationId) throws InternalErrorException {
        return delegate.reservationRequests(reservationId);
    }

    /**
     * <p>Este método se ha construido para poder adaptar la arquitectura de las clases
     * obsoletas y poder aplicarla a las normas exigidas por las nuevas, evitando los problemas del
     * uso de Hibernate.</p>
     *
     * <p>En esta manera se encarga de obtener los datos del Registro que tiene asignado el identificador
     * pasado por parámetro, devolviéndolo en un mapa asociando cada datos con una cadena.</p>
     *
     *
     * @param reservationId El identificador del Registro.
     * @return Los datos de un Registro de forma asociativa.
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException <p>Instancias de clases que se requerían
     * para realizar alguna acción, y no fue posible encontrarlas.</p>
     * @throws gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException <p>Problemas
     * ajenos a las operaciones de negocio del sistema.</p>
     */
    public static HashMap findCheckIn(Long reservationId) throws InstanceNotFoundException,
            InternalErrorException {

        attributes = new HashMap<String,Object>();
        // Reads through findAReservation, while deleteCheckIn uses findACheckIn.
        ReservationTo checkIn = delegate.findAReservation(reservationId);
        
        // The id stored is the argument itself, not a value read back from the transfer object.
        attributes.put("id",reservationId);
        attributes.put("reservatorName",checkIn.getReservatorName());
        attributes.put("reservatorCif",checkIn.getReservatorCif());
        attributes.put("reservatorPhone",checkIn.getReservatorPhone());
        attributes.put("reservatorAccount",checkIn.getReservatorAccount());
        attributes.put("reservatorCard",checkIn.getReservatorCard());
        attributes.put("reservationStatus",checkIn.getReservationStatus());
        attributes.put("incomingDate",checkIn.getIncomingDate());
        attributes.put("expectedOutgoingDate",checkIn.getExpectedOutgoingDate());
        attributes.put("trueOutgoingDate",checkIn.getTrueOutgoingDate());
        
        // The payer is looked up unconditionally, so the reservation's payer id must resolve or
        // the exception propagates.
        ClientTo payer = delegate.findAPayer(checkIn.getPayer());
        attributes.put("payer", new TextItem(payer.getClientId(),payer.getReferenceName()));

        // With no agency linked, the key still gets a TextItem with id 0, so "agency" is written
        // on every call.
        if(checkIn.getAgency() != null){
            AgencyTo agency = delegate.findAnAgency(checkIn.getAgency());
            attributes.put("agency",new TextItem(agency.getClientId(),agency.getName()));
        }else
            attributes.put("agency", new TextItem(new Long(0), ""));
        
        // Company follows the same rule: the key is written on every call, with id 0 when none is
        // linked.
        if(checkIn.getCompany() != null){
            CompanyTo company = delegate.findACompany(checkIn.getCompany());
            attributes.put("company",new TextItem(company.getClientId(),company.getName()));
        }else
            attributes.put("company", new TextItem(new Long(0), ""));

        // findRequests records its own errors and does not throw. A failure shows up here as a
        // shorter or empty vector.
        Vector request = findRequests(reservationId);
        // The request fields are copied only when there is exactly one request. With zero or
        // several, these four keys are not written on this call.
        if (request.size() == 1) {
                attributes.put("particular", ((HashMap)request.elementAt(0)).get("particular"));
                attributes.put("room",((HashMap)request.elementAt(0)).get("room"));
                attributes.put("board",((HashMap)request.elementAt(0)).get("board"));
                attributes.put("priceType",((HashMap)request.elementAt(0)).get("priceType"));
        }

        // Notes are written last, after the request lookups.
        attributes.put("notes",checkIn.getNotes());
        
        // A new map for this call.
        return attributes;
    }

    /**
     * <p>Devuelve los Pedidos de una Reserva convenientemente adaptado a las
     * nuevas clases de objetos de transferencia de datos.</p>
     *
     * @param reservationId La identificación de la Reserva.
     * @return Un vector con los mapas y los datos de los Pedidos.
     */
    public static Vector findRequests(Long reservationId) {
        
        Vector<HashMap> requestsVector = new Vector<HashMap>();

        try {
            // Zero requests counts as an internal error. It is thrown and caught below, so the
            // method then returns an empty vector.
            Collection requests = delegate.reservationRequests(reservationId);
            if(requests.size() == 0)
                throw new InternalErrorException(new Exception("Incorrect number of requests."));

            Iterator iter = requests.iterator();
            while(iter.hasNext()){
                RequestTo request = (RequestTo)iter.next();
                HashMap<String,Object> currentRequest = new HashMap<String,Object>();

                // The particular comes from the reservation delegate. Room, board and price type
                // come from the configuration delegate.
                ParticularTo particular = delegate.findAParticular(request.getParticular());
                currentRequest.put("particular", new TextItem(particular.getClientId(), particular.getReferenceName()));
                
                RoomTo room = config.findRoom(request.getRoom());
                currentRequest.put("room", new TextItem(room.getRoomCode(), room.getNumber()));

                BoardTo board = config.findBoard(request.getBoard());
                currentRequest.put("board", new TextItem(board.getBoardCode(), board.getDescription()));

                PriceTypeTo priceType = config.findPriceType(request.getPriceType());
                currentRequest.put("priceType", new TextItem(priceType.getPriceTypeCode(), priceType.getDescription()));

                // A request is added only after all four lookups succeed. A later failure ends the
                // loop, and the requests already added are kept.
                requestsVector.add(currentRequest);
            }

        } catch (InstanceNotFoundException ex) {
            // Errors are recorded, not rethrown. Callers must cope with an empty or partial vector.
            ex.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("instanceNotFound"));
        } catch (InternalErrorException ex) {
            ex.printStackTrace();
            ErrorsHandler.clear();
            ErrorsHandler.add(new ErrorItem("internalError"));
        }

        return requestsVector;
    }


}
