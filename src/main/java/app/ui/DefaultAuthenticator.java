package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class DefaultAuthenticator extends Authenticator {

  @Override
  public final PasswordAuthentication getPasswordAuthentication() {
    // Only the login server (the override when ConnectionHelper uses it) gets the fixed user name
    // and the current LoginConfig.password; a proxy or another host gets none. A null password
    // throws here.
    String host = !Settings.sessionHostOverride.isEmpty() && Settings.sessionPortOverride > 0 ? Settings.sessionHostOverride : Settings.sessionHost;
    if (getRequestorType() != RequestorType.SERVER || !host.equalsIgnoreCase(getRequestingHost())) {
      return null;
    }
    return new PasswordAuthentication("authuser",
        LoginConfig.password.toCharArray());
  }
}
