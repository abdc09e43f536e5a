/*
 * Translates integer tags 1 to 10 into mouse cursor names: the base cursor, four edges, four
 * corners and an "all" variant. _values hands out whatever IndexTable.copyFirst returns for the
 * count 10.
 */
package app.ui;

public abstract class CursorNames {

    public static int[] _values() {
        return IndexTable.copyFirst(10);
    }

    public static String cursorName(int tag) {
        switch (tag) {
            case 1:
                return "mouseCursor";
            case 2:
                return "mouseCursor.left";
            case 3:
                return "mouseCursor.top";
            case 4:
                return "mouseCursor.right";
            case 5:
                return "mouseCursor.bottom";
            case 6:
                return "mouseCursor.top-left";
            case 7:
                return "mouseCursor.top-right";
            case 8:
                return "mouseCursor.bottom-right";
            case 9:
                return "mouseCursor.bottom-left";
            case 10:
                return "mouseCursor.all";
            default:
                // Any tag outside 1 to 10, including 0, ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

}
