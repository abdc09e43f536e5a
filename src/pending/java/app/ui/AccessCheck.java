package app.ui;

public final class AccessCheck extends Condition {

    @Override
    public final boolean handleEvent(Event2 event) {
        // checkEvent runs before the event's key code is read.
        checkEvent(event);
        int keyCode = event.keyCode;
        if (!InputUtil.isKeyAccepted(keyCode)) {
            return false;
        } else {
            // Key code 8 is refused even when InputUtil accepts it.
            return keyCode != 8;
        }
    }
}
