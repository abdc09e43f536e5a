package app.ui;

/**
 * The on/off filter registered under code 34, the only row of the compact search layout; it is
 * read back as a flag mask (FlagMaskFilter).
 */
public final class SeparatorSetting extends ToggleSetting {
    public SeparatorSetting(String label) {
        super(label);
    }
}
