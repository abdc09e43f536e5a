package app.ui;

/**
 * Ties a placed model to the cell it stands on (RegionPlacer links its model-1 sprites so). The
 * code doesn't give the class nor what the link does beyond holding the sprite: the cell keeps the
 * default behaviour.
 */
public final class SpriteLink extends TileBehavior {
    public final Sprite sprite;

    public SpriteLink(Sprite sprite) {
        this.sprite = sprite;
    }
}
