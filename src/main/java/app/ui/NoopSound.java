package app.ui;

/**
 * Sound handle that does nothing; play and getPosition always return 0.
 */
public final class NoopSound implements SoundHandle {
  @Override
  public final long getPosition() {
    return 0;
  }

  @Override
  public final long play(final float pitch, final float pan, final float volume) {
    return 0;
  }

  @Override
  public final void stop() {
    // Intentional ignore - no-op sound implementation
  }

  @Override
  public final void pause() {
    // Intentional ignore - no-op sound implementation
  }

  @Override
  public final void dispose() {
    // Intentional ignore - no-op sound implementation
  }

  @Override
  public final void setLooping(long soundId, boolean looping) {
    // Intentional ignore - no-op sound implementation
  }
}
