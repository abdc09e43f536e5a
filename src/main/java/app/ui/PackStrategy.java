package app.ui;

/**
 * Chooses where on the packer's pages a rectangle goes (RectPacker): it sets the rectangle's x and
 * y and returns the page, adding a page when none has room.
 */
public interface PackStrategy {
   Page pack(BasePacker packer, PackRect rect);
}
