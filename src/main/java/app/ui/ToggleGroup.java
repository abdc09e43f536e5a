/*
 * Plays a set of sprites forward or backward together and tracks the group state as 1 or 0. When
 * asked, it also pushes that state as a blend alpha onto every material of every sprite.
 */
package app.ui;

import java.util.ArrayList;

public final class ToggleGroup {
    public final ArrayList items = new ArrayList();
    public float savedAlpha = 1f;
    public float currentState = 1f;

    public final void addItem(Sprite item) {
        items.add(item);
    }

    public final void setActive(boolean active, boolean notify) {
        // A request for the current state returns at once, so animations are not restarted. The
        // initial state is 1, so setActive(true, ...) on a new group does nothing.
        if (currentState == (float)(active ? 1 : 0)) {
            return;
        }
        for (Sprite item : (ArrayList<Sprite>)items) {
            // The sign of the speed picks the playback direction.
            item.speed = active ? 1f : -1f;
            item.play(0, false, null);
            // On deactivation the animation starts from its end, so it plays back to the start.
            if (!active && item.current != null) {
                item.time = item.current.newValue;
            }
            // The state is written inside the loop, so with no items it keeps its old value.
            currentState = active ? 1f : 0f;
        }
        // Each notifying call adds a new BlendState with alpha 1 or 0 to every material of every
        // item.
        if (notify) {
            savedAlpha = currentState;
            for (Sprite item : (ArrayList<Sprite>)items) {
                BagIterator it = item.materials.iterator();
                while (it.hasNext()) {
                    ((ColorTarget)it.next()).add(new BlendState(savedAlpha));
                }
            }
        }
    }
}
