package app.ui;

/**
 * The address of the game's web site, under which ChangeEmailWindow opens the account pages. The
 * code doesn't give it; the default is the site the other account links name (OpenAccountTask),
 * and base may point it elsewhere.
 */
public final class Urls {
    public static String base = "https://game.example";

    public static String baseUrl() {
        return base;
    }
}
