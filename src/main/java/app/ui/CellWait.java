package app.ui;

/**
 * A wait posted on a map cell (ClockLimitRule, which names it WaitAction, the code's name of an
 * unrelated SkillEffect): the code doesn't give it. It draws nothing and is ready once its
 * milliseconds have passed on the game clock.
 */
public final class CellWait extends Effect3 {
    public final long startTime = Clock.getClock();
    public final int duration;

    public CellWait(int duration) {
        this.duration = duration;
    }

    @Override
    public final boolean isReady() {
        return Clock.clock - this.startTime >= this.duration;
    }

    @Override
    public final void drawQuad(FlippedSpriteBatch batch, int centerX, int centerY, int quadSize) {
    }
}
