package app.ui;

/**
 * A text floating over a unit for a given time (BattleScreen2.queueFloatText, queued through a
 * Message). Every caller in the code passes no text, and most no unit: between two dialogue boxes
 * it is a pause of that many seconds. The code gives no look for a floating text, so none is drawn;
 * the effect is finished once its time has passed.
 */
public final class FloatTextAction extends SkillEffect {
    public final float seconds;
    public final String text;
    public long startTime;

    public FloatTextAction(Unit target, float seconds, String text) {
        super(target);
        this.seconds = seconds;
        this.text = text;
    }

    @Override
    public SkillEffect returnSelf1() {
        this.startTime = System.currentTimeMillis();
        return this;
    }

    @Override
    public boolean isFinished() {
        return this.startTime > 0 && System.currentTimeMillis() >= this.startTime + (long) (this.seconds * 1000.0F);
    }
}
