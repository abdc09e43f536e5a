/*
 * Battle effect that swaps items between two units, with firstId shown for unitA and secondId for
 * unitB. apply queues an opening message naming unitA, then one message for each valid item. When
 * a stage and battle view exist, it also sets the items on the matching stage units and refreshes
 * their HUD buttons.
 */
package app.ui;

public final class SlotSwapEffect extends Effect implements ActionHandler3 {
    public final short firstId;
    public final short secondId;

    public SlotSwapEffect(short firstId, short secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void apply(Unit unitA, Unit unitB, boolean flagA, boolean flagB, short slot, boolean flagC, BattleScreen2 screen, ActionContext context) {
        screen.queueDialogue(Text.buildMessage((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(682, unitA), new String[]{unitA.getDisplayName()}), "", null);
        Unit[] units = new Unit[]{unitA, unitB};
        short[] ids = new short[]{this.firstId, this.secondId};
        // Ids below 1 get no message, but the stage update below still assigns them.
        for (int i = 0; i < 2; ++i) {
            if (ids[i] < 1) continue;
            Item item = EntryRegistry2.INSTANCE.getOrCreate(ids[i]);
            screen.queueDialogue(Text.buildMessage((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(685, units[i]), new String[]{units[i].getDisplayName(), Text.get(item.nameKey)}), "", null);
        }
        // Looks up the stage units by id, giving unitB's counterpart secondId and unitA's
        // counterpart firstId to match the messages; a unit that is not found is skipped.
        if (GameGlobals.stageHolder != null && GameGlobals.tutorialState.battleView != null) {
            Unit targetA = GameGlobals.stageHolder.findByKey(unitB.getId());
            if (targetA != null) {
                targetA.setItem(this.secondId);
                GameGlobals.tutorialState.battleView.hud.buttonAt(targetA.side, targetA.slot).view.refresh();
            }
            Unit targetB = GameGlobals.stageHolder.findByKey(unitA.getId());
            if (targetB != null) {
                targetB.setItem(this.firstId);
                GameGlobals.tutorialState.battleView.hud.buttonAt(targetB.side, targetB.slot).view.refresh();
            }
        }
    }

    @Override
    public byte priority() {
        return 68;
    }
}
