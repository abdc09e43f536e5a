package app.ui;

/**
 * The address of the game's web site, under which ChangeEmailWindow opens the account pages. The
 * code doesn't give it: the setting client.net.account.url (Settings.accountUrl) does.
 */
public final class Urls {
    public static String baseUrl() {
        return Settings.accountUrl;
    }
}
