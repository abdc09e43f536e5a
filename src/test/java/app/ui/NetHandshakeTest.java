/*
 * Drives a client connection's handshake from the server side by hand: a listener bound to a free
 * loopback port, whose accepted socket the test reads and writes in blocking mode. connect()
 * builds the client connection over a non-blocking channel before the selector thread starts. The
 * test then reads the client's first frame, writes a hello signed with an EC key, and polls the
 * connection's state or closed flag. Settings.serverKey is static and read by the client code, so
 * each test sets it and stop() clears it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The login connection's handshake over loopback, through the selector thread: the client's nonce,
 * the server's signed hello, the client's answer, then CONNECTED. A hello that the configured
 * server key does not verify closes the connection.
 */
class NetHandshakeTest {
    /**
     * A new selector per test, since JUnit makes a fresh instance of the class for each test
     * method.
     */
    private final SelectorThread selector = new SelectorThread("test selector", null);

    @AfterEach
    void stop() {
        // Clears the selector's running flag and the static key, so that neither one carries into
        // the next test.
        this.selector.running = false;
        Settings.serverKey = "";
    }

    /**
     * Each call makes a fresh 256-bit EC pair, so two calls give keys that cannot verify each
     * other's signatures, as the mismatch test needs.
     */
    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /**
     * A frame is a 2-byte little-endian length that counts itself, then the body; the & 0xFFFF
     * reads the length as unsigned. A 19 in that field gives a 17-byte body: the nonce frame's id
     * byte and 16 bytes. Both loops repeat because one read may return fewer bytes than asked for.
     */
    private static ByteBuffer readFrame(SocketChannel peer) throws IOException {
        ByteBuffer length = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        while (length.hasRemaining()) peer.read(length);
        ByteBuffer body = ByteBuffer.allocate((length.getShort(0) & 0xFFFF) - 2).order(ByteOrder.LITTLE_ENDIAN);
        while (body.hasRemaining()) peer.read(body);
        return body.flip();
    }

    /**
     * Lays out the hello as length, id 1, the 8-byte challenge, one byte for the signature's
     * length, then the DER signature; the capacity is written as the length, so it counts the two
     * length bytes as readFrame expects.
     */
    private static void sendHello(SocketChannel peer, KeyPair signer) throws Exception {
        byte[] challenge = {1, 2, 3, 4, 5, 6, 7, 8};
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer.getPrivate());
        signature.update(challenge);
        byte[] sig = signature.sign();
        ByteBuffer frame = ByteBuffer.allocate(2 + 1 + 8 + 1 + sig.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putShort((short) frame.capacity()).put((byte) 1).put(challenge).put((byte) sig.length).put(sig).flip();
        while (frame.hasRemaining()) peer.write(frame);
    }

    /**
     * Opening with an address connects in blocking mode; the channel is switched to non-blocking
     * only afterwards, for the selector.
     */
    private ClientConnection connect(ServerSocketChannel server) throws IOException {
        SocketChannel channel = SocketChannel.open(server.getLocalAddress());
        channel.configureBlocking(false);
        Session session = new Session("user", "secret", false, null);
        // Past the point where the first login message is queued: only the handshake runs.
        session.state = TileKind4.KIND_3;
        ServerConnector connector = new ServerConnector(new SocketAddress[0], session, null, false);
        connector.ntpSyncStarted = true;
        return new ClientConnection(channel, this.selector, session, connector);
    }

    /**
     * Polls at most 100 times, 50 ms apart, so about five seconds, and returns either way; the
     * assertion that follows reports a timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
    }

    @Test
    void signedHelloLeadsToConnected() throws Exception {
        KeyPair server = keys();
        // The public key in its X.509 encoding, Base64 encoded, as the client reads its configured
        // server key.
        Settings.serverKey = Base64.getEncoder().encodeToString(server.getPublic().getEncoded());
        // Port 0 lets the system pick a free port; try-with-resources closes the listener when the
        // test ends.
        try (ServerSocketChannel listener = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            ClientConnection client = this.connect(listener);
            this.selector.start();
            SocketChannel peer = listener.accept();
            ByteBuffer nonce = readFrame(peer);
            assertEquals(0, nonce.get());
            assertEquals(16, nonce.remaining());

            sendHello(peer, server);
            ByteBuffer answer = readFrame(peer);
            // Only the answer's id is checked, not its contents.
            assertEquals(2, answer.get());
            await(() -> client.state == AuthState.CONNECTED);
            assertEquals(AuthState.CONNECTED, client.state);
        }
    }

    @Test
    void helloFromAnotherKeyClosesTheConnection() throws Exception {
        // The configured key comes from one pair, while the hello below is signed by another pair.
        Settings.serverKey = Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
        try (ServerSocketChannel listener = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            ClientConnection client = this.connect(listener);
            this.selector.start();
            SocketChannel peer = listener.accept();
            readFrame(peer);
            sendHello(peer, keys());
            await(() -> client.closed);
            assertTrue(client.closed);
            // A refused hello leaves the state where it was, at CONNECTING.
            assertEquals(AuthState.CONNECTING, client.state);
        }
    }
}
