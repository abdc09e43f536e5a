/*
 * Reads the texture attribute and passes its U/V start and size to the render context for this
 * pass.
 */
package app.ui;

public final class TileDataSetter extends NoGlobalPolicy {
	@Override
	public void set (RenderContext2 r, int pass, Renderable2 renderable, ComponentHolder cd) {
		AttributeKey props = (AttributeKey) cd.findById(AttributeKey.TEXTURE);
		r.set(pass, props.startU, props.startV, props.sizeU, props.sizeV);
	}
}
