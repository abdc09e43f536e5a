package app.ui;

/**
 * Entry of the first kind that the login server sends (PacketDecoder): it names its owner by id;
 * the second kind (HelpButton) names an address range, the third (FixedTypeEntry) an id again.
 */
public final class PlainRangeEntry extends NamedSlot {

    public PlainRangeEntry(Integer id, int level, int rank, String label, boolean enabled) {
        super(id, level, rank, label);
    }

    @Override
    public final Phase2 buildSprite() {
        return Phase2.PRIMARY;
    }
}
