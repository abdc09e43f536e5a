package app.ui;

/**
 * The code doesn't give this type: what ItemMenus' slot menus hand the picked stack to (null for the
 * back entry). The item slot widgets (ItemWidget, MailWindow's ItemSlot3) are passed as it.
 */
public interface SlotSelector {
    void select(Descriptor2 slot);
}
