/*
 * Announces that an item now belongs to the target. The line names the target, the caster and the
 * item for targetId. On a staged battle that has a view, it then mirrors the change on the staged
 * units: the caster's staged copy loses its item, and the target's staged copy gets targetId. Each
 * changed slot button is redrawn, and stat 361 also queues a follow-up skill message.
 */
package app.ui;

public final class Opcode63Effect extends Effect implements ActionHandler3 {

    // fields
    public final short targetId;

    public Opcode63Effect(short targetId) {
        super();
        this.targetId = targetId;
    }

    // type id
    @Override
    public final byte priority() {
        return 99;
    }

    // execute kill notification
    @Override
    public final void apply(Unit caster, Unit target, boolean isPlayer, boolean isEnemy, short unitStat, boolean isCritical, BattleScreen2 screen, ActionContext vars) {
        Item item = EntryRegistry2.INSTANCE.getOrCreate(this.targetId);
        int messageId = screen.battle.pairCost(1111, target, caster);
        screen.queueDialogue(
            Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, messageId, new String[] {target.displayName(), caster.displayName(), Strings2.text(item.nameKey)}),
            "", null);
        // Both globals must be set, because stageHolder supplies the staged copies and
        // battleView's hud supplies the buttons to redraw. With either missing, only the dialogue
        // happens.
        if (GameGlobals.stageHolder != null && GameGlobals.tutorialState.battleView != null) {
            // Staged units are matched by key, so a caster missing from the staged battle is
            // skipped while the target may still be updated.
            Unit stageA = GameGlobals.stageHolder.findByKey(caster.getKey());
            if (stageA != null) {
                stageA.setItem((short) 0);
                BattleScreen2 activeScreen = GameGlobals.tutorialState.battleView.hud;
                activeScreen.buttonAt(stageA.side, stageA.slot).view.refresh();
            }
            Unit stageB = GameGlobals.stageHolder.findByKey(target.getKey());
            if (stageB != null) {
                stageB.setItem(this.targetId);
                BattleScreen2 activeScreen = GameGlobals.tutorialState.battleView.hud;
                activeScreen.buttonAt(stageB.side, stageB.slot).view.refresh();
            }
            // The extra message is queued only for stat 361, and only inside the staged branch.
            if (unitStat == 361) {
                Message msg = new Message((byte) 0, new SkillEffectType361(caster).setTarget(target));
                screen.actionQueue.add(msg);
            }
        }
    }
}
