package app.ui;

import java.io.Serial;
import java.util.Queue;

/**
 * The logger LoggerRegistry hands out per name: every event it is given goes, through a
 * RelayLogger, into the queue the registry's loggers share, for whoever drains it. Trace and debug
 * follow the registry's debug flag as it was when the logger was made. The code doesn't give this
 * class; plainest form from LoggerRegistry and RelayLogger.
 */
public final class DefaultLogger extends TaskBase implements ResponseHandler {
    @Serial
    private static final long serialVersionUID = 1L;

    public final String name;
    public final Queue eventQueue;
    public final boolean debugEnabled;
    private transient RelayLogger relay;

    public DefaultLogger(String name, Queue eventQueue, boolean debugEnabled) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isTraceEnabled() {
        return debugEnabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void logEvent(Session5 level, Persistable marker, String message, Object[] arguments, Throwable failure) {
        if (relay == null)
            relay = new RelayLogger(this, eventQueue);
        relay.logEvent(level, marker, message, arguments, failure);
    }
}
