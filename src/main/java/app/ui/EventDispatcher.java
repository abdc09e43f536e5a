package app.ui;

/**
 * A listener for pointer events: it turns a MotionState into calls of onPlacementCheck (press),
 * onBounce (drag), onDrop (release), onTimeout (pointer entered) and onReset (pointer left),
 * with the point in the listening actor's coordinates. A press that is accepted makes the
 * listener the pointer's touch focus, so the drag and release reach it too.
 */
public class EventDispatcher implements EventListener {
    public static final Vector2 tmpCoords = new Vector2();

    @Override
    public boolean handleEvent(PoolItem event) {
        if (!(event instanceof MotionState)) return false;
        MotionState e = (MotionState) event;
        toLocal(e.listenerContext, tmpCoords.set(e.timeA, e.timeB));
        float x = tmpCoords.x, y = tmpCoords.y;
        switch (e.source) {
            case touchDown:
                boolean accepted = onPlacementCheck(e, x, y, e.stepIndex, e.lastIndex);
                if (accepted && e.loop && e.stage != null) {
                    PoolEntry focus = (PoolEntry) e.stage.eventPool.obtain(PoolEntry.class);
                    focus.head = e.targetContext;
                    focus.tail = e.listenerContext;
                    focus.current = this;
                    focus.startIndex = e.stepIndex;
                    focus.endIndex = e.lastIndex;
                    e.stage.listeners.add(focus);
                }
                return accepted;
            case touchUp:
                onDrop(e, x, y, e.stepIndex, e.lastIndex);
                return true;
            case touchDragged:
                onBounce(e, x, y, e.stepIndex);
                return true;
            case enter:
                onTimeout(e.stepIndex);
                return false;
            case exit:
                onReset(e.stepIndex);
                return false;
            case mouseMoved:
                onClear();
                return false;
            default:
                return false;
        }
    }

    /** Stage coordinates to the actor's own, from the root down. */
    public static Vector2 toLocal(EvalContext actor, Vector2 point) {
        if (actor == null) return point;
        toLocal(actor.parent, point);
        actor.applyTransform(point);
        return point;
    }

    public boolean onPlacementCheck(MotionState event, float x, float y, int pointer, int button) {
        return false;
    }

    public void onBounce(MotionState event, float x, float y, int pointer) {
    }

    public void onDrop(MotionState event, float x, float y, int pointer, int button) {
    }

    public void onTimeout(int pointer) {
    }

    /** Runs when the pointer moves without a press (ScrollBarDragListener lays its bars out then). */
    public void onClear() {
    }

    public void onReset(int pointer) {
    }
}
