/*
 * Releases a group of resources together: dispose casts every element of the bag to Disposable and
 * disposes it in iteration order, then clears the bag so a second dispose finds nothing.
 */
package app.ui;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;

public final class AttributeShaderResources implements Disposable {

	public static final Logger2 LOG = LogFactory.getLogger(AttributeShaderResources.class);

	public final Bag disposables = new Bag();

	static {
		new VertexAttributes(new VertexAttribute(1, 3, "a_position"),
				new VertexAttribute(16, 2, "a_texCoord0"), new VertexAttribute(2, 4, "a_color"),
				new VertexAttribute(512, 4, "a_sizeAndRotation"));
	}

	@Override
	public final void dispose() {
		BagIterator e;
		for (e = this.disposables.iterator(); e.hasNext();) {
			((Disposable) e.next()).dispose();
		}
		this.disposables.clear();
	}
}
