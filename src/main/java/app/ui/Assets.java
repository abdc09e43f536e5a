package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Texture;

/**
 * The shared art the HUD, windows and screens draw: regions and textures loaded once, on first
 * use, plus the ROM tiles that GbaRom stores here when it loads. No code names the atlas files
 * the game's own art came from, so every region is taken by name from the shipped theme atlas,
 * and a name it does not hold gives its blank page region (missing art is a blank placeholder).
 */
public final class Assets {

	public static final String ATLAS = "themes/default/default.atlas";

	public static Assets instance;

	public final TextureAtlas atlas;
	/** The atlas's first region, drawn for every region the atlas does not hold. */
	public final TextureRegion blank;

	public final TextureRegion[] icons = new TextureRegion[9];
	public final TextureRegion[] addonIcons = new TextureRegion[9];
	public final TextureRegion[] statusIcons = new TextureRegion[8];
	/** One per status flag, in the order of {@link #iconIndex(byte)}. */
	public final TextureRegion[] abilityIcons = new TextureRegion[6];
	public final TextureRegion[] animationRegions = new TextureRegion[1];
	public final TextureRegion[] borders = new TextureRegion[1];
	/** A move's category badges by ItemKind index (OverlayFactory); the code doesn't give their art, so the atlas's "category" regions or blank. */
	public final TextureRegion[] regions = new TextureRegion[7];
	/** ParticleBatch2's particle art by phase 0 to 2; the code doesn't name it, so the atlas's "particle" regions or blank. */
	public final TextureRegion[] particleRegions = new TextureRegion[3];
	public TextureRegion panel, itemIcon, moneyIcon, iconRegion, iconRegionAlt, auraTexture, settingsIcon, flagIcon;
	/** The trade window's shiny badges (TradeScreen). */
	public TextureRegion shinyIcon, specialShinyIcon;
	public final ParticleSprite flashSprite;

	/** Set by GbaRom: eight 16x16 tiles per ROM revision, the bank frames and the overlay. */
	public final Entry2[][] tileSheets = new Entry2[2][8];
	public Entry2[] bankEntries;
	public CachedTexture overlayTexture;
	public Entry2 emptyFrame = Entry2.placeholder;
	/** The incubator slot's icon tint while it runs and while it is idle (IncubatorPanel); the code doesn't give them: full colour, and half grey. */
	public final com.badlogic.gdx.graphics.Color activeTint = new com.badlogic.gdx.graphics.Color(1f, 1f, 1f, 1f);
	public final com.badlogic.gdx.graphics.Color idleTint = new com.badlogic.gdx.graphics.Color(0.5f, 0.5f, 0.5f, 1f);
	/** EncounterCounter's check mark; the code doesn't name its region ("check" here, blank until the atlas has one). */
	public TextureRegion node;

	public Assets() {
		// From the classpath, as MainActivity loads the theme beside it.
		atlas = new TextureAtlas(new Source2(ATLAS, FileType.Classpath));
		blank = (TextureRegion) atlas.sprites.get(0);
		fill(icons, "icon");
		fill(addonIcons, "addon");
		fill(statusIcons, "status");
		fill(abilityIcons, "ability");
		fill(animationRegions, "animation");
		fill(borders, "border");
		fill(regions, "category");
		fill(particleRegions, "particle");
		panel = findRegion("panel");
		itemIcon = findRegion("item");
		moneyIcon = findRegion("money");
		iconRegion = findRegion("slot");
		iconRegionAlt = findRegion("slot_alt");
		auraTexture = findRegion("aura");
		settingsIcon = findRegion("settings");
		flagIcon = findRegion("flag");
		shinyIcon = findRegion("shiny");
		specialShinyIcon = findRegion("shiny_special");
		flashSprite = new ParticleSprite(findRegion("flash"));
		node = findRegion("check");
	}

	public static Assets get() {
		if (instance == null) {
			instance = new Assets();
		}
		return instance;
	}

	public static Assets getInstance() {
		return get();
	}

	public static Assets current() {
		return get();
	}

	public static Assets instance() {
		return get();
	}

	public static Assets getRegistry() {
		return get();
	}

	public static Assets getTextures() {
		return get();
	}

	public static Assets getAtlas() {
		return get();
	}

	/**
	 * The art of one language (LanguageImageLoader, on a language change). The code doesn't name
	 * per-language art and the shipped theme atlas holds none, so the shared regions stay as loaded.
	 */
	public void loadImages(String languageCode) {
	}

	/**
	 * The abilityIcons slot of a status flag as PokemonData.lowestFlagBit gives it: 0x07, 0x08,
	 * 0x10, 0x20, 0x40, 0x80 in that order (the code does not show the art's order).
	 */
	public static int iconIndex(byte flag) {
		switch (flag & 0xFF) {
		case 0x08:
			return 1;
		case 0x10:
			return 2;
		case 0x20:
			return 3;
		case 0x40:
			return 4;
		case 0x80:
			return 5;
		default:
			return 0;
		}
	}

	private void fill(TextureRegion[] regions, String prefix) {
		for (int i = 0; i < regions.length; i++) {
			regions[i] = findRegion(prefix + i);
		}
	}

	/** A type's icon as the one frame ListModel's move table shows (the region of that name, or blank). */
	public TextureRegion[] regionsFor(String name) {
		return new TextureRegion[] { findRegion(name) };
	}

	/** A weather particle's region for its phase (ParticleBatch2). */
	public TextureRegion getPublicTex(int phase) {
		return particleRegions[phase];
	}

	/** The atlas region of that name, or the blank region. */
	public TextureRegion findRegion(String name) {
		for (int i = 0; i < atlas.sprites.size; i++) {
			TrimmedRegion region = (TrimmedRegion) atlas.sprites.get(i);
			if (region.name.equals(name)) {
				return region;
			}
		}
		return blank;
	}

	/**
	 * The monster dex's badges (MonsterDexButton): the atlas regions of these names, or the blank
	 * region. The code doesn't give the names; these are the plainest from its calls.
	 */
	public TextureRegion getPrimaryBadge() {
		return findRegion("badge-primary");
	}

	public TextureRegion getSecondaryBadge() {
		return findRegion("badge-secondary");
	}

	public TextureRegion getVariantBadge(byte variant) {
		return findRegion("badge-variant" + variant);
	}

	/** A region looked up by a key (an id or a name), under the key's text. */
	public TextureRegion getRegion(Object key) {
		return findRegion(String.valueOf(key));
	}

	public TextureRegion getIcon(Object key) {
		return getRegion(key);
	}

	public TextureRegion getIcon() {
		return icons[0];
	}

	public TextureRegion getSprite(Object key) {
		return getRegion(key);
	}

	public TextureRegion getImage(Object key) {
		return getRegion(key);
	}

	public TextureRegion loadRegion(Object key) {
		return getRegion(key);
	}

	public TextureRegion load(String name) {
		return findRegion(name);
	}

	public TextureRegion find(Object key) {
		return getRegion(key);
	}

	public TextureRegion lookupIcon(Object key) {
		return getRegion(key);
	}

	public TextureRegion iconFor(Object key) {
		return getRegion(key);
	}

	/** MarkerPanel's marker image by index ("marker" + index, or blank); the code gives no touch or set variant of it. */
	public TextureRegion markerRegions(int index, boolean touch, boolean active) {
		return findRegion("marker" + index);
	}

	/** BattleHud's mark on the badge of a shiny unit: the shiny icon (a guess, after TradeScreen's shiny badge). */
	public TextureRegion ownerMarker() {
		return shinyIcon;
	}

	public TextureRegion region(int sheet, int index) {
		return findRegion(sheet + "_" + index);
	}

	/** A language's flag (MatchmakingFrame, by Language id); the code doesn't name the regions ("flag_" and the id here, blank until the atlas has them). */
	public TextureRegion getDrawable(byte languageId) {
		return findRegion("flag_" + languageId);
	}

	public TextureRegion getRegionA() {
		return findRegion("badge_a");
	}

	public TextureRegion getRegionB() {
		return findRegion("badge_b");
	}

	public TextureRegion getRegionC() {
		return findRegion("badge_c");
	}

	public TextureRegion pagerUp() {
		return findRegion("pager_up");
	}

	public TextureRegion pagerUpLarge() {
		return findRegion("pager_up_large");
	}

	public TextureRegion pagerDown() {
		return findRegion("pager_down");
	}

	public TextureRegion pagerDownLarge() {
		return findRegion("pager_down_large");
	}

	/** A ROM bank frame once GbaRom has stored them, else the blank frame. */
	public Entry2 getFrame(byte index) {
		return bankEntries != null && index >= 0 && index < bankEntries.length ? bankEntries[index] : emptyFrame;
	}

	public Texture getTexture(String name) {
		return findRegion(name).texture;
	}

	public Texture getTexture(int sheet, int index) {
		return region(sheet, index).texture;
	}

	public Texture[] getBackgroundTextures() {
		return new Texture[] {getTexture("background")};
	}
}
