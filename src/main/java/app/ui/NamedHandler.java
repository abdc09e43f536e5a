/*
 * Base for named handlers that receive string arrays through onMessage. The static helpers write a
 * line of text to the shared console while holding the console's monitor.
 */
package app.ui;

public abstract class NamedHandler {
    public final String name;
    public final boolean valid;

    public abstract void onMessage(String[] strings);

    public NamedHandler(String name) {
        this(name, 0);
    }

    /**
     * The int argument is ignored, and valid is true for every instance.
     */
    public NamedHandler(String name, int unused) {
        this.name = name;
        this.valid = true;
    }

    /** The commands' name for register: a line in the console's default colour. */
    public static void print(String text) {
        register(text);
    }

    public static void register(String channel) {
        Console registry = Console.instance;
        synchronized (registry) {
            registry.print(channel, "default");
        }
    }
}
