/*
 * Holds one shared default ShortList and one Matrix3f, created once when the class loads.
 */
package app.ui;

public final class ThemeConstants extends Palette2 {

    public static final ShortList defaultStyle = new ShortList();
    public static final Matrix3f defaultPalette = new Matrix3f();

}
