package app.ui;

/**
 * The kind of weather overlay a map asks MapScreen for (MapScreen.setOverlay switches on the
 * ordinal, 3 to 17, to pick the overlay class). The code names only NONE and gives no other
 * constant, so the enum holds that one; a map's overlay kind can't be read from the code.
 */
public enum OverlayType {
	NONE
}
