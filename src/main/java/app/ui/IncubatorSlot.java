/*
 * Prompt slot widget for the incubator entry in version info; it starts with an empty name and
 * inactive, and its size depends on touch or mobile mode. Its filter rejects every card, and its
 * message text is the slot name. A pressed Ctrl command can hand the widget to slot 0 of an open
 * trade window.
 */
package app.ui;

import java.util.Objects;

public final class IncubatorSlot extends PromptAction
{
    public String slotName;
    public boolean active;
    
    public IncubatorSlot(final PromptHost widgetParent, final short n) {
        // requireNonNull makes construction throw if version info has no slot for the incubator
        // key.
        super(widgetParent, Objects.requireNonNull(GameGlobals.versionInfo.getSlot(Config.INCUBATOR_KEY)), n);
        this.slotName = "";
        this.active = false;
        this.setStyle("empty-incubator-slot");
        this.setSize(GameGlobals.isTouchOrMobile() ? 86 : 58, GameGlobals.isTouchOrMobile() ? 86 : 48);
        this.addLayout(new LayoutCache(this));
        this.setTooltipDelay(200);
        this.setFilter(card -> false);
    }
    
    @Override
    public final boolean onKeyPressed(final Event2 event2) {
        final int keyCode = event2.keyCode;
        final Suit key = Suit.NONE;
        final int activeKey = InputState.activeKey;
        if (key != null) {
            key.matches(keyCode);
        }
        return false;
    }
    
    @Override
    public final void onCommand(final Event2 event2) {
        // Release events are ignored; only presses reach the trade check.
        if (!event2.isPressed()) {
            return;
        }
        final Card card = this.getCard();
        final TradeDialog tradeWindow = HudScreen.instance.tradeWindow;
        // Acts only on action 0 with Ctrl held, an unlocked card owner and an
        // open trade window.
        if (event2.type == 0 && (event2.modifiers & Event2.MODIFIER_CTRL) != 0x0 && card != null && !card.owner.isLocked() && tradeWindow != null) {
            final PartySlot slot = TradeDialog.findSlot(tradeWindow.getWindowId(), 0);
            if (slot != null) {
                // A null slot from findSlot leaves the command without effect.
                slot.assign(this);
            }
        }
    }
    
    @Override
    public final String getMessageText() {
        return this.slotName;
    }
}
