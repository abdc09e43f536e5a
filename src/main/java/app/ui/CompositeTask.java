/*
 * Groups timed children under one timed object. Building it tags every child with the group and
 * registers the group with TextureRegistry. execute later unregisters it, removes the tag from
 * each child and runs the children in list order. hasTags ignores the group's own tag, so only a
 * tag from elsewhere counts.
 */
package app.ui;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

// Timed object grouping child objects; its start time is the latest of theirs and starting it starts them all.
public final class CompositeTask extends TimedObject {
    public final List entries;
    public boolean started = false;

    /**
     * The list is stored as given and must hold only TimedObject instances, because the loop casts
     * each one; resetStartTime runs only after every child is tagged.
     */
    public CompositeTask(ArrayList entries) {
        this.entries = entries;
        for (TimedObject child : (ArrayList<TimedObject>) entries) {
            child.addTag(this);
        }
        resetStartTime();
        TextureRegistry.register(this);
    }

    @Override
    public final boolean hasTags() {
        for (TimedObject entry : (List<TimedObject>) entries) {
            // entry.tags may be modified during iteration and throw ConcurrentModificationException
            try {
                if (entry.tags != null && !entry.tags.isEmpty()) {
                    for (Object tag : entry.tags) {
                        // A child whose only tag is this group is skipped; for example, tags
                        // {this, other} return true.
                        if (tag != this) {
                            return true;
                        }
                    }
                }
            } catch (ConcurrentModificationException exception) {
            }
        }
        return super.hasTags();
    }

    @Override
    public final long getStartTime() {
        long value = startTime;
        for (TimedObject entry : (List<TimedObject>) entries) {
            if (entry.getStartTime() > value) {
                value = entry.getStartTime();
            }
        }
        return value;
    }

    @Override
    public final void execute() {
        // The flag makes a second call do nothing, so each child executes at most once through
        // this group.
        if (started) {
            return;
        }
        TextureRegistry.unregister(this);
        started = true;
        for (TimedObject entry : (List<TimedObject>) entries) {
            entry.removeTag(this);
            entry.execute();
        }
    }

}
