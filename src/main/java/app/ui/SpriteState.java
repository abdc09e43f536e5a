/*
 * Plain mutable data holder with no behaviour; callers set its fields directly.
 */
package app.ui;

public final class SpriteState
{
	public Callback texture;
	public Shape shape;
	public float offsetX;
	public float offsetY;
	public float speed;
	public float alpha;
	public int frame;
}
