package app.ui;

/** An action that ActionRunnable runs. The code doesn't give this type; plainest form from its caller. */
public interface Performable {
    void perform();
}
