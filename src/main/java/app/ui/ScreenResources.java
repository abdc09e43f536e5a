package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in: the DS data this reads isn't in the program. The models, tracks and images a tabbed
 * screen (TabbedScreen and the screens built on it) loads from the level's archive; with no reader
 * of that archive each model is a blank one, each image a blank pixel, the sprite lists are empty
 * and the camera track is absent (null).
 */
public class ScreenResources implements Disposable {
    public final Sprite background = blankModel();
    public final Sprite tabModel = blankModel();
    public KeyframeTrack cameraTrack;
    public final ParticleSprite[][] slotSprites = {new ParticleSprite[0], new ParticleSprite[0], new ParticleSprite[0]};
    public final ParticleSprite[] highlights = new ParticleSprite[0];
    public final ParticleSprite[] glows = new ParticleSprite[0];
    public final Texture overlayImage = blankImage();
    /** IntroScene's and SceneInitTask's: the scene's models, the tab templates and the effect image. */
    public final Sprite root = nodeChain(blankModel(), 3);
    public final Sprite child = blankModel();
    public final Sprite titleNode = blankModel();
    public final Sprite backgroundNode = blankModel();
    public final Sprite[] tabTemplates = {blankModel(), blankModel(), blankModel()};
    public final Texture texture = overlayImage;
    /** SpinWheelActor's: the wheel scene's extra model, the slot model and the wheel part. */
    public final Sprite extra = blankModel();
    public final Sprite sprite = textured(blankModel(), 3);
    public final Sprite wheel = blankModel();

    public ScreenResources() {
    }

    /** ArenaScreen's and LoginTask's form: the screen's files in the level's archive. */
    public ScreenResources(RomCartridge archive) {
    }

    public static Sprite blankModel() {
        return new Sprite(new Scene());
    }

    private static Texture blankImage() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        Texture image = new Texture(pixmap);
        pixmap.dispose();
        return image;
    }

    /**
     * SpinWheelActor scales the wheel's third node down the first (a node, its child and that
     * child's child): the blank model holds that chain of empty nodes.
     */
    public static Sprite nodeChain(Sprite model, int depth) {
        SceneNode node = new SceneNode();
        model.nodes.add(node);
        for (int i = 1; i < depth; i++) {
            SceneNode child = new SceneNode();
            node.addChild(child);
            node = child;
        }
        return model;
    }

    /** SpinWheelActor filters the slot model's third material's texture: the blank model's materials show the blank image. */
    public Sprite textured(Sprite model, int count) {
        for (int i = 0; i < count; i++) {
            model.materials.add(new ColorTarget(new AttributeKey(AttributeKey.TEXTURE, new TextureRegion(this.overlayImage))));
        }
        return model;
    }

    @Override
    public void dispose() {
        this.overlayImage.dispose();
    }
}
