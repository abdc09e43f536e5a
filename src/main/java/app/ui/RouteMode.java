package app.ui;

/**
 * The kind of a map layer (TileLayer3.routeMode) and of a route segment (Cell3.getBounds);
 * layers built from route tiles are ROUTE, segments flagged 0x1000 are UNDERGROUND.
 */
public enum RouteMode {
	ROUTE,
	UNDERGROUND
}
