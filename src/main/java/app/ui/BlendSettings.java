package app.ui;

// claimed by text
/**
 * The code doesn't give this class: the grouping settings that BlendKey.fromState reads (whether
 * grouping is on, the primary and secondary group sizes, and the minimum-grouping mode).
 */
public class BlendSettings {
    public boolean enabled;
    public int primary;
    public int secondary;
    public int mode;
}
