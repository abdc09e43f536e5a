/*
 * Playback control contract; by default setPan does nothing, isReady reports false and
 * runWhenReady throws UnsupportedOperationException.
 */
package app.ui;

public interface MediaControl {

    void stop();

    void setMuted(boolean muted);

    void start();

    void resume();

    boolean isPlaying();

    byte getPriority();

    short getSpeedCode();

    void setVolume(float volume);

    void setSpeed(float speed);

    default void setPan(float pan) {

    }

    default boolean isReady() {
        return false;
    }

    default void runWhenReady(Runnable action) {
        throw new UnsupportedOperationException();
    }

}
