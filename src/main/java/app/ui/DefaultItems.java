/*
 * Exposes a shared one-element array holding a single DefaultItem.
 */
package app.ui;

public abstract class DefaultItems {
   public static final DefaultItems[] DEFAULT_ITEMS = new DefaultItems[]{new DefaultItem()};
}
