/*
 * Slot kinds with codes 0 through 8, each indexed by its byte code in BY_CODE.
 */
package app.ui;

public final class SlotType {
    public static final IntMap BY_CODE;
    public final byte code;

    static {
        // Nine types, one per code 0..8, so BY_CODE has exactly nine keys.
        SlotType[] types = {new SlotType(0), new SlotType(1), new SlotType(2), new SlotType(3), new SlotType(4), new SlotType(5), new SlotType(6), new SlotType(7), new SlotType(8)};
        BY_CODE = new IntMap();
        for (SlotType type : (SlotType[]) types.clone()) {
            BY_CODE.put(type.code, type);
        }
    }

    public SlotType(int code2) {
        this.code = (byte) code2;
    }

    public static void find(byte b) {
        SlotType type = (SlotType) BY_CODE.get(b);
    }
}
