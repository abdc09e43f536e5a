/*
 * Handles a status result: it looks up the entry's type id and finds the first occupied unit on
 * the side given by negating category. Then, by code, it either queues a StatusChange action with
 * dialogue or shows dialogue alone. Code 4 also drops the unit's species from the battle's short
 * set and may reveal a card unless the battle is spectated.
 */
package app.ui;

public final class StatusNotice extends CommandHandler {

    public final byte    category;
    public final short entryId;
    public final byte  code;
    public final TypedRef itemRef;

    public StatusNotice(final byte category, final short s, final byte n, final TypedRef itemRef) {
        this.category = category;
        this.entryId = s;
        this.code = n;
        this.itemRef = itemRef;
    }

    @Override
    public final void handle(final BattleScreen2 battleScreen) {
        final byte typeId = EntryRegistry2.INSTANCE.getOrCreate(this.entryId).ballType;
        Unit tile = null;
        byte b = 0;
        // Scans slots from 0 upward and stops at the first non-null tile; if every slot is empty,
        // tile stays null and is passed on as null.
        while (true) {
            final Battle instance = GameGlobals.stageHolder;
            final byte negate = Battle.negate(this.category);
            // The bound and the lookup both use negate(category), so the scan covers that one
            // side's units array.
            if (b >= (byte)instance.units[negate].length) {
                break;
            }
            if ((tile = GameGlobals.stageHolder.getTile(Battle.negate(this.category), b)) != null) {
                break;
            }
            ++b;
        }
        // Codes not listed here, such as 5, match no case and do nothing.
        switch (this.code) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Codes 0 to 3 queue the status change and a message chosen by 61 plus the code,
                // so code 2 uses message 63.
                battleScreen.actionQueue.add(new Message(new StatusChange(tile, typeId, this.code)));
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 15, 61 + this.code, Text.NO_ARGS), "", null);
                return;
            }
            // Negative codes only queue dialogue; no StatusChange is added and tile goes unused.
            case -1: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 15, 67, Text.NO_ARGS), "", null);
                break;
            }
            case -2: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 17, 45, Text.NO_ARGS), "", null);
                break;
            }
            case -3: {
                battleScreen.queueDialogue(Text.get(6907), "", null);
                break;
            }
            case -4: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 17, 47, Text.NO_ARGS), "", null);
                break;
            }
            case -5: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 15, 196, Text.NO_ARGS), "", null);
                break;
            }
            case -6: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 17, 44, Text.NO_ARGS), "", null);
                break;
            }
            case -7: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 17, 47, Text.NO_ARGS), "", null);
                break;
            }
            case -8: {
                battleScreen.queueDialogue(Text.get(16803000), "", null);
                break;
            }
            case -9: {
                battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 17, 51, Text.NO_ARGS), "", null);
                break;
            }
            case 4: {
                battleScreen.actionQueue.add(new Message(new StatusChange(tile, typeId, this.code)));
                // An empty name keeps the message formattable when no tile was found.
                String s = "";
                if (tile != null) {
                    s = tile.displayName(true);
                }
                battleScreen.queueDialogue(
                        Text.formatArgs((byte)2, ServerMessages.DEFAULT, 15, 65, new String[] { s }), "", null);
                if (tile != null) {
                    final Battle battle = battleScreen.battle;
                    final short tileKey = tile.getSpeciesId();
                    final SparseShortSet inventory = battle.shortSet;
                    // The species is removed only when present; a negative index means it is
                    // absent, so no second message is shown.
                    final int slotIndex = inventory.indexOfKey(tileKey);
                    if (slotIndex >= 0) {
                        inventory.removeAt(slotIndex);
                        battleScreen.queueDialogue(
                                Text.formatArgs((byte)2, ServerMessages.DEFAULT, 15, 66, new String[] { s }), "", null);
                    }
                }
                if (this.itemRef.target == Config.ITEM) {
                    // The index divided by 60 picks the described value, so index 125 gives 2.
                    battleScreen.queueDialogue(
                            Text.formatArgs((byte)2, ServerMessages.DEFAULT, 234, 176, new String[] { s, GameGlobals.versionInfo.names.describeValue(Config.ITEM, (byte)(this.itemRef.index / 60)) }), "", null);
                }
                // A watched (spectator) battle stops after the messages, so no card is revealed.
                if (battleScreen.battle.spectator) {
                    return;
                }
                // Only an ITEM reference can yield a card; otherwise aCard stays null and handling
                // ends.
                Card aCard = null;
                if (this.itemRef.target == Config.ITEM) {
                    aCard = GameGlobals.versionInfo.getSlot(Config.ITEM).findBySlot(this.itemRef.index);
                }
                if (aCard != null) {
                    // On touch or mobile, the card is deferred as a ReleaseNotifier in
                    // pendingMessages; otherwise a CardReveal action is queued directly.
                    if (GameGlobals.isTouchOrMobile()) {
                        battleScreen.battle.pendingMessages.add(new ReleaseNotifier(aCard));
                        return;
                    }
                    battleScreen.actionQueue.add(new CardReveal(aCard));
                    return;
                }
            }
        }
    }

}
