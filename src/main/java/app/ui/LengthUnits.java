/*
 * Maps integer unit codes 1 to 6 to their short names, and reports codes 3 and 4 as relative while
 * the other known codes are not.
 */
package app.ui;

public abstract class LengthUnits {
    public static boolean isRelativeUnit(int u) {
        switch (u) {
            case 1: return false;
            case 2: return false;
            case 3: return true;
            case 4: return true;
            case 5: return false;
            case 6: return false;
        }
        // throw null raises a NullPointerException for any code outside 1 to 6.
        throw null; // unsupported unit code
    }
    public static String unitName(int u) {
        switch (u) {
            case 1: return "px";
            case 2: return "pt";
            case 3: return "em";
            case 4: return "ex";
            case 5: return "%";
            case 6: return "auto";
        }
        throw null; // unsupported unit code
    }
}
