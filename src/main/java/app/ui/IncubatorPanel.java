/*
 * Incubator slot widget showing a card and, when a reward slot exists for the given type, a
 * remaining-uses bar. onTextUpdate picks the overlay frames, tint and tooltip from the current
 * card. Keys and left clicks lead to one of two pickers: showSlotPicker moves a non-placeable card
 * out to the first free inventory slot, and showItemPicker lists placeable inventory cards to
 * attach through attachItem. Both pickers and Ctrl-click swaps hand the actual moves to the global
 * versionInfo. While the widget is dragged, onDrawStart turns off overlay auto layout so
 * onDrawItem can draw the overlays at the drag point.
 */
package app.ui;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public final class IncubatorPanel extends PromptAction
{
    /**
     * Reward slot for this panel's type; it may be null, and then the panel shows no use count and
     * uses the idle tint.
     */
    public final SpriteEntry2 slot;
    public final ProxyLayer slotLeft;
    public final ProxyLayer slotRight;
    public final Condition temporaryUses;
    
    public IncubatorPanel(final PromptHost hp, final short type) {
        // requireNonNull makes construction fail with NullPointerException if there is no
        // incubator slot collection.
        super(hp, Objects.requireNonNull(GameGlobals.versionInfo.getSlot(Config.INCUBATOR)), type);
        this.slot = GameGlobals.versionInfo.getRewardSlot(type);
        this.setStyleName("incubator-slot");
        // 86x86 on touch or mobile, 58x48 otherwise; the matching offsets are set in applyLayout.
        this.setSize(GameGlobals.isTouchOrMobile() ? 86 : 58, GameGlobals.isTouchOrMobile() ? 86 : 48);
        this.setSelectable(false);
        this.setBinding(new ToggleBinding());
        this.setDelay(200);
        final ProxyLayer slotLeft = new ProxyLayer(this, 0, 0);
        final Badge leftBadge = slotLeft;
        this.slotLeft = slotLeft;
        final ProxyLayer slotRight = new ProxyLayer(this, 0, 0);
        final Badge rightBadge = slotRight;
        this.slotRight = slotRight;
        final Condition temporaryUses = new Condition();
        this.temporaryUses = temporaryUses;
        temporaryUses.setStyleName("incubator-temporary-uses");
        // On touch the overlays and the base layout are doubled in scale to fit the larger
        // 86-pixel cell.
        if (GameGlobals.isTouchOrMobile()) {
            rightBadge.getLayout().setScale(2.0f);
            leftBadge.getLayout().setScale(2.0f);
            this.getBaseLayout().setScale(2.0f);
        }
        this.addChild(leftBadge);
        this.addChild(rightBadge);
        this.addChild(temporaryUses);
    }
    
    @Override
    public final void onLayoutStart() {
        super.onLayoutStart();
        // Clearing frames and restarting timers at layout start keeps stale sprites from the
        // previous card from showing until onTextUpdate sets new ones.
        this.slotLeft.layout.clearFrames();
        this.slotRight.layout.clearFrames();
        this.slotLeft.resetStartTime(false);
        this.slotRight.resetStartTime(false);
        this.temporaryUses.resetStartTime(false);
    }
    
    @Override
    public final void onTextUpdate() {
        final Card card = this.getCard();
        String s = "";
        if (card != null) {
            s = card.getDisplayName();
        }
        String string;
        if (this.slot != null) {
            // The tint shows whether a reward slot is present, not whether a card is loaded.
            this.iconLayout.setTint(Assets.current().activeTint);
            final short uses = this.slot.remainingUses;
            // The bar fills against a full scale of 500 uses, so 250 remaining uses gives 0.5.
            this.temporaryUses.setProgress(uses / 500.0f);
            string = s + "\n" + Text.format(1468, String.valueOf(uses));
        }
        else {
            this.iconLayout.setTint(Assets.current().idleTint);
            string = s;
        }
        final String trim;
        // The tooltip is replaced only when the trimmed text is non-empty, so an empty panel with
        // no reward slot keeps its earlier tooltip.
        if (!(trim = string.trim()).isEmpty()) {
            this.tooltipText = trim;
            this.refreshTooltip();
        }
        if (card == null) {
            return;
        }
        // A placeable card gets its state frames on the left overlay; any other card shows only
        // the first frame of its species sprite on the right overlay.
        if (card.owner.isPlaceable()) {
            this.slotLeft.layout.setFrames(Sprites.DEFAULT.getStateFrames(card.getCurrentState(), true));
        }
        else {
            final LayoutCache layout = this.slotRight.layout;
            final Sprites sprites = Sprites.DEFAULT;
            final short ownerId = card.owner.getDisplaySpecies();
            final byte playability = card.getPlayability();
            final Entry2[] array = new Entry2[1];
            array[0] = sprites.getFrames(playability, ownerId, card.owner.getVariant(), card.owner.getStyle())[0];
            layout.setFrames(array);
        }
    }
    
    @Override
    public final boolean onKeyPressed(final Event2 event) {
        final int keyCode = event.keyCode;
        final Suit suit = Suit.active;
        final int mode = GameConfig.inputMode;
        // Matching the active suit key acts like a left click at the widget's own position, but
        // only the slot-picker case reports the key as consumed.
        if (suit != null && suit.matches(keyCode)) {
            if (this.getCard() != null && !this.getCard().owner.isPlaceable()) {
                final int left = ((Widget3)this).x;
                final int top = this.y;
                this.showSlotPicker(left, top);
                return true;
            }
            if (this.getCard() == null) {
                final int left2 = ((Widget3)this).x;
                final int top2 = this.y;
                this.showItemPicker(left2, top2);
            }
        }
        return false;
    }
    
    @Override
    public final void onTouchEvent(final Event2 event2) {
        // Presses are ignored; only the release triggers an action.
        if (!event2.isRelease()) {
            return;
        }
        final Card card = this.getCard();
        final HudScreen instance = HudScreen.instance;
        final TradeDialog tradeWindow = instance.tradeWindow;
        if (event2.button == 0) {
            // With Ctrl held and a trade window open, a non-placeable card is
            // swapped into bag slot 0 instead of opening a picker.
            if ((event2.modifiers & Event2.MODIFIER_CTRL) != 0x0) {
                // The swap needs a non-placeable card and an open trade window, and nothing
                // happens if the bag has no slot 0.
                if (card != null && !card.owner.isPlaceable() && tradeWindow != null) {
                    final PartySlot partySlot;
                    if ((partySlot = TradeDialog.slotFor(tradeWindow.getBag(), 0)) != null) {
                        partySlot.assign(this);
                    }
                }
            }
            else if (card != null && !card.owner.isPlaceable()) {
                this.showSlotPicker(event2.x, event2.y);
            }
            else if (card == null) {
                this.showItemPicker(event2.x, event2.y);
            }
        }
        else if (event2.button == 1 && card != null) {
            instance.openWindow(card, this, Tag2.Alpha, false);
        }
    }
    
    @Override
    public final void applyLayout() {
        super.applyLayout();
        if (GameGlobals.isTouchOrMobile()) {
            this.iconLayout.offsetX = 9;
            this.iconLayout.offsetY = 6;
            this.slotRight.layout.offsetX = 7;
            this.slotRight.layout.offsetY = 2;
            this.slotLeft.layout.offsetX = 9;
            this.slotLeft.layout.offsetY = 2;
            this.temporaryUses.resize(70, 8);
            // The uses bar sits near the bottom of the cell: y+78 in the 86-pixel touch cell, y+40
            // in the 48-pixel desktop one.
            this.temporaryUses.setPosition(((Widget3)this).x + 8, this.y + 78);
        }
        else {
            this.iconLayout.offsetX = 12;
            this.iconLayout.offsetY = 6;
            this.slotRight.layout.offsetX = 12;
            this.slotRight.layout.offsetY = 4;
            this.slotLeft.layout.offsetX = 12;
            this.slotLeft.layout.offsetY = 3;
            this.temporaryUses.setPosition(((Widget3)this).x + 9, this.y + 40);
            this.temporaryUses.resize(40, 8);
        }
    }
    
    @Override
    public final void onDrawStart(final Event event) {
        // While dragged, the overlays stop following the widget, and onDrawItem draws them at the
        // drag coordinates instead.
        final boolean dragged = this.dragged;
        this.slotLeft.setAutoLayout(!dragged);
        this.slotRight.setAutoLayout(!dragged);
        super.onDrawStart(event);
    }
    
    @Override
    public final void onDrawItem(final Event event, final int n, final int n2, final int n3) {
        if (this.dragged) {
            this.slotLeft.layout.drawCentered(n, n2);
            this.slotRight.layout.drawCentered(n, n2);
        }
    }
    
    @Override
    public final boolean isInteractive() {
        return true;
    }
    
    @Override
    public final void onShow() {
        this.slotLeft.resetStartTime(true);
        this.slotRight.resetStartTime(true);
        if (this.slot != null) {
            // The uses bar is restarted only when there is a reward slot to report.
            this.temporaryUses.resetStartTime(true);
        }
    }
    
    @Override
    public final String getMessageText() {
        final Card card;
        // Empty panel: with a reward slot the text is a heading, a blank line and the
        // remaining-uses line; without one it is a fixed text.
        if ((card = this.getCard()) == null) {
            if (this.slot != null) {
                final StringBuilder appendInt = TextAppender2.appendInt(101794, new StringBuilder(), "\n\n");
                final int n = 1468;
                final SpriteEntry2 slot = this.slot;
                int uses;
                if (slot == null) {
                    uses = Integer.MAX_VALUE;
                }
                else {
                    uses = slot.remainingUses;
                }
                return appendInt.append(Text.format(n, Integer.toString(uses))).toString();
            }
            return Text.get(101792);
        }
        else {
            if (card.owner.isPlaceable()) {
                return card.getDisplayName() + "\n\n" + Icons.describeItem(card, true);
            }
            return Icons.describeCard(card, false, true, false);
        }
    }
    
    public final void showItemPicker(final int n, final int n2) {
        final SlotCollection inventory;
        if ((inventory = GameGlobals.versionInfo.getSlot(Config.INVENTORY)) == null) {
            return;
        }
        final ScrollableTransformer menu = new ScrollableTransformer();
        // The snapshot is cloned before sorting, so the snapshot array keeps its order. Entries
        // are sorted by description, and only placeable cards are offered.
        final Card[] array = inventory.snapshot().clone();
        final Card[] array2 = array;
        Arrays.sort(array, Comparator.comparing(Card::getDescription));
        for (int i = 0, length = array2.length; i < length; ++i) {
            final Card card;
            if ((card = array2[i]).owner.isPlaceable()) {
                // Icon offset is -8 on touch and -4 otherwise, matching the doubled scale there.
                final int n3 = GameGlobals.isTouchOrMobile() ? -8 : -4;
                final MenuButtonActor onClick = new MenuButtonActor(card.getDisplayName(), Sprites.DEFAULT.getItemFrames(card.owner, card.getPlayability())[0], n3, n3, 0, 0, null);
                onClick.onClick = (() -> this.attachItem(inventory, card));
                menu.items.add(onClick);
            }
        }
        // With no placeable cards a notification is shown and no menu opens. Otherwise a close
        // button is added as the last entry.
        if (menu.items.size() == 0) {
            GameGlobals.versionInfo.showMessage(Text.get(1478), Channels.GAME_NOTIFICATIONS);
            return;
        }
        menu.items.add(new TextButton(Text.get(Keys.CLOSE)));
        MenuScreen3.openMenuAt(menu, this, n, n2);
    }
    
    public final void showSlotPicker(final int n, final int n2) {
        final SlotCollection inventory;
        // The same refusal message is shown whether the slot count has reached capacity or no free
        // index is found (-1).
        if ((inventory = GameGlobals.versionInfo.getSlot(Config.INVENTORY)).slots.size() >= inventory.capacity()) {
            GameGlobals.versionInfo.showMessage(Text.get(5824), Channels.GAME_NOTIFICATIONS);
            return;
        }
        final short firstFreeSlot;
        if ((firstFreeSlot = inventory.firstFreeSlot()) == -1) {
            GameGlobals.versionInfo.showMessage(Text.get(5824), Channels.GAME_NOTIFICATIONS);
            return;
        }
        final ScrollableTransformer menu = new ScrollableTransformer();
        final TextButton transformer = new TextButton(Text.get(1472));
        // The free index is taken when the menu opens, not when the option is clicked.
        final short slotIndex = firstFreeSlot;
        transformer.onClick = (() -> GameGlobals.versionInfo.moveToSlot(this, new PartySlot(inventory, slotIndex)));
        menu.items.add(transformer);
        MenuScreen3.openMenuAt(menu, this, n, n2);
    }
    
    /**
     * Moves the card from its own inventory slot index into this panel.
     */
    public final void attachItem(final SlotCollection inventory, final Card card) {
        GameGlobals.versionInfo.moveFromSlot(new PartySlot(inventory, card.owner.slotIndex), this);
    }
}
