package app.ui;

import java.util.Collection;

public final class ResourceSlotState extends BaseRecord
{


    public WindowKey oldHandle;
    public WindowKey newHandle;

    @Override
    public final void read()
    {
        // Reads the old key first and then the new one; this order must match the incoming record.
        oldHandle = readObjectId();
        newHandle = readObjectId();
    }

    @Override
    public final void apply()
    {
        // Nothing happens without a guild roster.
        if (getAttachment().guildRoster != null)
        {
            final GameHandler handler = (GameHandler) getAttachment();
            final WindowKey oldKey = this.oldHandle;
            handler.guildRoster.members.remove(oldKey);
            LinkStatusPage windowHandler = handler.game.ui.linkPage;
            final Node3 classList = handler.guildRoster;
            // Only when the old key has an open window are all windows closed and reopened from
            // the roster.
            final GameWindow window = (GameWindow) windowHandler.windows.get(oldKey);
            if (window != null)
            {
                windowHandler.windows.remove(oldKey);
                windowHandler.closeWindow(window);
                for (GameWindow other : (Collection<GameWindow>) windowHandler.windows.values())
                {
                    windowHandler.closeWindow(other);
                }
                windowHandler.windows.clear();
                // The reopen runs only if the roster lists at least two specs.
                if (classList != null && classList.windowSpecs().length >= 2)
                {
                    for (WindowSpec spec : classList.windowSpecs())
                    {
                        windowHandler.openWindow(spec);
                    }
                }
            }

            // The owner is read again after the windows have been closed.
            final GameHandler current = (GameHandler) getAttachment();
            final Node3 currentList = current.guildRoster;
            // The new key becomes active on both the roster and the page before the windows open,
            // so they open for it.
            currentList.activeKey = newHandle;
            windowHandler = current.game.ui.linkPage;
            windowHandler.activeKey = currentList.activeKey;
            for (WindowSpec spec : currentList.windowSpecs())
            {
                windowHandler.openWindow(spec);
            }

            // Runs last, after every window change.
            getAttachment().cleanupEntities();
        }
    }

}
