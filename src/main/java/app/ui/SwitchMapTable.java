package app.ui;

/** Maps ordinals of {@link RenderMode} to switch case numbers. */
public abstract class SwitchMapTable {
    /**
     * Maps RenderMode ordinals to the numbers 1 through 4; any constant not listed maps to 0.
     */
    public static final int[] VERTEX_DATA_MODE_INDEX;

    static {
        int[] table = VERTEX_DATA_MODE_INDEX = new int[RenderMode.values().length];

        // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
        try {
            table[RenderMode.VertexBufferObject.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[RenderMode.VertexBufferObjectSubData.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[RenderMode.VertexBufferObjectWithVAO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            VERTEX_DATA_MODE_INDEX[RenderMode.VertexArray.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
