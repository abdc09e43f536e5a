/*
 * Handles a drag or move gesture over the map. It does nothing when there is no world, the root is
 * locked or a popup is open, or when the point lands on something in the focus world. Otherwise it
 * hands the point and the world's entities to the root's drag handling. It returns false on every
 * path, so the gesture is never consumed here.
 */
package app.ui;

import java.util.ArrayList;

/**
 * {@link GestureAdapter} that passes touches on empty map space to the game root.
 */
public final class DragTouchHandler extends GestureAdapter {
    public final GameRoot dragController;

    public DragTouchHandler(GameRoot dragController) {
        this.dragController = dragController;
    }

    @Override
    public final boolean onMove(float x, float y) {
        EntityManager2 level;
        if ((level = GameGlobals.gameWorld) == null
                || dragController.isLocked()
                || dragController.popup != null)
            return false;
        JoystickController joystickController = GameGlobals.tutorialState.joystickController;
        EntityWorld tileFrame = joystickController.focus;
        // The shared scratch vector is overwritten in place by unproject, and the hit test then
        // reads those converted coordinates.
        Vector2 point = joystickController.scratchVector;
        point.x = x;
        point.y = y;
        tileFrame.viewport.unproject(point);
        if (joystickController.focus.hit(joystickController.scratchVector.x, joystickController.scratchVector.y,
                false) != null)
            return false;
        dragController.touchPoint.x = x;
        dragController.touchPoint.y = y;
        // The touch point gets its own conversion through the tutorial state's viewport, not the
        // focus world's, and is then cut to whole ints for handleDrag.
        GameGlobals.tutorialState.viewport.unproject(dragController.touchPoint);
        ArrayList list = level.getEntities();
        dragController.handleDrag(true, list, (int)
                        dragController.touchPoint.x,
                (int) dragController.touchPoint.y);
        return false;
    }
}
