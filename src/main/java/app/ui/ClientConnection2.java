/*
 * Client side of a socket link to the game server. Until the handshake ends, the base connection
 * does the reading and writing. flushOutbound then marks the link connected, sends a client-info
 * packet and starts a once-a-minute idle check. After that, outbound MessageHandlers go through
 * sendPacket and queuePacket into pendingPackets under the shared lock, and writeFrom frames and
 * encrypts them one at a time; inbound frames are decrypted, decoded by PacketRegistry, processed
 * and posted on. handleWrite stops the timer, frees the inflater and reports the lost link.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

public final class ClientConnection2 extends BaseConnection {
    public final GameClient server;
    public final ServerConnector listener;
    /**
     * Handlers waiting to be framed by writeFrom; they are added and taken while holding lock.
     */
    public final ArrayDeque pendingPackets;
    public ConnectionState state;
    /**
     * Starts at 0, so the first checkIdle after connecting always sends a status packet.
     */
    public long lastPingTime;
    public final Inflater inflater;
    public ScheduledFuture timeoutFuture;

    public ClientConnection2(final SocketChannel socketChannel, final Handler3 networkHandler, final GameClient client, final ServerConnector connector) {
        super(socketChannel, networkHandler, SignatureUtil.getDefaultPublicKey());
        this.pendingPackets = new ArrayDeque();
        this.lastPingTime = 0L;
        // Raw deflate mode, with no zlib header or checksum.
        this.inflater = new Inflater(true);
        this.state = ConnectionState.CONNECTING;
        this.cipherState = new AesCtrStream((byte)4);
        this.server = client;
        this.listener = connector;
        // Registration comes last, once every field has been set.
        this.register();
    }

    @Override
    public final boolean readInto(final ByteBuffer byteBuffer) {
        if (this.state == ConnectionState.CONNECTING) {
            return super.readInto(byteBuffer);
        }
        // A failed decrypt closes the link and returns false instead of decoding.
        if (!this.decryptInbound(byteBuffer)) {
            this.closeConnection();
            return false;
        }
        final BaseRecord record = PacketRegistry.INSTANCE.decode(byteBuffer, this, false);
        // A record is still posted when process throws, because the exception is only logged; a
        // null or undecodable record is dropped, yet the read still returns true.
        if (record != null && record.decode()) {
            try {
                record.process();
            }
            catch (Throwable t) {
                BaseRecord.LOG.warn(record.toString(), t);
            }
            ServiceRegistry.platformInfo.post(record);
        }
        return true;
    }

    @Override
    public final boolean writeFrom(final ByteBuffer dst) {
        final Object lock = this.lock;
        final Object o = lock;
        synchronized (o) {
            if (this.state == ConnectionState.CONNECTING) {
                return super.writeFrom(dst);
            }
            final MessageHandler messageHandler = (MessageHandler) this.pendingPackets.pollFirst();
            if (messageHandler == null) {
                return false;
            }
            // Reserve the length prefix; it is patched in once the payload is encoded
            dst.putShort((short) 0);
            dst.put((byte)messageHandler.opcode);
            messageHandler.write(this, dst);
            dst.flip();
            // After flip the position is 0; this second write keeps the prefix at zero and leaves
            // the position at 2, so encryptOutbound is called past the prefix.
            dst.putShort((short) 0);
            // The prefix counts itself: if encryptOutbound reports 6 bytes (opcode plus a 5-byte
            // payload), n is 8, which is written at index 0 and used as the limit.
            final short n = (short)(this.encryptOutbound(dst) + 2);
            dst.putShort(0, n);
            dst.position(0).limit(n);
            return true;
        }
    }

    @Override
    public final boolean handleRead() {
        if (this.state == ConnectionState.CONNECTING) {
            // Reports whether data waits to be written: the base queue while connecting,
            // pendingPackets afterwards.
            return !this.outgoingQueue.isEmpty();
        }
        return !this.pendingPackets.isEmpty();
    }

    @Override
    public final void handleError() {
    }

    @Override
    public final void flushOutbound() {
        this.outgoingQueue = null;
        // State becomes CONNECTED before the first send, so the checkIdle inside sendPacket can
        // already ping; traced through, the status packet is queued ahead of the client-info
        // packet.
        this.state = ConnectionState.CONNECTED;
        this.sendPacket(new ClientInfoEncoder());
        // First run after 60000 ms, then every 60000 ms; checkIdle cancels it once the link is
        // closed.
        this.timeoutFuture = TaskRunner.scheduler.executor.scheduleAtFixedRate(this::checkIdle, 60000L, 60000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void handleWrite() {
        if (this.timeoutFuture != null) {
            this.timeoutFuture.cancel(false);
            this.timeoutFuture = null;
        }
        // The inflater's resources are released here, and it cannot inflate afterwards.
        this.inflater.end();
        // A link lost during the handshake is handed back to the connector; one lost later marks
        // the client as shutting down.
        if (this.state == ConnectionState.CONNECTING) {
            this.listener.onConnectionClosed(this);
        }
        else {
            this.server.shuttingDown = true;
            // The render thread ends the session, unless the player logged out already.
            ServiceRegistry.platformInfo.post(this.server::onConnectionLost);
        }
    }

    public final void sendPacket(final MessageHandler messageHandler) {
        this.checkIdle();
        // With a positive Settings.delay the queuing runs later on the scheduler, while checkIdle
        // has already run now.
        if (Settings.delay > 0) {
            TaskRunner.scheduler.schedule(() -> this.queuePacket(messageHandler), Settings.delay);
        }
        else {
            this.queuePacket(messageHandler);
        }
    }

    // Sends a keep-alive once a minute has passed since the last one
    public final void checkIdle() {
        // Acts only after more than 60000 ms; while still connecting nothing is sent and the timer
        // keeps running.
        if (this.lastPingTime + 60000L < System.currentTimeMillis()) {
            if (this.closed) {
                if (this.timeoutFuture != null) {
                    this.timeoutFuture.cancel(false);
                    this.timeoutFuture = null;
                }
            }
            else if (this.state != ConnectionState.CONNECTING) {
                // Updated before the nested sendPacket, so the checkIdle inside it sees a fresh
                // time and does not send again.
                this.lastPingTime = System.currentTimeMillis();
                this.sendPacket(new StatusPacketWriter());
            }
        }
    }

    public final void queuePacket(final MessageHandler messageHandler) {
        final Object lock = this.lock;
        final Object o = lock;
        synchronized (o) {
            // Packets sent after close are dropped without notice.
            if (this.closed) {
                return;
            }
            // Same lock as writeFrom, so the deque never changes while a frame is being encoded.
            this.pendingPackets.addLast(messageHandler);
            this.requestWrite();
        }
    }

    static {
        LogFactory.getLogger(ClientConnection2.class);
    }
}
