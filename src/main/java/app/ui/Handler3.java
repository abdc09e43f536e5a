package app.ui;

import java.io.IOError;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.function.Consumer;

/**
 * A selector thread: reads length-prefixed frames off its connections and hands each to the
 * connection, and writes the frames that the connections fill.
 */
public abstract class Handler3 extends Thread {
    public static final Logger2 LOG = LogFactory.getLogger(Handler3.class);
    public final Selector selector;
    public final Object registerLock = new Object();
    public final Settings settings;
    // select() timeout in ms; a connection that changes its interest set without waking the
    // selector is served at the latest after this long.
    public long timeout = 100L;
    public volatile boolean running = true;

    public Handler3(String name, Settings settings) {
        super(name);
        this.settings = settings;
        this.setDaemon(true);
        try {
            this.selector = Selector.open();
        } catch (IOException e) {
            throw new IOError(e);
        }
    }

    /** One pass over the selector. */
    public abstract void selectOnce();

    /** Queues a connection to be closed by this thread. */
    public abstract void disconnect(SocketConnection connection);

    @Override
    public void run() {
        while (this.running) {
            try {
                this.selectOnce();
            } catch (Throwable e) {
                LOG.error("selector", e);
            }
        }
    }

    /** Accepts a pending connection and hands its channel to the key's attachment. */
    @SuppressWarnings("unchecked")
    public static void accept(SelectionKey key) {
        try {
            SocketChannel channel = ((ServerSocketChannel) key.channel()).accept();
            if (channel != null) {
                channel.configureBlocking(false);
                ((Consumer<SocketChannel>) key.attachment()).accept(channel);
            }
        } catch (IOException e) {
            LOG.warn("accept", e);
        }
    }

    public final void handleRead(SelectionKey key) {
        SocketConnection connection = (SocketConnection) key.attachment();
        ByteBuffer in = connection.readBuffer;
        try {
            // The buffer holds the unread bytes between position and limit; new bytes go after them.
            in.compact();
            int n = connection.channel.read(in);
            in.flip();
            if (n < 0) {
                connection.handleClose();
                return;
            }
            while (in.remaining() >= 2) {
                int start = in.position();
                // The length counts its own two bytes.
                int length = in.getShort(start) & 0xFFFF;
                if (length < 3 || length > in.capacity()) {
                    connection.handleError();
                    this.closeConnection(connection);
                    return;
                }
                if (in.remaining() < length) {
                    break;
                }
                ByteBuffer frame = in.duplicate().order(in.order());
                frame.position(start + 2).limit(start + length);
                ByteBuffer body = frame.slice().order(in.order());
                in.position(start + length);
                if (!connection.readInto(body)) {
                    this.closeConnection(connection);
                    return;
                }
            }
        } catch (IOException e) {
            connection.handleError();
            this.closeConnection(connection);
        }
    }

    public final void handleWrite(SelectionKey key) {
        SocketConnection connection = (SocketConnection) key.attachment();
        ByteBuffer out = connection.writeView;
        try {
            synchronized (connection.lock) {
                while (true) {
                    if (!connection.flushPending) {
                        ByteBuffer frame = connection.writeBuffer;
                        frame.clear();
                        if (!connection.writeFrom(frame)) {
                            break;
                        }
                        out.limit(frame.limit()).position(frame.position());
                        connection.flushPending = true;
                    }
                    connection.channel.write(out);
                    if (out.hasRemaining()) {
                        return;
                    }
                    connection.flushPending = false;
                }
                // Nothing left to send: stop asking for write readiness.
                if (!connection.handleRead() && key.isValid()) {
                    key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
                }
            }
        } catch (IOException e) {
            connection.handleError();
            this.closeConnection(connection);
        }
    }

    public final void closeConnection(SocketConnection connection) {
        synchronized (connection.lock) {
            if (connection.closed) return;
            connection.closed = true;
        }
        if (connection.selectionKey != null) {
            connection.selectionKey.cancel();
        }
        try {
            connection.channel.close();
        } catch (IOException e) {
            LOG.warn("close", e);
        }
        connection.handleWrite();
    }
}
