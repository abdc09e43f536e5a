/*
 * A plain mutable holder for an owner key, an index, a label and a tooltip.
 */
package app.ui;

public final class ConfigEntry2 {
    public CacheKey2 owner;
    public int index;
    public String label;
    public String tooltip;
}
