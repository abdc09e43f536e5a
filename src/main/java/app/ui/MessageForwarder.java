/*
 * Battle effect that announces the second unit by name and queues a selection action for it; it
 * does nothing without a battle view or that unit, and its priority is -20.
 */
package app.ui;

public final class MessageForwarder extends Effect implements ActionHandler3 {
    public MessageForwarder() {
    }

    @Override
    public void apply(Unit u, Unit u1, boolean p3, boolean p4, short p5, boolean p6, BattleScreen2 bs, ActionContext context) {
        if (GameGlobals.tutorialState.battleView == null || u1 == null) { return; }

        bs.queueMessages(Text.get(16807026, u1.getName()), "", null);
        GameGlobals.tutorialState.battleView.hud.actionQueue.add(new Message(new UnitSelectAction(u1, false)));
    }

    @Override
    public byte priority() {
        return -20;
    }
}
