/*
 * Groups a source scene node with background, foreground and shadow bags, all initially null.
 */
package app.ui;

public final class LayerSet2 {
	public SceneNode source;
	public Bag background = null;
	public Bag foreground = null;
	public Bag shadow = null;
}
