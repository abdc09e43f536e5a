/*
 * Drives the main screen's login form against the server that InWorld runs, with one scenario per
 * test. loginScreen starts that server if needed, ends any session an earlier test left open, and
 * shows a fresh MainScreen on a new root. logIn fills the form and submits it with Enter. Each
 * test then pumps frames with InWorld.pumpUntil until the client reaches the state it waits for.
 * The server and the static GameGlobals, GameConfig and Settings are shared across tests, so the
 * tests that change them put them back.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The login screen against the stand-in server: the form signs in or shows the refusal, the
 * character select waits and its Back returns to the form, a lost connection brings the form back,
 * an account with a code is asked for it, the first start asks for the language, and the news
 * feed's links open their pages.
 */
class LoginFormTest {
    @TempDir
    Path dir;

    /** Out of any session, a new root with the main screen, as the launcher opens it. */
    static MainScreen loginScreen() throws Exception {
        // The server is started only when none exists; later calls reuse it.
        if (InWorld.server == null) {
            InWorld.start();
        }
        InWorld.point();
        // A session left by an earlier test is dropped and waited out, and the next wait lasts
        // until the server has forgotten where the user was, so each test begins signed out.
        if (GameGlobals.versionInfo != null) {
            GameGlobals.versionInfo.reconnectIfNeeded();
            InWorld.pumpUntil(() -> GameGlobals.versionInfo == null);
        }
        InWorld.pumpUntil(() -> !InWorld.server.whereabouts.containsKey("alice"));
        // Auto-login is off, so the form waits for input instead of signing in by itself.
        LoginConfig.autoLogin = false;
        GameRoot root = InWorld.show();
        root.platform = new MainScreen(root);
        // The new MainScreen replaces whatever is current and is also kept in root.platform.
        root.showScreen(root.currentScreen(), root.platform);
        return root.platform;
    }

    static void logIn(MainScreen screen, String user, String password) {
        screen.userField.setText(user);
        // The password goes in through insertText and Enter through pressKey, as typing them
        // would.
        screen.passwordField.insertText(password);
        screen.passwordField.pressKey(NumberField.KEY_ENTER);
        // Submitting hides the form at once; it comes back on a refusal or a dropped connection.
        assertFalse(screen.form.isVisible());
    }

    @Test
    void aWrongPasswordShowsTheReasonThenTheCharacterSelectWaitsAndBackReturns() throws Exception {
        MainScreen screen = loginScreen();
        GameRoot root = screen.root;
        logIn(screen, "alice", "wrong");
        InWorld.pumpUntil(() -> screen.form.isVisible());
        assertEquals(Text.get(Keys.LOGIN_REFUSED, AuthType.DEFAULT.name()), screen.reasonLabel.getText());
        // The refusal clears the password field, and the reason names the default auth type.
        assertEquals("", screen.passwordField.getText());

        logIn(screen, "alice", "secret");
        InWorld.pumpUntil(() -> root.characterScreen != null);
        // One more frame passes after the character select appears, to show the HUD is still not
        // built.
        InWorld.pump();
        assertNull(root.hud);
        // AUTHED means signed in while no character has been chosen yet.
        assertEquals(ConnectionState.AUTHED, GameGlobals.versionInfo.getConnectionState());

        root.characterScreen.backButton.fireClick();
        // Back ends the session: the connection info goes null and the same MainScreen becomes
        // current again.
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null);
        assertNull(root.characterScreen);
        assertSame(screen, root.currentScreen());
        assertTrue(screen.form.isVisible());
    }

    @Test
    void aConnectionLostInTheWorldBringsTheFormBackWithItsReason() throws Exception {
        MainScreen screen = loginScreen();
        GameRoot root = screen.root;
        logIn(screen, "alice", "secret");
        InWorld.pumpUntil(() -> root.characterScreen != null);
        // Choosing the first slot enters the world, and the main screen is then detached from the
        // root.
        root.characterScreen.slotButtons[0].fireClick();
        InWorld.pumpUntil(() -> root.hud != null);
        assertNull(screen.parent);

        // Closing the connection from the client side leads to the lost-connection handling.
        GameGlobals.versionInfo.connection.closeConnection();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null && screen.form.isVisible());
        assertNull(root.hud);
        assertSame(screen, root.currentScreen());
        assertEquals(Text.get(Keys.CONNECTION_LOST), screen.reasonLabel.getText());
    }

    @Test
    void anAccountWithACodeIsAskedForItAndAWrongCodeIsRefused() throws Exception {
        MainScreen screen = loginScreen();
        GameRoot root = screen.root;
        // The account is added only when missing, so a rerun against the same server does not add
        // it twice; its last field matches the code that is accepted later.
        if (!InWorld.server.accounts.containsKey("bob")) {
            InWorld.server.addAccount(new String[] {"bob", "secret", "Brock", "123456"});
        }
        logIn(screen, "bob", "secret");
        InWorld.pumpUntil(() -> root.findOpen(ChangeEmailWindow.class) != null);
        ChangeEmailWindow window = root.findOpen(ChangeEmailWindow.class);
        // A different code is refused: the form returns with the server's reason and the window
        // closes.
        window.passwordInput.insertText("654321");
        window.passwordInput.pressKey(NumberField.KEY_ENTER);
        InWorld.pumpUntil(() -> screen.form.isVisible());
        assertEquals(Text.get(Keys.LOGIN_REFUSED, "wrong code"), screen.reasonLabel.getText());
        assertNull(window.parent);

        logIn(screen, "bob", "secret");
        InWorld.pumpUntil(() -> root.findOpen(ChangeEmailWindow.class) != null);
        ChangeEmailWindow again = root.findOpen(ChangeEmailWindow.class);
        // The code field has the keys as the window opens: the digits typed go into it.
        assertTrue(again.passwordInput.hasFocus());
        // The digits go through the global input queue as character events, so the one frame that
        // follows must route them to the focused field.
        for (char digit : "123456".toCharArray()) {
            GameGlobals.inputState.eventQueue.push(digit, System.nanoTime());
        }
        InWorld.frame();
        assertEquals("123456", again.passwordInput.getText());
        again.passwordInput.pressKey(NumberField.KEY_ENTER);
        InWorld.pumpUntil(() -> root.characterScreen != null);
        assertNull(again.parent);
        // This account has a single character slot.
        assertEquals(1, root.characterScreen.slotButtons.length);
        root.characterScreen.backButton.fireClick();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null);
        // The run's one server keeps alice's characters only (the Player Search lists them all).
        InWorld.server.accounts.remove("bob");
    }

    @Test
    void theFirstStartAsksForTheChatLanguageBeforeTheForm() throws Exception {
        MainScreen screen = loginScreen();
        String language = GameConfig.currentLanguage;
        boolean manual = GameConfig.currentLanguageManual;
        try {
            // Clearing the manual flag makes enterMenu show the language choice and hide the form.
            GameConfig.currentLanguageManual = false;
            screen.root.enterMenu();
            assertFalse(screen.form.isVisible());
            Button french = null;
            // Finds the language button by its label; if none matches, french stays null and the
            // click throws.
            for (Widget3 child : screen.languagePanel.children) {
                if (child instanceof Button && "Français".equals(((Button) child).text)) {
                    french = (Button) child;
                }
            }
            french.fireClick();
            assertEquals("fr", GameConfig.currentLanguage);
            assertTrue(GameConfig.currentLanguageManual);
            assertNull(screen.languagePanel);
            assertTrue(screen.form.isVisible());
        } finally {
            GameConfig.currentLanguage = language;
            GameConfig.currentLanguageManual = manual;
        }
    }

    /** An auto-login goes past the first start's choice into the world; at the log-out the choice comes back with the keys: Enter takes the language in focus. */
    @Test
    void theChoiceAnAutoLoginWentPastHasTheKeysAtTheLogOut() throws Exception {
        MainScreen screen = loginScreen();
        String language = GameConfig.currentLanguage;
        boolean manual = GameConfig.currentLanguageManual;
        try {
            GameConfig.currentLanguageManual = false;
            screen.root.enterMenu();
            // The test enters the world while the choice is still open, then reconnectIfNeeded
            // ends the session, and the wait lasts until the screen is back on the root.
            InWorld.enter(screen.root);
            GameGlobals.versionInfo.reconnectIfNeeded();
            InWorld.pumpUntil(() -> GameGlobals.versionInfo == null && screen.parent != null);
            // Enter takes the language in focus, which sets the manual flag and shows the form.
            HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
            assertTrue(GameConfig.currentLanguageManual);
            assertTrue(screen.form.isVisible());
        } finally {
            GameConfig.currentLanguage = language;
            GameConfig.currentLanguageManual = manual;
        }
    }

    @Test
    void theNewsFeedsLinksOpenTheirPages() throws Exception {
        Path feed = this.dir.resolve("feed.xml");
        // A feed on disk with one item whose link points at the local machine.
        Files.writeString(feed, "<rss><channel><item><title>News</title><link>http://127.0.0.1/news</link></item></channel></rss>");
        DisplayManager browser = ServiceRegistry.displayManager;
        String[] opened = new String[1];
        // Clearing the static items makes the new screen read the feed from the file set below.
        ChangelogFeed.items = null;
        try {
            GameRoot root = loginScreen().root;
            // The settings as the launcher loads them (the harness puts its own back at each start).
            Settings.changelogUrl = feed.toString();
            MainScreen screen = root.platform = new MainScreen(root);
            root.showScreen(root.currentScreen(), screen);
            // The display manager becomes a lambda that records the URL and reports success, so no
            // browser opens; the finally block puts the original back.
            ServiceRegistry.displayManager = url -> {
                opened[0] = url;
                return true;
            };
            // Waits until the changelog's title is the text with id 1004 before looking for the
            // item.
            InWorld.pumpUntil(() -> Text.get(1004).equals(screen.changelog.getTitle()));
            BrokerTest.find(screen.changelog, "News").fireClick();
            assertEquals("http://127.0.0.1/news", opened[0]);
        } finally {
            // Both statics are reset even when an assertion fails.
            Settings.changelogUrl = "";
            ServiceRegistry.displayManager = browser;
        }
    }
}
