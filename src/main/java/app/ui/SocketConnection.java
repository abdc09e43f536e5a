/*
 * Holds the shared state of one non-blocking TCP connection: its channel, its peer address, and
 * 24576-byte little-endian read and write buffers. Subclasses supply the read, write, error and
 * close handlers. requestWrite adds write interest to the selection key once it is set, and
 * closeConnection hands the connection to its owner under a lock.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * Base for a non-blocking TCP connection with little-endian read and write buffers.
 */
public abstract class SocketConnection {

    public static final Logger2 LOGGER = LogFactory.getLogger(SocketConnection.class);

    /**
     * Used as the remote address when the socket has no peer address.
     */
    public static final AddressInfo defaultAddress;
    static {
        defaultAddress = AddressInfo.UNSPECIFIED;
    }

    public final SocketChannel channel;
    public final AddressInfo remoteAddress;
    public final ByteBuffer readBuffer;   // receive buffer, starts empty
    public final ByteBuffer writeBuffer;  // send buffer
    public final ByteBuffer writeView;    // duplicate view of writeBuffer
    public final Handler3 owner;
    public SelectionKey selectionKey;
    /**
     * Guards the closed check in closeConnection.
     */
    public final Object lock = new Object();
    public boolean closed;
    public boolean flushPending = false;
    public final long createdAt = System.currentTimeMillis();

    public SocketConnection(SocketChannel channel, Handler3 owner) {
        System.currentTimeMillis();
        this.channel = channel;
        this.owner = owner;
        this.readBuffer = ByteBuffer.allocate(24576);
        // Flipping a new buffer sets its limit to 0, so the read buffer starts with nothing to
        // read.
        this.readBuffer.flip();
        this.readBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.writeBuffer = ByteBuffer.allocate(24576);
        this.writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The duplicate shares its content with writeBuffer but keeps its own position and limit,
        // and a duplicate starts big-endian, so its order is set again.
        this.writeView = this.writeBuffer.duplicate();
        this.writeView.order(ByteOrder.LITTLE_ENDIAN);

        // If the socket or its peer address is null, for example when it is not connected,
        // defaultAddress is used.
        if (channel.socket() != null && channel.socket().getInetAddress() != null) {
            this.remoteAddress = AddressInfo.fromInetAddress(channel.socket().getInetAddress());
            AddressInfo.fromInetAddress(channel.socket().getLocalAddress());
        } else {
            this.remoteAddress = defaultAddress;
        }
    }

    /** Adds write interest to the selection key and wakes the selector when needed. */
    public final void requestWrite() {
        // A cancelled key is not valid, and then this call does nothing.
        if (this.selectionKey.isValid()) {
            int ops = this.selectionKey.interestOps();
            // Interest ops change and the selector wakes only when OP_WRITE is not already set, so
            // repeat calls do nothing.
            if ((ops & SelectionKey.OP_WRITE) == 0) {
                this.selectionKey.interestOps(ops | SelectionKey.OP_WRITE);
                Handler3 handler = this.owner;
                // The wakeup happens only when the owner is a SelectorThread or isServerSide is
                // true.
                if (handler instanceof SelectorThread || this.isServerSide()) {
                    // The wakeup makes a blocked select() return so that the new interest set
                    // takes effect.
                    this.selectionKey.selector().wakeup();
                }
            }
        }
    }

    /**
     * True only for ClientConnection2 instances.
     */
    public boolean isServerSide() { return this instanceof ClientConnection2; }

    public abstract boolean readInto(ByteBuffer src);

    public abstract boolean writeFrom(ByteBuffer dst);

    public abstract boolean handleRead();

    public abstract void handleWrite();

    public abstract void handleError();

    public abstract void handleClose();

    @Override
    public final String toString() {
        // Age is in whole seconds by integer division: 2500 ms shows as 2.
        return this.getClass().getSimpleName() + "[" + this.remoteAddress
            + ",age=" + (System.currentTimeMillis() - this.createdAt) / 1000L
            + ",closed=" + this.closed + "]";
    }

    public final void closeConnection() {
        synchronized (this.lock) {
            // A connection already marked closed returns at once; otherwise the owner disconnects
            // it while the lock is still held.
            if (this.closed) return;
            this.owner.disconnect(this);
        }
    }
}
