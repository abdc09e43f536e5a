/*
 * PlaySession whose four methods return immediately and ignore their arguments.
 */
package app.ui;

public final class NullAudioListener implements PlaySession {
  @Override
  public final void resume() { return; }
  @Override
  public final void clearBuffers() { return; }
  @Override
  public final void dispose() { return; }
  @Override
  public final void setSlots(int slot, short[] items) { return; }
}
