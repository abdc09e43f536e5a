package app.ui;

/** Part under the name TiledNinePatch and Bounds2 give it (the same draw into a rectangle). */
public interface Drawable2 extends Part {

   /**
    * The draw target is the rectangle given by position and size.
    */
   void draw(Batch2 batch, float x, float y, float width, float height);
}
