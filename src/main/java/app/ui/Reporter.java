package app.ui;

/** The reporter ErrorReporter holds; the code calls nothing on it and doesn't give it. */
public interface Reporter {
}
