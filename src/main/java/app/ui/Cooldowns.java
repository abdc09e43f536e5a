/*
 * Tracks the active timed effects per type as ProgressCounters in an EventQueue locked on itself,
 * and tells listeners when the set changes. setCooldown creates or updates a counter with a
 * deadline in epoch seconds, or removes it when the count is zero. show adds an untimed entry and
 * clearCooldown removes one. Each change calls notifyChanged, which rebuilds every registered
 * PlayerEffectsFrame and updates the HUD's social state. Types with no entry in the shared buffer
 * are ignored.
 */
package app.ui;

import java.util.Iterator;

public final class Cooldowns {
    public final EventQueue cooldowns = new EventQueue();

    public final void setCooldown(int count, String icon, short type) {
        BoostInfo node = (BoostInfo) SharedHolder.SHARED.buffer.getValue(type);
        if (node == null) {
            return;
        }

        synchronized (this.cooldowns) {
            if (count != 0) {
                ProgressCounter counter = (ProgressCounter) this.cooldowns.getValue(type);
                if (counter == null) {
                    counter = new ProgressCounter(node, icon);
                    this.cooldowns.setValue(type, counter);
                }

                counter.count = count;
                // For example, at epoch second 1000 with count 30, the limit becomes 1030.
                counter.limit = (int) (System.currentTimeMillis() / 1000L) + count;
                // Listeners run while the cooldowns lock is held.
                this.notifyChanged();
            } else {
                // A zero count removes the entry; Java locks are reentrant, so clearCooldown can
                // take the same lock again here.
                this.clearCooldown(type);
            }
        }
    }

    /**
     * Shows an effect that has no deadline (GameClient's untimed item statuses): its counter keeps
     * count and limit 0.
     */
    public final void show(short type) {
        BoostInfo node = (BoostInfo) SharedHolder.SHARED.buffer.getValue(type);
        if (node == null) {
            return;
        }

        synchronized (this.cooldowns) {
            if (this.cooldowns.getValue(type) == null) {
                this.cooldowns.setValue(type, new ProgressCounter(node, ""));
            }
            this.notifyChanged();
        }
    }

    public final void clearCooldown(short type) {
        synchronized (this.cooldowns) {
            // Listeners are notified only when an entry was actually removed.
            if (this.cooldowns.remove(type) == null) {
                return;
            }

            this.notifyChanged();
        }
    }

    public final void notifyChanged() {
        Iterator iterator = EventRegistry.listenersFor(PlayerEffectsFrame.class).iterator();
        while (iterator.hasNext()) {
            ((PlayerEffectsFrame) iterator.next()).rebuildItems(this);
        }

        HudScreen screen = HudScreen.instance;
        if (screen != null) {
            screen.updateSocialState();
        }
    }
}
