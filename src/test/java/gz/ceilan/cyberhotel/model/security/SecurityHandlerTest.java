/*
 * Checks login through SecurityHandler: admin / admin is authenticated, and a wrong password
 * throws BadCredentialsException.
 */
package gz.ceilan.cyberhotel.model.security;

import static org.junit.Assert.assertTrue;

import org.acegisecurity.BadCredentialsException;
import org.acegisecurity.context.SecurityContextHolder;
import org.junit.After;
import org.junit.Test;

/**
 * Login against the schema's first user, admin / admin.
 */
public class SecurityHandlerTest {

	@After
	public void clearContext() {
		// The security context is held outside the test, so clearing it keeps one test's login
		// from leaking into the next.
		SecurityContextHolder.clearContext();
	}

	@Test
	public void acceptsTheFirstUser() {
		SecurityHandler.setSecureContext("admin", "admin");
		assertTrue(SecurityContextHolder.getContext().getAuthentication().isAuthenticated());
	}

	@Test(expected = BadCredentialsException.class)
	public void refusesAWrongPassword() {
		SecurityHandler.setSecureContext("admin", "wrong");
	}

}
