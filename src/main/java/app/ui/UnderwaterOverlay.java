package app.ui;

/**
 * A map overlay (MapScreen.setOverlay, any kind while the player's layer is UNDERWATER).
 * The code doesn't give this class's own behaviour, and its art is not in the program: it draws
 * nothing.
 */
public class UnderwaterOverlay extends BaseOverlay {

    public UnderwaterOverlay(OverlayType type, boolean startVisible) {
        super(type, startVisible);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void render(FlippedSpriteBatch batch) {
    }
}
