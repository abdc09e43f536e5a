package app.ui;

/** A native buffer address and whether it is direct (NativeHandle's base). The code doesn't give this class; plainest form from its subclass. */
public class GridBuffer {
    public final long address;
    public final boolean isDirect;

    public GridBuffer(long address, boolean isDirect) {
        this.address = address;
        this.isDirect = isDirect;
    }
}
