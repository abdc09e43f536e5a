/*
 * Defines a battle action that reports itself finished at once. On start it highlights the
 * controller unit only when the target's side equals the battle's normalized mode. It then
 * refreshes the unit's position and its primary and secondary values, and invalidates its view.
 */
package app.ui;

public final class ElevatorTriggerAction extends Action2 {

    public final CardSelection target;

    public final Unit controller;

    public ElevatorTriggerAction(final Unit controller, final CardSelection target) {
        System.currentTimeMillis();
        this.controller = controller;
        this.target = target;
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    public final boolean isActive() {
        return true;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.STANDARD;
    }

    @Override
    public final void start() {
        final Battle boardState2 = GameGlobals.stageHolder;

        // When no battle is held in GameGlobals, start changes nothing.
        if (boardState2 == null) return;

        this.controller.setHighlighted(target.side == boardState2.getNormalizedMode());


        this.controller.updatePosition(controller.getPosition(), true);
        this.controller.status.primaryValue = controller.computePrimary(boardState2);
        this.controller.status.secondaryValue = controller.computeSecondary(boardState2);
        controller.view.invalidate();
    }
}
