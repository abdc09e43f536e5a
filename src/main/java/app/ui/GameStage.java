package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The warehouse stage's models
 * (WarehouseScene): the template each piece and each crate is copied from, the atlases the woodbox
 * is built from, and the models kept on the stage. The templates are blank models and the atlases
 * are unset (Scene2 builds blank models from them).
 */
public final class GameStage {
    private static GameStage instance;

    public final Loader[] textures = new Loader[4];
    public final Bag layers = new Bag();
    public Sprite woodboxSprite;

    public static GameStage getInstance() {
        if (instance == null) {
            instance = new GameStage();
        }
        return instance;
    }

    public Sprite getMoverTemplate() {
        return Scene2.getInstance().createSprite(0);
    }

    public Sprite getCrateTemplate() {
        return Scene2.getInstance().createSprite(1);
    }
}
