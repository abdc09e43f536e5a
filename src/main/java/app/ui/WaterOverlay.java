package app.ui;

/**
 * A map overlay (MapScreen.setOverlay, overlay kind 6).
 * The code doesn't give this class's own behaviour, and its art is not in the program: it draws
 * nothing.
 */
public class WaterOverlay extends BaseOverlay {

    public WaterOverlay(OverlayType type, boolean startVisible) {
        super(type, startVisible);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void render(FlippedSpriteBatch batch) {
    }
}
