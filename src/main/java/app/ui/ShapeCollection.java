/*
 * Holds a list of shapes; the copy constructor deep-copies each shape, and dispose releases sprite
 * textures.
 */
package app.ui;

public final class ShapeCollection implements Disposable {

	public final Bag items;

	public boolean disposed;

	public ShapeCollection() {
		this.items = new Bag(8);
	}

	public ShapeCollection(ShapeCollection other) {
		this.items = new Bag(true, other.items.size);
		for (int i = 0, len = other.items.size; i < len; i++) {
			this.items.add(copyOf((Shape) other.items.get(i)));
		}
	}

	public static Shape copyOf(Shape original) {
		return new Shape(original);
	}

	@Override
	public final void dispose() {
		// Returns at once unless disposed is already true; otherwise it disposes every sprite
		// texture of every shape and leaves the flag unchanged.
		if (!disposed) return;
		for (int i = 0, len = items.size; i < len; i++) {
			Shape item = (Shape) items.get(i);
			for (BagIterator it = item.sprites.iterator(); it.hasNext(); ) {
				ParticleSprite sprite = (ParticleSprite) it.next();
				sprite.texture.dispose();
			}
		}
	}
}
