package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Asset loader whose result passes from loadAsync to loadSync through one field, so it handles one
 * load at a time.
 */
public final class AssetLoader extends AsyncLoader {

    // Stores the loaded asset between loadAsync and loadSync calls
    public Music loadedAsset;

    public AssetLoader(LoaderConfig resolver) {
        super(resolver);
    }

    @Override
    public final DrawList getDependencies(String s, Source2 j, CallbackHolder ie) {
        PlaceholderEntry hc = (PlaceholderEntry) ie;
        // Returns null, meaning this asset declares no dependencies.
        return null;
    }

    @Override
    public final void loadAsync(AssetKey context, String s, RomSource j, CallbackHolder ie) {
        // Load the asset data on the background thread
        PlaceholderEntry hc = (PlaceholderEntry) ie;
        this.loadedAsset = Gdx.audio.newMusic(j);
    }

    @Override
    public final Object loadSync(AssetKey context, String s, RomSource j, CallbackHolder ie) {
        // Return the loaded asset, clearing the reference
        PlaceholderEntry hc = (PlaceholderEntry) ie;
        Music sb = this.loadedAsset;
        // The field is cleared so a later load cannot return this asset again.
        this.loadedAsset = null;
        return sb;
    }
}
