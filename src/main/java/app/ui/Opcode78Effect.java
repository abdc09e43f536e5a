/*
 * Announces a message for the unit. On a staged battle, for each side it then zeroes three queue
 * categories and raises three events on the view.
 */
package app.ui;

public final class Opcode78Effect extends Effect implements ActionHandler3 {
    public final short messageId;

    public Opcode78Effect(short messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void apply(Unit unit, Unit target, boolean b, boolean b1, short value, boolean flag, BattleScreen2 novelScreen, ActionContext context) {
        // The text id is messageId plus 110000; for example, messageId 5 looks up text 110005.
        String text = Text.format(
            (byte)2, ServerMessages.DEFAULT, 14, novelScreen.battle.addCost(782, unit), new String[]{unit.getName(), Text.getString(this.messageId + 110000)}
        );
        novelScreen.queueDialogue(text, "", null);
        Battle stageHolder = GameGlobals.stageHolder;
        if (stageHolder != null) {
            BattleViewBase battleView = GameGlobals.tutorialState.battleView;

            // One side is visited for each entry of moveEvents, and the count is cast to byte to
            // match getSlot's index.
            for (byte i = 0; i < (byte) stageHolder.moveEvents.length; i++) {
                ItemTable inventory = stageHolder.getSlot(i).queue;
                // A side is skipped when its queue or the view is null, so levels are never zeroed
                // without the matching events.
                if (inventory != null && battleView != null) {
                    Category4[] categories = new Category4[]{
                        Category4.SHIELD,
                        Category4.SYNC,
                        Category4.FAST
                    };

                    for (Category4 category : categories) {
                        inventory.setLevel(category, (byte)0);
                    }

                    // Each side gets events 191, 390 and 446 in that order, after its three levels
                    // are zeroed.
                    battleView.onEvent(i, (short)191);
                    battleView.onEvent(i, (short)390);
                    battleView.onEvent(i, (short)446);
                }
            }
        }
    }

    @Override
    public final byte priority() {
        return 120;
    }
}
