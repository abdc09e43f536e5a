package app.ui;

/**
 * Static access to loggers by name or class. The bound factory is the no-op one: the program
 * ships no logging backend, so every logger it hands out discards its messages.
 */
public final class LogFactory {
    public static final LoggerProvider factory = new LoggerFactory();

    public static Logger2 getLogger(String name) {
        return factory.getLogger(name);
    }

    public static Logger2 getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }
}
