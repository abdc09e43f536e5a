package app.ui;

public final class LayerMaskAdapter extends RegisterBitReader {
    public LayerMaskAdapter(CharTable table) {
        super(table);
    }

    @Override
    public int extractField(int value) {
        // Keeps the low 5 bits, a range of 0 to 31.
        return GameContext.current.layers.maskOf(value) & 0x1f;
    }
}
