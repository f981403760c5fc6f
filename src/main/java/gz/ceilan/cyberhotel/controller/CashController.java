package gz.ceilan.cyberhotel.controller;

import gz.ceilan.cyberhotel.model.cash.to.CashTo;
import gz.ceilan.cyberhotel.model.invoicingfacade.delegate.InvoicingFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.ClosedPaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.exceptions.UnaceptablePaymentException;
import gz.ceilan.cyberhotel.model.invoicingfacade.spring.actions.ClosedCashException;
import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;
import gz.ceilan.cyberhotel.model.util.exceptions.InstanceNotFoundException;
import gz.ceilan.cyberhotel.model.util.exceptions.InternalErrorException;
import gz.ceilan.cyberhotel.model.util.money.MoneyOperations;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class that implements an access to the service that manage cash
 *
 */
public class CashController {

    private static InvoicingFacadeDelegate delegate;

    /**
     * One map is shared by all findCash calls. It is overwritten and returned each time, so copy
     * it if an earlier result must survive the next lookup.
     */
    private static HashMap<String, Object> attributes =
        new HashMap<String, Object>();

    static {
        delegate = SpringFacadeFactory.getInvoicingFacadeDelegate();
    }

    /*
     * Private empty contructor to prevent an object creation
     */
    private CashController() {
    }

    /**
     * Used to obtain the list of available cash
     *
     * @return Vector containing all the cash
     */
    public static Vector cashList() {
        // InternalErrorException is caught inside, so callers get an empty or partial list instead
        // of an exception.
        Vector<TextItem> items = new Vector<TextItem>();
        try {
            Collection cashes = delegate.showCashes();

            Iterator iter = cashes.iterator();
            CashTo cash;
            while (iter.hasNext()) {
                cash = (CashTo) iter.next();
                // Each item is keyed by the cash id and labelled with the cash number as text.
                items.add(new TextItem(cash.getId(), cash.getCashNumber().toString()));
            }
        } catch (InternalErrorException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Used to create a new cash in the database
     *
     * @param openDate
     *            Open date for this cash
     * @param closeDate
     *            Close date for this cash
     * @param status
     *            Status for this cash
     * @param openUser
     *            Open user for this cash
     * @param closeUser
     *            Close user for this cash
     * @return Serializable object
     * @throws InternalErrorException
     *             Unespected error
     */
    public static Serializable createCash(Calendar openDate, Calendar closeDate,
            String status, String openUser, String closeUser)
            throws InternalErrorException {
        // A new cash starts with a null id, the four counts at 0 and the four totals at 0. The
        // argument order matches the constructor call in updateCash.
        return delegate.insertACash(new CashTo(null, openDate, closeDate, 0L,
                0L, 0L, 0L, new BigDecimal(0), new BigDecimal(0), new BigDecimal(0)
                , new BigDecimal(0), status, openUser, closeUser));
    }

    /**
     * Used to update the values of a cash register in the data base
     *
     * @param cashNumber
     *            Cash number for this cash
     * @param openDate
     *            Open date for this cash
     * @param closeDate
     *            Close date for this cash
     * @param status
     *            Status for this cash
     * @param openUser
     *            Open user for this cash
     * @param closeUser
     *            Close user for this cash
     * @param payments
     *            Payments for this cash
     * @param closement
     *            Closement for this cash
     * @throws ClosedCashException
     *             Closed cash exception
     * @throws UnaceptablePaymentException
     *             Unaceptable payment
     * @throws ClosedPaymentException
     *             Closed payment
     * @throws InstanceNotFoundException
     *             Non-existent cash instance
     * @throws InternalErrorException
     *             Unespected error
     */
    public static void updateCash(Long cashNumber, Calendar openDate,
            Calendar closeDate, String status, String openUser,
            String closeUser, Collection payments, boolean closement)
            throws ClosedCashException, UnaceptablePaymentException,
            ClosedPaymentException, InstanceNotFoundException,
            InternalErrorException {
        // The stored cash is read first, so a missing number fails before any update. The CashTo
        // sent keeps the stored counts and totals, and only the dates, status and users come from
        // the arguments. Payments and the closement flag are passed to the delegate separately.
        CashTo cashTo = delegate.findACash(cashNumber);
        delegate.updateACash(new CashTo(cashNumber, openDate, closeDate, cashTo
                .getPaymentsNumber(), cashTo.getAccountsNumber(), cashTo
                .getCardsNumber(), cashTo.getVouchersNumber(), cashTo
                .getAccountsTotal(), cashTo.getCardsTotal(), cashTo
                .getVouchersTotal(), cashTo.getCashTotal(), status, openUser,
                closeUser), payments, closement);
    }

    /**
     * Used to find a certain cash
     *
     * @param cashNumber
     *            Cash number for this cash
     * @return HashMap containing data about the cash found
     * @throws InstanceNotFoundException
     *             Non-existent cash instance
     * @throws InternalErrorException
     *             Unespected error
     */
    public static HashMap findCash(Long cashNumber)
            throws InstanceNotFoundException, InternalErrorException {
        CashTo cash = delegate.findACash(cashNumber);
        // "id" holds the number passed in, while "cashNumber" is read from the stored cash.
        attributes.put("id", cashNumber);
        attributes.put("cashNumber", cash.getCashNumber());
        attributes.put("openDate", cash.getOpenDate());
        attributes.put("closeDate", cash.getCloseDate());
        attributes.put("paymentsNumber", cash.getPaymentsNumber());
        attributes.put("accountsNumber", cash.getAccountsNumber());
        attributes.put("cardsNumber", cash.getCardsNumber());
        attributes.put("vouchersNumber", cash.getVouchersNumber());
        // The four totals go through MoneyOperations.getDecimalReduction before being stored,
        // while counts, dates and users are stored as read.
        attributes.put("accountsTotal", MoneyOperations
                .getDecimalReduction(cash.getAccountsTotal()));
        attributes.put("cardsTotal", MoneyOperations.getDecimalReduction(cash
                .getCardsTotal()));
        attributes.put("vouchersTotal", MoneyOperations
                .getDecimalReduction(cash.getVouchersTotal()));
        attributes.put("cashTotal", MoneyOperations.getDecimalReduction(cash
                .getCashTotal()));
        attributes.put("status", cash.getStatus());
        attributes.put("openUser", cash.getOpenUser());
        attributes.put("closeUser", cash.getCloseUser());
        return attributes;
    }
}
