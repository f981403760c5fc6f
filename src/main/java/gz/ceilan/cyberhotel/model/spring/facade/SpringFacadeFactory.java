package gz.ceilan.cyberhotel.model.spring.facade;

import gz.ceilan.cyberhotel.model.configurationfacade.delegate.ConfigurationFacadeDelegate;
import gz.ceilan.cyberhotel.model.invoicingfacade.delegate.InvoicingFacadeDelegate;
import gz.ceilan.cyberhotel.model.reservationfacade.delegate.ReservationFacadeDelegate;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives the facade beans of the one Spring context, which is loaded from the
 * classpath on first use and shared.
 */
public class SpringFacadeFactory {

	private static final String[] CONTEXT_FILES = {"spring/dataAccessContext.xml",
			"spring/securityContext.xml", "spring/facadeContext.xml"};

	private static ApplicationContext context;

	private SpringFacadeFactory() {
	}

	/**
	 * Gives a bean of the shared context, loading it the first time.
	 */
	public static synchronized Object getBean(String name) {
		if (context == null) context = new ClassPathXmlApplicationContext(CONTEXT_FILES);
		return context.getBean(name);
	}

	public static ConfigurationFacadeDelegate getConfigurationFacadeDelegate() {
		return (ConfigurationFacadeDelegate) getBean("configurationFacade");
	}

	public static ReservationFacadeDelegate getReservationFacadeDelegate() {
		return (ReservationFacadeDelegate) getBean("reservationFacade");
	}

	public static InvoicingFacadeDelegate getInvoicingFacadeDelegate() {
		return (InvoicingFacadeDelegate) getBean("invoicingFacade");
	}

}
