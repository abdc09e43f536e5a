/*
 * Handles one battle packet kind by branching on the inherited type. Types 0, 1 and 6 send a
 * labelled message for one unit and set or clear the TYPE_8 effect state. Types 2 and 3 queue a
 * dialogue naming both units, and 5 only sends a message. Type 4 finds the largest payload byte
 * and, if it is positive, queues a message and an ItemAction. Type 7 builds a name list from the
 * extra bytes, and any other type does nothing.
 */
package app.ui;

import java.util.function.IntFunction;

// Shows the battle message or applies the effect chosen by this packet's type.
public final class ActionHandler4 extends OpcodePacket implements ActionHandler3 {
    public ActionHandler4(byte code) {
        super(code);
    }

    public ActionHandler4(byte code, byte[] bytes, Cell2[] cells) {
        super(code, bytes, cells);
    }

    public ActionHandler4(byte code, byte[] bytes) {
        super(code, bytes);
    }

    @Override
    public final void apply(Unit cell1, Unit cell2, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
        // Cache mode + param resolver once.
        final byte battleMode = screen.battle.getNormalizedMode();
        // The lambda runs only when case 7 calls it, and each index it gets must be below
        // extra.length; case 7 asks only for indices under that length.
        final IntFunction<String> paramResolver = (int index) ->
                resolveString(screen, battleMode, index);
        BattleScreen2 ls;
        String subText;
        switch (type) {
            case 0:
                Dispatch.sendWithLabel(cell1, 200643, screen, "", null);
                Battle board = screen.battle;
                Kind2 kind = Kind2.TYPE_8;
                // Case 0 resets cell1's counter, then stores a TypeTag of 3 under TYPE_8; cases 1
                // and 6 remove that same key.
                cell1.resetCounter();
                TypeTag effect = new TypeTag(kind, (byte) 3);
                board.effectStates.put(kind, effect);
                break;
            case 1:
                Dispatch.sendWithLabel(cell2, 200650, screen, "", null);
                board = screen.battle;
                kind = Kind2.TYPE_8;
                board.effectStates.remove(kind);
                break;
            case 2:
                ls = screen;
                subText = Text.format(200644, new String[]{cell1.getName(), cell2.getName()});
                ls.queueDialogue(subText, "", null);
                break;
            case 3:
                ls = screen;
                subText = Text.format(200647, new String[]{cell2.getName(), cell1.getName()});
                ls.queueDialogue(subText, "", null);
                break;
            case 4:
                // max starts at 0, so negative bytes never count and an empty payload leaves it 0,
                // which skips the block below; for payload {-5, 2, 7} max becomes 7.
                byte max = 0;
                byte[] values = payload;
                int len = values.length;
                for (int i = 0; i < len; i++) {
                    byte entry = values[i];

                    max = (byte) Math.max(max, entry);
                }
                if (max > 0) {
                    String s3;
                    s3 = Text.format(200646, new String[]{cell2.getName(), cell1.getName()});
                    // sendPacket is not called here but passed as the message callback, so cell1
                    // gets the items and payload only when the queue runs it.
                    screen.queueMessages(s3, "", () -> sendPacket(cell1, screen));
                    ItemAction queuedAction = new ItemAction(screen, cell2, cell1, null, max, true);
                    screen.actionQueue.add(queuedAction);
                }
                break;
            case 5:
                Dispatch.sendWithLabel(cell1, 200645, screen, "", null);
                break;
            case 6:
                Dispatch.sendWithLabel(cell2, 200649, screen, "", null);
                board = screen.battle;
                kind = Kind2.TYPE_8;
                board.effectStates.remove(kind);
                break;
            case 7:
                String s2;
                // Lengths 1 to 4 pick a template by count, with one resolved name per extra byte;
                // a length of 0 or above 4 leaves s2 empty. Two extra bytes, for example, give
                // template 200458 with two descriptions.
                if (extra.length != 0) {
                    if (extra.length == 1) {
                        s2 = paramResolver.apply(0);
                    } else if (extra.length == 2) {
                        s2 = Text.format(200458, new String[]{paramResolver.apply(0), paramResolver.apply(1)});
                    } else if (extra.length == 3) {
                        s2 = Text.format(200459, new String[]{paramResolver.apply(0), paramResolver.apply(1), paramResolver.apply(2)});
                    } else if (extra.length == 4) {
                        s2 = Text.format(200460, new String[]{paramResolver.apply(0), paramResolver.apply(1), paramResolver.apply(2), paramResolver.apply(3)});
                    } else {
                        s2 = "";
                    }
                } else {
                    s2 = "";
                }
                ls = screen;
                String cell2Name = cell2.getName();
                String formatted = Text.format(200648, new String[]{cell2Name, s2});
                ls.queueDialogue(formatted, "", null);
                break;
        }
    }

    /**
     * Applies this packet's items and payload to the unit, then activates the button found by the
     * unit's side and slot.
     */
    public final void sendPacket(Unit cell, BattleScreen2 screen) {
        cell.applyCells(items, payload);
        BaseStage slot = screen.buttonAt(cell.side, cell.slot);
        slot.activate();
    }

    /**
     * Looks up extra[index] as a sub-slot id under the given mode and returns that slot's
     * description; an index outside extra throws.
     */
    public final String resolveString(BattleScreen2 screen, byte mode, int index) {
        Battle board = screen.battle;
        byte value = extra[index];
        BaseActor slot = board.getSubSlot(mode, value);
        return slot.describe();
    }
}
