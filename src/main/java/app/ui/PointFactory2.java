/*
 * Writes left and gridY into the shared GameConstants.sharedA vector and returns it, so each call
 * overwrites the previous result.
 */
package app.ui;

public final class PointFactory2 extends GameConstants {
    @Override
    public final Vector2 createBounds(float localX, float gridY, float left, float right) {
        Vector2 point = GameConstants.sharedA;
        point.x = left;
        point.y = gridY;
        return point;
    }
}
