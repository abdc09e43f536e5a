/*
 * Fits a 1280x720 world onto the screen on each resize, then widens or heightens the world into
 * leftover screen space, up to maxWidth and maxHeight. onResize stores the view size, offsets and
 * content size in base-class fields and calls updateLayout. updateLayout applies the GL viewport
 * and the camera from those fields.
 */
package app.ui;

public final class ScaledScreen extends ScreenBase {
   public final boolean scaleEnabled;
   public int leftInset;
   public int rightInset;
   public int topInset;
   public int bottomInset;

   public ScaledScreen(ViewportCamera viewportCamera, boolean scaleEnabled) {
      super(1280.0F, 720.0F, viewportCamera);
      this.scaleEnabled = scaleEnabled;
   }

   @Override
   public void onResize(int screenWidth, int screenHeight) {
      this.leftInset = 0;
      this.rightInset = 0;
      this.topInset = 0;
      this.bottomInset = 0;
      if(this.scaleEnabled) {
         // Every inset mode resolves to zero insets here
         switch(GameConfig.insetMode) {
         case 1:
            this.leftInset = 0;
            this.rightInset = 0;
            break;
         case 2:
            this.leftInset = 0;
            this.rightInset = 0;
            this.bottomInset = 0;
            break;
         case 3:
            this.leftInset = 0;
            this.rightInset = 0;
            this.topInset = 0;
            this.bottomInset = 0;
         }
      }

      float worldWidth = this.width;
      float worldHeight = this.height;
      // Example: if the bounds come back as 1280x720 on a 1600x720 screen, 320 pixels are spare;
      // at one world unit per pixel the world widens to 1600, or only to 1440 with maxWidth 1440,
      // which leaves offsetX at 80.
      Vector2 scaled = GameConstants.defaults.createBounds(worldWidth, worldHeight, screenWidth, screenHeight);
      int viewWidth = Math.round(scaled.x);
      int viewHeight = Math.round(scaled.y);
      if(viewWidth < screenWidth) {
         float toViewport = (float)viewHeight / worldHeight;
         float toWorld = worldHeight / (float)viewHeight;
         float extra = (float)(screenWidth - viewWidth) * toWorld;
         // A maxWidth of 0 or less means no cap.
         if(this.maxWidth > 0.0F) {
            extra = Math.min(extra, this.maxWidth - this.width);
         }

         worldWidth += extra;
         viewWidth += Math.round(extra * toViewport);
      }

      // Runs after the width pass and uses its updated width, so the two passes must stay in this
      // order.
      if(viewHeight < screenHeight) {
         float toViewport = (float)viewWidth / worldWidth;
         float toWorld = worldWidth / (float)viewWidth;
         float extra = (float)(screenHeight - viewHeight) * toWorld;
         if(this.maxHeight > 0.0F) {
            extra = Math.min(extra, this.maxHeight - this.height);
         }

         worldHeight += extra;
         viewHeight += Math.round(extra * toViewport);
      }

      float scaleX = (float)viewWidth / worldWidth;
      float scaleY = (float)viewHeight / worldHeight;
      // Converts the insets from screen pixels to world units by dividing by the final scale.
      this.rightInset = (int)((float)this.rightInset / scaleX);
      this.leftInset = (int)((float)this.leftInset / scaleX);
      this.topInset = (int)((float)this.topInset / scaleY);
      this.bottomInset = (int)((float)this.bottomInset / scaleY);
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      this.offsetX = (screenWidth - viewWidth) / 2;
      this.offsetY = (screenHeight - viewHeight) / 2;
      this.contentWidth = worldWidth - (float)this.leftInset - (float)this.rightInset;
      this.contentHeight = worldHeight - (float)this.topInset - (float)this.bottomInset;
      this.updateLayout(true);
   }

   @Override
   public void updateLayout(boolean centerCamera) {
      ViewportUtil.setViewport(this.offsetX, this.offsetY, this.viewWidth, this.viewHeight);
      float fullWidth = this.contentWidth + (float)this.leftInset + (float)this.rightInset;
      float fullHeight = this.contentHeight + (float)this.topInset + (float)this.bottomInset;
      this.camera.viewportWidth = fullWidth;
      this.camera.viewportHeight = fullHeight;
      if(centerCamera) {
         // Centring at half the width minus leftInset makes the visible range start at -leftInset,
         // so world x 0 is where the content begins; y works the same way with topInset.
         this.camera.position.x = fullWidth / 2.0F + (float)(-this.leftInset);
         this.camera.position.y = fullHeight / 2.0F + (float)(-this.topInset);
         this.camera.position.z = 0.0F;
      }

      this.camera.update();
   }
}
