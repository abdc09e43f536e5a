package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.StandInServer;

import java.lang.reflect.Field;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Connect and log in through the client's own connection classes (ConnectionHelper.tryConnect and
 * on) against the stand-in server on loopback: the right password is handed over to the game
 * server, a wrong one gets the client's refusal.
 */
class NetLoginTest {
    private static final StandInServer server = new StandInServer();
    private static final DrawList tasks = new DrawList();

    @BeforeAll
    static void start() throws Exception {
        server.addAccount(new String[] {"alice", "secret", "Ash,Misty"});
        server.keyPair = StandInServer.makeKeyPair();
        server.start();
        Settings.serverKey = Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded());
        Settings.sessionHost = server.host.getHostAddress();
        Settings.sessionPort = server.loginPort;
        // A failed handshake asks the time server: here, this machine.
        Settings.timeHost = server.host.getHostAddress();
        // The render loop's task list without a window: the test runs the posted tasks itself.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object allocator = unsafe.get(null);
        PlatformInfo platform = (PlatformInfo) allocator.getClass().getMethod("allocateInstance", Class.class)
            .invoke(allocator, PlatformInfo.class);
        Field runnables = PlatformInfo.class.getField("runnables");
        runnables.setAccessible(true);
        runnables.set(platform, tasks);
        ServiceRegistry.platformInfo = platform;
        // As MainActivity.start() does: the login message is built from the save data.
        GameGlobals.saveData = new SaveData();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        Settings.serverKey = "";
        Settings.sessionHost = "";
        Settings.sessionPort = 0;
        ServiceRegistry.platformInfo = null;
    }

    private static Session logIn(String password) throws Exception {
        Session session = new Session("alice", password, false, null);
        assertTrue(ConnectionHelper.tryConnect(session));
        for (int i = 0; i < 250 && session.state != TileKind4.KIND_14 && session.state != TileKind4.KIND_6; i++) {
            Object[] due;
            synchronized (tasks) {
                due = new Object[tasks.size];
                for (int j = 0; j < due.length; j++) due[j] = tasks.get(j);
                tasks.clear();
            }
            for (Object task : due) ((Runnable) task).run();
            Thread.sleep(20);
        }
        return session;
    }

    @Test
    void rightPasswordIsHandedToTheGameServer() throws Exception {
        Session session = logIn("secret");
        assertEquals(AuthType.FULL, session.phase);
        assertEquals(TileKind4.KIND_14, session.state);
        assertEquals(server.gamePort, session.next.port);
        assertArrayEquals(server.host.getAddress(), session.next.address);
        assertEquals(16, session.view.length);
        assertTrue(server.transfers.containsKey(Base64.getEncoder().encodeToString(session.view)));
        session.releaseChannel();
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        Session session = logIn("wrong");
        assertEquals(AuthType.DEFAULT, session.phase);
        assertEquals(TileKind4.KIND_6, session.state);
        session.releaseChannel();
    }
}
