package app.ui;

/** Maps ordinals of {@link VertexDataMode} to switch case numbers. */
public abstract class SwitchMapTable {
    /**
     * Maps VertexDataMode ordinals to the numbers 1 through 4; any constant not listed maps to 0.
     */
    public static final int[] VERTEX_DATA_MODE_INDEX;

    static {
        int[] table = VERTEX_DATA_MODE_INDEX = new int[VertexDataMode.values().length];

        // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
        try {
            table[VertexDataMode.VertexBufferObject.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[VertexDataMode.VertexBufferObjectSubData.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[VertexDataMode.VertexBufferObjectWithVAO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[VertexDataMode.VertexArray.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
