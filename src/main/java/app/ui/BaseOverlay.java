package app.ui;

/**
 * A weather overlay drawn over the map (MapScreen.overlay and previousOverlay; FadingOverlay and
 * the rain's ParticleSystem extend it). MapScreen calls initialize once before the first render,
 * then render every frame; fadingOut is set when a new overlay replaces this one.
 */
public abstract class BaseOverlay {
    public final WeatherType context;
    /** Whether the overlay starts fully shown instead of fading in. */
    public final boolean startVisible;
    public boolean fadingOut = false;
    public boolean initialized = false;

    public BaseOverlay(WeatherType context, boolean startVisible) {
        this.context = context;
        this.startVisible = startVisible;
    }

    public abstract void initialize();

    public abstract void render(FlippedSpriteBatch batch);
}
