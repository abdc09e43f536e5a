/*
 * A button that passes key events, with its message key, to its owner's source and returns that
 * result. Other events take the normal button path.
 */
package app.ui;

public final class KeyedLabel2 extends Button {
    public final String messageKey;
    public final SourceHolder2 owner;

    public KeyedLabel2(SourceHolder2 owner, String text, String messageKey) {
        super(text);
        this.owner = owner;
        this.messageKey = messageKey;
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        return InputTypes.isKeyEvent(event.type) ? this.owner.source.handle(this.messageKey, event) : super.handleEvent(event);
    }
}
