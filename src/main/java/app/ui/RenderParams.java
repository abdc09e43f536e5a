/*
 * Groups the fixed settings of one render pass: three CacheKey2 maps, shader sources, blend mode,
 * material, layer and visibility. The label, priority and extras map can still be changed after
 * construction.
 */
package app.ui;

import java.util.Collections;
import java.util.Map;

final public class RenderParams {
   public final CacheKey2 texture;
   public final CacheKey2 normal;
   public final CacheKey2 specular;
   public final String vertexShader;
   public final String fragmentShader;
   public final int blendMode;
   public final String material;
   public final boolean visible;
   public Map extras;
   public String label;
   public byte priority;
   public final byte layer;

   public RenderParams(CacheKey2 texture, CacheKey2 normal, CacheKey2 specular, byte layer, String vertexShader, String fragmentShader, int blendMode, String material, String label, byte priority, boolean visible) {
      // emptyMap is shared and immutable, so extras must be replaced with a new map, not added to.
      this.extras = Collections.emptyMap();
      this.label = null;
      this.texture = texture;
      this.normal = normal;
      this.specular = specular;
      this.layer = layer;
      this.vertexShader = vertexShader;
      this.fragmentShader = fragmentShader;
      this.blendMode = blendMode;
      this.material = material;
      this.label = label;
      this.priority = priority;
      this.visible = visible;
   }
}
