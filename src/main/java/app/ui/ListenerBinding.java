/*
 * A record that reads a target id and, when applied, hands itself to the stage holder's message
 * queue, or posts a lookup when there is no stage holder. The lookup opens the chat window for the
 * target's entry. removeBinding matches on target, so read must have run first.
 */
package app.ui;

import java.util.Iterator;

public final class ListenerBinding extends BaseRecord {
    public static int instanceCount;
    public CacheKey2 target;

    @Override
    public final void read() {
        this.target = readObjectId();
    }

    @Override
    public final void apply() {
        if (GameGlobals.stageHolder != null) {
            if (GameGlobals.isTouchOrMobile()) {
                GameGlobals.stageHolder.pendingMessages.add(new QueuedHandler(this));
            } else {
                GameGlobals.stageHolder.pendingMessages.add(new RegisterHandler(this));
            }
        } else {
            ServiceRegistry.platformInfo.post(this::removeBinding);
        }
    }

    public final void removeBinding() {
        final SlotRegistry chatMessageQueue = getAttachment().getSpellBookEntry(CounterKind.NORTH);
        final CacheKey2 target = this.target;
        TimedEntry m = null;
        // The scan holds the registry's lock, and openChatWindow runs after the lock is released;
        // with no match m stays null and null is passed on.
        synchronized (chatMessageQueue) {
            for (final Iterator iterator = chatMessageQueue.pendingItems.iterator(); iterator.hasNext(); ) {
                final TimedEntry m2 = (TimedEntry) iterator.next();
                if (m2.owner.equals(target)) {
                    m = m2;
                    break;
                }
            }
        }
        HudScreen.instance.openChatWindow(m);
    }
}
