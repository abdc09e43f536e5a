package app.ui;

/**
 * Hands out the logger of a name.
 */
public interface LoggerProvider {
    Logger2 getLogger(String name);
}
