package app.stub;

import app.ui.ConnectionState;
import app.ui.SeedPlantDialog4;
import app.ui.SlotSync;
import app.ui.StateMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server (see StandInServer): items used on another item of the bag
 * (StateMessage: the item's code, the chosen stack's key, how many, then -1). Item 1028 or 1029
 * (ItemPickerDialog) is used on that many of the chosen stack: they are spent, with one 1028 for
 * each or a single 1029. Item 1270 (SeedPlantDialog4) is combined with a plant of
 * SeedPlantDialog4.plantIds: as many of both as the two stacks allow are spent, and the bag gets
 * ten times that many of the plant's item in gemIds, as the dialog shows.
 * JUDGEMENT: the client names no result of 1028 and 1029 beyond what they take.
 */
public final class Planting {
    public final StandInServer server;

    public Planting(StandInServer server) {
        this.server = server;
    }

    /** Answers an item 1028, 1029 or 1270 used on a chosen stack; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type != StateMessage.class) {
            return false;
        }
        short item = message.getShort(message.position());
        long target = message.getLong(message.position() + 2);
        if (item != 1028 && item != 1029 && item != 1270 || target == 0) {
            return false;
        }
        message.position(message.position() + 10);
        int amount = message.getShort();
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        List<Economy.Stack> changed = new ArrayList<>();
        Economy.Stack made = null;
        synchronized (economy) {
            Economy.Stack used = null;
            for (Economy.Stack stack : holdings.bag.values()) {
                if (stack.item == item && (used == null || stack.count > used.count)) {
                    used = stack;
                }
            }
            Economy.Stack chosen = holdings.bag.get(target);
            if (used == null || chosen == null || chosen == used || amount < 1) {
                return true;
            }
            int count = Math.min(amount, chosen.count);
            if (item == 1028) {
                count = Math.min(count, used.count);
            }
            int plant = -1;
            for (int i = 0; i < SeedPlantDialog4.plantIds.length; i++) {
                plant = SeedPlantDialog4.plantIds[i] == chosen.item ? i : plant;
            }
            if (item == 1270) {
                if (plant < 0) {
                    return true;
                }
                count = Math.min(count, used.count);
                short gem = SeedPlantDialog4.gemIds[plant];
                for (Economy.Stack stack : holdings.bag.values()) {
                    made = stack.item == gem ? stack : made;
                }
                if (made == null) {
                    made = new Economy.Stack(economy.nextKey++, gem, (short) 0);
                    holdings.bag.put(made.key, made);
                }
                made.count = (short) Math.min(Short.MAX_VALUE, made.count + count * 10);
            }
            changed.add(economy.take(holdings, used.key, item == 1029 ? 1 : count));
            changed.add(economy.take(holdings, chosen.key, count));
        }
        for (Economy.Stack stack : changed) {
            economy.sendCount(game, stack);
        }
        if (made != null) {
            Economy.Stack stack = made;
            game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
                buffer.put(Economy.BAG);
                Economy.writeStack(buffer, stack);
            });
        }
        return true;
    }
}
