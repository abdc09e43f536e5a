package app.ui;

/** The class whose assertion status SoftIntCache reads; the code doesn't give it. */
public final class CacheOwner {
    private CacheOwner() {
    }
}
