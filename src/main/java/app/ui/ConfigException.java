/*
 * Checked exception that carries only a message; the fixed serialVersionUID keeps its serialized
 * form stable.
 */
package app.ui;

public final class ConfigException extends Exception {
    private static final long serialVersionUID = 6766008185954178842L;

    public ConfigException(String message) {
        super(message);
    }
}
