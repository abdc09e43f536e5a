package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * One page of a packer: the image the packed bitmaps are drawn into, and the texture made from it.
 * dirty means the image changed since the texture was last uploaded.
 */
public class Page {
   public final Bitmap image;
   public Texture texture;
   public boolean dirty;

   public Page(BasePacker packer) {
      this.image = new Bitmap(packer.pageWidth, packer.pageHeight, packer.pageFormat);
      this.image.setBlend(BlendMode.None);
      this.image.setColor(0);
      this.image.fill();
   }
}
