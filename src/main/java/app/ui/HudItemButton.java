/*
 * HUD button that pairs an item sprite, chosen by typeId, with an optional label, and lays itself
 * out three ways: small non-touch HUD, normal HUD and touch. slotOffset is the slot width. It is
 * set here for a small HUD, recomputed from the text width in onLayoutUpdate otherwise, and
 * applied with slotSize in layoutInHud.
 */
package app.ui;

public final class HudItemButton extends Button {
    public final int slotSize = 32;
    public int slotOffset = 0;
    public final LayoutCache buttonLayout;
    /** The same icon under the name GameStateSnapshot spins it by. */
    public final LayoutCache layout;
    /** The key the button shows and answers (HudScreen.handleKey); null for none. */
    public final Suit suit;

    public HudItemButton(final String key, short typeId, Suit suit) {
        // On a small HUD without touch the label stays empty and the tooltip is the key, with
        // its bound input added when a suit is given.
        super((GameConfig.smallHud && !GameGlobals.isTouchOrMobile()) ? "" : key);

        buttonLayout = new LayoutCache(this);
        layout = buttonLayout;
        this.suit = suit;

        if (GameGlobals.isNotTouch() && GameConfig.smallHud) {
            if (suit != null) {
                setTooltip(Strings.concat(key, " (").append(GameGlobals.inputState.describe(suit.getCode())).append(")").toString());
            } else {
                setTooltip(key);
            }
            setTooltipDelay(150);
        }

        final SpriteCache spriteCache = SpriteCache.getInstance();
        buttonLayout.setTileSets(spriteCache.getSprite(typeId, true), spriteCache.getSpriteFor(typeId));
        buttonLayout.setSize(24, 24);
        // This condition matches the one that empties the label, so the slot is just the 24-pixel
        // icon, with no offset.
        if (GameConfig.smallHud && !GameGlobals.isTouchOrMobile()) {
            slotOffset = 24;
            buttonLayout.setOffset(0, 0);
        } else {
            buttonLayout.setOffset(4, 3);
        }

        // Touch devices override the earlier sizing with a 480 by 64 preferred size and a
        // 48-pixel, left-aligned icon.
        if (GameGlobals.isTouchOrMobile()) {
            setPreferredSize(480, 64);
            buttonLayout.setSize(48, 48);
            buttonLayout.applyAlignment(Align.LEFT);
        }

        setStyleName("hud-item-button");
    }

    @Override
    public final void onFocusGained(final Event event) {
        super.onFocusGained(event);
    }

    @Override
    public final void onTouchDown(final UpdateHook event) {
        // Returns without calling super, so Button's own touch handling never runs; touch up and
        // drag do the same.
        return;
    }

    @Override
    public final void onTouchUp(final UpdateHook event) {
        return;
    }

    @Override
    public final void onTouchDragged(UpdateHook event) {
        return;
    }

    @Override
    public final void onFocusLost(final Event event) {
        super.onFocusLost(event);
    }

    @Override
    public final void onLayoutUpdate(final FontRef font) {
        super.onLayoutUpdate(font);
        if (!GameConfig.smallHud) {
            // Text width plus 35, never under 66: a 20-pixel label gives 55, which is raised to
            // 66, while a 50-pixel label gives 85.
            slotOffset = getTextWidth() + 35;

            if (slotOffset < 66) {
                slotOffset = 66;
            }
        }
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        // && binds tighter than ||, so only pressed key events are tested against the two suits; a
        // match is consumed, and anything else falls through to Button.handleEvent.
        return InputTypes.isKeyEvent(event.type) && event.isPressed() && (
            (Suit.PRIMARY != null && Suit.PRIMARY.matches(event.keyCode) && fireHudClick()) ||
            (Suit.SECONDARY != null && Suit.SECONDARY.matches(event.keyCode) && fireHudClick())
        ) || super.handleEvent(event);
    }

    private boolean fireHudClick() {
        // Runs the callbacks under SoundEffects.CLICK and always returns true, so the matched key
        // counts as handled.
        CallbackArrays.runAll(SoundEffects.CLICK);
        return true;
    }

    @Override
    public final void layoutInHud() {
        // Touch layouts keep their preferred size, so the slot's size is only set on non-touch
        // devices.
        if (!GameGlobals.isTouchOrMobile()) {
            setMinSize(slotOffset, slotSize);
            setMaxSize(slotOffset, slotSize);
        }
    }

    @Override
    public final void attachToStage() {
        GameRoot.hudManager.showAt(this, tooltip, Align.BOTTOM);
    }

    @Override
    public final void detachFromStage() {
        GameRoot.hudManager.clearOverlay();
    }

    @Override
    public final void refreshBadge(final Event event) {
        // Frame 1 is drawn while the hover or default state is set, and frame 0 otherwise.
        int frame = 0;
        if (animState.test(TextWidget.HOVER_EVENT) || animState.test(Widget3.DEFAULT_EVENT)) {
            frame = 1;
        }
        buttonLayout.drawCurrent(frame);
    }
}
