package app.ui;

/**
 * The sprites a cutscene draws (SceneBase.sceneRoot): attached ones are readied and drawn while
 * visible. The code doesn't give this class; its plainest form from ClimaxDemoScreen and
 * DualLinkAction, which attach sprites and show them again.
 */
public final class SceneRoot implements RenderableSource {
    public final Bag<Sprite> sprites = new Bag();

    public void attach(Sprite sprite) {
        sprite.prepare();
        this.sprites.add(sprite);
    }

    public void setVisible(Sprite sprite, boolean visible) {
        sprite.visible = visible;
    }

    @Override
    public void getRenderables(Bag renderables, Factory2 pool) {
        for (Sprite sprite : this.sprites) {
            if (sprite.visible) {
                sprite.getRenderables(renderables, pool);
            }
        }
    }
}
