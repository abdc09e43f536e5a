package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector3;

/**
 * The monster sprite registry: a species' frames (by variant, species or sprite id, shiny and
 * alternate-form flags), its party icons, frame durations and scale, and the species a form is
 * drawn as. The frames are read from the DS cartridge's sprite archives, and no reader of those is
 * part of the program, so the code doesn't give this class's own behaviour: every species has one
 * blank frame (missing art is a blank placeholder), no frame durations, scale 1, and is drawn as
 * itself (no form table is in the code).
 */
public final class Sprites {
	public static final Sprites INSTANCE = new Sprites();
	/** The same registry under the names its callers use. */
	public static final Sprites DEFAULT = INSTANCE, sheets = INSTANCE, offsets = INSTANCE;
	/** ChannelFactory2's name for the registry. */
	public static final Sprites registry = INSTANCE;
	/** The species shown for a special-flagged monster (PokemonData); the code gives no value. */
	public static final short SPECIAL_SPECIES = 0;
	/** The species whose model EggScreen shows as the egg's shell; the code gives no value. */
	public static final short ON_STATE = 0;
	/** Stand-in: the DS data this reads isn't in the program. EggScreen's egg-shell sheet of a type: its six crack stages, blank. */
	private static final MediaSource SHELL_SHEET = new MediaSource(new Source2()) {
		@Override
		public Entry2[] getPlayers(com.badlogic.gdx.graphics.Texture.TextureWrap wrap) {
			return new Entry2[] {Entry2.placeholder, Entry2.placeholder, Entry2.placeholder, Entry2.placeholder, Entry2.placeholder, Entry2.placeholder};
		}
	};
	/** Pixmap's own default, which WrappedSource applies to what it opens. */
	public static final Pixmap.Filter defaultFilter = Pixmap.Filter.BiLinear;
	/**
	 * Stand-in: the DS data this reads isn't in the program. The colour-table and raw-file archives
	 * (PixmapSource, AssetProviderFactory) are empty.
	 */
	public final Reader2 colorTables = new Reader2(), files = new Reader2();
	/** FrameImageFactory's name for the raw-file archive. */
	public final Reader2 archive = this.files;

	/** Sets the filter that the bitmap is drawn with (WrappedSource). */
	public static void applyFilter(Bitmap bitmap, Pixmap.Filter filter) {
		bitmap.setFilter(filter);
	}

	public static Sprites getInstance() {
		return INSTANCE;
	}

	public static Sprites instance() {
		return INSTANCE;
	}

	/** The species a form of a species is drawn as. */
	public static short displaySpecies(int form, short species) {
		return species;
	}

	public static short resolveSpecies(short species, int form) {
		return species;
	}

	/** MonsterFrame hands the species' entry (Unit.getSpecies): its id. */
	public static short resolveSpecies(Definition species, int form) {
		return resolveSpecies(species.getId(), form);
	}

	/** The level key of a species in a zone (PlayerData). */
	public static short resolve(int zoneOffset, short species) {
		return species;
	}

	/** The sprite id of a type id in a variant (EncounterCounter). */
	public static short toSpriteId(int variant, short typeId) {
		return typeId;
	}

	/** The key of frame set frameSetId in strip stripIndex. */
	public static short frameKey(int stripIndex, int frameSetId) {
		return (short) frameSetId;
	}

	/** Where a species' sprite sits off its place (LevelLoader); no offset table is in the code. */
	public Vector3 offsetFor(short species, boolean back) {
		return new Vector3();
	}

	/** EggScreen's: the egg-shell sheet of a type's key (MonsterType.sheetKey); stand-in, the same blank sheet for all. */
	public MediaSource get(int sheetKey) {
		return SHELL_SHEET;
	}

	/** EggScreen's: the frames of the shell's broken pieces; stand-in, one blank frame. */
	public Entry2[] getDotCorners() {
		return frames();
	}

	private static Entry2[] frames() {
		return new Entry2[] {Entry2.placeholder};
	}

	public boolean isAvailable(int variant, int species, boolean shiny, boolean alternate) {
		return true;
	}

	public boolean exists(int variant, int species, boolean shiny, boolean alternate) {
		return true;
	}

	public boolean hasAnimation(int variant, int species, boolean shiny, boolean alternate) {
		return false;
	}

	public boolean hasDuration(int variant, int species, boolean shiny, boolean alternate) {
		return false;
	}

	/** Per-frame durations in milliseconds, or null. */
	public int[] getFrameDurations(int variant, int species, boolean shiny, boolean alternate) {
		return null;
	}

	public int[] getDurations(int variant, int species, boolean shiny, boolean alternate) {
		return null;
	}

	public float getScale(int variant, int species) {
		return 1f;
	}

	public Entry2[] getFrames(int variant, int spriteId, boolean shiny, boolean alternate) {
		return frames();
	}

	public Entry2[] getSprites(int variant, int species, boolean shiny, boolean alternate) {
		return frames();
	}

	/** IncubatorPanel's egg frames for a monster's kind, and an egg's frames in a menu. */
	public Entry2[] getStateFrames(MonsterType kind, boolean animated) {
		return frames();
	}

	public Entry2[] getItemFrames(PokemonData monster, byte variant) {
		return frames();
	}

	public Entry2[] load(int variant, int species, boolean shiny, boolean alternate) {
		return frames();
	}

	public Entry2[] loadFrames(int strip, int frameKey, boolean shiny, boolean mirrored) {
		return frames();
	}

	public Entry2[] lookup(int variant, int iconId, boolean shiny, boolean alternate) {
		return frames();
	}

	/** A particle sprite group's frames (ChannelFactory2): one blank frame, as for every species. */
	public SpriteFrame[] lookup(short group, byte variant, boolean flag) {
		return new SpriteFrame[] {SpriteFrame.create(group, 0, 0, 0, 0, 0, 0)};
	}

	public Entry2[] resolveKind(int variant, int spriteId, boolean special, boolean boosted) {
		return frames();
	}

	/** The frames of a monster type (placeholder monsters in the party). */
	public Entry2[] resolve(MonsterType state, boolean shiny) {
		return frames();
	}

	public Entry2[] getIcon(int variant, int species, boolean flagA, boolean flagH) {
		return frames();
	}

	public Entry2[] getIcons(int variant, int species, boolean flagA, boolean flagH) {
		return frames();
	}

	/**
	 * The DS animated renderer of a species or effect (ModelActor's fallback, the Hall of Fame's and
	 * the team preview's monsters, IntroScene's effects, SpinWheelActor's icons). Its frames are in
	 * the cartridge's archives, which no reader here has: a blank placeholder, a renderer with no
	 * frames, whose sprite stays transparent.
	 */
	public ParticleRenderer createRenderer(short species, boolean back, byte variant, boolean alternate, int signature) {
		return new ParticleRenderer(null, null, null, null, null, null, null);
	}

	public Entry2[] getEntries(int species, int spriteId, int signature, boolean shiny) {
		return frames();
	}
}
