package app.ui;

// claimed by data
/** Four string offsets of a cartridge record and the names read from them (GbaRom). */
public final class NameGroup {
    public final int[] offsets;
    public final String[] names;

    public NameGroup(int[] offsets) {
        this.offsets = offsets;
        this.names = new String[offsets.length];
    }
}
