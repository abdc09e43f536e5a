package app.ui;

/**
 * A widget showing one slot of a monster container (party, PC box, trade side): the container
 * and the slot index it is bound to. The party side panel, the PC box grid (GameWidget) and the
 * incubator build on it; a pair of them names a move from one slot to another (PairTableWriter).
 * Half known: the drawing parts other than the icon and PartyFrame's two image layers (bars, frame) are named
 * differently by each subclass and are not written yet.
 */
public class PartySlot extends BaseComponent implements DropTarget {
    public SlotCollection collection;
    public final short index;
    /** Runs when the slot is selected (the party panel sets it per slot). */
    public Runnable onSelect;
    /** Runs when the slot is tapped. */
    public Runnable tapAction;
    public String styleClass;
    public boolean selectable = true;
    public boolean selected;
    /** Whether a dragged slot may be dropped here (TradeScreen turns it off for the partner's slots). */
    public boolean dropTarget = true;
    /** The slot's icon (the monster's sprite frames), as the toolkit's icon buttons hold it. */
    public final LayoutCache layoutCache = new LayoutCache(this);
    /** The party frame's drag of one slot onto another (PartyFrame.rebuildSlots); null: no drag. */
    public PartySlotListener listener;
    /** The monster's tooltip (Icons.createIcon), shown by refreshIcon; null: none. */
    public Widget3 icon;
    /** Two image layers over the slot: PartyFrame puts the held item's frame and its sprite in them. */
    public final Bar hpBar = new Bar();
    public final Bar mpBar = new Bar();
    /**
     * StageScreen's display layers (frame, name, level, type icon, owner badge) and the background it
     * tints black for a card a menu entry holds; the code gives none of their drawing, so they are
     * empty image layers.
     */
    public final Bar frame = new Bar(), nameLabel = new Bar(), levelLabel = new Bar(), typeIcon = new Bar(),
            ownerBadge = new Bar(), background = new Bar();

    public PartySlot(SlotCollection collection, short index) {
        this.collection = collection;
        this.index = index;
    }

    /** Shows the same slot index of another container, as when the party is reloaded. */
    public final void bind(SlotCollection collection) {
        this.collection = collection;
        onLayoutStart();
    }

    /** The monster in the slot, or null when the slot is empty or unbound. */
    public Card getCard() {
        return this.collection == null ? null : this.collection.getAt(this.index);
    }

    public final Card getUnit() {
        return getCard();
    }

    public final Card getItem() {
        return getCard();
    }

    public final SlotCollection getContainer() {
        return this.collection;
    }

    public final Config getConfig() {
        return this.collection == null ? null : this.collection.getConfig();
    }

    public final Config getSpec() {
        return getConfig();
    }

    public final short getIndex() {
        return this.index;
    }

    public final short getKey() {
        return this.index;
    }

    public final short getValue() {
        return this.index;
    }

    /** Which cards the slot takes (PromptAction, IncubatorSlot); null takes any. */
    public java.util.function.Predicate<Object> filter;

    public final void setFilter(java.util.function.Predicate<Object> filter) {
        this.filter = filter;
    }

    /**
     * A click on the slot (PromptAction builds on it): a selectable slot whose card its filter takes
     * is selected and the click succeeds; otherwise it fails. The code doesn't give the base click.
     */
    public boolean handleClick() {
        if (!this.selectable || this.filter != null && !this.filter.test(getCard())) {
            return false;
        }
        select();
        return true;
    }

    public final void setOnTap(Runnable action) {
        this.tapAction = action;
    }

    public void onTap() {
        if (this.tapAction != null) {
            this.tapAction.run();
        }
    }

    public final void select() {
        if (this.selectable && this.onSelect != null) {
            this.onSelect.run();
        }
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setDraggable(boolean draggable) {
        this.dropTarget = draggable;
    }

    /**
     * TradeScreen resets each slot to defaultState before it redraws it. JUDGEMENT: the state is the
     * drag highlight (setHighlight), the only state the slot sets; the default is off.
     */
    public final boolean defaultState = false;

    public final void setState(boolean highlighted) {
        setHighlight(highlighted, false);
    }

    /**
     * Lights the slot under a drag (PartyFrame.setSelectedItem); second marks the dragged slot
     * itself (or a fixed one), shown with the dragging state as ItemSlotPanel's slots.
     */
    public final void setHighlight(boolean on, boolean second) {
        this.animState.set(DragItem.DROP_TARGET, on);
        this.animState.set(DragItem.DRAGGING, on && second);
    }

    @Override
    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
        super.setStyleClass(styleClass);
    }

    /** Shows the slot's icon as its tooltip. */
    public final void refreshIcon() {
        setTooltip(this.icon);
    }

    /** Empties both image layers. */
    public final void resetBars() {
        this.hpBar.fill.clear();
        this.mpBar.fill.clear();
    }

    /** Moves the monster of the other slot into this one (PartyFrame's move up, down and to top). */
    public final void assign(PartySlot from) {
        GameGlobals.versionInfo.moveUnits(new PartySlot[] {from}, new PartySlot[] {this});
    }

    /** IncubatorPanel's name for the icon's image settings. */
    public final LayoutCache iconLayout = this.layoutCache;

    public final LayoutCache getBaseLayout() {
        return this.layoutCache;
    }

    /** Whether the slot is being dragged; its layers then follow the pointer (onDrawItem). */
    public boolean dragged;

    /** The switch the slot's state is kept in (IncubatorPanel gives one; the code reads it nowhere else). */
    public BaseToggle binding;

    public final void setBinding(BaseToggle binding) {
        this.binding = binding;
    }

    /**
     * Hooks a slot fills in (IncubatorPanel): onLayoutStart when it is bound anew, onTextUpdate and
     * applyLayout each time it is laid out, onDrawStart before it draws, onDrawItem where a layer
     * draws it at a point (ProxyLayer).
     */
    public void onLayoutStart() {
    }

    public void onTextUpdate() {
    }

    public void applyLayout() {
    }

    public void onDrawStart(Event root) {
    }

    public void onDrawItem(Event root, int x, int y, int z) {
    }

    /** Whether the slot takes presses of its own (IncubatorPanel); none by default. */
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void layout() {
        super.layout();
        onTextUpdate();
        applyLayout();
        updateButtonStates();
    }

    /** IncubatorPanel's name for the tooltip delay. */
    public final void setDelay(int delay) {
        setTooltipDelay(delay);
    }

    /** Extra image layers drawn over the slot (IncubatorSlot adds one). */
    public final java.util.ArrayList<LayoutCache> layers = new java.util.ArrayList<>();

    public final void addLayout(LayoutCache layer) {
        this.layers.add(layer);
    }

    /**
     * An event the slot takes whole (as DragSlot's consumesInput; IncubatorSlot and IncubatorPanel
     * name it onKeyPressed); the rest go to handleInput (as DragSlot's), which IncubatorSlot names
     * onCommand and IncubatorPanel onTouchEvent.
     */
    public boolean onKeyPressed(Event2 event) {
        return false;
    }

    public void handleInput(Event2 event) {
        onCommand(event);
    }

    public void onCommand(Event2 event) {
        onTouchEvent(event);
    }

    public void onTouchEvent(Event2 event) {
    }

    @Override
    public boolean handleEvent(Event2 event) {
        // A key's press, not its release too (the incubator's A would open its picker twice).
        if (event.isPressed() && onKeyPressed(event)) {
            return true;
        }
        if (this.inputHandler == null) {
            handleInput(event);
        } else if (this.inputHandler.handle(this, event)) {
            return true;
        }
        if (this.listener != null) {
            if (event.type == Event2.MOUSE_BTNDOWN) {
                this.listener.onPress(this);
                // A monster picked up takes the press, so that its drag and release come back here.
                if (this.listener.frame.focusSlot == this) {
                    return true;
                }
            } else if (event.type == Event2.MOUSE_DRAGGED) {
                this.listener.onDrag(event);
            } else if (event.type == Event2.MOUSE_BTNUP) {
                this.listener.onRelease(this);
            }
        }
        // A click is the slot's tap (StageScreen's opens the party menu; TradeScreen sets one).
        if (event.type == Event2.MOUSE_CLICKED && event.button == 0) {
            onTap();
            return true;
        }
        return super.handleEvent(event);
    }

    @Override
    public void paintWidget(Event root) {
        onDrawStart(root);
        super.paintWidget(root);
        this.layoutCache.update();
        for (LayoutCache layer : this.layers) {
            layer.update();
        }
        if (this.hpBar.visible) {
            this.hpBar.fill.drawCurrent(0);
        }
        if (this.mpBar.visible) {
            this.mpBar.fill.drawCurrent(0);
        }
        drawSelection(root);
    }

    /** An image layer of the slot, drawn at the slot's place while it is visible. */
    public final class Bar extends Widget3 {
        public final LayoutCache fill = new LayoutCache(PartySlot.this);

        /** Tints the layer's image (StageScreen's background). */
        public final void setColor(com.badlogic.gdx.graphics.Color color) {
            this.fill.tint.set(color);
        }
    }

    /** StageScreen's name for the icon's image settings (scale, padding). */
    public final LayoutCache getLayout() {
        return this.layoutCache;
    }

    /** StageScreen's compact tile expands on tap; the code gives no expanded look, so the slot's own tap action runs (a guess). */
    public final void expand() {
        if (this.tapAction != null) {
            this.tapAction.run();
        }
    }

    /** Shows the slot's layers for its state; StageScreen says which. */
    public void updateVisibility() {
    }

    /** Lays the slot out again under the style class just set. */
    public final void refreshStyle() {
        invalidateLayout();
    }

    // The PC box's slot (GameWidget) and its page (ListSelectionPanel) call the members below.

    /** GameWidget's states of a slot: a card above the level cap, a card in a team, no card to take, the pointer over it, the sort arrow. */
    public static final InternedName FLAG_PRIMARY = InternedName.intern("overLevel"), FLAG_SECONDARY = InternedName.intern("inTeam"),
            FLAG_DISABLED = InternedName.intern("disabled"), FLAG_HOVER = HOVER, FLAG_ARROW = InternedName.intern("arrow");
    /** GameWidget's name for the slot's states (setFlag is AnimationState.set). */
    public final AnimationState propertyWriter = this.animState;
    /** A slot that takes no press or drag for now (GameWidget); the code sets it nowhere. */
    public boolean inactive;
    /** Hands the slot's presses, drags and releases to the page (ListSelectionPanel: a CellEventAdapter). */
    public TouchListener clickHandler;
    /** What the slot's input goes through (GameWidget: a DefaultInputHandler); null: the slot's own handleInput only. */
    public DefaultInputHandler inputHandler;
    /** The box page's select of this slot (ListSelectionPanel), run after a plain click (GameWidget's clickListener). */
    public Runnable action;
    public final Runnable clickListener = () -> {
        if (this.action != null) {
            this.action.run();
        }
    };
    /** The slot's tooltip kind (ListSelectionPanel sets IDLE). */
    public WidgetKind kind = WidgetKind.IDLE;
    /** The slot's highlight while its card matches a box filter; the code starts it nowhere. */
    public final Pulse animator = new Pulse();

    public final void setSlotType(String styleName) {
        setStyleName(styleName);
    }

    public final void setInputHandler(DefaultInputHandler handler) {
        this.inputHandler = handler;
    }

    /** The card the slot stands for: its own (GameWidget also finds one a pending trade move brings). */
    public Card findTargetUnit() {
        return getCard();
    }

    /** Sets the slot's layers and states for its card; run as the slot is laid out. */
    public void updateButtonStates() {
    }

    /** GameWidget's name for a layout step (its own sizes the slot again); the code doesn't give its caller. */
    public void onLayout() {
    }

    /** Draws the slot's selection marks (GameWidget adds the away marker). */
    public void drawSelection(Event root) {
    }

    /** The slot's activation by key: GameWidget picks up its card. The code doesn't give its caller. */
    public void onActivate() {
    }

    /** Whether the slot may be dragged now. */
    public boolean canDrag() {
        return !this.inactive;
    }

    /** A pulse with nothing to show but whether it runs. */
    public static final class Pulse {
        public boolean running;

        public boolean isAnimating() {
            return this.running;
        }

        public void stop() {
            this.running = false;
        }
    }

    /** GameWidget's quick place into this slot: the other slot's monster moves here. */
    @Override
    public void acceptDrop(PartySlot from) {
        assign(from);
    }

    /** The card whose image the slot shows (refreshImage); null: none. */
    public Card shownCard;

    /**
     * Shows the image of the card the slot stands for, as PartyFrame.refreshSlots shows the party's,
     * when that card is another than the one shown; the PC box window runs it for its slots.
     */
    public final void refreshImage() {
        Card card = findTargetUnit();
        if (card == this.shownCard) {
            return;
        }
        this.shownCard = card;
        if (card == null) {
            this.layoutCache.clear();
        } else if (card.owner.isPlaceholder()) {
            this.layoutCache.setFrames(Sprites.DEFAULT.resolve(card.getCurrentState(), true)[0]);
        } else {
            this.layoutCache.setFrames(Sprites.DEFAULT.resolveKind(card.getPlayability(), card.owner.getSpriteId(),
                    card.owner.isSpecial(), card.owner.isBoosted())[0]);
        }
        invalidateLayout();
    }

    /** The size a slot's constructor sets (StageScreen, GameWidget: 58 by 48) stays its preferred size in the layouts. */
    @Override
    public int getPrefWidth() {
        return Math.max(super.getPrefWidth(), this.width);
    }

    @Override
    public int getPrefHeight() {
        return Math.max(super.getPrefHeight(), this.height);
    }
}
