package app.ui;

/** Holds one normalizer (SharedResources). The code doesn't give this class; its plainest form from that caller. */
public final class ObjectHolder {
    public final TableTextProcessor normalizer;

    public ObjectHolder(TableTextProcessor normalizer) {
        this.normalizer = normalizer;
    }
}
