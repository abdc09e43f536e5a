/*
 * Hashes a password's UTF-8 bytes with SHA-1 and returns the digest as converted by
 * Decompressor.toHex.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class PasswordHasher {
	public static final Logger2 log = LogFactory.getLogger(PasswordHasher.class);

	public static String hashPassword(String password) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(password.getBytes(StandardCharsets.UTF_8));
			return Decompressor.toHex(digest.digest());
		} catch (NoSuchAlgorithmException ex) {
			log.error("Exception while encoding password");
			throw new Error(ex);
		}
	}
}
