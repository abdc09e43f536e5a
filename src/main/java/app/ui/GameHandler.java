/*
 * Links the network client (GameClient) to the HUD: server callbacks and local input become
 * windows, notices, chat lines and outgoing packets. Callbacks that touch widgets mostly hand
 * their work to ServiceRegistry.platformInfo.post, so it runs later, off the caller's stack.
 * handleAction is the main router: after a busy guard and a rate limiter, it tests the action id
 * against a chain of cases, each ending in a return, and otherwise sends a StateMessage. Chat text
 * flows from showMessage to filterMessage, then to a posted dispatchMessage and on to the chat
 * panel. hasWorldKeys gates both keyboard paths, walking and acting on the faced cell.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;

public final class GameHandler extends GameClient {
    /** Set when an entity starts drinking (HeldItemRenderer); the code doesn't give what reads it. */
    public boolean showOverlay;
    /** The local user's ids (Card.isCurrentUser); nothing in the code fills them. */
    public final TableDef tables = new TableDef();
    /**
     * Many methods read game.hud without first checking game, so game must be set before any
     * callback or action reaches them. Checks on hud itself vary from method to method.
     */
    public GameRoot game;
    /** The key handler of the tabbed screen built last (TabbedScreen.onKey): it sees a key press or release first. */
    public java.util.function.BiPredicate<Boolean, Integer> keyHandler;
    /** The inventory screen shown (InventorySyncPacket rebuilds its parts); the code doesn't give what sets it. */
    public final InventoryScreen.Context context = new InventoryScreen.Context();
    /** The totals of the player's received and sent mails, that MailDialog sizes its pager by; the code doesn't give what sets them. */
    public int inboxCount, outboxCount;
    /** The PC's extras as TimeSlotFinder reads them: boxes of 60 bought beyond the base, and the player's box order (empty: natural order); the code doesn't give what fills them. */
    public final Account account = new Account();
    public final Preferences preferences = new Preferences();

    public static final class Account {
        public int extraHours;
    }

    public static final class Preferences {
        /**
         * Starts as an empty array rather than null, so a reader can take its length before
         * anything fills it.
         */
        public byte[] slotOrder = new byte[0];
    }

    /**
     * Passes everything straight to GameClient and adds no setup of its own. The public fields
     * above start at their defaults.
     */
    public GameHandler(Transport connection, int code, byte[] bytes) {
        super(connection, code, bytes);
    }

    /**
     * HudPanel's switch button opens the channel selector only when there is another channel to go
     * to, counted as ChannelWidget3 counts them.
     */
    public final boolean supportsSwitch() {
        EntityManager2 world = GameGlobals.gameWorld;
        // Version 5 alone turns the switch on. Otherwise a world with a single channel gives
        // false, and so does having no world loaded.
        return world != null && (GameGlobals.checkVersion(5) || world.getChannelCount() > 1);
    }

    /**
     * Does not check hud or statsWindow. onTradeUpdated checks both before it posts this call.
     */
    public final void refreshPanel(EpisodeInfo details) {
        game.hud.statsWindow.showEpisode(details);
    }

    /**
     * Runs from the task that filterMessage posts. By the time it runs, the chat panel may be
     * gone, so the early return covers that.
     */
    public final void dispatchMessage(final SessionRequest msg) {
        if (game.hud == null || game.hud.chatPanel == null) {
            return;
        }
        if (game.hud != null) {
            // A whisper with a positive kind pulls the hidden chat panel into focus. Other
            // channels stay hidden, and messages with kind 0 or less never do this.
            if (!game.hud.chatPanel.visible && msg.kind > 0) {
                if (msg.context == Channels.WHISPER) {
                    game.hud.focusChat(true);
                }
            }
        }
        // Only player-name contexts are recorded, and only when the owner is not in the ignored
        // set from GameConfig. The recorded pair is the message's mode and text.
        if (msg.context.isPlayerName() && !GameConfig.ignoredLanguageSetGet().contains(msg.owner)) {
            GameGlobals.effectState.record(msg.mode, msg.text);
        }
        // Every message that passed the first check reaches the panel, whether or not it was
        // recorded above.
        game.hud.chatPanel.handleMessage(msg, false);
    }

    public final void addDialog(CacheKey2 handle, Origin type, String msg, Reply reverse, int callbackId) {
        GameRoot root = game;
        PendingDialog dialog = new PendingDialog(handle, type, msg, reverse, callbackId);
        // Every dialog joins the queue, even when it is not shown now. The ones held back wait
        // there while one is already open.
        root.dialogQueue.add(dialog);
        // only surface the dialog when none of its kind is open yet
        if (root.findOpen(PendingDialog.class) == null) {
            // The new dialog goes in at the index equal to the current popup count and then takes
            // the focus.
            root.addLayer(root.popupCount(), dialog);
            root.focusPopup(dialog);
        }
    }

    public final void postNotice(String line) {
        // Sends the line to game.addNotice with no second argument. postBlockingNotice makes the
        // same call, so only the caller's channel in showMessage tells the two apart.
        game.addNotice(line, null);
    }

    public final void postBlockingNotice(String line) {
        game.addNotice(line, null);
    }

    /**
     * Shows the line as a notification; -1 gives it the notification's default time.
     */
    public final void postMessage(String line) {
        game.showMessage(-1, line);
    }

    @Override
    public final void handleAction(short actionId, CacheKey2 instanceId, CacheKey2 itemId, short categoryId, byte direction, byte amount, boolean skip) {
        // While a transition runs, the client is suspended or the pause state is busy, the action
        // is dropped with no message and no packet.
        if (isTransitioning() || suspended || GameGlobals.pauseState.isBusy()) {
            return;
        }
        // Callers passing skip get past the Level2 limiter. Any other action that fails to take a
        // permit is dropped silently.
        if (!skip && !Level2.rules.tryAcquire()) {
            return;
        }
        // Action 372 with a real item and a category of 1 or more is sent as-is, with 0 as the
        // last byte. Otherwise it looks for the item among the slots of table 1.
        if (actionId == 372) {
            if (!itemId.isZero() && categoryId >= 1) {
                connection.sendPacket(new StateMessage(actionId, itemId, categoryId, direction, (byte) 0));
                return;
            }
            for (Descriptor2 slot : spellSlots[1].snapshot()) {
                if (slot.info.owner.equals(itemId)) {
                    Descriptor2 spell = slot;
                    // A level-1 slot is sent at once with category 1 and direction -1. Any higher
                    // level opens a SymbolPopup so the player can choose, and an open popup is
                    // closed first, so only one exists.
                    if (spell.info.level == 1) {
                        connection.sendPacket(new StateMessage((short) 372, spell.info.owner, (short) 1, (byte) -1, (byte) 0));
                    } else {
                        HudScreen hud = game.hud;
                        if (hud.symbolPopup != null) {
                            hud.symbolPopup.close();
                            hud.symbolPopup = null;
                        }
                        SymbolPopup popup = new SymbolPopup(spell);
                        hud.symbolPopup = popup;
                        hud.addWidget(popup);
                    }
                    // Returns once a slot matched. If no slot in table 1 belongs to itemId, action
                    // 372 falls through to the checks below.
                    return;
                }
            }
        }
        ValueKind region = GameGlobals.versionInfo.currentRegion;
        // The capacity check uses level -1 and an amount of 1 in the slot table of the current
        // region. When it fails, a pause-state dialog with text 6003 is shown instead of any
        // action.
        if (!getSpellSlot(region).hasCapacity((byte) -1, actionId, (short) 1)) {
            GameGlobals.pauseState.onEvent(new DialogRequest(Text.getString(6003), DialogType.CODE_55, SentinelIds.NO_ID, null));
            return;
        }
        // item is the legacy id for this action. The cases for 1001, 1004, 1018 and 5548–5564 test
        // it, while the others test actionId itself.
        short item = Hashing.toLegacyId(actionId);
        // These five ids open the gift window whatever itemId, category or direction came in.
        if (actionId == 361 || actionId == 1181 || actionId == 5442 || actionId == 8442 || actionId == 9442) {
            if (game.hud != null) {
                game.hud.toggleGiftWindow(true, null);
            }
            return;
        }
        if (actionId == 260 || actionId == 8444) {
            // Only reports itemDefinition.count through a game notification and sends nothing.
            showMessage(Text.format(6042, itemDefinition.count + ""), Channels.GAME_NOTIFICATIONS);
            return;
        }
        // The ability window works as a toggle: a second press closes the one that is open.
        if (item == 1001) {
            HudScreen hud = game.hud;
            if (hud.abilityWindow != null) {
                hud.closeAbilityWindow();
            } else {
                ConfirmWidget2 window = new ConfirmWidget2(hud, false, actionId);
                hud.abilityWindow = window;
                hud.addWidget(window);
            }
            return;
        }
        if (item == 1004) {
            PartyState partyManager = GameGlobals.versionInfo.partyState;
            // The party window needs a party state and the TYPE5 role for the player's key. Each
            // failure gets its own system message, 2616 for no party state and 2614 for the wrong
            // role.
            if (partyManager == null) {
                sendSystemMessage(Text.getString(2616), Channels.GAME_NOTIFICATIONS);
                return;
            }
            if (partyManager.getRole(GameGlobals.gameWorld.playerKey) != Channel.TYPE5) {
                sendSystemMessage(Text.getString(2614), Channels.GAME_NOTIFICATIONS);
                return;
            }
            HudScreen hud = game.hud;
            // Works as a toggle like the ability window, but this one is centred after it is
            // added.
            if (hud.partyWindow != null) {
                hud.partyWindow.close();
                hud.partyWindow = null;
            } else {
                ConfirmDialog8 window = new ConfirmDialog8(hud, false, actionId);
                hud.partyWindow = window;
                hud.addWidget(window);
                // Packed to its panel, then centred, as the reclaim window below is.
                window.onEnter();
                window.setPosition(GameGlobals.tutorialState.getWidth() / 2 - window.width / 2,
                        GameGlobals.tutorialState.getHeight() / 2 - window.height / 2);
            }
            return;
        }
        Descriptor2 entry;
        // Ids 1050 to 1065 open a preview only with an empty itemId and a slot of that kind in
        // this region. A new PreviewWidget2 is added on each press, since no open one is tracked.
        if (actionId >= 1050 && actionId <= 1065 && itemId.isZero()
                && (entry = spellSlots[region.slot].findByKind(actionId)) != null) {
            game.hud.addWidget(new PreviewWidget2(entry));
            return;
        }
        Descriptor2 pickerSpell;
        if ((actionId == 1028 || actionId == 1029) && (itemId.isZero() || categoryId < 1)
                && (pickerSpell = spellSlots[region.slot].findByKind(actionId)) != null) {
            HudScreen hud = game.hud;
            // An open picker is retargeted to the descriptor for itemId, looked up in table 1 of
            // versionInfo, rather than reopened. Only the first press builds the dialog.
            if (hud.itemPicker != null) {
                hud.itemPicker.targetBtn.setDescriptor(GameGlobals.versionInfo.spellSlots[1].find(itemId));
            } else {
                ItemPickerDialog picker = new ItemPickerDialog(pickerSpell, itemId);
                hud.itemPicker = picker;
                hud.addWidget(picker);
            }
            return;
        }
        Descriptor2 secondaryEntry;
        if (actionId == 1270 && (itemId.isZero() || categoryId < 1)
                && (secondaryEntry = spellSlots[region.slot].findByKind(actionId)) != null) {
            HudScreen hud = game.hud;
            // Works the same way as the 1028/1029 picker, but for action 1270, which updates the
            // gem button of SeedPlantDialog4.
            if (hud.itemPickerSecondary != null) {
                hud.itemPickerSecondary.gemButton.setDescriptor(GameGlobals.versionInfo.spellSlots[1].find(itemId));
            } else {
                SeedPlantDialog4 picker = new SeedPlantDialog4(secondaryEntry, itemId);
                hud.itemPickerSecondary = picker;
                hud.addWidget(picker);
            }
            return;
        }
        Descriptor2 reclaimSpell;
        // Reached only when itemId is empty, and the window opens only if findEntityInSlots
        // still returns a card for it; otherwise the action is swallowed.
        if (actionId == 1535 && itemId.isZero()
                && (reclaimSpell = spellSlots[region.slot].findByKind(actionId)) != null) {
            Card linkedCard = findEntityInSlots(itemId, false, Config.VALUES);
            if (linkedCard != null) {
                HudScreen hud = game.hud;
                // Any reclaim window already open is closed and replaced, so a repeat press shows
                // a fresh window instead of toggling.
                if (hud.releaseReclaimWindow != null) {
                    hud.releaseReclaimWindow.close();
                    hud.releaseReclaimWindow = null;
                }
                ConfirmWidget window = new ConfirmWidget(reclaimSpell, linkedCard.owner);
                hud.releaseReclaimWindow = window;
                hud.addWidget(window);
                hud.releaseReclaimWindow.onEnter();
                hud.releaseReclaimWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - hud.releaseReclaimWindow.width / 2,
                        GameGlobals.tutorialState.getHeight() / 2 - hud.releaseReclaimWindow.height / 2);
            }
            return;
        }
        EntryRegistry2 registry = EntryRegistry2.INSTANCE;
        Descriptor2 relicSpell;
        // Applies to any action whose registry entry has a positive sortOrder and a slot of its
        // kind in this region. Because this test comes after the fixed-id cases, those ids are
        // handled above even if their sortOrder is positive.
        if (registry.getOrCreate(actionId).sortOrder > 0
                && (relicSpell = spellSlots[region.slot].findByKind(actionId)) != null) {
            Card linkedCard = findEntityInSlots(itemId, false, Config.VALUES);
            if (linkedCard != null) {
                HudScreen hud = game.hud;
                // Replaces an open relic-stone window the same way as the reclaim window: close,
                // clear, rebuild, then centre.
                if (hud.releaseRelicStoneWindow != null) {
                    hud.releaseRelicStoneWindow.close();
                    hud.releaseRelicStoneWindow = null;
                }
                ConfirmWidget window = new ConfirmWidget(relicSpell, linkedCard.owner);
                hud.releaseRelicStoneWindow = window;
                hud.addWidget(window);
                hud.releaseRelicStoneWindow.onEnter();
                hud.releaseRelicStoneWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - hud.releaseRelicStoneWindow.width / 2,
                        GameGlobals.tutorialState.getHeight() / 2 - hud.releaseRelicStoneWindow.height / 2);
            }
            return;
        }
        Descriptor2 selectorSpell;
        if (actionId == 1422 && (selectorSpell = spellSlots[region.slot].findByKind(actionId)) != null) {
            HudScreen hud = game.hud;
            // While a selector is open, a repeat press does nothing but still ends the action.
            if (hud.itemSlotSelector == null) {
                ItemSlotSelector selector = new ItemSlotSelector(selectorSpell);
                hud.itemSlotSelector = selector;
                hud.addWidget(selector);
            }
            return;
        }
        Descriptor2 giftSpell;
        // Runs only for legacy item 1018 with a direction of -1 or less. Other directions for 1018
        // go on to the later cases.
        if (item == 1018 && direction <= -1 && (giftSpell = spellSlots[region.slot].findByKind(actionId)) != null) {
            Card linkedCard = findEntityInSlots(itemId, false, Config.VALUES);
            HudScreen hud;
            if (linkedCard != null && (hud = game.hud).giftDetailsWindow == null) {
                GiftDetailsWindow details = new GiftDetailsWindow(linkedCard, giftSpell);
                hud.giftDetailsWindow = details;
                // A GiftDetailsWindow that comes up without details is closed and unset at once,
                // so nothing shows and a later press can try again.
                if (details.details != null) {
                    hud.addWidget(details);
                } else {
                    details.close();
                    hud.giftDetailsWindow = null;
                }
            }
            return;
        }
        Item itemDef = registry.getOrCreate(actionId);
        // Legacy ids 5548 to 5564 with a category below 1 ask for confirmation first. Accepting
        // calls dispatchAction again with category 1 and direction -1, so the repeated action no
        // longer lands in this case.
        if (item >= 5548 && item <= 5564 && categoryId < 1) {
            Card linkedCard = findEntityInSlots(itemId, false, Config.VALUES);
            CardKind type = CardKind.forId(item);
            if (linkedCard != null && type != null) {
                // The text is built from format 2545 with five arguments: the number 40, the
                // item's name, the card's display name, string 110237 and the label of the card
                // kind.
                String text = Text.formatArgs(2545, new String[] {Integer.toString(40), Text.getString(itemDef.nameKey),
                        linkedCard.getDisplayName(), Text.getString(110237), type.getLabel()});
                game.showDialog(new ConfirmDialog5(text, () -> dispatchAction(actionId, instanceId, itemId, (short) 1, (byte) -1), null));
            }
            return;
        }
        if (actionId == 1540) {
            HudScreen.instance.toggleSettings(true);
            return;
        }
        // Counts the slots in this region whose typeCode equals the action. The slot owned by
        // instanceId is preferred, and if none is owned, the last match is used.
        if (itemDef.pokemon != null) {
            int itemCount = 0;
            Descriptor2 selectedSlot = null;
            Descriptor2 spell = null;
            for (Descriptor2 slot : spellSlots[region.slot].snapshot()) {
                if (slot.info.typeCode == actionId) {
                    itemCount++;
                    if (slot.info.owner.equals(instanceId)) {
                        selectedSlot = slot;
                        spell = slot;
                    } else {
                        spell = slot;
                    }
                }
            }
            Descriptor2 candidate = selectedSlot != null ? selectedSlot : spell;
            boolean meetsRequirements = false;
            boolean matches = false;
            Entity activePlayer;
            if (candidate != null && (activePlayer = entityManager.player) != null) {
                // countMatches compares the slot's colour variant with the candidate stack's colour
                // flags; rankMatches compares the slot's current value with the item's subId.
                boolean countMatches = activePlayer.stats.getEffects(itemDef.pokemon.category) == ColorVariant.fromId(candidate.info.flags);
                boolean rankMatches = activePlayer.stats.computeStat(itemDef.pokemon.category) == itemDef.pokemon.subId;
                // With flag 32768, a stat equal to any follow-up move also counts as a rank match.
                // The loop tries qualities from 1 upward and stops at the first quality MoveTable
                // has no move for, or at 100.
                if (itemDef.pokemon.hasFlag(32768)) {
                    for (byte manQuality = 1; manQuality < 100
                            && MoveTable.hasMove(manQuality, itemDef.pokemon.category, itemDef.pokemon.subId); manQuality++) {
                        rankMatches |= activePlayer.stats.computeStat(itemDef.pokemon.category)
                                == MoveTable.findNextMove(manQuality, itemDef.pokemon.category, itemDef.pokemon.subId);
                    }
                }
                matches = rankMatches;
                // Both the colour variant and the rank must agree. matches keeps the rank result
                // on its own for the condition further down.
                meetsRequirements = matches && countMatches;
            }
            // Example: two matching slots and none owned by instanceId make the choice ambiguous,
            // so INVALID is opened. With no matching slot at all it is also opened. A single
            // match, or an owned slot, goes ahead.
            if ((selectedSlot == null && itemCount > 1) || itemCount < 1) {
                game.openAction(MessageKind.INVALID, CacheKey2.ZERO, (byte) 0);
            } else {
                Descriptor2 target = selectedSlot != null ? selectedSlot : spell;
                if (target != null) {
                    // When the requirements are not met, a ShortOrLongHeaderWriter is sent for the target's
                    // category and key instead of the StateMessage.
                    if (!meetsRequirements) {
                        EquipSlot mat = target.item.pokemon.category;
                        CacheKey2 oid = target.info.owner;
                        connection.sendPacket(new ShortOrLongHeaderWriter(mat, oid, (short) -1, (byte) 0, false));
                    } else if (itemDef.pokemon.hasFlag(16384) || itemDef.pokemon.category == EquipSlot.BIKE && (meetsRequirements || (GameGlobals.versionInfo.character.flags & 2) == 0) || matches) {
                        connection.sendPacket(new StateMessage(actionId, itemId, categoryId, direction, (byte) 0));
                    }
                }
            }
            return;
        }
        if (Utils.contains(actionId, ItemIdTable.SPECIAL_IDS)) {
            // Special ids do nothing while a stage is held or when the world has no player.
            if (GameGlobals.stageHolder != null) {
                return;
            }
            Entity subject = GameGlobals.gameWorld.player;
            if (subject == null) {
                return;
            }
            // A player with flag -128 set gets text 6002 and no move.
            if (entityManager.player != null && entityManager.player.hasFlag((byte) -128)) {
                showMessage(Text.getString(6002), Channels.GAME_NOTIFICATIONS);
            } else if (spellSlots[region.slot].hasCapacity(GameGlobals.gameWorld.mapLevel, actionId, (short) 1)) {
                // The tile layer is keyed by the player's packed map type, variant and subtype; if none
                // is loaded for that key, the action is dropped without a message.
                int id2 = ByteUtils.toInt24(subject.template.type, subject.template.variant, subject.template.subtype);
                // The layer comes from the world's disposables under the 24-bit key, and that
                // entry must be a TileLayer3.
                TileLayer3 tileMap = (TileLayer3) GameGlobals.gameWorld.disposables.get(id2);
                if (tileMap == null) {
                    return;
                }
                Event3 newGridPos = subject.template.resolveModel();
                Event3 dest = tileMap.moveTile(newGridPos, subject.template.facing, 1);
                // Rejects the step when there is no cell ahead, when the current cell refuses the
                // facing, when the target is not walkable, or when the getTime values differ by
                // more than 1.0. Example: 2.0 against 3.5 differs by 1.5, so the step is refused.
                if (dest == null || newGridPos == null || !newGridPos.accepts(subject.template.facing) || !dest.isWalkable() || Math.abs(newGridPos.getTime() - dest.getTime()) > 1.0f) {
                    if (GameGlobals.stageHolder != null) {
                        showMessage(Text.getString(6002), Channels.GAME_NOTIFICATIONS);
                    } else {
                        showMessage(Text.getString(6002), Channels.GAME_NOTIFICATIONS);
                    }
                } else {
                    // The packet goes first, then a WaitDialogScreen for the player becomes the
                    // tutorial state's active step.
                    connection.sendPacket(new StateMessage(actionId, itemId, categoryId, direction, (byte) 0));
                    GameGlobals.tutorialState.activeStep = new WaitDialogScreen(subject);
                }
            } else {
                // Failing the capacity check for this map level shows text 6003 as a notification.
                // Earlier failures used a dialog instead.
                game.showMessage(-1, Text.getString(6003));
            }
            return;
        }
        // A guarded item with no category opens the item dialog for instanceId instead of sending.
        // The final send is the only one in this method that passes amount through; the others
        // send 0.
        if (itemDef.guarded && categoryId < 1) {
            HudScreen.instance.showItemDialog(null, instanceId, null, direction);
        } else {
            connection.sendPacket(new StateMessage(actionId, itemId, categoryId, direction, amount));
        }
    }

    @Override
    public final void onChatReceived(final String line) {
        // Defers the notice through the platform's post queue instead of touching the HUD from the
        // caller.
        ServiceRegistry.platformInfo.post(new Runnable() {

            @Override
            public void run() {
                postNotice(line);
            }
        });
    }

    @Override
    public final void onMessageReceived(final CacheKey2 sender, final Origin type, final String message, final Reply response,
                                final int callbackId) {
        // Arguments are captured as finals and the dialog is queued later through addDialog, so
        // its one-at-a-time rule applies.
        ServiceRegistry.platformInfo.post(new Runnable() {

            @Override
            public void run() {
                addDialog(sender, type, message, response, callbackId);
            }
        });
    }

    /**
     * Whether the game has the keys: the world is shown with the player in it, the window has the
     * focus, no text line holds the keys (as HudScreen.handleKey asks) nor a window that takes them
     * (windowHasKeys), and no dialog, step or battle (a replayed one among them,
     * TutorialState.inputEnabled) holds the game up.
     */
    public final boolean hasWorldKeys() {
        TutorialState area = GameGlobals.tutorialState;
        // The player check comes first, so a missing player returns false before anything else is
        // read. tutorialState itself is not checked and must exist. A focused NumberField, or any
        // owner that windowHasKeys accepts, keeps the keys from the game.
        return this.entityManager.player != null && this.game != null && this.game.hud != null && area.renderer != null
            && area.done && !area.isBusy() && area.battleView == null
            && (GameGlobals.pauseState == null || !GameGlobals.pauseState.isBusy())
            && (this.game.getRoot() == null || !(this.game.getRoot().getFocusOwner() instanceof NumberField) && !windowHasKeys(this.game.getRoot().getFocusOwner()));
    }

    /**
     * Whether the focus owner lies in a window that takes the keys (a focusable one: the bag, the
     * puzzle, the prize corner, the trainer card), which answers the arrows itself, or in a widget
     * that takes key input of its own (InputListener: the duel challenge and its answer, the
     * no-guild dialog, a confirm dialog; MenuOverlay: the game menu), which keeps them all, the
     * arrows it doesn't answer too. The HUD's bar and panels (the party frame is a window that takes
     * none) and the chat line leave them to the game.
     */
    public static boolean windowHasKeys(Widget3 owner) {
        // Walks from the focus owner up through its parents, and the first match returns true. A
        // null owner, with no parents to check, gives false.
        for (Widget3 w = owner; w != null; w = w.parent) {
            if (w instanceof WindowBase && w.focusable || w instanceof InputListener || w instanceof MenuOverlay) {
                return true;
            }
        }
        return false;
    }

    /**
     * The world's direction keys, read once a frame (TutorialState.update): a held direction key,
     * the bound key or the pad's (KeyboardInput.isPressed), steps the player that way through the
     * movement path (moveAlongPath: facings 0 +y down, 1 -y up, 2 -x left, 3 +x right), which waits
     * out each step and sends it. A key whose press a widget took (KeyboardInput.widgetKeys) is the
     * widget's while held: the game menu's, a bar menu's or button's, the channel selector's.
     */
    public final void walkByKeys() {
        // Keys are read only from a KeyboardInput flag handler. Any other handler, or hasWorldKeys
        // being false, leaves the player still.
        if (!(GameGlobals.flagHandler instanceof KeyboardInput) || !hasWorldKeys()) {
            return;
        }
        KeyboardInput keys = (KeyboardInput) GameGlobals.flagHandler;
        // The array index is the facing passed to moveAlongPath: 0 down, 1 up, 2 left, 3 right.
        Suit[] directions = {Suit.DOWN, Suit.UP, Suit.LEFT, Suit.RIGHT};
        // At most one step per call, and the first held key in array order wins. Example: with
        // Down and Right both held, only facing 0 is used.
        for (byte facing = 0; facing < directions.length; facing++) {
            if (keys.isPressed(directions[facing]) && !keys.widgetKeys.get(directions[facing].getKeycode())) {
                moveAlongPath(facing, false, false);
                return;
            }
        }
    }

    /**
     * The A key in the world (HudScreen.handleKey): the player acts on the cell it faces, which the
     * server's scripts answer (a speaker's dialog). JUDGEMENT: the code names no request of its own
     * for it; the step message in place, with its act flag (RecordWriter2's ready bit, which
     * moveAlongPath's executeActions sets), once the player stands idle.
     */
    public final boolean actOnFacedCell() {
        Entity player = this.entityManager.player;
        // player may be read as null, but hasWorldKeys is false then, so canAct is never called on
        // null. The method returns false when the act is refused.
        if (!hasWorldKeys() || !player.pathing.canAct()) {
            return false;
        }
        // Sends RecordWriter2 for the player's template with the first flag false and the second
        // true.
        this.connection.sendPacket(new RecordWriter2(player.template, false, true));
        return true;
    }

    public final void updateStatus(TileLayer3 map) {
        // Save data is flushed on every call, even when there is no HUD to update.
        GameGlobals.saveData.flush();
        if (game != null && game.hud != null) {
            HudScreen hud = game.hud;
            boolean canUseRadio = map.isSolid();
            // The overlay is closed and rebuilt on each call, so at most one tracked overlay
            // exists. It is left closed on a map that is not solid.
            if (hud.radioOverlay != null) {
                hud.radioOverlay.close();
                hud.radioOverlay = null;
            }
            if (canUseRadio) {
                RadioOverlay overlay = new RadioOverlay();
                hud.radioOverlay = overlay;
                hud.addWidget(overlay);
            }
            HudScreen hud1 = game.hud;
            // The hint needs baseType 10 and the short packed from variant and subVariant to equal
            // 1. Like the overlay, it is rebuilt on each call.
            boolean canUseRadio2 = map.baseType == 10 && ByteUtils.toShort(map.variant, map.subVariant) == 1;
            if (hud1.radioHint != null) {
                hud1.radioHint.close();
                hud1.radioHint = null;
            }
            if (canUseRadio2) {
                RadioHint hint = new RadioHint(hud1);
                hud1.radioHint = hint;
                hud1.addWidget(hint);
            }
        }
    }

    /**
     * The shop record (StreamState2) hands in the shop's stock, or null when the shop closes: the
     * stock becomes the client's shop model and the HUD opens its shop dialog on it.
     */
    public final void setGuildConfig(ShopStock stock, int mode, CacheKey2 callbacks, boolean withSellTab,
            boolean actionEnabled, boolean sellEnabled) {
        // The stock is stored before the HUD check, so the model stays current even with no HUD. A
        // null stock clears it.
        this.guildState = stock;
        if (game.hud == null) {
            return;
        }
        if (stock != null) {
            game.hud.showProgressBar(mode, callbacks, withSellTab, actionEnabled, sellEnabled);
        } else {
            game.hud.closeShopDialog();
        }
    }

    @Override
    public final void tickPanels() {
        // Each open panel gets its own refresh. Closed panels and a missing HUD are skipped.
        if (game.hud == null) {
            return;
        }
        if (game.hud.resizableWindow != null) {
            game.hud.resizableWindow.update();
        }
        if (game.hud.shopDialog != null) {
            game.hud.shopDialog.refreshDetails();
        }
        if (game.hud.prizeScreen != null) {
            game.hud.prizeScreen.updatePointsLabel();
        }
    }

    @Override
    public final boolean filterMessage(final SessionRequest msg) {
        // A message with kind below 1 from a player-name context is dropped when its mode is in
        // the ignored map. It returns false and goes to neither the history nor the chat panel.
        if (msg.kind < 1 && msg.context.isPlayerName()) {
            if (chatState.ignored.containsKey(msg.mode)) {
                return false;
            }
        }
        ChatHistory.INSTANCE.addMessage(msg);
        if (msg.context == Channels.WHISPER &&
                game.hud != null) {
            // Popups are keyed by msg.name, and the value must be a TextPopup. An open
            // conversation gets the whisper at once, while the chat panel gets it later.
            TextPopup convo = (TextPopup) game.hud.popups.get(msg.name);
            if (convo != null) {
                convo.receive(msg);
            }
        }
        ServiceRegistry.platformInfo.post(new Runnable() {

            @Override
            public void run() {
                dispatchMessage(msg);
            }
        });
        // Every message not dropped above returns true, even one whose posted dispatch finds no
        // chat panel.
        return true;
    }

    @Override
    public final void onEnterWorld() {
        if (game.hud == null) {
            return;
        }
        game.hud.queueUpdateState();
    }

    @Override
    public final void onLeaveWorld() {
        // For each id table, it finds the first id at the current map level that table 1 has room
        // for. It then uses that target to rewrite the decks or the active profile.
        for (short[][] mapSlot : GameClient.packetIdTable) {
            ConnectionRegistry inv = spellSlots[1];
            if (inv != null) {
                byte level = GameGlobals.gameWorld.mapLevel;
                // A table without an entry for the current level is skipped, and so is any level
                // below 0.
                if (level >= 0 && level < mapSlot.length) {
                    short target = 0;
                    for (int i = 0; i < mapSlot[level].length; ++i) {
                        if (inv.hasCapacity(level, mapSlot[level][i], (short) 1)) {
                            target = mapSlot[level][i];
                            break;
                        }
                    }
                    if (target != 0 && GameGlobals.versionInfo != null) {
                        boolean exists = false;

                        // Every id of the table, at any level, is replaced by the target in the
                        // decks of the first three zones. exists records whether any replacement
                        // happened.
                        for (int zoneIndex = 0; zoneIndex < 3; zoneIndex++) {
                            Zone kind = Zone.values[zoneIndex];
                            Deck prof = ClientSettings.slotsByType.get(kind);
                            for (short[] t : mapSlot) {
                                for (short id : t) {
                                    exists |= prof.replaceId(id, target);
                                }
                            }
                        }
                        Deck profile = GameGlobals.versionInfo.getActiveProfile();
                        // Only when no deck held an id from the table is the target placed into
                        // the profile and the ids remembered as auto items.
                        if (!exists) {
                            if (!ClientSettings.parseAutoItemIds().contains(target)) {
                                boolean alreadyPresent = false;
                                for (int i = 0; i < profile.slots.length; ++i) {
                                    if (profile.slots[i].cardId == target) {
                                        alreadyPresent = true;
                                        break;
                                    }
                                }
                                if (!alreadyPresent) {
                                    // put the item into the first free card among the first six
                                    for (int i = 0; i < profile.slots.length && i < 6; ++i) {
                                        if (profile.slots[i].cardId < 1) {
                                            if (profile.slots[i].setCard(CacheKey2.ZERO, target) && GameGlobals.versionInfo != null) {
                                                GameClient.updateAllTickers(profile.table);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            for (short[] t : mapSlot) {
                                for (short id : t) {
                                    // The set is parsed again for each id and the string rebuilt,
                                    // so the additions build up. Example: "5" plus ids 7 and 8
                                    // ends with 5, 7 and 8 joined by commas, in the HashSet's
                                    // order.
                                    HashSet<Short> autoitems = ClientSettings.parseAutoItemIds();
                                    autoitems.add(id);
                                    StringBuffer autoItemIds = new StringBuffer();
                                    for (short itemId : autoitems) {
                                        if (autoItemIds.length() > 0) {
                                            autoItemIds.append(",");
                                        }
                                        autoItemIds.append(itemId);
                                    }
                                    ClientSettings.autoItemIds = autoItemIds.toString();
                                    ClientSettings.needsSave = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCooldownReady(byte id, RoutineKind type, RoutineMap map) {
        RoutineRegistry available = RoutineRegistry.SHARED;
        if (type != null) {

            // The shared registry keeps one EnumMap per id. A missing one is created on demand,
            // and a null type skips the registry entirely.
            Map avA = (Map) available.maps.get(id);
            if (avA == null) {
                avA = new EnumMap<>(RoutineKind.class);
                available.maps.put(id, avA);
            }
            RoutineMap avB = (RoutineMap) avA.get(type);
            if (avB != null) {
                new SlotSetView(map.queue);
                ArrayIterator items = new ArrayIterator(map.queue);
                while (items.hasNext()) {
                    RoutineMapItem item = (RoutineMapItem) items.nextElement();
                    // Entries with the same key overwrite the ones already there, so the incoming
                    // map wins on conflicts.
                    avB.queue.put(item.key, item);
                }
            } else {
                avA.put(type, map);
            }
        }
        if (game.hud == null) {
            return;
        }
        if (game.hud.matchmaking == null) {
            return;
        }
        StatsPanel window = game.hud.matchmaking.session;
        // An id of 0 reaches any session. Any other id must equal the session window's id, and a
        // non-null type must equal its owner's type.
        if (id != 0 && id != window.id) {
            return;
        }
        if (type != null && type != window.owner.type) {
            return;
        }
        // The first map becomes the window's routine, and later ones merge into it by key. The
        // label is rebuilt either way.
        if (window.routine == null) {
            window.routine = map;
        } else {
            new SlotSetView(map.queue);
            ArrayIterator items = new ArrayIterator(map.queue);
            while (items.hasNext()) {
                RoutineMapItem item = (RoutineMapItem) items.nextElement();
                window.routine.queue.put(item.key, item);
            }
        }
        window.view.update(window.buildLabel(false));
    }

    @Override
    public final void onUnitMoved(Language code, Channels channel, boolean status, boolean countryChanged) {
        if (code != null) {
            // Marks the language as chosen by hand and saves the config right away.
            GameConfig.currentLanguageManual = true;
            GameConfig.currentLanguage = code.code;
            GameConfig.saveConfig();

            if (!countryChanged) {
                // Status picks the text key: 6070 when false and 6072 when true. The channel
                // message below uses 6071 or 6073 the same way, and neither is shown when the
                // country changed.
                String text = Text.format(6070 + (status ? 2 : 0), code.nativeName);
                showMessage(text, Channels.GAME_NOTIFICATIONS);
            }
        }

        if (channel != null && !countryChanged) {
            String countryName = Text.getString(channel.code);
            String text = Text.format(6071 + (status ? 2 : 0), countryName);
            showMessage(text, Channels.GAME_NOTIFICATIONS);
        }
        if (game.hud == null) {
            return;
        }
        if (game.hud.chatPanel == null) {
            return;
        }
        ChatPanel panel = game.hud.chatPanel;
        // The chat frame is reselected, reset, locked from the config and refreshed, then switched
        // to the new channel when one was given.
        panel.select("chatframe");
        panel.reset();
        panel.setLocked(GameConfig.chatFrameLocked);
        panel.refresh();
        if (channel != null) {
            panel.setMode(channel);
        }
    }

    @Override
    public final void onGameObjectAdded(final Card myCard) {
        if (game.hud == null) {
            return;
        }
        // The card update is posted only when a window keyed by the card is open. The ticker is
        // refreshed right away whenever it exists.
        if (myCard != null && (game.hud.windows.get(myCard.key)) != null) {
            final HudScreen hud = game.hud;
            ServiceRegistry.platformInfo
                    .post(new CardUpdate(hud, myCard));
        }
        if (game.hud.ticker != null) {
            game.hud.ticker.update();
        }
    }

    @Override
    public final void onTradeUpdated(final EpisodeInfo details) {
        // activeTrade is cleared before the HUD checks, so it resets even when there is no panel
        // to refresh.
        activeTrade = null;
        if (game.hud == null) {
            return;
        }
        if (game.hud.statsWindow == null) {
            return;
        }
        ServiceRegistry.platformInfo.post(new Runnable() {

            @Override
            public void run() {
                refreshPanel(details);
            }
        });
    }

    @Override
    public final void onQuestUpdated(BaseRecord event) {
        if (event instanceof ChatPacket) {
            ChatPacket msg = (ChatPacket) event;
            // Only status 0 is logged. The channel number is stored in the entry's timestamp
            // field.
            if (msg.status == 0) {
                String from = msg.sender;
                String msgin = msg.text;
                int type = msg.channel;
                LogEntry entry = new LogEntry();
                entry.playerName = from;
                entry.action = msgin;
                entry.timestamp = type;
                Log.entries.add(entry);

                if (game.hud != null) {
                    Log log = game.hud.backgroundLayer.logPanel == null ? null :
                            game.hud.backgroundLayer.logPanel.logTable;
                    // When the log panel exists, its list reselects its own current index so the
                    // new entry can show.
                    if (log != null) {
                        Log lastlog = game.hud.backgroundLayer.logPanel
                                == null ? null : game.hud.backgroundLayer.logPanel.logTable;
                        lastlog.list.select(lastlog.index);
                    }
                }
            }
        } else if (event instanceof MessageReader) {
            MessageReader msg = (MessageReader) event;
            // channelTypeIndex turns the message type into a case number; unknown numbers fall
            // to default and are ignored.
            switch (EnumIndexTables.channelTypeIndex[msg.messageType.id]) {
                case 1:
                    showMessage(msg.title, Channels.GAME_NOTIFICATIONS);
                    break;
                case 2:
                    showMessage("Insufficient privileges to use this command.",
                            Channels.GAME_NOTIFICATIONS);
                    break;
                case 3: {
                    ItemListView entries = game.hud.backgroundLayer.current.entries;
                    ConfigEntry2 entry = new ConfigEntry2();
                    entry.owner = msg.value;
                    entry.label = msg.name;
                    entry.index = msg.count;
                    entry.tooltip = msg.title;
                    // The new entry is prepended later through a posted task, not added here.
                    ServiceRegistry.platformInfo.post(new PrependTask(entries, entry));
                    break;
                }
                case 4: {
                    ItemListView entries = game.hud.backgroundLayer.current.entries;
                    int index = -1;
                    int position = 0;
                    // The loop does not stop at a match, so the last equal owner wins. Example:
                    // owners a, b, a with value a give index 2.
                    for (ConfigEntry2 entry : (ArrayList<ConfigEntry2>) entries.items) {
                        if (entry.owner.equals(msg.value)) {
                            index = position;
                        }
                        position++;
                    }
                    if (index >= 0) {
                        ServiceRegistry.platformInfo.post(new DelayedRemoval(entries, index));
                    }
                    break;
                }
                case 5:
                    if (game.hud.backgroundLayer.layoutPanel != null) {
                        LayoutPanel mk = game.hud.backgroundLayer.layoutPanel;
                        mk.update(msg.flags, msg.width, msg.height, msg.depth, msg.format, msg.size, msg.active, msg.visible, msg.mode, msg.level, msg.kind, msg.keys, msg.values);
                    }
                    break;
                case 6:
                    if (game.hud.backgroundLayer.layoutPanel != null) {
                        LayoutPanel mk = game.hud.backgroundLayer.layoutPanel;
                        byte slotA = (byte) -1;
                        // The reset form passes slot -1, inactive and hidden, with empty key and
                        // value arrays. Only the sizes and modes come from the message.
                        mk.update(slotA, msg.width, msg.height, msg.depth, msg.format, msg.size, false, false, msg.mode, msg.level, msg.kind, new byte[0], new byte[0]);
                    }
                    break;
                case 7:
                    game.hud.backgroundLayer.valueLabel.setValue(msg.entries);
                    break;
                default:
            }
        } else if (event instanceof PlayerLookupRecord) {
            PlayerLookupRecord msg = (PlayerLookupRecord) event;
            if (msg.found) {
                PlayerWindow profile = new PlayerWindow(game.hud.backgroundLayer,
                        msg.playerId, msg.gender, msg.outfit, msg.hairColor,
                        msg.skinTone, msg.eyeColor, msg.shirt, msg.pants, msg.shoes,
                        msg.hat, msg.cape, msg.badge, msg.title);
                // Only an index above 0 moves the layer's slot.
                int popupIndex = game.hud.backgroundLayer.indexOf(profile);
                if (popupIndex > 0) {
                    game.hud.backgroundLayer.setSlot(popupIndex);
                }
                if (game.hud.backgroundLayer.current != null) {
                    // The panel shown before is removed, so the layer holds one current child. The
                    // profile is then packed and centred.
                    game.hud.backgroundLayer.removeChild(game.hud.backgroundLayer.current);
                }
                game.hud.backgroundLayer.addChild(profile);
                profile.onEnter();
                profile.setPosition(GameGlobals.tutorialState.getWidth() / 2 - profile.width / 2, GameGlobals.tutorialState.getHeight() / 2 - profile.height / 2);
                game.hud.backgroundLayer.current = profile;
            } else {
                showMessage("No such player.", Channels.GAME_NOTIFICATIONS);
            }
        } else if (event instanceof SlotListReader) {
            SlotListReader msg = (SlotListReader) event;
            if (game.hud == null) {
                return;
            }
            BackgroundLayer panel = game.hud.backgroundLayer;
            if (panel == null) {
                return;
            }
            PriorityName[] nearby = msg.slots;
            if (panel.nameMenu != null) {
                NameSource source = panel.nameMenu.content;
                source.entries = nearby;
                // Sorts the message's own array in place, since entries now refers to it. Each
                // entry gets an Inspect Player button bound to its position.
                Arrays.sort(source.entries);
                source.buttons = new Button[source.entries.length];
                for (int i = 0; i < source.entries.length; ++i) {
                    final int j = i;
                    source.buttons[i] = new Button(
                            "Inspect Player");
                    source.buttons[i].setHandler(new OpenItemAction(source, j));
                }
                // Reselects the earlier selection index, which may now point to a different name
                // after sorting.
                source.menu.select(source.selected);
            }
        }
    }

    @Override
    public final void onSlotChanged(final Config item, final short cat) {
        ServiceRegistry.platformInfo.post(new Runnable() {

            @Override
            public void run() {
                // Runs later through the platform's post queue. The lookup goes through the slot
                // table for item, then finds the entry for cat.
                GameGlobals.tutorialState.showItem(GameGlobals.versionInfo.getSlot(item).find(cat));
            }
        });
    }

    @Override
    public final void showMessage(String text, Channels mode) {
        // Game notifications become timed messages and blocking ones become notices. Any other
        // channel gets no popup.
        if (mode == Channels.GAME_NOTIFICATIONS) {
            ServiceRegistry.platformInfo.post(new Runnable() {

                @Override
                public void run() {
                    postMessage(text);
                }
            });
        } else if (mode == Channels.BLOCKING_GAME_NOTIFICATIONS) {
            ServiceRegistry.platformInfo.post(new Runnable() {

                @Override
                public void run() {
                    postBlockingNotice(text);
                }
            });
        }
        // Every line, whatever its channel, also goes through filterMessage, so it enters the chat
        // history and the chat panel.
        this.filterMessage(new SessionRequest(mode, CacheKey2.ZERO, "", null,
                (byte) 0, text));
    }
}
