package app.ui;

/** A route of the torn world's map: a rectangle of cells from its origin (WorldMap). The code doesn't give this class. */
public final class RouteRegion {
    public final int originX;
    public final int originY;
    public final int extentX;
    public final int extentY;

    public RouteRegion(int originX, int originY, int extentX, int extentY) {
        this.originX = originX;
        this.originY = originY;
        this.extentX = extentX;
        this.extentY = extentY;
    }
}
