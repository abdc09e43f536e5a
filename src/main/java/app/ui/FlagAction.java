/*
 * An action that starts its move command on the controller. The one-argument constructor sets the
 * flag to true; the two-argument one sets it to false and ignores its int.
 */
package app.ui;

public final class FlagAction extends Base {
    public final MoveCommand target;
    public final boolean flag;

    public FlagAction(MoveCommand target) {
        this.target = target;
        flag = true;
    }

    public FlagAction(MoveCommand target, int i) {
        this.target = target;
        flag = false;
    }

    @Override
    public final void apply(MoveController ac) {
        ac.startAction(target, flag);
    }
}
