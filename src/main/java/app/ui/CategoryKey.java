package app.ui;

/** The category a box filter shows; new CategoryKey() is every category (index -1). */
public final class CategoryKey {
  public final int index;

  public CategoryKey() {
    this(-1);
  }

  public CategoryKey(int index) {
    this.index = index;
  }
}
