/*
 * Runs one pass of a selector loop. It waits up to timeout, closes every connection queued by
 * disconnect, then sends each selected key to accept, read or write handling according to its
 * ready set.
 */
package app.ui;

import java.nio.channels.SelectionKey;
import java.util.ArrayList;
import java.util.Iterator;

public final class SelectorThread extends Handler3 {
    public static final Logger2 LOG = LogFactory.getLogger(SelectorThread.class);
    public final ArrayList pending = new ArrayList();

    public SelectorThread(String name, Settings settings) {
        super(name, settings);
    }

    @Override
    public final void selectOnce() {
        try {
            int selected = this.selector.select(this.timeout);
            // Closing happens here, on the thread running selectOnce, under the same lock
            // disconnect takes. Each queued connection is therefore closed once, and the list
            // starts empty again.
            synchronized(this.pending) {
                for (SocketConnection connection : (ArrayList<SocketConnection>) this.pending) {
                    this.closeConnection(connection);
                }

                this.pending.clear();
            }

            if (selected != 0) {
                Iterator iterator = this.selector.selectedKeys().iterator();

                while(iterator.hasNext()) {
                    SelectionKey key = (SelectionKey)iterator.next();
                    // Each key must be removed from the selected set, or it would stay there and
                    // be handled again after the next select.
                    iterator.remove();
                    if (!key.isValid()) {
                        if (key.attachment() != null) {
                            this.closeConnection((SocketConnection)key.attachment());
                        }
                        continue;
                    }

                    // The cases are SelectionKey bits: 1 read, 4 write, 16 accept, 5 read plus
                    // write, and 17 accept plus read. Any other set, connect included, is only
                    // logged.
                    switch(key.readyOps()) {
                        case 1:
                            this.handleRead(key);
                            break;
                        case 4:
                            this.handleWrite(key);
                            break;
                        case 5:
                            this.handleRead(key);
                            // A read may invalidate the key, in which case the write is skipped.
                            if (key.isValid()) {
                                this.handleWrite(key);
                            }
                            break;
                        case 16:
                            Handler3.accept(key);
                            break;
                        case 17:
                            Handler3.accept(key);
                            if (key.isValid()) {
                                this.handleRead(key);
                            }
                            break;
                        default:
                            LOG.info("Unsupported readyOps {}", Integer.valueOf(key.readyOps()));
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void disconnect(SocketConnection connection) {
        synchronized(this.pending) {
            this.pending.add(connection);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
