/*
 * Sets the login host and password, then asks java.net.Authenticator for credentials on behalf of
 * DefaultAuthenticator: a server challenge from the login host gets the password, while another
 * host or a proxy challenge gets null.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.net.PasswordAuthentication;
import java.net.URL;
import org.junit.jupiter.api.Test;

/** Which challenges the stored login password answers. */
class DefaultAuthenticatorTest {

    @Test
    void onlyTheLoginServerGetsThePassword() throws Exception {
        // Both values are static and are set before the authenticator is made and asked.
        Settings.sessionHost = "login.test";
        LoginConfig.password = "secret";
        DefaultAuthenticator auth = new DefaultAuthenticator();
        URL url = new URL("http://login.test/");
        PasswordAuthentication login = Authenticator.requestPasswordAuthentication(auth, "login.test", null, 80, "http", "", "basic", url, RequestorType.SERVER);
        assertArrayEquals("secret".toCharArray(), login.getPassword());
        // A server challenge from any host other than the login host gets no credentials.
        assertNull(Authenticator.requestPasswordAuthentication(auth, "other.test", null, 80, "http", "", "basic", new URL("http://other.test/"), RequestorType.SERVER));
        // A proxy challenge gets none, even with the login server's URL.
        assertNull(Authenticator.requestPasswordAuthentication(auth, "proxy.test", null, 3128, "http", "", "basic", url, RequestorType.PROXY));
    }
}
