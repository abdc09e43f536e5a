/*
 * Builds a label showing two bytes of a timed entity as two-digit uppercase hex, one per line.
 */
package app.ui;

public final class HexDumpInfo {
   public final DumpOwner owner;
   public final Event3 source;
   public final TextLabel label;

   public HexDumpInfo(DumpOwner owner, TimedEntity source) {
      this.owner = owner;
      this.source = source;
      String text = "";
      byte first = source.firstByte();
      // Masking with 255 keeps negative bytes within 00..FF, so -1 prints as FF.
      text = text + String.format("%02X", first & 255);
      byte second = source.secondByte();
      text = text + "\n" + String.format("%02X", second & 255);
      this.label = new TextLabel(text);
   }
}
