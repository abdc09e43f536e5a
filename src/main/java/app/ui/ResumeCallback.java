/*
 * On continuation, encodes the dialog's seeds for the given index, sends them under the seed type
 * through the global client, then closes the dialog.
 */
package app.ui;

public final class ResumeCallback implements Continuable {
    public final SeedPlantDialog3 task;

    public ResumeCallback(SeedPlantDialog3 task) {
        this.task = task;
    }

    @Override
    public void continueAt(int index) {
        GameClient client = GameGlobals.versionInfo;
        SeedPlantDialog3 task = this.task;
        int seedId = task.seedType;
        // The cast narrows index to short, so values above 32767 wrap.
        short indexval = (short)index;
        byte[] entries = task.encodeSeeds(indexval);

        client.sendPacketBytes(seedId, entries);
        this.task.close();
    }

    @Override
    public void run() {}
}
