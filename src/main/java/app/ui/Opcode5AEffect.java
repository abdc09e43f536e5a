/*
 * Clears the item on the stage copy of the target and refreshes its HUD button when the stage
 * holder and tutorial battle view both exist, then queues a message naming the user and the
 * registry entry for commandId, using key 776 through the battle's addCost.
 */
package app.ui;

public final class Opcode5AEffect extends Effect implements ActionHandler3 {

    /** Registry id of the entry named in the message */
    public final short commandId;

    public Opcode5AEffect(short commandId) {
        this.commandId = commandId;
    }

    @Override
    public byte priority() {
        return 90;
    }

    /**
     * Resets the target's entry on the HUD, then shows a message naming
     * the user and the registry entry.
     */
    @Override
    public void apply(Unit user, Unit target, boolean assist, boolean ctx, short stringId,
                            boolean animationDone, BattleScreen2 battleScreen, ActionContext s) {
        // The entry is looked up first, even when no HUD update happens.
        Item info = EntryRegistry2.INSTANCE.getOrCreate(commandId);

        if (GameGlobals.stageHolder != null) {
            BattleViewBase hud = GameGlobals.tutorialState.battleView;
            if (hud != null) {
                // The stage copy is found by the target's key; a target absent from the stage
                // skips the reset but still gets the message.
                Unit slotEntry =  GameGlobals.stageHolder.findByKey(target.getKey());
                if (slotEntry != null) {
                    slotEntry.setItem((short) 0);
                    BattleScreen2 hudScreen = GameGlobals.tutorialState.battleView.hud;
                    hudScreen.buttonAt(slotEntry.side, slotEntry.slot).view.refresh();
                }
            }
        }

        battleScreen.queueDialogue(Text.compose((byte) 2,  ServerMessages.DEFAULT,
                        14, battleScreen.battle.addCost(776, user),
                        new String[]{user.getDisplayName(), Text.lookup(info.nameKey)}),
                "", null);
    }
}
