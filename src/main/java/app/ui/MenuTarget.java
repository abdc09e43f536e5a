package app.ui;

/** What a CardMenu entry holds: the id of the card it acts on (StageScreen compares it with Card.id). */
public final class MenuTarget {
    public final CacheKey2 id;

    public MenuTarget(CacheKey2 id) {
        this.id = id;
    }
}
