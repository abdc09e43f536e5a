/*
 * Serializable player state and options; level bounds and selected slot start at -1, all others at
 * zero or false.
 */
package app.ui;

import java.io.Serializable;

public final class PlayerSettings implements Serializable {
    private static final long serialVersionUID = -7849612037842370168L;
    public int maxLevel=-1, minLevel=-1, coinCount, lastTick, timeLeft, lives;
    public boolean paused;
    public int selectedSlot=-1, difficulty, stageIndex, bonusCount, streak;
    public boolean muted;
}
