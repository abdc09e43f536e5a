package app.ui;

/**
 * A button that keeps a selected state, optionally limited by a ButtonGroup2 that caps how many
 * members may be checked at once and how few must stay checked.
 */
public class ToggleButton extends BaseToggle {

    public final boolean interactive;
    public ToggleHandler tracker;
    public Style style;
    public boolean selected;
    public ButtonGroup2 group;

    public final void init() {
        // Read once here, so a later change to InputSettings.enabled does not reach buttons
        // already built.
        bypassTouchFilter = InputSettings.enabled;
        attachListener(tracker = new ToggleHandler(this));
    }

    public ToggleButton() {
        interactive = true;
        init();
    }

    public ToggleButton(Style style) {
        interactive = true;
        init();
        setStyle(style);
        // Height is passed first and width second; the size is set only after the style is in
        // place, since both minimums read skins from the style.
        setSize(getMinHeight(), getMinWidth());
    }

    public ToggleButton(EvalContext context, Style style) {
        interactive = true;
        init();
        attach(context);
        setStyle(style);
        setSize(getMinHeight(), getMinWidth());
    }

    public ToggleButton(StyleLookup context, String name) {
        super(context);
        interactive = true;
        init();
        setStyle(context.get(Style.class, name));
        setSize(getMinHeight(), getMinWidth());
    }

    public ToggleButton(StyleLookup context) {
        super(context);
        interactive = true;
        init();
        setStyle(context.get(Style.class));
        setSize(getMinHeight(), getMinWidth());
    }

    public ToggleButton(EvalContext context, StyleLookup res, String name) {
        // Delegates so that attach runs before the style is applied.
        this(context, res.get(Style.class, name));
    }

    public ToggleButton(EvalContext context, StyleLookup res) {
        this(context, res.get(Style.class));
    }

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
     * Returns without any change or event when the value is already current or when the group
     * refuses the change.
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
                // A maxChecked of -1 means the group has no upper limit.
                if (max != -1 && group.checked.size >= max) {
                    if (!group.uncheckLast) {
                        return;
                    }
                    // Uncheck the last checked button until there is room, giving up after a few tries.
                    int tries = 0;
                    while (true) {
                        int oldMin = group.minChecked;
                        // The minimum is lowered to zero for the duration of the uncheck, so the
                        // group floor cannot block room from being made, and then restored.
                        group.minChecked = 0;
                        ToggleButton last = group.lastChecked;
                        last.setSelected(false, last.interactive);
                        group.minChecked = oldMin;
                        // The nested uncheck can reenter and change this button, in which case the
                        // outer call stops.
                        if (selected == value) {
                            return;
                        }
                        if (group.checked.size < group.maxChecked) {
                            break;
                        }
                        // Bounds the loop to about a dozen attempts so a button that will not
                        // uncheck cannot spin forever.
                        if (tries++ > 10) {
                            return;
                        }
                    }
                }
                group.checked.add(this);
                group.lastChecked = this;
            } else {
                // Keeps the group at or above minChecked; the uncheck is refused instead.
                if (group.checked.size <= group.minChecked) {
                    return;
                }
                group.checked.remove(this, true);
            }
        }
        selected = value;
        if (triggerEvent) {
            ToggleEvent evt = EvalContext.eventDispatcher.get(ToggleEvent.class);
            // A vetoed change flips the field back, but group membership already updated above is
            // left as it is, and the event is still dispatched.
            if (shouldVeto(evt)) {
                selected = !value;
            }
            EvalContext.eventDispatcher.dispatch(evt);
        }
    }

    /**
     * True while held, or until a timed hold expires; the timer is cleared to zero the first time
     * it is seen to have run out.
     */
    public final boolean isHoldActive() {
        WidgetState s = tracker;
        if (s.held) {
            return true;
        }
        if (s.holdUntil > 0) {
            if (s.holdUntil <= System.currentTimeMillis()) {
                s.holdUntil = 0;
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean isHighlighted() {
        WidgetState t = tracker;
        return t.highlighted || t.held;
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
     * Picks a skin by priority: active, then highlight, then selected or focused, then the
     * default. Each tier falls through when its skin is null.
     */
    public final Part resolveSkin() {
        boolean fa = isHoldActive();
        boolean ha = isHighlighted();
        FocusState f = focusState;
        boolean fv = f != null && f.owner == this;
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
            // A selected button with no selected skin still shows the highlight skin when
            // highlighted.
            if (ha && (sk = style.highlightSkin) != null) {
                return sk;
            }
        }
        if (fv && (sk = style.focusSkin) != null) {
            return sk;
        }
        return style.defaultSkin;
    }

    @Override
    public final float getMinHeight() {
        // Each non-null skin is cast to ImageSkin, so every style skin must be an ImageSkin or
        // this throws.
        float h = super.getMinHeight();
        Part sk;
        if ((sk = style.defaultSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).height);
        }
        if ((sk = style.activeSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).height);
        }
        if ((sk = style.selectedSkin) != null) {
            h = Math.max(h, ((ImageSkin) sk).height);
        }
        return h;
    }

    @Override
    public final float getMinWidth() {
        float w = super.getMinWidth();
        Part skin;
        if ((skin = style.defaultSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).width);
        }
        if ((skin = style.activeSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).width);
        }
        if ((skin = style.selectedSkin) != null) {
            w = Math.max(w, ((ImageSkin) skin).width);
        }
        return w;
    }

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
        // The skin is resolved again every frame so hold, highlight and focus changes show without
        // a separate refresh.
        prepareState();
        Part skin = resolveSkin();
        applyPart(skin);
        float ox, oy;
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
        Bag ch = children;
        // Children are shifted only for the duration of super.draw and then shifted back, so their
        // stored offsets are unchanged afterwards.
        if (ox != 0 || oy != 0) {
            changed = true;
            for (int i = 0; i < ch.size; i++) {
                EvalContext w = (EvalContext) ch.get(i);
                if (ox != 0 || oy != 0) {
                    w.offsetX += ox;
                    w.offsetY += oy;
                }
            }
        }

        super.draw(batch, delta);

        if (changed) {
            for (int i = 0; i < ch.size; i++) {
                EvalContext w = (EvalContext) ch.get(i);
                float nx = 0 - ox, ny = 0 - oy;
                if (nx != 0 || ny != 0) {
                    w.offsetX += nx;
                    w.offsetY += ny;
                }
            }
        }

        FocusState f = focusState;
        if (f != null) {
            // Triggers a reload when the focus state is dirty and a timed hold differs from the
            // physical hold.
            if (f.dirty && isHoldActive() != tracker.held) {
                ServiceRegistry.assetLoader.loader.reload();
            }
        }
    }
}
