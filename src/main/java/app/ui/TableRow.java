package app.ui;

/**
 * One entry of the search panel (NpcInteractionPanel2): whether it matches an id or a typed name,
 * the cells of its result row, and what enter or its button runs. The code doesn't give this class
 * (the panel calls it SearchEntry); its plainest form from ItemRow and PlayerMarker.
 */
public abstract class TableRow implements Runnable {
    public abstract boolean matches(int key, String name);

    public abstract void fillCell(LayoutRoot row);
}
