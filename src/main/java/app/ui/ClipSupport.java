/*
 * Keeps a stack of nested scissor rectangles in screen pixels. applyClip rounds and normalises a
 * rectangle, intersects it with the rectangle on top of the stack, pushes it and sets the scissor.
 * popClip removes the top entry and restores the one beneath it, or disables the capability once
 * the stack is empty. transformBounds maps a local rectangle through a transform and a camera
 * projection into screen space. Each applyClip that returns true must be matched by one popClip,
 * and the shared stack and scratch vector tie these calls to one thread.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ClipSupport {
   public static final Bag clipStack = new Bag();
   public static final Vector3 tmpVector = new Vector3();

   static {
      new Rectangle();
   }

   public static boolean applyClip(Rectangle bounds) {
      bounds.x = (float)Math.round(bounds.x);
      bounds.y = (float)Math.round(bounds.y);
      bounds.width = (float)Math.round(bounds.width);
      bounds.height = (float)Math.round(bounds.height);
      float value;
      // A negative width is flipped so the rectangle covers the same area: x=10, width=-4 becomes
      // x=6, width=4.
      if (bounds.width < 0.0F) {
         value = -bounds.width;
         bounds.width = value;
         bounds.x -= value;
      }

      if (bounds.height < 0.0F) {
         value = -bounds.height;
         bounds.height = value;
         bounds.y -= value;
      }

      Bag stack = clipStack;
      // On an empty stack the capability is enabled only for a rectangle at least one pixel in
      // each direction; otherwise nothing is pushed and false is returned.
      if (stack.size == 0) {
         if (bounds.width >= 1.0F && bounds.height >= 1.0F) {
            ServiceRegistry.textureCache.glEnable(3089);
         } else {
            return false;
         }
      } else {
         Rectangle parent = (Rectangle)stack.get(stack.size - 1);
         value = Math.max(parent.x, bounds.x);
         // Intersects with the parent: parent x=0, width=100 and bounds x=80, width=50 give x=80,
         // width=min(100,130)-80=20; under one pixel nothing is pushed.
         float width = Math.min(parent.x + parent.width, bounds.x + bounds.width) - value;
         if (width < 1.0F) {
            return false;
         } else {
            float top = Math.max(parent.y, bounds.y);
            float height;
            if ((height = Math.min(parent.y + parent.height, bounds.y + bounds.height) - top) < 1.0F) {
               return false;
            } else {
               bounds.x = value;
               bounds.y = top;
               bounds.width = width;
               bounds.height = Math.max(1.0F, height);
            }
         }
      }

      // The caller's rectangle object itself is stored and overwritten with the clipped values, so
      // it must stay unchanged until popClip removes it.
      clipStack.add(bounds);
      value = bounds.x;
      float y = bounds.y;
      ViewportUtil.setScissor((int)value, (int)y, (int)bounds.width, (int)bounds.height);
      return true;
   }

   public static Rectangle popClip() {
      Bag stack = clipStack;
      Rectangle removed = (Rectangle)clipStack.pop();
      if (stack.size == 0) {
         ServiceRegistry.textureCache.glDisable(3089);
      } else {
         Rectangle top = (Rectangle)stack.peek();
         float x = top.x;
         float y = top.y;
         ViewportUtil.setScissor((int)x, (int)y, (int)top.width, (int)top.height);
      }

      return removed;
   }

   public static void transformBounds(
      Camera camera, float viewportX, float viewportY, float viewportWidth, float viewportHeight, Matrix4 transform, Rectangle area, Rectangle result
   ) {
      Vector3 point = tmpVector;
      point.x = area.x;
      point.y = area.y;
      point.z = 0.0F;
      point.mul(transform);
      camera.project(point, viewportX, viewportY, viewportWidth, viewportHeight);
      result.x = point.x;
      result.y = point.y;
      point = tmpVector;
      float x = area.x;
      float width = area.width;
      float y = area.y;
      float height = area.height;
      point.x = x + width;
      point.y = y + height;
      point.z = 0.0F;
      point.mul(transform);
      camera.project(point, viewportX, viewportY, viewportWidth, viewportHeight);
      // Width and height come from projecting the opposite corner, so a flipping transform gives
      // negative sizes, which applyClip later normalises.
      result.width = point.x - result.x;
      result.height = point.y - result.y;
   }
}
