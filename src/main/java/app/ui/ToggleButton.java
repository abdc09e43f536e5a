/*
 * Implements a checkable button whose skin and child offset follow its state. init attaches a
 * ToggleHandler whose pressed, focused and deadline fields drive isHoldActive and isHighlighted.
 * setSelected changes the checked flag, keeps an optional ButtonGroup2 within its minimum and
 * maximum counts, and fires a pooled ToggleEvent that can veto the change. draw resolves the skin
 * on every frame, and the minimum and preferred sizes come from the style's skins.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ToggleButton extends TableGroup {

    /**
     * This is true in every constructor. setSelected passes it as triggerEvent when it unchecks a
     * group's last button.
     */
    public final boolean interactive;
    public ToggleHandler tracker;
    public Style style;
    public boolean selected;
    public ButtonGroup2 group;

    /**
     * Every constructor runs this before setStyle, because setStyle calls resolveSkin, which reads
     * tracker through isHoldActive and isHighlighted.
     */
    public final void init() {
        setTouchability(Touchable.enabled);
        addListener(tracker = new ToggleHandler(this));
    }

    /**
     * Leaves style null, so setStyle must be called before sizing or drawing, since both read
     * style directly.
     */
    public ToggleButton() {
        interactive = true;
        init();
    }

    public ToggleButton(Style style) {
        interactive = true;
        init();
        setStyle(style);
        // The size is set only after the style is in place, since both minimums read skins from
        // the style.
        setSize(getMinWidth(), getMinHeight());
    }

    public ToggleButton(EvalContext context, Style style) {
        interactive = true;
        init();
        attach(context);
        setStyle(style);
        setSize(getMinWidth(), getMinHeight());
    }

    public ToggleButton(StyleLookup context, String name) {
        super(context);
        interactive = true;
        init();
        setStyle(context.get(Style.class, name));
        setSize(getMinWidth(), getMinHeight());
    }

    public ToggleButton(StyleLookup context) {
        super(context);
        interactive = true;
        init();
        setStyle(context.get(Style.class));
        setSize(getMinWidth(), getMinHeight());
    }

    public ToggleButton(EvalContext context, StyleLookup res, String name) {
        this(context, res.get(Style.class, name));
    }

    public ToggleButton(EvalContext context, StyleLookup res) {
        this(context, res.get(Style.class));
    }

    /**
     * The given parts fill the first one, two or three Style slots in order, and the remaining
     * slots stay null.
     */
    public ToggleButton(Part part) {
        this(new Style(part, null, null));
    }

    public ToggleButton(Part part, Part part2) {
        this(new Style(part, part2, null));
    }

    public ToggleButton(Part part, Part part2, Part part3) {
        this(new Style(part, part2, part3));
    }

    /**
     * Does nothing when the button is already in the requested state. In a group, checking
     * respects maxChecked (-1 means no limit), and unchecking is refused while the group holds no
     * more than minChecked buttons. Either refusal returns without changing the field or firing an
     * event.
     */
    public final void setSelected(boolean value, boolean triggerEvent) {
        if (selected == value) {
            return;
        }
        if (group != null) {
            if (selected == value) {
                return;
            }
            if (value) {
                int max = group.maxChecked;
                if (max != -1 && group.checked.size >= max) {
                    if (!group.uncheckLast) {
                        return;
                    }
                    // Uncheck the last checked button until there is room, giving up after a few tries.
                    int tries = 0;
                    while (true) {
                        int oldMin = group.minChecked;
                        // minChecked is set to zero for the nested call so the group's minimum
                        // cannot block unchecking the last button, and it is restored right after.
                        group.minChecked = 0;
                        ToggleButton last = group.lastChecked;
                        last.setSelected(false, last.interactive);
                        group.minChecked = oldMin;
                        if (selected == value) {
                            return;
                        }
                        if (group.checked.size < group.maxChecked) {
                            break;
                        }
                        // tries is tested before it is incremented, so the loop gives up on its
                        // twelfth pass.
                        if (tries++ > 10) {
                            return;
                        }
                    }
                }
                // Recording this as lastChecked makes it the first button unchecked when a later
                // check overflows the group. With maxChecked 1 and uncheckLast set, checking B
                // unchecks A, leaves 0 checked and then adds B.
                group.checked.add(this);
                group.lastChecked = this;
            } else {
                if (group.checked.size <= group.minChecked) {
                    return;
                }
                group.checked.removeValue(this, true);
            }
        }
        selected = value;
        if (triggerEvent) {
            // A true result from dispatchEvent counts as a veto.
            ToggleEvent evt = (ToggleEvent) EvalContext.registry.obtain(ToggleEvent.class);
            // A vetoed change flips the field back, but group membership already updated above is
            // left as it is; the event goes back to the pool either way.
            if (dispatchEvent(evt)) {
                selected = !value;
            }
            EvalContext.registry.free(evt);
        }
    }

    /**
     * True while the button is pressed, or until a timed deadline passes. Reading it after the
     * deadline resets deadline to 0, so the call changes state.
     */
    public final boolean isHoldActive() {
        ClickGesture s = tracker;
        if (s.pressed) {
            return true;
        }
        if (s.deadline > 0) {
            if (s.deadline <= System.currentTimeMillis()) {
                s.deadline = 0;
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean isHighlighted() {
        ClickGesture t = tracker;
        return t.focused || t.pressed;
    }

    public void setStyle(Style gs) {
        if (gs != null) {
            this.style = gs;
            applyPart(resolveSkin());
            return;
        }
        throw new IllegalArgumentException("style cannot be null.");
    }

    /**
     * Checks hold first, then highlight, then selected, then keyboard focus, then default; a
     * missing skin falls through to the next rule. For example, a selected, highlighted button
     * with no selectedHighlightSkin gets selectedFocusSkin if focused, and otherwise selectedSkin.
     */
    public final Part resolveSkin() {
        boolean fa = isHoldActive();
        boolean ha = isHighlighted();
        EntityWorld f = stage;
        boolean fv = f != null && f.keyboardFocus == this;
        Part sk;
        if (fa) {
            if (selected && (sk = style.activeSelectedSkin) != null) {
                return sk;
            }
            if ((sk = style.activeSkin) != null) {
                return sk;
            }
        }
        if (ha) {
            if (selected) {
                if ((sk = style.selectedHighlightSkin) != null) {
                    return sk;
                }
            } else if ((sk = style.highlightSkin) != null) {
                return sk;
            }
        }
        if (selected) {
            if (fv && (sk = style.selectedFocusSkin) != null) {
                return sk;
            }
            if ((sk = style.selectedSkin) != null) {
                return sk;
            }
            if (ha && (sk = style.highlightSkin) != null) {
                return sk;
            }
        }
        if (fv && (sk = style.focusSkin) != null) {
            return sk;
        }
        return style.defaultSkin;
    }

    /**
     * Only the default, active and selected skins count toward the minimum, and each is cast to
     * ImageSkin. Those skins must therefore be ImageSkin instances, and style must be set.
     */
    @Override
    public final float getMinHeight() {
        float h = super.getMinHeight();
        Part sk;
        if ((sk = style.defaultSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).minHeight);
        }
        if ((sk = style.activeSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).minHeight);
        }
        if ((sk = style.selectedSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).minHeight);
        }
        return h;
    }

    @Override
    public final float getMinWidth() {
        float w = super.getMinWidth();
        Part skin;
        if ((skin = style.defaultSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).minWidth);
        }
        if ((skin = style.activeSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).minWidth);
        }
        if ((skin = style.selectedSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).minWidth);
        }
        return w;
    }

    /**
     * The preferred size equals the minimum, so layouts give the button exactly its largest skin
     * or content size.
     */
    @Override
    public final float getPrefHeight() {
        return getMinHeight();
    }

    @Override
    public final float getPrefWidth() {
        return getMinWidth();
    }

    @Override
    public void draw(Batch2 batch, float delta) {
        // The skin is resolved again on every draw, so press, highlight, focus and selection show
        // without any listener calling setStyle.
        pack();
        Part skin = resolveSkin();
        applyPart(skin);
        float ox, oy;
        // The offset follows the same order as the skin: hold beats selected, which beats the
        // normal offset.
        if (isHoldActive()) {
            ox = style.activeOffsetX;
            oy = style.activeOffsetY;
        } else if (selected) {
            ox = style.selectedOffsetX;
            oy = style.selectedOffsetY;
        } else {
            ox = style.offsetX;
            oy = style.offsetY;
        }
        boolean changed = false;
        Bag ch = children2;
        // Child origins are moved for this draw only and moved back after super.draw. An offset of
        // (1, -1) shifts each child by (1, -1) and then by (-1, 1), so nothing builds up across
        // frames.
        if (ox != 0 || oy != 0) {
            changed = true;
            for (int i = 0; i < ch.size; i++) {
                EvalContext w = (EvalContext) ch.get(i);
                if (ox != 0 || oy != 0) {
                    w.originX += ox;
                    w.originY += oy;
                }
            }
        }

        super.draw(batch, delta);

        if (changed) {
            for (int i = 0; i < ch.size; i++) {
                EvalContext w = (EvalContext) ch.get(i);
                float nx = 0 - ox, ny = 0 - oy;
                if (nx != 0 || ny != 0) {
                    w.originX += nx;
                    w.originY += ny;
                }
            }
        }

        EntityWorld f = stage;
        if (f != null) {
            // Asks for a redraw when the stage's actions ask for rendering and a timed hold
            // differs from the physical hold.
            if (f.keepAlive && isHoldActive() != tracker.pressed) {
                ServiceRegistry.assetLoader.window.requestRedraw();
            }
        }
    }
}
