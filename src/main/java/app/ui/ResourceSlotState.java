/*
 * Applies a record that moves a keyed registry from one object id to another. read must run first,
 * filling both handles from the stream; apply then acts only when the attachment has a
 * guildRoster. It drops the old key from the roster map, closes and rebuilds the context layer's
 * windows when one was open for the old key, rebinds the roster and current user to the new
 * handle, opens a window per member and cleans up entities.
 */
package app.ui;

import java.util.Collection;

public final class ResourceSlotState extends BaseRecord
{


    public CacheKey2 oldHandle;
    public CacheKey2 newHandle;

    @Override
    public final void read()
    {
        oldHandle = readObjectId();
        newHandle = readObjectId();
    }

    @Override
    public final void apply()
    {
        if (getAttachment().guildRoster != null)
        {
            final GameHandler handler = (GameHandler) getAttachment();
            final CacheKey2 oldKey = this.oldHandle;
            // The old entry is removed before the window lookup, which uses the same key in a
            // separate map.
            handler.guildRoster.map.remove(oldKey);
            LinkStatusPage windowHandler = handler.game.hud.contextLayer;
            final KeyedRegistry classList = handler.guildRoster;
            final MonsterEncounterWidget window = (MonsterEncounterWidget) windowHandler.windows.get(oldKey);
            if (window != null)
            {
                windowHandler.windows.remove(oldKey);
                windowHandler.closeWindow(window);
                for (MonsterEncounterWidget other : (Collection<MonsterEncounterWidget>) windowHandler.windows.values())
                {
                    windowHandler.closeWindow(other);
                }
                windowHandler.windows.clear();
                // Windows are reopened here only for rosters with at least two members.
                if (classList != null && classList.values().length >= 2)
                {
                    for (LinkMember spec : classList.values())
                    {
                        windowHandler.openWindow(spec);
                    }
                }
            }

            final GameHandler current = (GameHandler) getAttachment();
            final KeyedRegistry currentList = current.guildRoster;
            // The new handle is bound before currentUser is copied from it, and every member gets
            // a window whatever happened above.
            currentList.boundKey = newHandle;
            windowHandler = current.game.hud.contextLayer;
            windowHandler.currentUser = currentList.boundKey;
            for (LinkMember spec : currentList.values())
            {
                windowHandler.openWindow(spec);
            }

            getAttachment().cleanupEntities();
        }
    }

}
