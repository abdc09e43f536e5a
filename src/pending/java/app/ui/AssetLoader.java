package app.ui;

/**
 * Asset loader whose result passes from loadAsync to loadSync through one field, so it handles one
 * load at a time.
 */
public final class AssetLoader extends AssetLoaderBase {

    // Stores the loaded asset between loadAsync and loadSync calls
    public LoadedAsset loadedAsset;

    public AssetLoader(AssetResolver resolver) {
        super(resolver);
    }

    @Override
    public final DrawList getDependencies(String s, RomSource j, BaseEntry ie) {
        AssetOptions hc = (AssetOptions) ie;
        // Returns null, meaning this asset declares no dependencies.
        return null;
    }

    @Override
    public final void loadAsync(AssetContext context, String s, RomSource j, BaseEntry ie) {
        // Load the asset data on the background thread
        AssetOptions hc = (AssetOptions) ie;
        this.loadedAsset = ServiceRegistry.inputHandler.loadAsset(j);
    }

    @Override
    public final Object loadSync(AssetContext context, String s, RomSource j, BaseEntry ie) {
        // Return the loaded asset, clearing the reference
        AssetOptions hc = (AssetOptions) ie;
        LoadedAsset sb = this.loadedAsset;
        // The field is cleared so a later load cannot return this asset again.
        this.loadedAsset = null;
        return sb;
    }
}
