/*
 * Shared holder of two arrays of three cached textures, which loadTracks fills from two resource
 * entries and callers read by index. Until loadTracks runs, both lookups return null.
 */
package app.ui;

public final class TrackBank {
    public static final TrackBank INSTANCE = new TrackBank();

    public final CachedTexture[] primaryTracks = new CachedTexture[3];
    public final CachedTexture[] secondaryTracks = new CachedTexture[3];

    /**
     * Each loop fills every slot of its array.
     */
    public final void loadTracks(Context context) {
        // Slot i wraps packet i of the first entry. The second loop wraps items of the other entry
        // through TrackTextureSource instead.
        var primaryPage = new Loader(context.resources.entries.get("/a/2/0/2"));
        for (int i = 0; i < primaryTracks.length; ++i) {
            primaryTracks[i] = new CachedTexture(new PacketSource(primaryPage, i));
        }

        var secondaryPage = new Loader(context.resources.entries.get("/a/2/0/6"));
        for (int i = 0; i < secondaryTracks.length; ++i) {
            secondaryTracks[i] = new CachedTexture(new TrackTextureSource(secondaryPage, i));
        }
    }

    /**
     * Out-of-range tracks fall back to index 0.
     */
    public final CachedTexture primaryTrack(int track) {
        if (track < 0 || track >= primaryTracks.length) {
            track = 0;
        }

        return primaryTracks[track];
    }

    /**
     * Same fallback as primaryTrack, so a track of -1 or 3 returns slot 0.
     */
    public final CachedTexture secondaryTrack(int track) {
        if (track < 0 || track >= secondaryTracks.length) {
            track = 0;
        }

        return secondaryTracks[track];
    }
}
