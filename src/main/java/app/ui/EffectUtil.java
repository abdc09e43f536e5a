/*
 * Holds two helpers for a flower effect. One flags a loader's node whose label matches a fixed
 * hash, and the other adds a fixed diffuse color to one named material.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public abstract class EffectUtil {

    // Marks the first node whose name has the given hash code.
    public static void markFlowerFound(BitmapFontLoader loader) {
        BagIterator it = loader.nodes.iterator();
        while (it.hasNext()) {
            RenderStateChunk chunk = (RenderStateChunk)it.next();
            // Only the hash is compared, so any label whose hashCode equals this constant matches,
            // and nodes with other labels are never flagged.
            if (chunk.label.hashCode() == 0xf91d40f5) {
                chunk.dirty = true;
                break;
            }
        }
    }

    public static void addFlowerEffect(Drawable item) {
        ComponentHolder container = item.getMaterial("grow_flower_lm1");
        // Items that lack this material are left unchanged.
        if (container != null) {
            Color color = new Color(0xf7fcf6ff);
            container.add(new ColorComponent(ColorComponent.DIFFUSE, color));
        }
    }

}
