package app.ui;

/**
 * A weather overlay drawn over the map (MapScreen.overlay and previousOverlay; FadingOverlay and
 * the rain's ParticleSystem extend it). MapScreen calls initialize once before the first render,
 * then render every frame; fadingOut is set when a new overlay replaces this one. MapScreen makes
 * its overlays for a map's OverlayType (type) and builds a new one only when the type changes;
 * ParticleSystem is made for a layer's WeatherType (context).
 */
public abstract class BaseOverlay {
    public final WeatherType context;
    public final OverlayType type;
    /** Whether the overlay starts fully shown instead of fading in. */
    public final boolean startVisible;
    public boolean fadingOut = false;
    public boolean initialized = false;

    public BaseOverlay(WeatherType context, boolean startVisible) {
        this.context = context;
        this.type = null;
        this.startVisible = startVisible;
    }

    public BaseOverlay(OverlayType type, boolean startVisible) {
        this.context = null;
        this.type = type;
        this.startVisible = startVisible;
    }

    public abstract void initialize();

    public abstract void render(FlippedSpriteBatch batch);
}
