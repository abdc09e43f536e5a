package app.ui;

/**
 * Entity layer holding one animated sprite; on creation it also copies the
 * state of one tile layer into another.
 */
public final class EffectPanel extends EntityManager {

    public final Sprite effectSprite;

    public EffectPanel(RoadBuilder road) {
        super(road);
        Loader loader = GameGlobals.currentLevel.resources.getLoader();

        // The sprite's resource sits 18 past the road's base index.
        int chimneyIdx = road.getBaseIndex() + 18;

        int[] animRefs = new int[]{124, 125, 126, 127};
        effectSprite = Scene2.getInstance().createSprite(loader, chimneyIdx, animRefs);

        effectSprite.transform.translate(11.21875f, -0.25f, 3.0f);
        addEntity(effectSprite);

        SpriteBatch2 backLayer = road.getLayer(16, 13);
        SpriteBatch2 frontLayer = road.getLayer(16, 14);
        // After this step, layer 13 holds the same state as layer 14 of group 16.
        backLayer.setState(frontLayer.getState());
    }

    @Override
    public final void render(Transform transform, Renderer renderer, CameraRig cameraRig) {
        super.render(transform, renderer, cameraRig);
    }

    /** A leading -32768 plays the animation given by the second value. */
    @Override
    public final void processShorts(short[] shorts) {
        // Empty input is ignored.
        if(shorts.length < 1) {
            return;
        }

        short animCode = shorts[0];

        if(animCode == -32768) {
            // A leading -32768 needs at least two values; a one-element array throws here.
            // Playback is not looped.
            effectSprite.playAnimation(shorts[1], false, null);
        }
    }
}
