/*
 * Chat option "/em_normal" that ignores its arguments and sends one fixed EYES-slot packet over
 * the game connection.
 */
package app.ui;

public final class NormalEyesCommand extends Option
{
    public NormalEyesCommand() {
        super("/em_normal");
    }
    
    @Override
    public final void apply(final String[] array) {
        GameGlobals.versionInfo.connection.sendPacket(new ShortOrLongHeaderWriter(EquipSlot.EYES, CacheKey2.ZERO, (short)(-1), (byte)0, true));
    }
}
