package app.ui;

/**
 * Parameters handed to an AssetLoader's load calls (PlaceholderEntry is the empty one). The code
 * doesn't give this class and reads nothing from it; plainest form.
 */
public abstract class BaseEntry extends CallbackHolder {
}
