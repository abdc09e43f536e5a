package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.function.Supplier;

// Uses the base handshake while CONNECTING; once CONNECTED, reads and writes
// length-prefixed packets identified by a one-byte opcode.
public final class ClientConnection extends BaseConnection {

    // Packets waiting to be written once connected.
    public final ArrayDeque outgoing = new ArrayDeque();

    public final Session session;
    public final ServerConnector listener;

    public ConnectionState state = ConnectionState.CONNECTING;

    public ClientConnection(SocketChannel channel, Handler3 handler, Session session, ServerConnector listener) {
        super(channel, handler, SignatureUtil.getDefaultPublicKey());
        this.cipherStream = new AesCtrStream((byte) 16);
        this.session = session;
        initialize();
        this.listener = listener;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean handleInput(ByteBuffer data) {
        if (this.state == ConnectionState.CONNECTING) {
            return super.handleInput(data);
        }
        // CONNECTED: look up the packet factory for the opcode and dispatch the packet.
        if (!validateFrame(data)) {
            this.session.handleError(ErrorReason.BAD_PACKET, 0);
            this.closeConnection();
            return false;
        }
        PacketHandlerRegistry reg = PacketHandlerRegistry.INSTANCE;
        Message2 pkt;
        int cmd = data.get() & 255;
        ConnectionState cs = this.state;
        // The factory table is chosen by connection state, and the opcode is masked to 0..255 so
        // it works as an array index.
        Supplier factory = ((Factory[])reg.handlersByType.get(cs))[cmd];
        if (factory == null) {
            Logger2 log = PacketHandlerRegistry.LOG;
            Object[] args = new Object[3];
            Object[] cmdArgs = new Object[]{cmd};
            args[0] = String.format("0x%02X", cmdArgs);
            args[1] = cs.toString();
            args[2] = Decompressor.toDebugString(data);
            log.warn("{}, {} \n{}", args);
            pkt = null;
        } else {
            pkt = (Message2)factory.get();
            pkt.opcode = cmd;
            pkt.payload = data;
            pkt.connection = this;
        }

        // Unknown opcodes are only logged, and the connection stays open.
        if (pkt == null) {
            return true;
        } else {
            // A packet is dispatched only if decode succeeds. A failed decode still returns true
            // and leaves the connection open.
            if (pkt.decode()) {
                pkt.onDecoded();
                ServiceRegistry.platformInfo.dispatch(pkt);
            }

            return true;
        }
    }

    @Override
    public boolean hasPendingOutput() {
        return this.state == ConnectionState.CONNECTING ? !handshakeQueue.isEmpty() : !outgoing.isEmpty();
    }

    @Override
    public void onConnected() {
        // The handshake queue is cleared before the state change, and from then on
        // hasPendingOutput checks only outgoing.
        this.handshakeQueue = null; 
        this.state = ConnectionState.CONNECTED;
        Session s = this.session;
        // The connected message is queued only once, when the session moves from KIND_2 to KIND_3.
        if (s.phase == TileKind4.KIND_2) {
            s.phase = TileKind4.KIND_3;
            s.connection.enqueue(new ConnectedMessage(s.loginName, s.loginToken, false, s.clientVersion, s.clientFlags));
        }
    }

    @Override
    public boolean fillBuffer(ByteBuffer dataOut) {
        synchronized (this.lock) {
            if (this.state != ConnectionState.CONNECTING) {
                Packet2 next = (Packet2)outgoing.pollFirst();
                if (next == null) {
                    return false;
                } else {
                    // A two-byte placeholder is written here. Once encryption returns the frame
                    // size, the real length (size plus 2) replaces it at index 0.
                    dataOut.putShort((short) 0);
                    dataOut.put((byte) next.opcode);
                    next.write(dataOut);
                    dataOut.flip();
                    dataOut.putShort((short) 0);
                    // The length is cast to short, so a frame longer than 32767 bytes would wrap
                    // around.
                    short length = (short) (this.encryptFrame(dataOut) + 2);
                    dataOut.putShort(0, length);
                    dataOut.position(0).limit(length);
                    return true;
                }
            } else {
                return super.fillBuffer(dataOut);
            }
        }
    }

    @Override
    public void onTimeout() {
        // A timeout matters only while the handshake is running; once connected, timeouts are
        // ignored.
        if (this.state == ConnectionState.CONNECTING) {
            this.listener.onConnectionClosed(this);
        }
    }

    @Override
    public void onClose() {
    }

    public void enqueue(Packet2 msg) {
        // Holding the same lock as fillBuffer keeps the queue consistent. Packets sent after close
        // are dropped silently.
        synchronized (this.lock) {
            if (!this.closed) {
                outgoing.addLast(msg);
                this.requestWrite();
            }
        }
    }

}
