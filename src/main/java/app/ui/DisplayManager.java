package app.ui;

/**
 * The network services of the application (ServiceRegistry.displayManager): opening a link in
 * the system's browser.
 */
public interface DisplayManager {
	boolean openUrl(String url);
}
