package app.ui;

/**
 * A label with empty text that never accepts events and hands its drag-image drawing to target.
 */
public final class RenderLayer extends TextLabel {
  public final Widget3 target;

  public RenderLayer(Widget3 target) {
    super("");
    this.target = target;
  }

  @Override
  public final boolean handleEvent(Event2 event) {
    return false;
  }

  @Override
  public final void onDragMoved(Event event, int deltaX, int deltaY, int flags) {
    target.onDragMoved(event, deltaX, deltaY, flags);
  }
}
