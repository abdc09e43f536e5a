package app.ui;

/**
 * The network services of the application (ServiceRegistry.displayManager): opening a link in
 * the system's browser.
 */
public interface DisplayManager {
	boolean openUrl(String url);

	default boolean open(String path) {
		return openUrl(path);
	}

	// Text handed to the platform (LogWriter, MessageRelay); the code doesn't give where it goes: the log.
	default void log(String text) {
		System.out.println(text);
	}

	default void showMessage(String message) {
		log(message);
	}
}
