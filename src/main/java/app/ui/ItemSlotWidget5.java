/*
 * Item slot widget of at least 42 by 42 pixels that shows a picked item and records its owner in
 * holder. setDescriptor checks the descriptor, then routes through the overridden setItem, which
 * clears holder, refreshes GameRoot and then delegates. After that it pushes the item to the
 * AvatarRenderer2 and clicks a random enabled slot button. A click runs a CosmeticsMenuBuilder
 * bound to this widget.
 */
package app.ui;

public final class ItemSlotWidget5 extends ItemSlotWidget2
{
    public final AvatarRenderer2 storage;
    public final Widget3 previousSlot;
    public final Widget3 nextSlot;
    public final Button[] slots;
    public CacheKey2 holder;
    public ItemSlotWidget5(final AvatarRenderer2 storage, final Button[] slots) {
        super((short)0, CacheKey2.ZERO, (short)0, (short)0, true);
        this.holder = CacheKey2.ZERO;
        this.storage = storage;
        this.previousSlot = null;
        this.nextSlot = null;
        this.slots = slots;
        this.paddingX = 8;
        this.paddingY = 6;
        this.setStyleName("item-slot");
        this.setOnClick(new CosmeticsMenuBuilder(this));
    }
    
    @Override
    public final void setItem(final byte b, final short n, final short n2) {
        // holder is cleared on every item change, so callers that need an owner must set it after
        // this call returns.
        this.holder = CacheKey2.ZERO;
        if (this.previousSlot != null) {
            this.previousSlot.setVisible(true);
        }
        GameRoot.instance.refresh();
        super.setItem(b, n, n2);
    }
    /**
     * A null descriptor clears the slot. A descriptor whose item is null is ignored without any
     * message.
     */
    @Override
    public final void setDescriptor(final Descriptor2 descriptor2) {
        if (descriptor2 != null) {
            final Item item;
            if ((item = descriptor2.item) == null) {
                return;
            }
            final TileSlotTable pokemon;
            // When the item has no pokemon or that pokemon is unavailable, text 8503 is shown on
            // the game notification channel and nothing else changes.
            if ((pokemon = item.pokemon) == null || !pokemon.isAvailable()) {
                final GameHandler hq = GameGlobals.versionInfo;
                final String message = Text.get(8503);
                hq.showMessage(message, Channels.GAME_NOTIFICATIONS);
                return;
            }
            if (this.nextSlot != null) {
                this.nextSlot.setVisible(false);
                this.setVisible(false);
            }
            final ItemInfo entry;
            // Must run before holder is assigned, because setItem resets holder to CacheKey2.ZERO.
            this.setItem((entry = descriptor2.info).flags, entry.typeCode, (short)1);
            this.holder = descriptor2.info.owner;
            this.storage.setItemFull(descriptor2.info.flags, (byte)0, descriptor2.item.pokemon.category, descriptor2.item.pokemon.subId);
            // Each of up to 20000 tries picks a random index. At most one button is clicked, and
            // none is clicked if every try lands on a disabled one.
            if (this.slots != null && this.slots.length > 0) {
                // try random slots until an enabled one is found
                for (int i = 0; i < 20000; ++i) {
                    final RandomHolder random = RandomUtil.shared;
                    final Button button;
                    if ((button = this.slots[RandomUtil.nextInt(this.slots.length)]).enabled) {
                        button.fireClick();
                        break;
                    }
                }
            }
        }
        else {
            this.setItem((byte)0, (short)0, (short)0);
            this.holder = CacheKey2.ZERO;
        }
    }
    
    @Override
    public final void layout() {
        super.layout();
        // Enforces a 42-pixel minimum in each dimension after the parent has sized the widget.
        this.setSize(Math.max(42, this.getWidth()), Math.max(42, this.getHeight()));
    }
}
