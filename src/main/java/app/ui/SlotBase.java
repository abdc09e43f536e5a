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

    public SlotBase(Suit binding) {
        this.binding = binding;
        this.slot = binding.getKeycode();
    }

    /** Binds the key with this code and shows its name. */
    public abstract void setSlot(int keyCode);

    public final void setContent(String text) {
        setText(text);
    }
}
