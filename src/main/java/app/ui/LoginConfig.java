/*
 * Static login settings bound to MJ1 keys. The username and password default to empty, and
 * auto-login defaults to false.
 */
package app.ui;

public class LoginConfig {

  @MJ1(key = "client.ui.login.username", defaultValue = "")
  public static String username;

  @MJ1(key = "client.ui.login.password", defaultValue = "")
  public static String password;

  @MJ1(key = "client.ui.login.auto", defaultValue = "false")
  public static boolean autoLogin = false;

}
