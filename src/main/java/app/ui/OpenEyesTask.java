/*
 * When run, sends one header packet for the eyes equipment slot over the global connection.
 */
package app.ui;

public final class OpenEyesTask implements Runnable {
   @Override
   public final void run() {
      GameGlobals.versionInfo.connection.sendPacket(new ShortOrLongHeaderWriter(EquipSlot.EYES, CacheKey2.ZERO, (short)0, (byte)0, true));
   }
}
