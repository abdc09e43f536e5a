package app.ui;

public final class FlagAction extends Base {
    public final Flag target;
    public final boolean flag;

    /**
     * This constructor sets flag to true.
     */
    public FlagAction(Flag target) {
        this.target = target;
        flag = true;
    }

    /**
     * The int argument is ignored; only its presence selects flag = false.
     */
    public FlagAction(Flag target, int i) {
        this.target = target;
        flag = false;
    }

    @Override
    public final void applyTo(MoveController ac) {
        ac.startAction(target, flag);
    }
}
