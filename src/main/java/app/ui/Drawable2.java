package app.ui;

public interface Drawable2 {

   /**
    * The draw target is the rectangle given by position and size.
    */
   void draw(Batch2 batch, float x, float y, float width, float height);
}
