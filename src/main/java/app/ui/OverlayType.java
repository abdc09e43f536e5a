package app.ui;

/**
 * The kind of overlay a map asks MapScreen for (TileMap.overlayType; MapScreen.setOverlay switches
 * on the ordinal, 3 to 17, to pick the overlay class: 3, 5, 13 and 15 ColorOverlay, 6 WaterOverlay,
 * 7 RainOverlay, 8 SpookyOverlay, 11 FadingOverlay, 17 CaveOverlay, any other none). It is not the
 * layer's WeatherType. The code names only NONE and gives no other constant: the others are named
 * by their ordinal, NONE first.
 */
public enum OverlayType {
	NONE,
	TYPE_1,
	TYPE_2,
	TYPE_3,
	TYPE_4,
	TYPE_5,
	TYPE_6,
	TYPE_7,
	TYPE_8,
	TYPE_9,
	TYPE_10,
	TYPE_11,
	TYPE_12,
	TYPE_13,
	TYPE_14,
	TYPE_15,
	TYPE_16,
	TYPE_17
}
