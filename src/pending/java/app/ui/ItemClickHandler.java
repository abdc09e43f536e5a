package app.ui;

/**
 * A row of RankingTask's seed menu: a click puts the chosen entry into the plot the menu was
 * opened for, as SeedPlantDialog4's menu rows set its gem slot. The code doesn't give this class:
 * its plainest form from RankingTask.
 */
public final class ItemClickHandler implements Runnable {
    public final RankingTask task;
    public final Descriptor2 entry;

    public ItemClickHandler(RankingTask task, Descriptor2 entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.task.layout.plots[this.task.slot].setDescriptor(this.entry);
    }
}
