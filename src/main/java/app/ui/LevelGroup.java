package app.ui;

/**
 * How a map layer is framed on screen (TileLayer3.routeRule): layers outside LEVEL0 get the frame
 * and scroll offset of MapScreen and MapRenderer.
 */
public enum LevelGroup {
	LEVEL0,
	LEVEL1,
	LEVEL2
}
