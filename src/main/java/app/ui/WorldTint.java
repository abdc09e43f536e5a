package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntMap;

/**
 * The overworld's time-of-day tint (GameGlobals.dialogState; MapScreen calls the class DialogState
 * and the renderers GameConfig, names that other classes hold). MapScreen sets the darkness level
 * every frame; the map, tile and actor renderers draw with {@link #tintBits} and, while it is dark,
 * draw the tiles' light overlays untinted over it.
 */
public final class WorldTint {

	/** The world's batch colour, packed; white by day. */
	public static float tintBits = Color.WHITE_FLOAT_BITS;
	public static final Color color = new Color(Color.WHITE);
	/** 0 by day up to 255 at night; above 0 the overlays are drawn. */
	public static int level;
	/** The second argument of the last setLevel: true only under water. */
	public static boolean submerged;

	/** Light overlays keyed by frame, tile kind and level id (TileRenderer3's keys). */
	public final IntMap<ParticleSprite> overlays = new IntMap<>();
	/** The tile sets built so far, by their two set ids (TileMap's getTileSet). */
	public final IntMap<TileSet> tileSets = new IntMap<>();

	/**
	 * Ramps the colour as MapScreen ramps the 3D light over dusk and dawn: white at level 0 down to
	 * 0.29, 0.29, 0.5 at 255. Alpha stays 1, since the batch colour's alpha fades the sprites.
	 */
	public void setLevel(int level, boolean submerged) {
		WorldTint.level = level;
		WorldTint.submerged = submerged;
		float value = (255 - level) / 255.0f;
		color.set(value * 0.71f + 0.29f, value * 0.71f + 0.29f, value * 0.5f + 0.5f, 1.0f);
		tintBits = color.toFloatBits();
	}

	/**
	 * The tile set joining sets a and b, built on first use and kept while the world is. The caller
	 * doesn't say which image it reads; the first GBA image (client.roms.fr) is taken. Without
	 * one, the set of blank tiles.
	 */
	public TileSet getTileSet(int setA, int setB) {
		int key = setA << 16 | setB & 0xFFFF;
		TileSet set = tileSets.get(key);
		if (set == null) {
			GbaRom rom = GameGlobals.currentLevel == null ? null : GameGlobals.currentLevel.primaryRom;
			set = rom != null ? new TileSet(setA, setB, rom) : new TileSet(setA, setB);
			tileSets.put(key, set);
		}
		return set;
	}

	/** The world is gone: drops the overlays and turns the tint back to day. */
	public void dispose() {
		overlays.clear();
		tileSets.clear();
		setLevel(0, false);
	}
}
