package app.ui;

/**
 * Hands an input event on to one widget (ForwardingAction, whose file calls it EventHandler, a name
 * the camera callback holds, and the widget a SpriteNode). The code doesn't give this class; its
 * plainest form: the widget handles the event.
 */
public class WidgetEventHandler {
    public final Widget3 target;

    public WidgetEventHandler(Widget3 target) {
        this.target = target;
    }

    public boolean handle(Event2 event) {
        return this.target.handleEvent(event);
    }
}
