package app.ui;

/**
 * A map overlay (MapScreen.setOverlay, overlay kinds 3, 5, 13 and 15).
 * The code doesn't give this class's own behaviour, and its art is not in the program: it draws
 * nothing.
 */
public class ColorOverlay extends BaseOverlay {

    public ColorOverlay(OverlayType type, boolean startVisible) {
        super(type, startVisible);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void render(FlippedSpriteBatch batch) {
    }
}
