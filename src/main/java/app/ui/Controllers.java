package app.ui;

/**
 * The game controller managers in use, one per application; ManagerReleaser takes its own out
 * when the application is disposed. The code doesn't give the class.
 */
public final class Controllers {
    public static final ManagerSet managers = new ManagerSet();
}
