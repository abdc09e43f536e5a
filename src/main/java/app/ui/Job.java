package app.ui;

/** A request as TaskExecutor.dispatch takes it (BrowserLauncher hands it a ConfigState). The code doesn't give it. */
public interface Job {
}
