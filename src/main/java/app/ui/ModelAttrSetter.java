/*
 * Shader setter that reads the instance's TEXTURE attribute and passes its U and V start and size
 * as four values to the given position.
 */
package app.ui;

public final class ModelAttrSetter extends NoGlobalPolicy {


    @Override
    public final void set(final RenderContext2 context,
                          final int pos,
                          final Renderable2 tx,
                          final ComponentHolder matInstance) {
        final AttributeKey ref = (AttributeKey) matInstance.findById(AttributeKey.TEXTURE);

        context.set(pos, ref.startU, ref.startV,
                ref.sizeU,
                ref.sizeV);
    }

}
