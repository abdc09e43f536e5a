package app.ui;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * What CallbackHolder (the loaders' parameters) tells when an asset has loaded: libGDX's
 * AssetLoaderParameters.LoadedCallback under the name the code uses.
 */
public interface LoadCallback extends AssetLoaderParameters.LoadedCallback {
}
