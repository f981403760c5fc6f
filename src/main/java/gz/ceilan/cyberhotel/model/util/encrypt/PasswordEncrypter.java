/*
 * Hashes a password with MD5 through the Acegi encoder, mixing in the salt; static-only, never
 * instantiated.
 */
package gz.ceilan.cyberhotel.model.util.encrypt;

import org.acegisecurity.providers.encoding.Md5PasswordEncoder;

public class PasswordEncrypter {

	private PasswordEncrypter() {
	}
	
	public static String encrypt ( String password, Object salt ) {
		Md5PasswordEncoder encoder = new Md5PasswordEncoder();
		return encoder.encodePassword(password, salt);
	}

}
