/*
 * Announces the defender by name, and once the line is shown it queues a ShipSpawnAction built
 * from the battle screen, the defender and actionId.
 */
package app.ui;

/**
 * Action effect that shows a message and then queues a spawn action.
 */
public final class Opcode69Effect extends Effect implements ActionHandler3 {
    public final short actionId;

    public Opcode69Effect(short actionId) {
        this.actionId = actionId;
    }

    @Override
    public final byte priority() {
        return 105;
    }

    @Override
    public final void apply(Unit attacker, Unit defender, boolean normalRound, boolean isPrimaryHit, short hitCount, boolean isFirstHit, BattleScreen2 battle, ActionContext context) {
        ServerMessages messages = ServerMessages.battleText;
        int i = 14;
        int count = battle.battle.addCost(0, defender);
        String[] names;
        (names = new String[1])[0] = defender.getDisplayName();
        // The spawn is passed as the dialogue's callback, so it enters actionQueue only after the
        // text and not while apply runs.
        battle.queueDialogue(Strings2.format((byte) 2, messages, i, count, names), "", () -> runDeferred(defender, battle));
    }

    public final void runDeferred(Unit defender, BattleScreen2 battle) {
        TeamSnapshot snapshot = defender.actor.snapshot;
        new TeamSnapshot(snapshot);
        // The defender is given as both the second and the fourth constructor argument.
        ShipSpawnAction animation = new ShipSpawnAction(battle,
                defender, actionId, defender);
        battle.actionQueue.add(new Message(animation));
    }
}
