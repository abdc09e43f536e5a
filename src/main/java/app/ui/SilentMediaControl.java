/*
 * Implements MediaControl with no-op playback, volume, speed and mute calls; isPlaying always
 * reports true, getPriority returns the category byte and getSpeedCode the priority short given to
 * the constructor.
 */
package app.ui;

/** Media control that keeps its category and priority values but plays nothing. */
public final class SilentMediaControl implements MediaControl {
  public final byte layer;
  public final short width;

  public SilentMediaControl(byte category, short priority) {
    this.layer = category;
    this.width = priority;
  }

  @Override
  public void stop() {}

  @Override
  public void start() {}

  @Override
  public void resume() {}

  @Override
  public boolean isPlaying() {
    return true;
  }

  @Override
  public void setMuted(boolean muted) {}

  @Override
  public byte getPriority() {
    return this.layer;
  }

  @Override
  public short getSpeedCode() {
    return this.width;
  }

  @Override
  public void setVolume(float volume) {}

  @Override
  public void setSpeed(float rate) {}
}
