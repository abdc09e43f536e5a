package app.ui;

/**
 * Owns the selector thread that serves every server connection; ConnectionHelper creates it once,
 * and each new connection registers with the thread that createHandler hands out.
 */
public final class NetworkProbe {
    public final TaskRunner runner;
    public SelectorThread selectorThread;
    public boolean initialized = false;

    public NetworkProbe(TaskRunner runner) {
        this.runner = runner;
    }

    /** Opens the selector and starts its thread; an IOError when no selector can be opened. */
    public final void init() {
        this.selectorThread = new SelectorThread("Network Selector", null);
        this.selectorThread.start();
        this.initialized = true;
    }

    public final Handler3 createHandler() {
        return this.selectorThread;
    }
}
