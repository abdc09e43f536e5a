package app.ui;

/**
 * Hears a DraggableButton's drag: its start, each move as the offset from the press point, and
 * its end.
 */
public interface ProgressListener2 {
    void onStart();

    void onProgress(int dx, int dy);

    void onFinish();
}
