/*
 * When run, sends one ShortOrLongHeaderWriter packet for the EYES slot over the client connection.
 */
package app.ui;

public final class EyesOpenTask implements Runnable {
    @Override
    public final void run() {
        GameGlobals.versionInfo.connection.sendPacket(new ShortOrLongHeaderWriter(EquipSlot.EYES, CacheKey2.ZERO, (short) 1, (byte) 0, true));
    }
}
