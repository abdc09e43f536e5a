/*
 * A base layout type whose constructors store nothing; the copy constructor only rejects a null
 * source.
 */
package app.ui;

import java.util.Objects;

public class LayoutBase {
    public LayoutBase() {
    }

    public LayoutBase(Drawable2 first, Drawable2 second) {

    }

    public LayoutBase(LayoutBase source) {
        Objects.requireNonNull(source);
    }
}
