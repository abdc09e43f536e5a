package app.ui;

public final class DebugToggleTask implements Runnable {
  public final boolean value;
  public final MaximizeListener listener;

  public DebugToggleTask(MaximizeListener listener, boolean value) {
    this.listener = listener;
    this.value = value;
  }

  /**
   * The window's maximized state is recorded in its settings (borderless is the maximized flag),
   * only when the owner has a window callback; otherwise the task does nothing.
   */
  @Override
  public final void run() {
    RenderableMarker callback;
    if ((callback = this.listener.owner.marker) != null) {
      ClientWindowCallback clientCallback = (ClientWindowCallback) callback;
      this.listener.owner.settings.borderless = value;
    }
  }
}
