package app.ui;

/** Command {@code /em_calm}: sends an eyes action event. */
public final class CalmEyesCommand extends Option {
    public CalmEyesCommand() { super("/em_calm"); }

    /**
     * Arguments are ignored. Each call sends one packet on the current connection.
     */
    @Override public void apply(String[] args) {
        GameGlobals.versionInfo.connection.sendPacket(
            new ShortOrLongHeaderWriter(EquipSlot.EYES, CacheKey2.ZERO, (short) 1, (byte) 0, true));
    }
}
