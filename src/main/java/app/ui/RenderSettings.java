/*
 * Copies a source colour, a limit and a depth from a property map into final fields.
 */
package app.ui;

public final class RenderSettings {
    public final Color3 source;
    public final int limit;
    public final int depth;

    public RenderSettings(RenderProperties rp) {
        // Unused values, read only for their type checks
        ((Boolean) rp.get(RenderProperties.PRIMARY_FLAG)).booleanValue();
        ((Boolean) rp.get(RenderProperties.SECONDARY_FLAG)).booleanValue();
        source = (Color3) rp.get(RenderProperties.SOURCE);
        // Unboxing throws NullPointerException when the limit or depth entry is null, and a value
        // of another type throws ClassCastException.
        limit = (Integer) rp.get(RenderContext.LIMIT);
        depth = (Integer) rp.get(RenderContext.DEPTH);
        ((Integer) rp.get(RenderContext.EXTRA_VALUE)).intValue();
    }
}
