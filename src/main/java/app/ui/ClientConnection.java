/*
 * Manages one socket connection that defers to the base class handshake while state is CONNECTING
 * and uses its own framing once CONNECTED. In the connected state, inbound data is decrypted, its
 * first byte is taken as an opcode, and a factory chosen by state and opcode builds a packet that
 * is decoded, processed and posted. Outbound packets are added to the outgoing deque by enqueue,
 * and each writeFrom call drains one packet into an encrypted, length-prefixed frame; both hold
 * the shared lock. flushOutbound performs the switch to CONNECTED.
 */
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

    /**
     * Starts as CONNECTING; readInto, handleRead, writeFrom and handleWrite branch on it, and only
     * flushOutbound sets CONNECTED.
     */
    public AuthState state = AuthState.CONNECTING;

    public ClientConnection(SocketChannel channel, Handler3 handler, Session session, ServerConnector listener) {
        super(channel, handler, SignatureUtil.getDefaultPublicKey());
        this.cipherState = new AesCtrStream((byte) 16);
        this.session = session;
        // register() runs after cipherState and session are set but before listener is assigned.
        register();
        this.listener = listener;
    }

    @Override
    public boolean isServerSide() {
        return true;
    }

    @Override
    public boolean readInto(ByteBuffer data) {
        if (this.state == AuthState.CONNECTING) {
            return super.readInto(data);
        }
        // CONNECTED: look up the packet factory for the opcode and dispatch the packet.
        if (!decryptInbound(data)) {
            // A failed decrypt marks the session BAD_PACKET, closes the connection and returns
            // false; every other connected path returns true.
            this.session.setPhase(AuthType.BAD_PACKET, 0);
            this.closeConnection();
            return false;
        }
        PacketHandlerRegistry reg = PacketHandlerRegistry.INSTANCE;
        Message2 pkt;
        // Masking makes the opcode unsigned, so byte 0xF0 becomes 240 rather than -16 before it
        // indexes the factory array.
        int cmd = data.get() & 255;
        AuthState cs = this.state;
        // Factories are grouped by auth state, so the same opcode can map to different packets in
        // different states; a null entry means no handler.
        Supplier factory = ((Factory[])reg.handlersByType.get(cs))[cmd];
        if (factory == null) {
            Logger2 log = PacketHandlerRegistry.LOG;
            Object[] args = new Object[3];
            Object[] cmdArgs = new Object[]{cmd};
            // Logs the opcode in hex (10 becomes "0x0A"), the state name and a dump of the
            // remaining bytes, then drops the packet while keeping the connection open.
            args[0] = String.format("0x%02X", cmdArgs);
            args[1] = cs.toString();
            args[2] = Decompressor.toDebugString(data);
            log.warn("{}, {} \n{}", args);
            pkt = null;
        } else {
            pkt = (Message2)factory.get();
            pkt.opcode = cmd;
            // The packet reads its body from the same buffer, which is positioned just past the
            // opcode byte.
            pkt.reader = data;
            pkt.connection = this;
        }

        if (pkt == null) {
            return true;
        } else {
            // Only a successful decode is processed and posted; a failed decode is dropped
            // silently.
            if (pkt.decode()) {
                pkt.process();
                ServiceRegistry.platformInfo.post(pkt);
            }

            return true;
        }
    }

    @Override
    public boolean handleRead() {
        // Reports whether output is pending: the base queue during the handshake, the outgoing
        // deque after it.
        return this.state == AuthState.CONNECTING ? !outgoingQueue.isEmpty() : !outgoing.isEmpty();
    }

    @Override
    public void flushOutbound() {
        // Once state is CONNECTED, handleRead checks outgoing and never this base queue.
        this.outgoingQueue = null; 
        this.state = AuthState.CONNECTED;
        Session s = this.session;
        // The ConnectedMessage goes out only on the KIND_2 to KIND_3 step, so a repeat call does
        // not send it again.
        if (s.state == TileKind4.KIND_2) {
            s.state = TileKind4.KIND_3;
            s.listener.enqueue(new ConnectedMessage(s.title, s.displayName, false, s.ranked, s.owner));
        }
    }

    @Override
    public boolean writeFrom(ByteBuffer dataOut) {
        synchronized (this.lock) {
            if (this.state != AuthState.CONNECTING) {
                Packet2 next = (Packet2)outgoing.pollFirst();
                if (next == null) {
                    // False tells the caller there is nothing to write.
                    return false;
                } else {
                    // Frame layout: a two-byte length placeholder, the opcode byte, then the
                    // packet body.
                    dataOut.putShort((short) 0);
                    dataOut.put((byte) next.opcode);
                    next.readFrom(dataOut);
                    dataOut.flip();
                    // After flip, this rewrites the placeholder and leaves position at 2, past the
                    // length field, before encryptOutbound is called.
                    dataOut.putShort((short) 0);
                    // The stored length counts the two length bytes: with opcode plus 5 body
                    // bytes, if encryptOutbound returns 6, the length is 8.
                    short length = (short) (this.encryptOutbound(dataOut) + 2);
                    dataOut.putShort(0, length);
                    // The absolute put does not move position, so position and limit are reset
                    // here to expose exactly the frame.
                    dataOut.position(0).limit(length);
                    return true;
                }
            } else {
                return super.writeFrom(dataOut);
            }
        }
    }

    @Override
    public void handleWrite() {
        if (this.state == AuthState.CONNECTING) {
            // Only a handshake-stage connection notifies the listener; connected connections do
            // nothing here.
            this.listener.onConnectionClosed(this);
        }
    }

    @Override
    public void handleError() {
    }

    /** ChangeEmailWindow's name for enqueue. */
    public final void accept(Packet2 msg) {
        enqueue(msg);
    }

    public void enqueue(Packet2 msg) {
        synchronized (this.lock) {
            // Packets enqueued after close are dropped, and requestWrite is called only when one
            // was actually added.
            if (!this.closed) {
                outgoing.addLast(msg);
                this.requestWrite();
            }
        }
    }

}
