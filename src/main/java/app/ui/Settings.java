package app.ui;

import java.io.File;

/**
 * Process-wide settings that the start-up fills in before anything connects.
 */
public final class Settings {
    // The log for problems with these settings and the player profiles (ClientSettings).
    public static final Logger2 log = LogFactory.getLogger(Settings.class);

    // The configuration files (main.properties, savedcredentials.properties) and the player
    // profiles, relative to the working directory.
    public static File configDir = new File("config");
    public static File profileDir = new File(configDir, "profiles");

    // Where the login server is. An override is used only when its host is non-empty and its
    // port positive (ConnectionHelper); the game and lobby servers are otherwise named by the
    // servers themselves. The keys are read from the config file with GameConfig's (ConfigWriter).
    @MJ1(key = "client.net.session.host")
    public static String sessionHost = "";
    @MJ1(key = "client.net.session.port", defaultValue = "0")
    public static int sessionPort = 0;
    @MJ1(key = "client.net.session.host.override")
    public static String sessionHostOverride = "";
    @MJ1(key = "client.net.session.port.override", defaultValue = "0")
    public static int sessionPortOverride = 0;
    @MJ1(key = "client.net.game.host.override")
    public static String gameHostOverride = "";
    @MJ1(key = "client.net.game.port.override", defaultValue = "0")
    public static int gamePortOverride = 0;
    @MJ1(key = "client.net.lobby.host.override")
    public static String lobbyHostOverride = "";
    @MJ1(key = "client.net.lobby.port.override", defaultValue = "0")
    public static int lobbyPortOverride = 0;

    // The servers' EC public key (Base64 X.509) that the handshake checks; empty keeps the
    // built-in key of SignatureUtil.
    @MJ1(key = "client.net.server.key")
    public static String serverKey = "";

    // The time server that ServerConnector asks when a handshake fails, to tell a wrong clock.
    @MJ1(key = "client.net.time.host", defaultValue = "pool.ntp.org")
    public static String timeHost = "pool.ntp.org";

    // The web pages the client opens: the site (the game menu's website entry), the account pages
    // (ChangeEmailWindow's, under Urls.baseUrl) and the news feed the login screen lists (a URL or a
    // file). Empty: none is set; they point at this machine, never at addresses the code names.
    @MJ1(key = "client.net.website.url")
    public static String websiteUrl = "";
    @MJ1(key = "client.net.account.url")
    public static String accountUrl = "";
    @MJ1(key = "client.net.changelog.url")
    public static String changelogUrl = "";

    // Simulated latency in ms before a game packet is queued; 0 sends at once (DelayedToggle switches it).
    public static int delay = 0;

    // Timing output of the battle actions, switched by the profiler chat command.
    public static boolean profiling = false;

    // Debug output of the overlays and of the focus; nothing in the client turns them on.
    public static boolean debug = false;
    public static boolean debugFocus = false;

    // Switches that nothing in the client sets (no setting key in the code): a development build,
    // the map overlays forced on or off, a chat history cap over the chat buffer size (0: none),
    // the battle screen's keyboard shortcut, and quitting without the shutdown notice.
    public static boolean devBuild = false;
    public static boolean overlaysEnabled = false;
    public static boolean forceOverlays = false;
    public static int historyLimit = 0;
    public static boolean useKeyboard = false;
    public static boolean suppressDialog = false;
    /** While set, the game menu task doesn't close the panel (ListenerTask); the code doesn't set it. */
    public static boolean menuLocked = false;
}
