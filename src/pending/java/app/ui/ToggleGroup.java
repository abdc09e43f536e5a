package app.ui;

import java.util.ArrayList;

public final class ToggleGroup {
    public final ArrayList items = new ArrayList();
    public float savedAlpha = 1f;
    public float currentState = 1f;

    /**
     * Items are kept in insertion order and setActive visits them in that order.
     */
    public final void addItem(Actor item) {
        items.add(item);
    }

    /**
     * Plays each item forwards (active) or backwards (inactive); does nothing if the group is
     * already in the requested state.
     */
    public final void setActive(boolean active, boolean notify) {
        // State is stored as 1 or 0, so a repeat call with the same value returns here.
        if (currentState == (float)(active ? 1 : 0)) {
            return;
        }
        for (Actor item : (ArrayList<Actor>)items) {
            item.direction = active ? 1f : -1f;
            item.play(0, false, null);
            AnimationHolder holder;
            // On deactivation the animation state is set to frame 2.
            if (!active && (holder = item.animationHolder) != null && holder.state != null) {
                holder.state.frame = 2;
            }
            currentState = active ? 1f : 0f;
        }
        // Only when notify is set is the new state saved and pushed to every color target of every
        // item.
        if (notify) {
            savedAlpha = currentState;
            for (Actor item : (ArrayList<Actor>)items) {
                BagIterator it = item.colorTargets.iterator();
                while (it.hasNext()) {
                    ((ColorTarget)it.next()).apply(new BlendState(savedAlpha));
                }
            }
        }
    }
}
