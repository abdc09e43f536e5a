/*
 * Shows the player's party of monsters as a panel of slots, keeps each slot's sprite, health style
 * and icon in step with the game's primary slot collection, and lets the player pick a slot by
 * keyboard and open an action menu for it. rebuildSlots creates the slots and two alternative
 * arrangements of them, and toggleLayout swaps which arrangement is primary. refreshSlots walks
 * every PartyFrame listed in EventRegistry (each frame registers itself in onAttach), resizing and
 * restyling its slots. selectedIndex is shared by the key handler, selectCurrentSlot, showSlotMenu
 * and the menu's move buttons. The static helpers send slot requests over the game connection.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

public final class PartyFrame extends PanelBase implements FrameHooks
{
    /**
     * Replaced wholesale by rebuildSlots; refreshSlots rebuilds it whenever its length differs
     * from the primary collection's capacity.
     */
    public PartySlot[] slots;
    public final HudScreen party;
    /**
     * Cleared on rebuild; updateHover does nothing while it is null, and setSelectedItem passes a
     * stronger highlight when the highlighted slot is this one.
     */
    public PartySlot focusSlot;
    /**
     * Changed only through setSelectedItem, which keeps exactly this slot highlighted.
     */
    public PartySlot selectedItem;
    public final ActionButton layout;
    public final ButtonWidget2 layoutButton;
    /**
     * Decides which of the two slot arrangements receives the sequential group of layout and lock
     * buttons and which receives the parallel group.
     */
    public boolean normalLayout = true;
    public boolean frameLocked = false;
    /**
     * Index into slots of the keyboard selection; rebuildSlots clamps it to the new length and
     * selectCurrentSlot steps it back onto a usable slot.
     */
    public int selectedIndex = 0;
    /**
     * While false, onKeyInput hands every key to the superclass; cancelSelection clears it.
     */
    public boolean selecting = false;
    /**
     * Switches slot sizing, the style class names used, focus handling, the trade menu entry and
     * whether CANCEL is handled.
     */
    public final boolean pcMode;
    public final ButtonWidget2 lockButton;
    /**
     * Called by selectCurrentSlot with the chosen slot's card, which can be null in PC mode.
     */
    public Consumer selectionListener;

    /**
     * Starts with the locked style class, no selection and six slots.
     */
    public PartyFrame(final HudScreen party, final boolean pcMode) {
        super();
        this.normalLayout = true;
        this.frameLocked = false;
        this.selectedIndex = 0;
        this.selecting = false;
        this.setText("");
        this.setStyleClass("monster-party-frame-locked");
        this.layout = new ActionButton();
        this.layout.setStyleClass("content");
        this.party = party;
        this.setSpacing(1);
        this.pcMode = pcMode;
        this.setSize(30, 30);
        this.layoutButton = new ButtonWidget2("", 12, 12);
        this.layoutButton.setOnClick(this::toggleLayout);
        this.lockButton = new ButtonWidget2("", 12, 12);
        this.lockButton.setStyleClass("button-move");
        this.lockButton.setOnClick(this::toggleFrameLock);
        // Must run after both buttons exist, because it may anchor them into the slot layouts.
        this.rebuildSlots(6);
        this.addChild(this.layout);
    }

    /**
     * The dialog text fills template 1924 with the card's description and the name of its base
     * definition, or of baseInfo itself when there is no base; confirming sends the card's key
     * with a false flag.
     */
    public static void buildDetailsAction(final Card card, final PartySlot slot) {
        GameRoot.instance.showDialog(new ConfirmDialog5(Text.formatAll(1924, new String[] { card.getDescription(), ((card.baseInfo.base != null) ? card.baseInfo.base : card.baseInfo).getName(true) }), () -> sendPartyRequest(card), slot));
    }

    public static void sendPartyRequest(final Card card) {
        GameGlobals.versionInfo.connection.sendPacket(new IdFlagWriter(card.key, false));
    }

    /**
     * The three SlotActionMessage helpers differ only in the leading byte and the payload: slot
     * index, monster key value, or 0.
     */
    public static void sendSlotIndex(final GameClient gameClient, final PartySlot slot) {
        gameClient.connection.sendPacket(new SlotActionMessage((byte)0, slot.getIndex()));
    }

    public static void sendMonsterId(final GameClient gameClient, final Card card) {
        gameClient.connection.sendPacket(new SlotActionMessage((byte)1, card.key.value));
    }

    public static void sendClearAction(final GameClient gameClient) {
        gameClient.connection.sendPacket(new SlotActionMessage((byte)2, 0L));
    }

    /**
     * The menu opens 174 pixels left of the slot, level with its top.
     */
    public static void showSlotContextMenu(final PartySlot slot) {
        MenuScreen3.openMenuAt(GameRoot.buildSlotMenu(new PartySlot[] { slot }, null), slot, slot.x - 174, slot.y);
    }

    /**
     * The anchor point adds half the full width and height to the inner origin; for example an
     * inner x of 100 and a width of 40 give 120.
     */
    public static void showInTradeWindow(final PartySlot slot) {
        final int n = slot.getInnerX();
        final int n2 = n + slot.getWidth() / 2;
        final int n3 = slot.getInnerY();
        final int n4 = n3 + slot.getHeight() / 2;
        HudScreen.instance.tradeWindow.setContents(slot, Collections.emptyList());
        HudScreen.instance.tradeWindow.showAt(n2, n4);
    }

    /**
     * Used by the slot menu's "1" entry; the "2" entry uses assignToThirdCell, which fills
     * cells[2].
     */
    public static void assignToFirstCell(final MonsterSlots monsterSlots, final PartySlot slot) {
        monsterSlots.cells[0].assign(slot);
    }

    public static void assignToThirdCell(final MonsterSlots monsterSlots, final PartySlot slot) {
        monsterSlots.cells[2].assign(slot);
    }

    /**
     * Climbs the parent chain recursively, counting the widget itself, and returns null once a
     * widget with no parent is reached without a match.
     */
    public static TargetWidget findTargetAncestor(final Widget3 widget) {
        if (widget instanceof TargetWidget) {
            return (TargetWidget)widget;
        }
        final Widget3 parent;
        if ((parent = widget.parent) != null) {
            return findTargetAncestor(parent);
        }
        return null;
    }

    /**
     * Clears the highlight and focus before dropping the old slots so neither field points at a
     * discarded slot.
     */
    public final void rebuildSlots(final int n) {
        this.setSelectedItem(null);
        this.focusSlot = null;
        this.layout.clearChildren();
        // Clamps the selection into 0..n-1; for example index 5 with n = 3 becomes 2 and -1
        // becomes 0.
        this.selectedIndex = (this.selectedIndex < 0) ? 0 : Math.min(this.selectedIndex, n - 1);
        this.slots = new PartySlot[n];
        // One listener object is shared by all slots of this frame.
        final PartySlotListener slotListener = new PartySlotListener(this);

        for (short b = 0; b < this.slots.length; ++b) {
            // Each slot is a StageScreen built from its index and the PC-mode flag.
            this.slots[b] = new StageScreen(b, this.pcMode);
            this.slots[b].listener = slotListener;
            if (this.pcMode) {
                // Touch devices get square 80-pixel slots with a small offset; other PC-mode
                // devices keep their size with a 12,4 offset.
                if (GameGlobals.isTouchOrMobile()) {
                    this.slots[b].prefHeight = (this.slots[b].prefWidth = 80);
                    this.slots[b].layoutCache.offsetX = 4;
                    this.slots[b].layoutCache.offsetY = 0;
                }
                else {
                    this.slots[b].layoutCache.offsetX = 12;
                    this.slots[b].layoutCache.offsetY = 4;
                }
            }
            // The loop variable changes, so the lambda captures this per-slot copy.
            final short index = b;
            // Clicking a slot selects it and opens its menu as a non-keyboard request, which
            // leaves out the trade entry.
            this.slots[b].onSelect = (() -> {
                this.selectedIndex = index;
                this.showSlotMenu(false);
            });
            // Appending at the end keeps child order equal to slot index.
            this.layout.insertChild(this.layout.childCount(), this.slots[b]);
        }
        // Both arrangements are built over the same slot array; one becomes primary and the other
        // secondary.
        final GroupBase rowLayout = StreamFactory.wrapStream(this.layout, this.layout).withChildren((Widget3[])this.slots);
        final GroupBase columnLayout = WrapperFactory.wrap(this.layout, this.layout).withChildren((Widget3[])this.slots);
        // The layout and lock buttons are placed only on desktop outside PC mode; otherwise
        // neither arrangement contains them.
        if (!GameGlobals.isTouchOrMobile() && !this.pcMode) {
            if (this.normalLayout) {
                columnLayout.withAnchor(this.layout.createParallelGroup(this.layoutButton, this.lockButton));
                rowLayout.withAnchor(this.layout.createSequentialGroup(this.layoutButton, this.lockButton));
            }
            else {
                columnLayout.withAnchor(this.layout.createSequentialGroup(this.layoutButton, this.lockButton));
                rowLayout.withAnchor(this.layout.createParallelGroup(this.layoutButton, this.lockButton));
            }
        }
        this.layout.setPrimaryLayout(rowLayout);
        this.layout.setSecondaryLayout(columnLayout);
    }

    /**
     * Setting the same slot again does nothing; otherwise the old slot is unhighlighted first, so
     * at most one slot is highlighted.
     */
    public final void setSelectedItem(final PartySlot selectedItem) {
        if (selectedItem != this.selectedItem) {
            if (this.selectedItem != null) {
                this.selectedItem.setHighlight(false, false);
            }
            this.selectedItem = selectedItem;
            if (selectedItem != null) {
                // The second highlight flag is true for the focus slot or a slot whose layout
                // cache reports itself fixed.
                final boolean b = selectedItem == this.focusSlot || selectedItem.layoutCache.isFixed();
                selectedItem.setHighlight(true, b);
            }
        }
    }

    /**
     * Flips frameLocked; unlocking applies "monster-party-frame-locked" and locking applies
     * "monster-party-frame". The early returns skip setStyleClass and refreshStyle when that class
     * is already set.
     */
    public final void toggleFrameLock() {
        String styleClass;
        if (this.frameLocked) {
            this.frameLocked = false;
            styleClass = "monster-party-frame-locked";
            if ("monster-party-frame-locked".equals(this.styleClass)) {
                return;
            }
        }
        else {
            this.frameLocked = true;
            styleClass = "monster-party-frame";
            if ("monster-party-frame".equals(this.styleClass)) {
                return;
            }
        }
        this.setStyleClass(styleClass);
        this.refreshStyle();
    }

    /**
     * Rebuilds both arrangements from the current slots and swaps them, with the stream
     * arrangement always carrying the sequential button group and the wrapped one the parallel
     * group.
     */
    public final void toggleLayout() {
        if (this.normalLayout) {
            this.normalLayout = false;
            this.layout.setPrimaryLayout(WrapperFactory.wrap(this.layout, this.layout).withChildren((Widget3[])this.slots).withAnchor(this.layout.createParallelGroup(this.layoutButton, this.lockButton)));
            this.layout.setSecondaryLayout(StreamFactory.wrapStream(this.layout, this.layout).withChildren((Widget3[])this.slots).withAnchor(this.layout.createSequentialGroup(this.layoutButton, this.lockButton)));
        }
        else {
            this.normalLayout = true;
            this.layout.setPrimaryLayout(StreamFactory.wrapStream(this.layout, this.layout).withChildren((Widget3[])this.slots).withAnchor(this.layout.createSequentialGroup(this.layoutButton, this.lockButton)));
            this.layout.setSecondaryLayout(WrapperFactory.wrap(this.layout, this.layout).withChildren((Widget3[])this.slots).withAnchor(this.layout.createParallelGroup(this.layoutButton, this.lockButton)));
        }
    }

    @Override
    public final void onEvent(final RenderContext2 poseStack) {
    }

    @Override
    public final void clampPosition() {
        // Laying out first makes width and height current before they are compared with the
        // screen.
        this.layout.layout();
        this.layoutChildren();
        // A frame whose right edge passes the screen width is moved to x = screenWidth - width.
        if (this.x + this.width > GameGlobals.tutorialState.getScreenWidth()) {
            this.setPosition(GameGlobals.tutorialState.getScreenWidth() - this.width, this.y);
        }
        // The bottom edge is clamped the same way; for example a screen 600 high, a height of 100
        // and y = 550 move the frame to y = 500.
        if (this.y + this.height > GameGlobals.tutorialState.getScreenHeight()) {
            this.setPosition(this.x, GameGlobals.tutorialState.getScreenHeight() - this.height);
        }
        // Both corrections run before the superclass applies its own clamping.
        super.clampPosition();
    }

    /**
     * refresh is false when called from refreshSlots, which stops the two methods from calling
     * each other forever.
     */
    public final void selectCurrentSlot(final boolean refresh) {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        // Step back until the index lands on an occupied slot or the first one.
        while (true) {
            // A slot is usable when it is in range and is slot 0, holds a card, or PC mode is on.
            // For example, with six slots and DOWN pressed on slot 5, index 6 is out of range and
            // steps back to 5; if slot 5 is empty it steps to 4.
            if (this.selectedIndex < this.slots.length && (this.selectedIndex <= 0 || this.slots[this.selectedIndex].getCard() != null || this.pcMode)) {
                // refreshSlots resets every slot to its unselected style, so it must run before
                // the selected style is applied below.
                if (refresh) {
                    refreshSlots();
                }
                if (this.pcMode) {
                    FocusManager2.requestFocus(this.slots[this.selectedIndex]);
                }
                if (this.selectionListener != null) {
                    this.selectionListener.accept(this.slots[this.selectedIndex].getCard());
                }
                if (this.pcMode) {
                    if ("monster-slot-pc-selected".equals(this.slots[this.selectedIndex].styleClass)) {
                        return;
                    }
                    this.slots[this.selectedIndex].setStyleClass("monster-slot-pc-selected");
                    this.slots[this.selectedIndex].refreshStyle();
                    return;
                }
                else {
                    if ("monster-slot-selected".equals(this.slots[this.selectedIndex].styleClass)) {
                        return;
                    }
                    this.slots[this.selectedIndex].setStyleClass("monster-slot-selected");
                    this.slots[this.selectedIndex].refreshStyle();
                    return;
                }
            }
            --this.selectedIndex;
        }
    }

    @Override
    public final void onVisibilityChanged(final boolean visible) {
        // Refreshes only on the change from hidden to visible, not on every visible call.
        if (visible && !this.wasVisible) {
            this.refreshSlots();
        }
        super.onVisibilityChanged(visible);
    }

    public final void refreshSlots() {
        // Updates every registered party frame, not only this one, and skips all of them while no
        // game handler exists.
        for (final PartyFrame partyFrame : (ArrayList<PartyFrame>)EventRegistry.listenersFor(PartyFrame.class)) {
            if (GameGlobals.versionInfo == null) {
                continue;
            }
            final SlotCollection primarySlot = GameGlobals.versionInfo.primarySlot;
            // A capacity change rebuilds the slots before binding, which also clears this frame's
            // highlight and focus.
            if (primarySlot.capacity() != partyFrame.slots.length) {
                partyFrame.rebuildSlots(primarySlot.capacity());
            }
            final Sprites defaultSprites = Sprites.DEFAULT;
            for (short b = 0; b < partyFrame.slots.length; ++b) {
                partyFrame.slots[b].bind(primarySlot);
                final Card monster = primarySlot.getAt(b);
                if (monster != null) {
                    // Placeholder owners take their first sprite frame from the monster's current
                    // state; others from playability, sprite id and the special and boosted flags.
                    if (monster.owner.isPlaceholder()) {
                        partyFrame.slots[b].layoutCache.setFrames(defaultSprites.resolve(monster.getCurrentState(), true)[0]);
                    }
                    else {
                        final PartySlot partySlot = partyFrame.slots[b];
                        final Sprites sprites = defaultSprites;
                        final byte playability = monster.getPlayability();
                        final short spriteId = monster.owner.getSpriteId();
                        final boolean special = monster.owner.isSpecial();
                        final boolean boosted = monster.owner.isBoosted();
                        partySlot.layoutCache.setFrames(sprites.resolveKind(playability, spriteId, special, boosted)[0]);
                    }
                    // Float division; for example 30 current HP over a 100 HP stat gives 0.3,
                    // which selects the orange style below.
                    final float hpRatio = (float)monster.owner.currentHp / monster.effects.statFor(Cell2.HP);
                    if (monster.owner.ability != 0) {
                        partyFrame.slots[b].resetBars();
                    }
                    final PartySlot slot = partyFrame.slots[b];
                    final PartySlot boundSlot = slot;
                    // Both bar fills are cleared, then repopulated only when the slot's card has
                    // an image: an empty frame for HP and the owner's cached sprite for MP.
                    boundSlot.hpBar.fill.clear();
                    boundSlot.mpBar.fill.clear();
                    final Card card = boundSlot.getCard();
                    if (card != null && card.owner.hasImage()) {
                        boundSlot.hpBar.fill.setFrames(Assets.getInstance().emptyFrame);
                        boundSlot.mpBar.fill.setSprite(SpriteCache.INSTANCE.getSprite(card.owner.getId(), false));
                    }
                    slot.tooltipDelay = 200;
                    // PC mode always uses one style and ignores health. Otherwise placeholders and
                    // ratios above 0.5 get the normal style, above 0.2 orange, above 0 red, and
                    // exactly 0 purple.
                    if (partyFrame.pcMode) {
                        if (!"monster-slot-pc".equals(partyFrame.slots[b].styleClass)) {
                            partyFrame.slots[b].setStyleClass("monster-slot-pc");
                            partyFrame.slots[b].refreshStyle();
                        }
                    }
                    else if (monster.owner.isPlaceholder() || hpRatio > 0.5) {
                        if (!"monster-slot".equals(partyFrame.slots[b].styleClass)) {
                            partyFrame.slots[b].setStyleClass("monster-slot");
                            partyFrame.slots[b].refreshStyle();
                        }
                    }
                    else if (hpRatio > 0.2) {
                        if (!"monster-slot-orange".equals(partyFrame.slots[b].styleClass)) {
                            partyFrame.slots[b].setStyleClass("monster-slot-orange");
                            partyFrame.slots[b].refreshStyle();
                        }
                    }
                    else if (hpRatio > 0.0f) {
                        if (!"monster-slot-red".equals(partyFrame.slots[b].styleClass)) {
                            partyFrame.slots[b].setStyleClass("monster-slot-red");
                            partyFrame.slots[b].refreshStyle();
                        }
                    }
                    else if (hpRatio == 0.0f && !"monster-slot-purple".equals(partyFrame.slots[b].styleClass)) {
                        partyFrame.slots[b].setStyleClass("monster-slot-purple");
                        partyFrame.slots[b].refreshStyle();
                    }
                    // The icon is rebuilt from the monster on every refresh.
                    partyFrame.slots[b].icon = Icons.createIcon(monster, true, false, false);
                    partyFrame.slots[b].refreshIcon();
                }
                else {
                    // Empty slots lose their frames, icon and bars and take the empty style for
                    // the current mode.
                    partyFrame.slots[b].layoutCache.clear();
                    if (partyFrame.pcMode) {
                        if (!"monster-slot-pc-empty".equals(partyFrame.slots[b].styleClass)) {
                            partyFrame.slots[b].setStyleClass("monster-slot-pc-empty");
                            partyFrame.slots[b].refreshStyle();
                        }
                    }
                    else if (!"monster-slot-empty".equals(partyFrame.slots[b].styleClass)) {
                        partyFrame.slots[b].setStyleClass("monster-slot-empty");
                        partyFrame.slots[b].refreshStyle();
                    }
                    partyFrame.slots[b].icon = null;
                    partyFrame.slots[b].refreshIcon();
                    partyFrame.slots[b].resetBars();
                }
            }
            // Reapplies the selected style that the restyling above just overwrote, but only for a
            // frame that is selecting and focused.
            if (partyFrame.selecting && partyFrame.isFocused()) {
                partyFrame.selectCurrentSlot(false);
            }
        }
    }

    @Override
    public final boolean isSelecting() {
        return this.selecting;
    }

    public final void setSelectionListener(final Consumer selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Keys are handled here only while selecting; each binding is null-checked before matching,
     * and any key not consumed falls through to the superclass.
     */
    @Override
    public final boolean onKeyInput(final Event2 event) {
        if (!this.selecting) {
            return super.onKeyInput(event);
        }
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            final int keyCode = event.keyCode;
            if (Suit.UP != null && Suit.UP.matches(keyCode)) {
                // UP at slot 0 is still consumed but changes nothing.
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                    this.selectCurrentSlot(true);
                }
                return true;
            }
            if (Suit.DOWN != null && Suit.DOWN.matches(keyCode)) {
                // DOWN is not bounded here; selectCurrentSlot steps an out-of-range or empty index
                // back.
                ++this.selectedIndex;
                this.selectCurrentSlot(true);
                return true;
            }
            final MonsterSlots monsterSlots;
            // ACTIVATE moves focus to the monster cells when they exist; otherwise checking
            // continues with the other keys.
            if (Suit.ACTIVATE != null && Suit.ACTIVATE.matches(keyCode) && (monsterSlots = HudScreen.instance.monsterSlots) != null) {
                FocusManager2.requestFocus(monsterSlots.getFocusTarget());
                return true;
            }
            if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyCode)) {
                // In PC mode with an item active in the trade window, CONFIRM goes to the
                // superclass instead of opening the menu.
                if (this.pcMode && HudScreen.instance.tradeWindow.activeItem != null) {
                    return super.onKeyInput(event);
                }
                this.showSlotMenu(true);
                return true;
            }
            if (Suit.CANCEL != null && Suit.CANCEL.matches(keyCode) && !this.pcMode) {
                this.cancelSelection();
                return true;
            }
        }
        return super.onKeyInput(event);
    }

    /**
     * Builds the slot's menu entries in a fixed order and opens them beside the slot; it returns
     * silently when there is no game handler or the selected slot is empty.
     */
    public final void showSlotMenu(final boolean fromKeyboard) {
        final GameHandler versionInfo = GameGlobals.versionInfo;
        if (versionInfo == null) {
            return;
        }
        final PartySlot partySlot = this.slots[this.selectedIndex];
        final Card card = partySlot.getCard();
        if (card == null) {
            return;
        }
        final MonsterSlots instance = HudScreen.instance.monsterSlots;
        final ScrollableTransformer scrollableTransformer = new ScrollableTransformer();
        if (instance != null) {
            // The "2" entry appears only when the first cell has a hint, and it fills cells[2].
            if (instance.cells[0].hint != null) {
                final TextButton secondCellButton = new TextButton(Text.format(2518, "2"));
                secondCellButton.onClick = (() -> assignToThirdCell(instance, partySlot));
                scrollableTransformer.items.add(secondCellButton);
            }
            final TextButton firstCellButton = new TextButton(Text.format(2518, "1"));
            firstCellButton.onClick = (() -> assignToFirstCell(instance, partySlot));
            scrollableTransformer.items.add(firstCellButton);
        }
        final TextButton tradeButton = new TextButton(Text.get(2317), () -> showInTradeWindow(partySlot));
        // The trade entry is built every time but added only for keyboard requests in PC mode.
        if (this.pcMode && fromKeyboard) {
            scrollableTransformer.items.add(tradeButton);
        }
        final TextButton commandButton = new TextButton(Text.get(1801), () -> this.performSlotCommand(card, partySlot));
        scrollableTransformer.items.add(commandButton);
        final TextButton mapButton = new TextButton(Text.get(1729), () -> this.useSlotAction(card));
        scrollableTransformer.items.add(mapButton);
        final Item item = EntryRegistry2.INSTANCE.getOrCreate(card.owner.getId());
        // The remove-item entry appears only for an owner id above 0.
        if (card.owner.getId() > 0) {
            final TextButton removeItemButton = new TextButton(Text.format(1421, (CharSequence)Text.get(item.nameKey)), () -> this.sendRemoveItem(versionInfo, card));
            scrollableTransformer.items.add(removeItemButton);
        }
        if (this.party.tradeWindow != null) {
            final TextButton slotMenuButton = new TextButton(Text.get(2301), () -> showSlotContextMenu(partySlot));
            scrollableTransformer.items.add(slotMenuButton);
        }
        // The move lambdas read selectedIndex when clicked, not when the menu was built, then
        // follow the moved monster with the selection and focus.
        if (this.selectedIndex > 0) {
            final TextButton moveUpButton = new TextButton(Text.get(2303), () -> {
                this.slots[this.selectedIndex - 1].assign(this.slots[this.selectedIndex]);
                --this.selectedIndex;
                FocusManager2.requestFocus(this.slots[this.selectedIndex]);
            });
            scrollableTransformer.items.add(moveUpButton);
        }
        // Moving down is offered only when the next slot exists and holds a card.
        if (this.selectedIndex + 1 < this.slots.length && this.slots[this.selectedIndex + 1].getCard() != null) {
            final TextButton moveDownButton = new TextButton(Text.get(2304), () -> {
                this.slots[this.selectedIndex + 1].assign(this.slots[this.selectedIndex]);
                ++this.selectedIndex;
                FocusManager2.requestFocus(this.slots[this.selectedIndex]);
            });
            scrollableTransformer.items.add(moveDownButton);
        }
        if (this.selectedIndex > 0) {
            final TextButton moveTopButton = new TextButton(Text.get(2313), () -> {
                this.slots[0].assign(this.slots[this.selectedIndex]);
                this.selectedIndex = 0;
                FocusManager2.requestFocus(this.slots[this.selectedIndex]);
            });
            scrollableTransformer.items.add(moveTopButton);
        }
        final TileLayer3 activeLayer = GameGlobals.gameWorld.getPlayerTile();
        final boolean indoor = activeLayer != null && activeLayer.isIndoor();
        // Checks the owner's four moves against the indoor flag of the player's tile; each usable
        // one gets an entry labelled from key skill + 110000.
        for (int i = 0; i < 4; ++i) {
            final short skill = card.owner.moves[i];
            if (Decompressor.canUse(skill, indoor)) {
                final TextButton skillButton = new TextButton(Text.format(1422, (CharSequence)Text.get(skill + 110000)), () -> this.performSlotAction(skill, indoor, card, versionInfo));
                scrollableTransformer.items.add(skillButton);
            }
        }
        final Entity2 attachedEntity = GameGlobals.gameWorld.player;
        final boolean attachedToKind = attachedEntity != null && attachedEntity.getAttachmentOffset() == card.owner.species;
        TextButton slotButton;
        // The attached entity reports the monster's flags with playability and special/boosted bits packed in.
        if (attachedToKind && attachedEntity.getAttachmentOrder() == (byte)(card.owner.forme | ((card.getPlayability() == 1) ? 32 : 0) | (card.owner.isSpecial() ? 64 : 0) | (card.owner.isBoosted() ? -128 : 0))) {
            slotButton = new TextButton(Text.get(2256), () -> sendClearAction(versionInfo));
        }
        else {
            if (!card.owner.isPlaceholder()) {
                final TextButton monsterButton = new TextButton(Text.format(2262, (CharSequence)card.getDisplayName()), () -> sendMonsterId(versionInfo, card));
                scrollableTransformer.items.add(monsterButton);
            }
            // Shows a 1-based number, so slot index 0 is labelled "1 Slot".
            final TextButton indexButton = new TextButton(Text.format(2263, (CharSequence)NumberFormat.getInstance().format((long)(partySlot.getIndex() + 1))) + " Slot", () -> sendSlotIndex(versionInfo, partySlot));
            slotButton = indexButton;
        }
        scrollableTransformer.items.add(slotButton);
        if (card.owner.hasDetails()) {
            final TextButton detailsButton = new TextButton(Text.get(2264), () -> buildDetailsAction(card, partySlot));
            scrollableTransformer.items.add(detailsButton);
        }
        // A null action leaves the close entry with nothing to do beyond what the menu itself
        // does.
        final TextButton closeButton = new TextButton(Text.get(Keys.CLOSE), null);
        scrollableTransformer.items.add(closeButton);
        // The config flag chooses alignment 16 instead of 8 for the menu.
        if (GameConfig.hotbarSwapParty) {
            MenuScreen3.openMenuAligned(16, scrollableTransformer, partySlot);
        }
        else {
            MenuScreen3.openMenuAligned(8, scrollableTransformer, partySlot);
        }
    }

    public final void performSlotCommand(final Card card, final PartySlot slot) {
        HudScreen.instance.openWindow(card, slot, Tag2.Alpha, false);
        this.refreshSlots();
    }

    /**
     * Opens the map window when none exists, else focuses it, then filters it by the card's forme
     * and base info.
     */
    public final void useSlotAction(final Card card) {
        final HudScreen instance = HudScreen.instance;
        final Definition baseInfo = card.baseInfo;
        final byte flags = card.owner.forme;
        MapWindow mapWindow;
        if ((mapWindow = instance.mapWindow) == null) {
            instance.toggleMapWindow();
        }
        else {
            FocusManager2.requestFocus(mapWindow);
        }
        // Reads the field again because the local is still null in the branch that opened the
        // window.
        instance.mapWindow.applyFilter(flags, baseInfo);
        this.refreshSlots();
    }

    public final void performSlotAction(final short skill, final boolean indoor, final Card card, final GameClient gameClient) {
        // Skills 505 and 1030 used indoors go through the target picker, whose callback refreshes
        // and ends selection; all other cases send the event at once with zero keys.
        if ((skill != 505 && skill != 1030) || !indoor) {
            gameClient.handleEvent(card.key, skill, CacheKey2.ZERO, CacheKey2.ZERO);
            this.refreshSlots();
            this.cancelSelection();
            return;
        }
        GameRoot.instance.showTargetPicker(this, card, skill, this.x, this.y, () -> {
            this.refreshSlots();
            this.cancelSelection();
        });
    }

    /**
     * selecting is cleared before refreshing so refreshSlots does not reapply the selected style.
     */
    @Override
    public final void cancelSelection() {
        this.selecting = false;
        this.refreshSlots();
        super.cancelSelection();
        // When a trade dialog is open, focus returns to it.
        final TradeDialog tradeWindow = this.party.tradeWindow;
        if (tradeWindow != null) {
            FocusManager2.requestFocus(tradeWindow);
        }
    }

    /**
     * Refreshes first, then sends the card's key with -1 and the owner's met location.
     */
    public final void sendRemoveItem(final GameClient gameClient, final Card card) {
        this.refreshSlots();
        gameClient.connection.sendPacket(new PositionPacket(card.key, (short)(-1), card.owner.metLocation));
    }

    @Override
    public final void refreshOnEvent(final Event event) {
        if (GameGlobals.versionInfo != null) {
            // Refreshes at most once here, stopping at the first collection whose consumeDirty
            // returns true, so later collections are not asked in this pass.
            for (final Config config : Config.ALL) {
                final SlotCollection slot = GameGlobals.versionInfo.getSlot(config);
                if (slot != null && slot.consumeDirty()) {
                    this.refreshSlots();
                    break;
                }
            }
        }
        // While unfocused, any slot still carrying the selected style triggers a refresh, which
        // resets its style; one refresh runs per such slot.
        if (!this.isFocused()) {
            for (final PartySlot partySlot : this.slots) {
                if ("monster-slot-selected".equals(partySlot.styleClass)) {
                    this.refreshSlots();
                }
            }
        }
        super.refreshOnEvent(event);
    }

    @Override
    public final void onAttach(final Event event) {
        // Registering puts this frame in the list refreshSlots walks, and the immediate refresh
        // fills its slots.
        EventRegistry.instance.register(this);
        this.refreshSlots();
    }

    @Override
    public final void onDetach(final Event event) {
        EventRegistry.instance.unregister(this);
    }

    /**
     * Runs only while a focus slot exists. It first hit-tests the whole HUD, then this frame,
     * falling back to the frame itself, and highlights a PartySlot that is a drop target.
     */
    public final void updateHover(final Event2 event) {
        if (this.focusSlot != null) {
            Widget3 parent = this.party;
            final int x = event.x;
            final int y = event.y;
            final Widget3 child = parent.findChildAt(x, y);
            if (child != null) {
                parent = child.resolveTarget(x, y);
            }
            // Climbs only one level, so a hit nested two levels below a slot does not find it.
            if (!(parent instanceof PartySlot)) {
                parent = parent.parent;
            }
            if (parent instanceof PartySlot && ((PartySlot)parent).dropTarget) {
                this.setSelectedItem((PartySlot)parent);
                return;
            }
            this.setSelectedItem(null);
            int x2 = event.x;
            int y2 = event.y;
            final Widget3 child2 = this.findChildAt(x2, y2);
            Widget3 resolveTarget;
            if (child2 != null) {
                resolveTarget = child2.resolveTarget(x2, y2);
            }
            else {
                resolveTarget = this;
            }
            Widget3 parent2 = resolveTarget;
            if (!(parent2 instanceof PartySlot)) {
                parent2 = parent2.parent;
            }
            if (parent2 instanceof PartySlot && ((PartySlot)parent2).dropTarget) {
                this.setSelectedItem((PartySlot)parent2);
            }
            else {
                this.setSelectedItem(null);
            }
        }
    }
}
