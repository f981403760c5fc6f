package gz.ceilan.cyberhotel.model.security;

import gz.ceilan.cyberhotel.model.spring.facade.SpringFacadeFactory;

import org.acegisecurity.AuthenticationManager;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;

/**
 * Logs a user in for the facade calls.
 */
public class SecurityHandler {

	private SecurityHandler() {
	}

	/**
	 * Authenticates the user through the context's authenticationManager and
	 * keeps the result in the SecurityContextHolder.
	 * @throws org.acegisecurity.BadCredentialsException on a wrong login or password
	 */
	public static void setSecureContext(String login, String password) {
		AuthenticationManager manager = (AuthenticationManager) SpringFacadeFactory.getBean("authenticationManager");
		SecurityContextHolder.getContext().setAuthentication(
				manager.authenticate(new UsernamePasswordAuthenticationToken(login, password)));
	}

}
