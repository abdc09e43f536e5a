/*
 * Orders renderables for a camera: handle records the camera and sorts the bag with this object as
 * comparator, so camera must be set before compare runs. Renderables whose texture holds a
 * premultiplied BlendState sort after all others. Within each group, the order follows the
 * distance from the camera to each renderable's bounds center in world space.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public class RenderableSorter implements EventHandler, Comparator {
   public Camera camera;
   /**
    * Scratch vectors reused by every comparison instead of allocating a position per call.
    */
   public final Vector3 tmpPosA = new Vector3();
   public final Vector3 tmpPosB = new Vector3();

   @Override
   public void handle(Camera camera, Bag renderables) {
      this.camera = camera;
      renderables.sort(this);
   }

   public int compareDepth(Renderable2 first, Renderable2 second) {
      long blendType = BlendState.TYPE_ID;
      boolean firstBlended;
      if (first.texture.containsMask(blendType) && ((BlendState)first.texture.get(blendType)).preMultiplied) {
         firstBlended = true;
      } else {
         firstBlended = false;
      }

      boolean secondBlended;
      if (second.texture.containsMask(blendType) && ((BlendState)second.texture.get(blendType)).preMultiplied) {
         secondBlended = true;
      } else {
         secondBlended = false;
      }

      if (firstBlended != secondBlended) {
         return firstBlended ? 1 : -1;
      } else {
         Matrix4 transform = first.transform;
         Vector3 center = first.bounds.center;
         Vector3 position = tmpPosA;
         // World position of the bounds center: a zero center is just the translation, a
         // translation-only transform adds the center to it, and otherwise the center is fully
         // transformed.
         if (center.isZero()) {
            transform.getTranslation(position);
         } else if (!transform.hasRotationOrScaling()) {
            transform.getTranslation(position).add(center.x, center.y, center.z);
         } else {
            position.x = center.x;
            position.y = center.y;
            position.z = center.z;
            position.mul(transform);
         }

         transform = second.transform;
         center = second.bounds.center;
         position = tmpPosB;
         if (center.isZero()) {
            transform.getTranslation(position);
         } else if (!transform.hasRotationOrScaling()) {
            transform.getTranslation(position).add(center.x, center.y, center.z);
         } else {
            position.x = center.x;
            position.y = center.y;
            position.z = center.z;
            position.mul(transform);
         }

         // Distances are scaled by 1000 and truncated to int, so ones within the same thousandth
         // compare equal; 2.0004 and 2.0009 both become 2000.
         float difference = (int)(camera.position.dst(tmpPosA) * 1000.0F)
                 - (int)(camera.position.dst(tmpPosB) * 1000.0F);
         int result;
         if (difference < 0.0F) {
            result = -1;
         } else if (difference > 0.0F) {
            result = 1;
         } else {
            result = 0;
         }

         // Blended renderables are ordered back to front, the others front to back.
         if (firstBlended) {
            result = -result;
         }

         return result;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return compareDepth((Renderable2)first, (Renderable2)second);
   }
}
