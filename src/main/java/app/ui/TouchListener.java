package app.ui;

/**
 * Receives touch down, up and drag events along with the renderer.
 */
public interface TouchListener {

    void onTouchDown(final Renderer renderer, final Event2 evt);

    void onTouchUp(final Renderer renderer, final Event2 evt);

    void onTouchDragged(final Renderer renderer, final Event2 evt);

}
