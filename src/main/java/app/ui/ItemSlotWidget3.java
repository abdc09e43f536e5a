/*
 * Holds either an item (positive itemId, with a bag handle) or a move (negative itemId, the
 * negated move id) and turns clicks into using it. setItem stores content and calls refresh, which
 * rebuilds title, tooltip and the count hint; onUpdate keeps the hint current through
 * updateCountLabel. Presses and releases drive drag-and-drop through the holder's shared Anchor,
 * whose focusedSlot marks the drag source and selectedSlot the slot under the pointer. useItem
 * routes a click by the sign of itemId, by whether a battle stage exists and by the item's effect
 * kind.
 */
package app.ui;

import java.util.function.Predicate;

// Inventory slot showing an item or move with its remaining count; supports drag-and-drop swapping and quick use.
public final class ItemSlotWidget3 extends ItemSlotWidget2 {

    /**
     * useItem tries this gate before using anything; when tryAcquire fails, useItem returns false
     * for items and moves alike.
     */
    public final Throttle clickTimer;
    public final Deck inventory;
    public final CardSlot itemSource;
    public final boolean readOnly;
    /**
     * Last count written to the hint; -1, the start value, means no count and shows as an empty
     * hint. The hint is rewritten only when the count changes.
     */
    public int lastCount;
    /** Set while a drag started on this slot is held. */
    public boolean dragging;
    /** The bar that holds this slot, which tracks the drag's source and drop target. */
    public Holder holder;

    /**
     * Paces the recount that onUpdate triggers; refresh zeroes its nextAllowedTime.
     */
    public final Throttle dragTimer;
    /** setItem's name for the slot's index in its deck. */
    public final short context = this.slot;

    /**
     * The superclass gets the source's card id, state and slot with count 1; refresh and
     * updateDisplay run last so they see the timers, itemSource and layout set before them.
     */
    public ItemSlotWidget3(Deck inventory, CardSlot itemSource, boolean readOnly) {
        super(itemSource.getCardId(), itemSource.getState(), (short) 1, itemSource.getSlot(), true);
        this.clickTimer = new Throttle(500);
        this.dragTimer = new Throttle(1000);
        this.lastCount = -1;
        this.setStyleName("item-slot");
        this.itemSource = itemSource;
        this.inventory = inventory;
        this.readOnly = readOnly;
        if (GameGlobals.isTouchOrMobile()) {
            this.setAlignment(Align.CENTER);
            this.setLargeSize();
            this.setPadding(21, 6);
        } else {
            this.setPadding(10, 10);
        }

        this.refresh();
        this.updateDisplay();
    }

    /**
     * Predicate onDetach uses to find a dialog in the pending-drop phase.
     */
    public static boolean isPendingDrop(DialogBase dialog) {
        return dialog.state == DialogPhase.PENDING_DROP;
    }

    /**
     * Unknown ids yield 1. updateCountLabel divides PP or the character's resource by this value
     * to get a use count.
     */
    public static int getStackLimit(short id) {
        CardDefinition definition;
        return (definition = (CardDefinition) Catalog.getInstance().cards.get(id)) == null ? 1 : definition.stackLimit;
    }

    @Override
    public final void refresh() {
        // itemId 0 is an empty slot: tooltip, title and hint are cleared.
        if (this.itemId == 0) {
            this.setTooltip(null);
            this.setTitle("");
            this.setHint("");
        } else {
            CardSlot source = this.itemSource;
            // itemSource and dragTimer are assigned only in this class's constructor body, after
            // the superclass constructor, so refresh tolerates both being null.
            if (source == null) {
                return;
            }

            this.setTitle(GameGlobals.inputState.describe(source.getSuit().getTags(), null));

            if (this.text == null || this.text.isEmpty()) {
                this.setTitle(" ");
            }

            if (this.dragTimer != null) {
                this.dragTimer.nextAllowedTime = 0L;
            }

            this.updateCountLabel();
            GameGlobals.selectAndroid();
            this.tooltipDelay = 300;
            String tooltip;
            // Negative ids are moves looked up by the negated id among catalog cards, e.g. -230
            // reads card 230's nameId; positive ids are items in the entry registry.
            if (this.itemId < 0) {
                tooltip = Text.get(((CardDefinition) Catalog.getInstance()
                        .cards.get((short) (-this.itemId)))
                        .nameId);
            } else {
                tooltip = Text.get(EntryRegistry2.INSTANCE
                        .getOrCreate(this.itemId).nameKey);
            }

            this.setTooltip(tooltip);
        }
    }

    @Override
    public final void updateDisplay() {
        super.updateDisplay();
    }

    public final void setItem(CacheKey2 handle, short itemId) {
        // Empty slots and moves (ids below 1) never keep a handle, which handleEvent's swap check
        // relies on.
        if (itemId < 1) {
            handle = CacheKey2.ZERO;
        }

        // In this mode the inventory may veto the placement.
        if (ObjectUtil.equal(inventory.mode, InventoryMode.RESTRICTED)) {
            // A refused placement returns before anything is stored, so itemId, handle and the
            // display stay as they were.
            if (!inventory.trySetSlot(
                    this.context, handle, itemId)) {
                return;
            }
        }

        this.itemId = itemId;
        this.handle = handle;
        this.refresh();
        super.updateDisplay();
    }

    @Override
    public final void setDescriptor(Descriptor2 entry) {
        // A null entry empties the slot; an entry whose item resolves to LEVEL0 is ignored and the
        // slot keeps its content.
        if (entry == null) {
            this.setItem(CacheKey2.ZERO, (short) 0);
        } else {
            if (entry.item.resolveEffect(false) == Layer.LEVEL0) {
                return;
            }

            ItemInfo info;
            this.setItem((info = entry.info).owner, info.typeCode);
        }
    }

    /**
     * Returns true when the click counts as handled, false when nothing could be used. The bag
     * entry is looked up by handle in the current region and, failing that, by best match for the
     * id; only the battle and item-menu paths need it.
     */
    public final boolean useItem() {
        short itemId = this.itemId;
        GameClient client = GameGlobals.versionInfo;
        Descriptor2 entry;
        if ((entry = client
                .getSpellSlot(client.currentRegion)
                .find(this.handle)) == null) {
            GameClient fallbackClient = GameGlobals.versionInfo;
            entry = fallbackClient
                    .getSpellSlot(fallbackClient.currentRegion)
                    .findBest(this.itemId);
        }

        // tryAcquire is tried only for positive ids; if it fails, the move branch below is skipped
        // too, since itemId is not negative, and the call returns false.
        if (itemId > 0 && this.clickTimer.tryAcquire()) {
            Item item;
            // Items with a pokemon attached are dispatched at once with an empty target and count
            // 1, in or out of battle.
            if ((item = EntryRegistry2.INSTANCE.getOrCreate(itemId)).pokemon != null) {
                GameGlobals.versionInfo.dispatchAction(itemId, this.handle,
                        CacheKey2.ZERO, (short) 1, (byte) -1);
                return true;
            }

            // In battle the click returns true once an entry exists, even when no battle HUD,
            // action menu or client is there to act on it.
            if (GameGlobals.stageHolder != null) {
                if (entry == null) {
                    return false;
                }

                BattleViewBase view;
                BattleScreen2 screen;
                if ((view = GameGlobals.tutorialState.battleView) != null
                        && (screen = view.hud) != null
                        && GameGlobals.versionInfo != null) {
                    BattlePanel panel;
                    if ((panel = screen.actionMenu) == null) {
                        return true;
                    }

                    screen.onSubmit();
                    // Kinds come from EffectSwitchMap.TYPE_INDEX, so case numbers are table
                    // values, not ordinals. Kinds 1 to 5 open the detail view only while the HUD
                    // has a pending move, kind 6 does nothing more, and any other kind sends a
                    // request with the entry's owner and no target.
                    switch (EffectSwitchMap.TYPE_INDEX[item.resolveEffect(true).index]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            if (GameGlobals.tutorialState.battleView.hud
                                    .hasPendingMove()) {
                                panel.openDetail(entry);
                            }

                            return true;
                        case 6:
                            return true;
                        default:
                            panel.onRequest(itemId, entry.info.owner,
                                    CacheKey2.ZERO, (byte) -1);
                            return true;
                    }
                }

                return true;
            }

            GameClient current;
            // Outside battle nothing happens while the client is busy or suspended.
            if (!GameGlobals.versionInfo.isBusy()
                    && !(current = GameGlobals.versionInfo).suspended) {
                // Item 1179 goes to claimReward for id 230 while the character's resource is below
                // that id's stack limit.
                if (this.itemId == 1179 && current.character.resource < getStackLimit((short) 230)
                        && GameGlobals.stageHolder == null) {
                    return RewardGranter.claimReward((short) 230, null);
                }

                int kind;
                // Kinds 1, 2 and 5 open the item menu for the entry; kind 7 is dispatched at once
                // with no handle or target; any other kind reports false.
                if ((kind = EffectSwitchMap.TYPE_INDEX[item.resolveEffect(false).index]) != 1
                        && kind != 2 && kind != 5) {
                    if (kind != 7) {
                        return false;
                    }

                    GameClient target = GameGlobals.versionInfo;
                    CacheKey2 empty = CacheKey2.ZERO;
                    target.dispatchAction(itemId, empty, empty, (short) 1, (byte) -1);
                    return true;
                }

                if (entry == null) {
                    return false;
                }

                HudScreen hud;
                Widget3 window;
                // Any open inventory window is closed and dropped first, so the new InventoryFrame
                // replaces it.
                if ((window = (hud = HudScreen.instance).inventoryWindow) != null) {
                    window.close();
                    hud.inventoryWindow = null;
                }

                (hud.inventoryWindow = new InventoryFrame(hud,
                        true)).setSize(350, 200);
                hud.inventoryWindow.setMinimumSize(350, 200);
                // Centred on screen: a 350-wide window on an 800-wide screen gets x = 400 - 175 =
                // 225.
                hud.inventoryWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - ((Widget3) hud.inventoryWindow).width / 2,
                        GameGlobals.tutorialState.getHeight() / 2 - hud.inventoryWindow.height / 2);
                hud.addChild(hud.inventoryWindow);
                hud.inventoryWindow.handleItemMenu(entry);
                return true;
            }

            return false;
        }

        GameClient moveClient;
        // Move branch: moveId is the negated itemId, so -230 becomes move 230.
        if (itemId < 0 && this.clickTimer.tryAcquire()
                && (moveClient = GameGlobals.versionInfo) != null) {
            if (moveClient.isBusy()) {
                return false;
            }

            boolean fieldAllowed;
            TileLayer3 tile;
            // fieldAllowed is true only on an indoor player tile; it feeds canUse and decides
            // below whether moves 505 and 1030 open the target picker.
            if ((tile = GameGlobals.gameWorld.getPlayerTile()) != null && tile.isIndoor()) {
                fieldAllowed = true;
            } else {
                fieldAllowed = false;
            }

            short moveId;
            if (!Decompressor.canUse(moveId = (short) (itemId * -1), fieldAllowed)) {
                return false;
            }

            byte bestPp = 0;
            Card best = null;
            Card[] cards;
            int length = (cards = GameGlobals.versionInfo.primarySlot
                    .slotArray()).length;

            // Among party cards whose owner lacks isSpecialFlagA, picks the one whose copy of the
            // move has the most PP over its four move slots. While bestPp is 0 any match takes
            // over, so PP 0, then 4, then 3 ends with the card holding 4.
            for (int index = 0; index < length; ++index) {
                Card card;
                if ((card = cards[index]) != null && !card.owner.isSpecialFlagA()) {
                    for (byte slot = 0; slot < 4; ++slot) {
                        PokemonData data;
                        byte pp;
                        if ((data = card.owner).moves[slot] == moveId
                                && ((pp = data.pp[slot]) > bestPp
                                        || bestPp == 0)) {
                            best = card;
                            bestPp = pp;
                        }
                    }
                }
            }

            // No eligible party member has the move: a notification goes to the game channel and
            // the call reports false.
            if (best == null) {
                GameHandler handler = GameGlobals.versionInfo;
                String message = Text.format(6081, Text.get(moveId + 110000));
                handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
                return false;
            }

            // Move 230 goes to claimReward with the chosen card while its PP is under the stack
            // limit and no battle stage exists.
            if (moveId == 230 && bestPp < getStackLimit((short) 230) && GameGlobals.stageHolder == null) {
                return RewardGranter.claimReward(moveId, best);
            }

            // Moves 505 and 1030 open a target picker at this widget's position only when
            // fieldAllowed; all other cases send the move to handleEvent with the chosen card's
            // key.
            if (moveId != 505 && moveId != 1030 || !fieldAllowed) {
                GameClient user = GameGlobals.versionInfo;
                CacheKey2 key = best.key;
                CacheKey2 empty = CacheKey2.ZERO;
                user.handleEvent(key, moveId, empty, empty);
            } else {
                int x = ((Widget3) this).x;
                int y = this.y;
                GameRoot.showTargetPicker(this, best, moveId, x, y, null);
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Non-pointer events go to the superclass; every pointer event is consumed unless
        // useItem() decides otherwise.
        if (event.isPointer()) {
            // Read-only slots skip drag handling and the button-1 clear but still reach useItem
            // below.
            if (!this.readOnly) {
                if (this.dragging) {
                    // Release ends the drag.
                    if (event.type == Event2.MOUSE_BTNUP) {
                        Holder panel;
                        Anchor anchor;
                        ItemSlotWidget3 source;
                        if ((panel = this.holder) != null && this.dragging
                                && (source = (anchor = panel.delegate).focusedSlot) != null) {
                            // If no slot was selected when the pointer was released, the source is
                            // emptied first, so dragging an entry off the bar removes it.
                            if (anchor.selectedSlot == null) {
                                source.setItem(CacheKey2.ZERO, (short) 0);
                            }

                            // The drop target is looked up again at the release point.
                            anchor.selectSlotAt(event);
                            ItemSlotWidget3 picked;
                            ItemSlotWidget2 hovered;
                            // A different target swaps contents: source A and target B end as
                            // target A and source B.
                            if ((picked = anchor.selectedSlot) != null && picked != (hovered = anchor.focusedSlot)) {
                                short pickedId = picked.itemId;
                                CacheKey2 pickedHandle = picked.handle;
                                short hoveredId = hovered.itemId;
                                picked.setItem(hovered.handle, hoveredId);
                                anchor.focusedSlot.setItem(pickedHandle, pickedId);
                                // If the drag source refused the picked item, the picked slot gets
                                // its own content back so nothing is duplicated or lost.
                                if (anchor.focusedSlot.itemId != pickedId
                                        || anchor.focusedSlot.handle != (pickedId < 1 ? CacheKey2.ZERO : pickedHandle)) {
                                    picked.setItem(pickedHandle, pickedId);
                                }
                            }

                            // Selection and focus are cleared on each release so the next press
                            // starts a new drag.
                            anchor.setSelectedSlot(null);
                            anchor.focusedSlot = null;
                        }

                        this.dragging = false;
                        // The dragActive state is cleared on every release, even when the slot has
                        // no parent.
                        this.animState.set(ItemSlotWidget2.dragActive, false);
                    } else {
                        // While dragging, any other pointer event moves the selection to the slot
                        // under the pointer.
                        Holder panel;
                        if ((panel = this.holder) != null) {
                            panel.delegate.selectSlotAt(event);
                        }
                    }
                } else if (event.type == Event2.MOUSE_BTNDOWN) {
                    // A press makes this slot the drag source and selects the slot under the
                    // pointer.
                    this.dragging = true;
                    this.animState.set(ItemSlotWidget2.dragActive, true);
                    Holder panel;
                    if ((panel = this.holder) != null) {
                        Anchor anchor;
                        (anchor = panel.delegate).focusedSlot = this;
                        anchor.selectSlotAt(event);
                    }
                }

                // Releasing button 1 clears the slot.
                if (event.button == 1
                        && event.type == Event2.MOUSE_BTNUP) {
                    this.setItem(CacheKey2.ZERO, (short) 0);
                }
            }

            // On desktop a button-0 press is consumed and only a release inside the bounds uses
            // the item; on touch devices press and release inside the bounds both call useItem,
            // each passing its clickTimer check.
            if (event.button == 0 && (event.type == Event2.MOUSE_BTNDOWN || event.type == Event2.MOUSE_BTNUP)) {
                if (event.type == Event2.MOUSE_BTNDOWN && !GameGlobals.isTouchOrMobile()) {
                    return true;
                }

                if (this.contains(event.x, event.y)) {
                    return this.useItem();
                }
            }
        } else {
            return super.handleEvent(event);
        }

        // Other pointer events, including releases outside the bounds, are consumed.
        return true;
    }

    @Override
    public final void onUpdate(Event canvas) {
        super.onUpdate(canvas);
        // Recounts only when dragTimer allows, not on each update.
        if (this.dragTimer.tryAcquire()) {
            this.updateCountLabel();
        }

    }

    @Override
    public final void onDragMoved(Event canvas, int x, int y, int pointer) {
        if (!this.readOnly) {
            // Non-read-only slots draw their cached layout centred on the pointer while dragged.
            this.layoutCache.drawCentered(x, y);
        }

    }

    @Override
    public final void onDetach(Event canvas) {
        super.onDetach(canvas);
        DialogBase dialog;
        // Only while a battle view exists, a nameplate dialog waiting for a drop is unregistered
        // and dismissed when this slot detaches.
        if (GameGlobals.tutorialState.battleView != null
                && (dialog = GameGlobals.pauseState.findNameplate((Predicate<DialogBase>) ItemSlotWidget3::isPendingDrop)) != null) {
            GameGlobals.pauseState.removeNameplate(dialog);
            dialog.dismiss();
        }

    }

    /**
     * Needs both a client and a game world and does nothing without them; count stays -1 unless a
     * rule below sets it.
     */
    public final void updateCountLabel() {
        EntityManager2 world;
        if (GameGlobals.versionInfo != null && (world = GameGlobals.gameWorld) != null) {
            int count = -1;
            short itemId;
            if ((itemId = this.itemId) > 0) {
                // Key items show no count; other items sum the entries with this id in the current
                // region's bag.
                if (EntryRegistry2.INSTANCE
                        .getOrCreate(itemId).category != Category3.KEY_ITEMS) {
                    GameClient client = GameGlobals.versionInfo;
                    ConnectionRegistry bag;
                    if ((bag = client.getSpellSlot(client.currentRegion)) != null) {
                        count = bag.sumCount(itemId);
                    }
                }

                // Item 1179 with a positive count shows the character's resource divided by id
                // 230's stack limit instead, e.g. resource 25 and limit 10 show 2.
                if (itemId == 1179 && count > 0) {
                    count = GameGlobals.versionInfo.character.resource
                            / getStackLimit((short) 230);
                }
            } else if (itemId < 0) {
                short moveId = (short) (itemId * -1);
                TileLayer3 tile;
                boolean fieldAllowed;
                if ((tile = world.getPlayerTile()) != null && tile.isIndoor()) {
                    fieldAllowed = true;
                } else {
                    fieldAllowed = false;
                }

                // Moves are counted only for move 230, or on an indoor tile when canUse allows
                // them; otherwise the hint stays empty.
                if (moveId == 230 || fieldAllowed && Decompressor.canUse(moveId, fieldAllowed)) {
                    int total = 0;
                    Card[] cards;
                    int length = (cards = GameGlobals.versionInfo.primarySlot
                            .slotArray()).length;

                    for (int index = 0; index < length; ++index) {
                        Card card;
                        if ((card = cards[index]) != null && !card.owner.isSpecialFlagA()) {
                            for (int slot = 0; slot < 4; ++slot) {
                                PokemonData data;
                                if ((data = card.owner).moves[slot] == moveId) {
                                    // Move 230 takes the highest PP among party copies, other
                                    // moves the sum, then divides by the move's stack limit:
                                    // copies with 10 and 6 PP and limit 4 give 16 / 4 = 4.
                                    if (moveId == 230) {
                                        short pp;
                                        if ((pp = (short) data.pp[slot]) > total) {
                                            total = pp;
                                        }
                                    } else {
                                        total += data.pp[slot];
                                    }
                                }
                            }
                        }
                    }

                    count = total / getStackLimit(moveId);
                }
            }

            if (count != this.lastCount) {
                this.lastCount = count;
                if (count >= 0) {
                    this.setHint(Integer.toString(count));
                } else {
                    this.setHint("");
                }
            }

        }
    }
}
