package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class DefaultAuthenticator extends Authenticator {

  @Override
  public final PasswordAuthentication getPasswordAuthentication() {
    // Every prompt gets the same fixed user name and the current LoginConfig.password; a null
    // password throws here.
    return new PasswordAuthentication("authuser",
        LoginConfig.password.toCharArray());
  }
}
