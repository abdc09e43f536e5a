/*
 * Checks whether an int's top byte is exactly 0x08 and, if so, returns it with that bit cleared;
 * untagged values strip to 0.
 */
package app.ui;

public abstract class TagUtil {

    public static int stripTag(int value) {
        // Example: 0x08001234 has top byte 0x08, so it strips to 0x00001234, while 0x18001234
        // fails the top-byte test and gives 0.
        return (value & 0xFF000000) == 0x8000000
               ? value &~ 0x8000000
               : 0;
    }

    public static boolean hasTag(int value) {
        return (value & 0xFF000000) == 0x8000000;
    }
}
