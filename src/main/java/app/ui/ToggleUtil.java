/*
 * Flips side 1 to 2; any other value, including 2, gives 1.
 */
package app.ui;

public abstract class ToggleUtil {

    public static int toggleSide(int side) {

        if (side != 1) {
            return 1;
        } else {
            return 2;
        }
        
    }

}
