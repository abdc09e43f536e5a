package app.ui;

/**
 * A key binding's button on the key settings page (ActorSlotSync): it shows the key bound to its
 * binding. slot is that key's code (0 for none); remaining counts the keys the binding still
 * takes, one. The code doesn't give this class; its plainest form from ActorSlotSync and
 * SettingsPage.
 */
public abstract class SlotBase extends Button {
    public final Suit binding;
    public int slot;
    public int remaining = 1;

    /** Set by a click: the next key pressed is the binding's new key. */
    public boolean waiting;

    public SlotBase(Suit binding) {
        this.binding = binding;
        this.slot = binding.getKeycode();
        setText(this.slot > 0 ? Decompressor.keyName(this.slot) : Text.get(Keys.SLOT_LABEL));
        setOnClick(() -> {
            this.waiting = true;
            FocusManager2.requestFocus(this);
        });
    }

    /** After a click the next key pressed goes to setSlot. */
    @Override
    public boolean handleEvent(Event2 event) {
        if (this.waiting && event.type == Event2.KEY_PRESSED && !event.typed) {
            this.waiting = false;
            setSlot(event.keyCode);
            return true;
        }
        return super.handleEvent(event);
    }

    /** Binds the key with this code and shows its name. */
    public abstract void setSlot(int keyCode);

    public final void setContent(String text) {
        setText(text);
    }
}
