package app.ui;

public final class TabCloseTask implements Runnable {
    public final TabButton3 tab;
    public final StatsWindow owner;

    public TabCloseTask(final StatsWindow statsWindow, final TabButton3 tab) {
        super();
        owner = statsWindow;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // Returns early for a tab with no view.
        if (tab.selection == null) return;
        // The tab's header must belong to this window's tab bar, otherwise an
        // IllegalArgumentException is thrown.
        if (tab.listener.parent != owner.scene.tabBar)
            throw new IllegalArgumentException("Invalid tab");
        int activeIndex = -1;
        if (tab == owner.scene.selected) activeIndex = owner.scene.tabs.indexOf(tab);
        tab.setContent(null);
        owner.scene.tabBar.removeChild(tab.listener);
        owner.scene.tabs.remove(tab);
        if (activeIndex >= 0 && !owner.scene.tabs.isEmpty())
            owner.scene.select(owner.scene.tabs.get(Math.min(owner.scene.tabs.size() - 1, activeIndex)));
        owner.scene.refresh();
        // Once more than two tabs remain, closing the shown tab jumps back to the first tab.
        if (activeIndex >= 0 && owner.scene.tabCount() > 2)
            owner.scene.select(owner.scene.tabs.get(0));
    }
}
