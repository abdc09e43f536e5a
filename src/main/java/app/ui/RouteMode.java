package app.ui;

/**
 * The kind of a map layer (TileLayer3.routeMode); layers built from route tiles are ROUTE.
 */
public enum RouteMode {
	ROUTE
}
