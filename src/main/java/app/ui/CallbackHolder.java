package app.ui;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Holds a callback for when loading has finished.
 */
public class CallbackHolder {
    /**
     * Public and mutable; may be null until a caller assigns it.
     */
    public AssetLoaderParameters.LoadedCallback loadedCallback;
}
