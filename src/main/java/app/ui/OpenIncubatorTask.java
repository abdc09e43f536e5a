/*
 * Runnable that builds a battle scene from the source item's registry entry and makes it the
 * global stage. If no scene is built, nothing changes; otherwise the vault window closes and a
 * spawn timer is queued before the stage is published.
 */
package app.ui;

public final class OpenIncubatorTask implements Runnable
{
    public final Message3 source;
    
    public OpenIncubatorTask(final Message3 source) {
        this.source = source;
    }
    
    @Override
    public final void run() {
        final Battle stageHolder;
        if ((stageHolder = SceneFactory2.createScene(EntryRegistry2.INSTANCE.getOrCreate(this.source.itemId).registry)) == null) {
            return;
        }
        HudScreen.instance.toggleVaultWindow(false);
        stageHolder.pendingMessages.add(new SpawnTimer());
        GameGlobals.stageHolder = stageHolder;
    }
}
