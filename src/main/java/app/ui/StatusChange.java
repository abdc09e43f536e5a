package app.ui;

/**
 * Placeholder for the ball-throw animation that StatusNotice queues on the targeted unit (its ball
 * type and the throw's result code): the code doesn't hold it (missing art), so it plays none and
 * the battle goes on at once.
 */
public final class StatusChange extends SkillEffect {
    public final byte ballType;
    public final byte result;

    public StatusChange(final Unit unit, final byte ballType, final byte result) {
        super(unit);
        this.ballType = ballType;
        this.result = result;
    }
}
