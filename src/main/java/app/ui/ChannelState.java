/*
 * Mutable holder pairing a count and flags with a Reader2 instance.
 */
package app.ui;

public final class ChannelState {

  public int count;
  public short flags;
  public final Reader2 channel = new Reader2();
}
