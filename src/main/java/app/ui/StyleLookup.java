package app.ui;

/**
 * Where widgets look up their styles by type and name (ToggleButton, ImageButtonWidget).
 */
public interface StyleLookup {
    <T> T get(Class<T> type, String name);

    /** The style registered under the name "default". */
    default <T> T get(Class<T> type) {
        return get(type, "default");
    }

    /** The drawable registered under the name (DrawableImage). */
    default Drawable2 findDrawable(String name) {
        return get(Drawable2.class, name);
    }
}
