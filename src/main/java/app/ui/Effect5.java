/*
 * A contract for a disposable effect that can start, reset, stop, loop, scale and move.
 */
package app.ui;

public interface Effect5 extends Disposable {
    void start();

    void reset();

    void stop();

    boolean isFinished();

    void setLooping(boolean looping);

    void setScale(float scale);

    void setPosition(float x, float y);
}
