/*
 * Contract for a combat participant: its type, liveness, health, level, visibility, state bitmap
 * and current frame.
 */
package app.ui;

public interface Combatant {
    ImageSourceType getType();

    boolean isAlive();

    void reset();

    Bitmap getState();

    boolean canAct();

    void setFrame(int frame);

    int getHealth();

    int getLevel();

    Bitmap.Format getPosition();

    boolean isVisible();

    boolean isDead();
}
