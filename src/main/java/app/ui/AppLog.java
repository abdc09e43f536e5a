package app.ui;

/** The program's general log (FailureExitTask). The code doesn't give the class; it holds the logger alone. */
public final class AppLog {
    public static final Logger2 LOGGER = LogFactory.getLogger(AppLog.class);

    private AppLog() {
    }
}
