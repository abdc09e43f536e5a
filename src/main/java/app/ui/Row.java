package app.ui;

/**
 * A page that RectPacker fills shelf by shelf, top to bottom.
 */
public final class Row extends Page {
   public final Bag<Shelf> spans = new Bag<>();

   public Row(BasePacker packer) {
      super(packer);
   }
}
