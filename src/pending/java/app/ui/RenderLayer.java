package app.ui;

/**
 * A label with empty text that never accepts events and hands all tile drawing to target.
 */
public final class RenderLayer extends TextLabel {
  public final Renderer target;

  public RenderLayer(Renderer target) {
    super("");
    this.target = target;
  }

  @Override
  public final boolean handleEvent(Event2 event) {
    return false;
  }

  @Override
  public final void renderTile(Event event, int deltaX, int deltaY, int flags) {
    target.renderTile(event, deltaX, deltaY, flags);
  }
}
