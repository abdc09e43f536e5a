/*
 * Effect that queues a message naming the target; when that message runs, sendNegatedBytes queues
 * a snapshot message, flips the sign of every entry in the target's stages and refreshes the
 * target's button.
 */
package app.ui;

import java.util.Arrays;

public final class OpcodeE4Effect extends MaskedEffect implements ActionHandler3 {
    public static void sendNegatedBytes(BattleScreen2 ctx, Unit target) {
        Message msg = new Message((byte)0, new UnitSnapshot(target));
        ctx.actionQueue.add(msg);
        final byte[] orig = target.stages;
        // Negates a copy, so orig is not changed in place; e.g. {2,-1,0} becomes {-2,1,0}, while
        // -128 stays -128 after the byte cast.
        final byte[] negated = Arrays.copyOf(orig, orig.length);
        for (int i = 0; i < negated.length; i++) {
            negated[i] = (byte)((int)negated[i] * -1);
        }
        target.setStages(negated);

        ctx.buttonAt(target.side, target.slot)
            .refreshBoard();
    }

    @Override
    public void apply(Unit unit, Unit target, boolean a, boolean b, short s3, boolean c, BattleScreen2 ctx, ActionContext actCtx) {
        final String msgStart = Text.format(200522, target.getDisplayName());

        ctx.queueMessages(msgStart, "", () -> {
            sendNegatedBytes(ctx, target);
        });
    }
}
