/*
 * A BaseBreakEngine subtype built from width, height, tile type and size.
 */
package app.ui;

public class ScaledSpec extends BaseBreakEngine {

    public ScaledSpec(float width, float height, int tileType, float tileSize) {
        int parity = tileType % 2;
    }
}
