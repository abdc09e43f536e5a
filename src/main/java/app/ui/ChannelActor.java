/*
 * Actor of kind VARIANT_SIX that passes its record type and a fixed 6 to BaseActor and reports an
 * empty name and title.
 */
package app.ui;

public final class ChannelActor extends BaseActor {
  
  public ChannelActor(byte recordType) {
    super(recordType, (byte) 6);
  }

  @Override
  public ChannelFormat getKind() {
    return ChannelFormat.VARIANT_SIX;
  }

  @Override
  public String getName() {
    return "";
  }

  @Override
  public String getTitle() {
    return "";
  }
}
