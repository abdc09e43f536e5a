package app.ui;

import java.util.HashMap;

/**
 * One of TaskExecutor's three maps from a request (BrowserLauncher's ConfigState) to what belongs
 * to it: its connection, its response handler, its running future. The code doesn't give it;
 * written from its callers.
 */
public final class TaskQueue extends HashMap<Object, Object> {
    /** BrowserLauncher keeps what belongs to a request under it. */
    public final void accept(Object request, Object value) {
        put(request, value);
    }

    /** TaskExecutor.dispatch: a finished request is taken out. */
    public final void enqueue(Object request) {
        remove(request);
    }
}
