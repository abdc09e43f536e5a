package app.ui;

/**
 * The view options AbstractWorldRenderer reads: dynamicLighting, the lighting that follows the map's
 * settings. The code doesn't give the setting behind it; it starts on.
 */
public final class Options {
    public static final Options instance = new Options();

    public final Toggle dynamicLighting = new Toggle(true);

    public static final class Toggle {
        public boolean enabled;

        public Toggle(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
