package app.ui;

/**
 * The behaviour WorldMap gives each cell of a route: the map and the route the cell belongs to.
 * The code doesn't give this class or what a route cell does beyond a plain cell, so it behaves as
 * one.
 */
public final class RouteHandler extends TileBehavior {
    public final WorldMap map;
    public RouteRegion route;

    public RouteHandler(WorldMap map) {
        this.map = map;
    }

    public void setRoute(RouteRegion route) {
        this.route = route;
    }
}
