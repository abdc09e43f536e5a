package app.ui;

public final class AccessCheck extends Condition {

    @Override
    public final boolean handleEvent(Event2 event) {
        // updateHover runs before the event's type is read.
        updateHover(event);
        int keyCode = event.type;
        if (!InputUtil.isPointer(keyCode)) {
            return false;
        } else {
            // Type 8 (the wheel) is refused even when InputUtil accepts it.
            return keyCode != 8;
        }
    }
}
