/*
 * Creates three kinds with codes 0, 1 and 2 at class load and indexes them in BY_CODE by code.
 */
package app.ui;

public final class ProcKind {
    public static final IntMap BY_CODE = new IntMap();

    static {
        for (final ProcKind kind : new ProcKind[]{new ProcKind((byte) 0), new ProcKind((byte) 1), new ProcKind((byte) 2)}) {
            // Instances built elsewhere with new are not added.
            BY_CODE.put(kind.code, kind);
        }
    }

    public final byte code;

    public ProcKind(final byte code) {
        super();
        this.code = code;
    }
}
