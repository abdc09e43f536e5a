/*
 * Widget event handler that passes each event straight to its base handler.
 */
package app.ui;

public final class ForwardingAction extends WidgetEventHandler {
  public ForwardingAction(Widget3 sprite) {
    super(sprite);
  }

  @Override
  public final boolean handle(Event2 event) {
    return super.handle(event);
  }
}
