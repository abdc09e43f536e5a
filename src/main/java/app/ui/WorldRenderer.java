/*
 * Renders an overlay into an offscreen frame buffer. For every world entity and then the player,
 * it draws one shared sprite stretched ahead of the entity along its facing, up to the first
 * stopping tile within four tiles. The buffer's first attachment is published as the owner's bound
 * texture, and then the base entity manager renders as usual. A message whose first short is 4465
 * places a preview model on a tile. The buffer and its batch are created on the first render and
 * released on dispose, together with the sprite's bitmap and texture.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture;

import java.util.Collection;

public final class WorldRenderer extends EntityManager
{
    /**
     * Null until the first render call creates the frame buffer and batch.
     */
    public TextureAttachment frameBuffer;
    public Renderer spriteBatch;
    public final Texture texture;
    /**
     * A 4x4 alpha bitmap filled white at 0.95 alpha, uploaded as the texture that the shared
     * sprite uses.
     */
    public final Bitmap mesh;
    public final Sprite scene;
    public final TextureTarget owner;
    /**
     * The model placed by the latest 4465 message, replaced each time a new one arrives.
     */
    public Sprite previewScene;

    public WorldRenderer(TiledRouteBase context, TextureTarget owner)
    {
        super(context);
        this.owner = owner;
        this.scene = EffectFactory.getInstance().createSprite();
        this.mesh = new Bitmap(4, 4, Bitmap.Format.Alpha);
        this.mesh.setColor(1.0f, 1.0f, 1.0f, 0.95f);
        this.mesh.fill();
        this.texture = new Texture(this.mesh);
        // Points the texture attribute of the sprite's first material at the white texture, so
        // every drawn block is rendered with it.
        AttributeKey obj = (AttributeKey) this.scene.materials.get(0).findById(AttributeKey.TEXTURE);
        obj.set(new TextureKey(this.texture));
    }

    @Override
    public final void render(Transform transform, Renderer batch, CameraRig camera)
    {
        if (this.frameBuffer == null)
        {
            // The buffer matches the asset loader's size, capped at the largest texture size
            // allowed; a 4096-wide source with a 2048 limit gives 2048.
            int w = Math.min(ServiceRegistry.assetLoader.getWidth(), GraphicsLimits.maxTextureSize);
            int h = Math.min(ServiceRegistry.assetLoader.getHeight(), GraphicsLimits.maxTextureSize);
            this.frameBuffer = new TextureAttachment(Bitmap.Format.RGBA8888, w, h, true);
            this.spriteBatch = new Renderer(new StoreSource(), new RenderSorter());
        }

        this.frameBuffer.begin();

        // Clears to black with a very small alpha; 16384 and 256 are the OpenGL colour and depth
        // buffer bits.
        ServiceRegistry.textureCache.glClearColor(0.0f, 0.0f, 0.0f, 0.016666668f);
        ServiceRegistry.textureCache.glClear(16384 | 256);
        this.spriteBatch.begin(camera);

        for (Entity2 block : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
            drawBlock(block);
        }
        // The player is drawn after all other entities.
        if (GameGlobals.gameWorld.player != null) {
            drawBlock(GameGlobals.gameWorld.player);
        }

        this.spriteBatch.end();
        this.frameBuffer.end();

        // Assigns only when the owner's texture is unset or differs from the current first
        // attachment.
        if (this.owner.boundTexture == null || this.owner.boundTexture != this.frameBuffer.attachments.first()) {
            this.owner.boundTexture = (Texture) this.frameBuffer.attachments.first();
        }
        // The base class renders only after the offscreen pass has ended and its texture has been
        // published.
        super.render(transform, batch, camera);
    }

    @Override
    public final void dispose()
    {
        // The batch and frame buffer are null until render has run at least once.
        super.dispose();
        if (this.spriteBatch != null) {
            ((StoreSource) this.spriteBatch.provider).dispose();
        }
        if (this.frameBuffer != null) {
            this.frameBuffer.dispose();
        }
        // Clears the owner's reference, because the attachment it pointed to has just been
        // disposed whenever the buffer existed.
        this.owner.boundTexture = null;
        this.mesh.dispose();
        this.texture.dispose();
    }

    @Override
    public final void processShorts(short[] shorts)
    {
        // A message needs at least four shorts, since indices 1 to 3 are read below.
        if (shorts.length < 4) {
            return;
        }

        // Message 4465 carries a model offset in shorts[1] and the tile x and z in shorts[2] and
        // shorts[3].
        if (shorts[0] == 4465)
        {
            int x;
            int z;
            Sprite sprite;

            // Any earlier preview is detached and released before the new one is created.
            if (this.previewScene != null)
            {
                this.previewScene.detach();
                SceneModels.release(this.previewScene, true);
            }

            int id = shorts[1];
            x = shorts[2];
            z = shorts[3];
            EffectFactory factory = EffectFactory.getInstance();
            Scene2 loader = Scene2.getInstance();
            // The model id is shifted by 116, so shorts[1] = 4 loads id 120 from factory model set
            // 3.
            id += 116;
            sprite = loader.createSprite(factory.models[3], id, new int[0]);
            this.previewScene = sprite;
            // Tiles are a quarter unit wide. x is moved to the tile's middle, so x = 6 gives
            // 1.625, while z sits on the tile's edge, so z = 6 gives 1.5.
            sprite.transform.setTranslation(((float) x * 0.25f) + 0.125f, 0.0f, (float) z * 0.25f);
            this.previewScene.updateTransform();
            this.previewScene.attach();
            SceneModels.register(this.previewScene);
        }
    }

    public final void drawBlock(Entity2 entity)
    {
        // The one shared sprite is reset with idt and rebuilt for every entity.
        Sprite sprite = this.scene;
        Vector3 position = entity.getStateMachine().modelPos;
        sprite.transform.idt();
        sprite.transform.translate(position.x, position.y, position.z);
        // Lowers the sprite a quarter unit below the model position.
        sprite.transform.translate(0.0f, -0.25f, 0.0f);

        byte direction = entity.template.facing;
        int endX = 0;
        int endZ = 0;

        // steps up to four tiles ahead; ends on the first blocked tile or the last one checked
        for (int i = 1; i < 5; ++i)
        {
            // Each step restarts from the entity's tile, so endX and endZ hold the tile i steps
            // ahead. Facing 0 is +z, 1 is -z, 2 is -x and 3 is +x.
            EntityData template = entity.template;
            endX = template.x;
            endZ = template.y;
            switch (direction)
            {
                case 0: endZ += i; break;
                case 1: endZ -= i; break;
                case 2: endX -= i; break;
                case 3: endX += i; break;
                default: break;
            }

            EntityManager2 gm = GameGlobals.gameWorld;
            Event3 tile = gm.getPlayerTile().getTile(endX, endZ, entity.template.rotation);
            // A missing or blocked tile, a matching entity, or, for an interactable entity, a tile
            // the player can engage stops the scan with endX and endZ on that tile.
            if (tile == null || tile.isBlocked()) {
                break;
            }

            if (gm.containsMatching(entity.template.rotation, tile)) {
                break;
            }

            if (entity.isInteractable()) {
                Entity2 player = gm.player;
                if (player != null && player.canEngage(entity.template.rotation, tile)) {
                    break;
                }
            }
        }

        // Distance in world units from the entity to the near face of the stop tile along its
        // facing. For +z with endZ = 6 and z = 1.0 this is 6 * 0.25 - 1.0 = 0.5; unknown
        // directions keep 1.0.
        float distanceToCover = 1.0F;
        switch (direction) {
           case 0: distanceToCover = (float)endZ * 0.25F - position.z; break;
           case 1: distanceToCover = position.z - (float)(endZ + 1) * 0.25F; break;
           case 2: distanceToCover = position.x - (float)(endX + 1) * 0.25F; break;
           case 3: distanceToCover = (float)endX * 0.25F - position.x; break;
           default: break;
        }

        // The length is capped at three tiles, which is 0.75 units.
        float scaleY = Math.min(distanceToCover, 3.0F * 0.25F);
        // Each direction moves the sprite along its facing by the length, with small extra offsets
        // for three of the four directions. It then turns the sprite toward that direction and
        // stretches its local Y by the length.
        switch (direction) {
            case 0: sprite.transform.translate(0.0F, 0.0F, scaleY);
                    sprite.transform.rotate(Vector3.X, -90.0F);
                    sprite.transform.rotate(Vector3.Y, 180.0F);
                    sprite.transform.scale(0.75F, scaleY, 0.75F); break;
            case 1: sprite.transform.translate(0.0F, -0.1F, -scaleY - 0.2F);
                    sprite.transform.rotate(Vector3.X, 90.0F);
                    sprite.transform.rotate(Vector3.Y, 180.0F);
                    sprite.transform.scale(0.75F, scaleY, 0.75F); break;
            case 2: sprite.transform.translate(-scaleY - 0.1F, 0.0F, 0.0F);
                    sprite.transform.rotate(Vector3.Z, -90.0F);
                    sprite.transform.rotate(Vector3.Y, 270.0F);
                    sprite.transform.scale(0.75F, scaleY, 0.75F); break;
            case 3: sprite.transform.translate(scaleY + 0.1F, 0.0F, 0.0F);
                    sprite.transform.rotate(Vector3.Z, 90.0F);
                    sprite.transform.rotate(Vector3.Y, 270.0F);
                    sprite.transform.scale(0.75F, scaleY, 0.75F); break;
            default: break;
        }
        // With an unknown direction the sprite is still drawn, using only the base translation.
        this.spriteBatch.render(sprite);
    }
}
