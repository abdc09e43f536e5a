/*
 * Sets up HUD drawing: a viewport camera, a layout sized to the asset loader's dimensions, a
 * 30-sprite batch, and frame sprites built from the shared Stage. On dispose it frees the batch
 * and every Stage texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class HudRenderer implements Disposable {
   public final ViewportCamera camera;
   public final Batch2 spriteBatch;
   public final ParticleSprite[] frames;
   public final Color clearColor;
   public final Layout3 layout;
   public final Color tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
   public float elapsed = 0.0F;

   public HudRenderer() {
      this.clearColor = new Color(270521855);
      // Slots 0 to 3 all use Stage frame 0, slots 4 to 10 use frames 1 to 7, and slot 11 stays
      // null.
      this.frames = new ParticleSprite[12];

      int index;
      for(index = 0; index < 4; ++index) {
         this.frames[index] = new ParticleSprite(Stage.getInstance().getFrame(0));
      }

      for(index = 0; index < 7; ++index) {
         this.frames[index + 4] = new ParticleSprite(Stage.getInstance().getFrame(index + 1));
      }

      ViewportCamera viewport;
      this.camera = viewport = new ViewportCamera(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
      this.spriteBatch = new Batch2(30);
      (this.layout = new Layout3(viewport)).resize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
      // Widens sprite 10's texture region and drawn size to ten times its width.
      this.frames[10].setRegion(0, 0, (int)this.frames[10].getWidth() * 10, (int)this.frames[10].getHeight());
      this.frames[10].setSize(this.frames[10].getWidth() * 10.0F, this.frames[10].getHeight());
   }

   @Override
   public final void dispose() {
      this.spriteBatch.dispose();
      Stage stage;
      BagIterator iterator = (stage = Stage.getInstance()).textures.iterator();

      while(iterator.hasNext()) {
         Texture texture = (Texture)iterator.next();
         texture.dispose();
      }

      // Once every texture is disposed, the Stage's bag is cleared and set to null. Any later
      // reader of Stage.textures must handle null.
      stage.textures.clear();
      stage.textures = null;
   }
}
