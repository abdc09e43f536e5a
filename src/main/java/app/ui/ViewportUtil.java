/*
 * Wraps the GL scissor and viewport calls. In Logical mode, when the screen size differs from the
 * back buffer, every coordinate is first scaled from screen to back-buffer pixels; otherwise the
 * values pass through unchanged. The static block fixes viewportMode at Logical, so only the size
 * check decides.
 */
package app.ui;

public final class ViewportUtil {
   public static final MeasureUnit viewportMode;

   public static void setScissor(int x, int y, int width, int height) {
      // A mismatch in either dimension alone triggers scaling of all four values.
      if (viewportMode == MeasureUnit.Logical
         && (
            ServiceRegistry.assetLoader.getScreenWidth() != ServiceRegistry.assetLoader.backBufferWidth
               || ServiceRegistry.assetLoader.getScreenHeight() != ServiceRegistry.assetLoader.backBufferHeight
         )) {
         // Width and height use the same X and Y scaling as the origin, so the box keeps its place
         // and proportions on the back buffer.
         ServiceRegistry.textureCache.glScissor(toPhysicalX(x), toPhysicalY(y), toPhysicalX(width), toPhysicalY(height));
      } else {
         ServiceRegistry.textureCache.glScissor(x, y, width, height);
      }
   }

   public static void setViewport(int x, int y, int width, int height) {
      if (viewportMode == MeasureUnit.Logical
         && (
            ServiceRegistry.assetLoader.getScreenWidth() != ServiceRegistry.assetLoader.backBufferWidth
               || ServiceRegistry.assetLoader.getScreenHeight() != ServiceRegistry.assetLoader.backBufferHeight
         )) {
         ServiceRegistry.textureCache.glViewport(toPhysicalX(x), toPhysicalY(y), toPhysicalX(width), toPhysicalY(height));
      } else {
         ServiceRegistry.textureCache.glViewport(x, y, width, height);
      }
   }

   /**
    * Scales by backBufferWidth / screen width; with a back buffer of 1280 and a screen of 640, 100
    * becomes 200. The product is formed in int before the float cast, so very large values can overflow.
    */
   public static int toPhysicalX(int value) {
      return (int)((float)(value * ServiceRegistry.assetLoader.backBufferWidth) / ServiceRegistry.assetLoader.getScreenWidth());
   }

   public static int toPhysicalY(int value) {
      // Same as toPhysicalX along Y: with a back buffer of 720 and a screen of 360, 50 becomes
      // 100; the cast to int drops any fraction.
      return (int)((float)(value * ServiceRegistry.assetLoader.backBufferHeight) / ServiceRegistry.assetLoader.getScreenHeight());
   }

   static {
      viewportMode = MeasureUnit.Logical;
   }
}
