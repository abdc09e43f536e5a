/*
 * When run, it first sends an empty packet on the version connection, then calls
 * togglePopup(false, null) on the HUD instance.
 */
package app.ui;

public final class StartupTask
    implements Runnable
{

    @Override
    public final void run()
    {
        GameGlobals.versionInfo.connection.sendPacket(new EmptyBlock());
        HudScreen.instance.togglePopup(false, null);
    }
}
