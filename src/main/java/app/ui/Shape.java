package app.ui;

/**
 * The code doesn't give this class: a shape that holds its particle sprites, from its callers
 * (ShapeCollection copies shapes and disposes their sprites' loaders; SpriteState holds one).
 */
public final class Shape {
	public final Bag sprites;

	public Shape() {
		this.sprites = new Bag();
	}

	// The copy holds the same sprites in a list of its own.
	public Shape(Shape other) {
		this.sprites = new Bag(other.sprites);
	}
}
