package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.stub.StandInServer;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The saved-token login against the stand-in server: a password login leaves the account's token
 * in the saved credentials (NamedEntryAction), the next start logs in with it and no password,
 * and a token the server no longer knows is refused and dropped.
 */
class SavedLoginTest {
    @Test
    void aPasswordLoginSavesTheTokenThatTheNextStartLogsInWithAndAStaleOneIsDropped() throws Exception {
        MainScreen screen = LoginFormTest.loginScreen();
        GameRoot root = screen.root;
        LoginFormTest.logIn(screen, "alice", "secret");
        InWorld.pumpUntil(() -> root.characterScreen != null);
        StandInServer.Account alice = InWorld.server.accounts.get("alice");
        root.characterScreen.backButton.fireClick();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null && screen.form.isVisible());

        // The next start reads the saved credentials from the configuration folder, as MainActivity does.
        SavedCredentials.usernames = "";
        SavedCredentials.keys = "";
        ConfigWriter.apply(SavedCredentials.class, null, PropertiesLoader.loadProperties(Settings.configDir));
        ArrayList<Token> saved = SavedCredentials.loadCredentials();
        Token token = saved.get(saved.indexOf(new Token("alice", null)));
        assertArrayEquals(alice.token, token.data);
        LoginFormTest.logIn(screen, "alice", "");
        InWorld.pumpUntil(() -> root.characterScreen != null);
        root.characterScreen.backButton.fireClick();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null && screen.form.isVisible());

        // The server forgot it (a token of its own now): the login is refused and the entry goes.
        alice.token = new byte[] {1, 2, 3};
        LoginFormTest.logIn(screen, "alice", "");
        InWorld.pumpUntil(() -> screen.form.isVisible());
        assertEquals(Text.get(Keys.LOGIN_REFUSED, AuthType.DEFAULT.name()), screen.reasonLabel.getText());
        assertFalse(SavedCredentials.loadCredentials().contains(new Token("alice", null)));
    }
}
