/*
 * Maps each PointerEventType ordinal to a switch case number: touchDown 1, touchUp 2, touchDragged
 * 3, and any other type 0.
 */
package app.ui;

public abstract class TouchEventMap {
    // Switch case number for each touch event type
    public static final int[] touchTypeIndex;

    static {
        int[] map = touchTypeIndex = new int[PointerEventType.values().length];
        // Each guard lets a constant missing at run time leave its slot 0 instead of failing class
        // setup.
        try {
            map[PointerEventType.touchDown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            touchTypeIndex[PointerEventType.touchUp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            touchTypeIndex[PointerEventType.touchDragged.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
