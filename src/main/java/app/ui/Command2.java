package app.ui;

/**
 * A button with a title (the button text) and a second, smaller text line under it: a hint, a
 * move's PP or a price. It may draw two images at their own offsets over the button: layoutCache
 * (the type or item icon) and textLayout (a second badge). Callers name the second line in
 * several ways (setCaption, setSubtitle, setValueText, setDescription, setSubtext); those are
 * setHint.
 */
public class Command2 extends Button {
    public static final InternedName HIGHLIGHTED = InternedName.intern("highlighted");
    public static final InternedName EFFECTIVE = InternedName.intern("effective");
    public static final InternedName INEFFECTIVE = InternedName.intern("ineffective");

    public final TextLabel hintLabel;
    public final LayoutCache layoutCache;
    public final LayoutCache textLayout;
    /** What setDisplay last showed: the multiplier (0 = none), its kind and whether it is critical. */
    public double multiplier;
    public ItemKind displayKind;
    public boolean critical;

    public Command2(String title, String hint) {
        super(title);
        this.hintLabel = new TextLabel(hint);
        this.hintLabel.setStyleName("hint");
        // The hint is part of the button: a press on it goes to the button, not the label.
        this.hintLabel.disable();
        this.layoutCache = new LayoutCache(this);
        this.textLayout = new LayoutCache(this);
        addChild(this.hintLabel);
    }

    public final void setTitle(String title) {
        setText(title);
    }

    public final void setHint(String hint) {
        this.hintLabel.setText(hint);
        invalidateLayout();
    }

    public final void setCaption(String hint) {
        setHint(hint);
    }

    public final void setSubtitle(String hint) {
        setHint(hint);
    }

    public final void setValueText(String hint) {
        setHint(hint);
    }

    public final void setDescription(String hint) {
        setHint(hint);
    }

    public final void setSubtext(String hint) {
        setHint(hint);
    }

    public final String getHint() {
        return this.hintLabel.text;
    }

    /** 0 left, 1 centred, 2 right, as Align's horizontal factor. */
    public final void setValueAlign(int factor) {
        this.hintLabel.setAlignment(factor <= 0 ? Align.LEFT : factor == 1 ? Align.CENTER : Align.RIGHT);
    }

    public final LayoutCache getIcon() {
        return this.layoutCache;
    }

    /** ItemSlot3's name of getIcon. */
    public final LayoutCache getContent() {
        return this.layoutCache;
    }

    public final void setTag(String styleName) {
        setStyleName(styleName);
    }

    /** Drops the click callbacks so a caller can give the button a new action. */
    public final void clear() {
        clearListeners();
    }

    /** Lets go of a press or hover left from the last time the button was shown. */
    public final void reset() {
        setPressed(false);
        setArmed(false);
        this.animState.set(TextWidget.HOVER_EVENT, false);
    }

    public void refresh() {
        invalidateLayout();
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.animState.set(HIGHLIGHTED, highlighted);
    }

    /**
     * Shows a damage multiplier against the current target: above 1 the button takes the
     * "effective" state, between 0 and 1 "ineffective"; 0 (with a null kind) shows none.
     */
    public final void setDisplay(double multiplier, ItemKind kind, boolean critical) {
        this.multiplier = multiplier;
        this.displayKind = kind;
        this.critical = critical;
        this.animState.set(EFFECTIVE, multiplier > 1.0);
        this.animState.set(INEFFECTIVE, multiplier > 0.0 && multiplier < 1.0);
    }

    @Override
    public int getPrefInnerHeight() {
        // The hint line counts by its height alone: by its place too (the inner area's bottom, where
        // layout put it) the button would grow by it at each layout, as a hotbar slot with a count did.
        int height = hasText() && this.peer != null ? getTextHeight() : 0;
        for (Widget3 child : this.children) {
            if (child != this.hintLabel) {
                height = Math.max(height, child.y - getInnerY() + child.getPrefHeight());
            }
        }
        return height + (this.hintLabel.hasText() ? this.hintLabel.getPrefHeight() : 0);
    }

    @Override
    public int getPrefInnerWidth() {
        return Math.max(super.getPrefInnerWidth(), this.hintLabel.getPrefWidth());
    }

    /** The hint line sits at the bottom of the inner area, across its width. */
    @Override
    public void layout() {
        int h = this.hintLabel.getPrefHeight();
        this.hintLabel.setPosition(getInnerX(), innerBottom() - h);
        this.hintLabel.setSize(getInnerWidth(), h);
    }

    @Override
    public void paintWidget(Event root) {
        // The title stands above the hint line, not over it: raised by half the hint's height.
        int raise = this.hintLabel.hasText() ? this.hintLabel.getPrefHeight() / 2 : 0;
        this.insetTop -= raise;
        super.paintWidget(root);
        this.insetTop += raise;
        this.layoutCache.update();
        this.textLayout.update();
    }
}
