package app.ui;

/**
 * One entry of a spawn packet (SpawnPacket): an id, its mode, two values and the slot states read after
 * them, handed to the root state's SpawnListener. The code doesn't give this class's own behaviour (nothing
 * reads an entry back): it holds what the packet reads.
 */
public final class RenderEntry {
    public final int id;
    public final StatKind mode;
    public final int primary;
    public final int secondary;
    public final SlotState[] slots;

    public RenderEntry(int id, StatKind mode, int primary, int secondary, SlotState[] slots) {
        this.id = id;
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.slots = slots;
    }
}
