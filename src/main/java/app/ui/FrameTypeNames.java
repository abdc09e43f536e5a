/*
 * Maps frame type codes 1 to 5 to their names. Any other code yields the four-letter text "null",
 * not a null reference.
 */
package app.ui;

public abstract class FrameTypeNames {
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "HANDSHAKE";
            case 2:
                return "FRAME";
            case 3:
                return "CLOSE";
            case 4:
                return "PING";
            case 5:
                return "PONG";
            default:
                return "null";
        }
    }
}
