package app.ui;

/** The filter of a category box in the PC box window: its category key and filter mode. */
public final class CategoryFilter {
  public static final int DEFAULT = 0;

  public final CategoryKey key;
  public final int mode;

  public CategoryFilter(CategoryKey key, int mode) {
    this.key = key;
    this.mode = mode;
  }
}
