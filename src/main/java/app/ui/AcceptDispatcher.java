/*
 * Drains the selector without blocking and passes each ready, still-valid key to Handler3.accept,
 * so selectOnce is meant to be called again and again. Any failure, checked or not, leaves
 * selectOnce unchanged through sneakyThrow, so no throws clause is needed. disconnect is refused
 * on this dispatcher.
 */
package app.ui;

import java.nio.channels.SelectionKey;
import java.util.Iterator;

public final class AcceptDispatcher extends Handler3 {
    public AcceptDispatcher() {
        super("Accept Dispatcher", null);
    }

    @Override
    public final void selectOnce() {
        try {
            // selectNow returns at once, and zero means no key became ready, so the selected set
            // is not walked at all.
            if (selector.selectNow() != 0) {
                Iterator iterator = selector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = (SelectionKey) iterator.next();
                    // The selector never clears its selected set, so a key left in it would be
                    // handled again on the next pass.
                    iterator.remove();
                    // A key that was cancelled, or whose channel closed after selection, is
                    // skipped rather than passed on.
                    if (key.isValid()) {
                        Handler3.accept(key);
                    }
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler, because sneakyThrow itself always
            // throws and never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void disconnect(SocketConnection conn) {
        throw new UnsupportedOperationException("This method should never be called!");
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
