/*
 * Builds a normal matrix by taking the 3x3 part of the renderable's transform, inverting it and
 * transposing it, then sets that into the context at the given index.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix3;

public final class ChunkDataSetter extends NoGlobalPolicy {
   public final Matrix3 compressor = new Matrix3();

   @Override
   public final void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder attributes) {
      context.set(index, this.compressor.set(renderable.transform).inv().transpose());
   }
}
