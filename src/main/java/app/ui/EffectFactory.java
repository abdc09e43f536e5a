package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class EffectFactory implements Disposable {
    public final DrawList disposables = new DrawList();
    private static EffectFactory instance;
    /**
     * The held-item model templates (HeldItemRenderer). They are read from the DS model archives,
     * which no reader in the program opens, so the code doesn't give them: each is an empty model
     * (missing art is a blank placeholder).
     */
    public final Sprite blockTemplate = blankModel(), bowTemplate = blankModel(), eatingTemplate = blankModel(),
        drinkTemplate = blankModel(), toolTemplate = blankModel(), trailTemplate = blankModel(), offhandTemplate = blankModel();

    /**
     * The DS model archives by kind (WorldRenderer loads its preview from kind 3 through Scene2).
     * Stand-in: the DS data these read isn't in the program, so none is open and Scene2 gives blank
     * models for them.
     */
    public final Loader[] models = new Loader[4];

    /** The shared factory. */
    public static EffectFactory instance() {
        if (instance == null) {
            instance = new EffectFactory();
        }
        return instance;
    }

    public static EffectFactory getInstance() {
        return instance();
    }

    /**
     * The frames of an effect's sprite sheet (MarkerEffect, GroundMarkerEffect). Stand-in: the DS
     * data this reads isn't in the program; blank frames, two so that both callers' indexes hold one.
     */
    public final TextureRegion[] getRegions(int effectId, byte variant) {
        return new TextureRegion[] {new TextureRegion(), new TextureRegion()};
    }

    private static Sprite blankModel() {
        return new Sprite(new Scene());
    }

    /**
     * WorldRenderer's facing indicator: a model with one material whose diffuse texture it sets.
     * The indicator's mesh is DS art the program doesn't hold, so the model draws nothing (blank
     * placeholder); the material is there for its caller.
     */
    public final Sprite createSprite() {
        Sprite sprite = blankModel();
        sprite.materials.add(new ColorTarget(new AttributeKey(AttributeKey.TEXTURE)));
        return sprite;
    }

    /** The held-item model of a kind (0 to 3): an empty model, as the templates. */
    public final Sprite createModel(int kind) {
        return blankModel();
    }

    public final Sprite createEffect(byte kind, TileKind5 tileKind, int index, int glyphId) {
        switch (kind) {
            case 2:
                Context context = GameGlobals.currentLevel.context;
                RecordTable table = context.recordStore.getRecord(tileKind, index).recordTable;
                TextureLoader3 texture = context.getTexture(tileKind, index);
                Glyph glyph = (Glyph) table.recordsByKey.get((short) glyphId);
                glyph.load();
                RenderParams params = new RenderParams();
                // The params are tracked so that dispose() releases them together with the
                // factory.
                this.disposables.add(params);
                params.apply(glyph.header.pages[0], texture);
                Scene2.prepare(glyph.header.pages[0], texture);
                Scene2 scene = Scene2.obtain();
                BitmapFontLoader page = glyph.header.pages[0];
                Bag resolved = glyph.resolved;
                // THIRD tiles are passed as a flag to the sprite builder; kind 4 instead checks
                // SECOND.
                boolean third = tileKind == TileKind5.THIRD;
                Sprite sprite = scene.createSprite(page, params, texture, resolved, 1.0F, third, false);
                // release the glyph's loaded data once the sprite is built
                glyph.header = null;
                glyph.resolved.clear();
                glyph.loaded = false;
                return sprite;
            case 3:
                return ParticleFactory.createSimpleSprite(Vector3.Zero, 1.0F, glyphId);
            // Kind 4 falls through to the effect-sprite path below, and unknown kinds return null.
            case 4:
                break;
            default:
                return null;
        }

        Vector3 origin = Vector3.Zero;
        float scale = 1.0F;
        boolean second = tileKind == TileKind5.SECOND;

        return ParticleFactory.createEffectSprite(origin, scale, glyphId, second);
    }

    @Override
    public final void dispose() {
        // Every tracked entry is disposed and the list is emptied, so a second call disposes
        // nothing.
        BagIterator iterator = this.disposables.iterator();

        while (iterator.hasNext()) {
            ((Disposable) iterator.next()).dispose();
        }

        this.disposables.clear();
    }

    /**
     * The textures of one effect model page, under the name createEffect uses (the name RenderParams is
     * held by an unrelated class). Stand-in: the DS data this reads isn't in the program, so applying a
     * page keeps it and its texture source, and no texture is made; dispose drops them.
     */
    public static final class RenderParams implements Disposable {
        public BitmapFontLoader page;
        public TextureLoader3 texture;

        public final void apply(BitmapFontLoader page, TextureLoader3 texture) {
            this.page = page;
            this.texture = texture;
        }

        @Override
        public final void dispose() {
            this.page = null;
            this.texture = null;
        }
    }
}
