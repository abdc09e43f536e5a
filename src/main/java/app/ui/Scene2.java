package app.ui;

/**
 * The model factory of the DS scenes: clock hands by id (ClockWidget), battle backdrops from a
 * section file's records and textures (BattleScene) and effect sprites from a glyph's model page
 * (EffectFactory, through prepare and obtain). The models come from the DS model archives, and no
 * reader of those is part of the program, so the code doesn't give this class's own behaviour:
 * every model it makes is an empty one (missing art is a blank placeholder).
 */
public final class Scene2 {
	private static Scene2 instance;

	public static Scene2 getInstance() {
		if (instance == null) {
			instance = new Scene2();
		}
		return instance;
	}

	/** Readies the shared factory for a model page and its textures. */
	public static void prepare(BitmapFontLoader page, TextureLoader3 textures) {
		getInstance();
	}

	public static Scene2 obtain() {
		return getInstance();
	}

	/** TriplePanelWidget's panel model (createButton's form). */
	public static Sprite createSprite(byte kind, int id, boolean flag) {
		return getInstance().createButton(kind, id, flag);
	}

	/** WarehouseScene's name for getInstance. */
	public static Scene2 getCurrent() {
		return getInstance();
	}

	/**
	 * EggScreen's form: the model of an archive's model file with the animation files it names; blank
	 * like the others, carrying one empty animation for each, labelled by its number, so the caller's
	 * first animation is there to play.
	 */
	public Sprite create(Loader loader, int modelFile, int[] animationFiles) {
		Sprite model = blankModel();
		for (int file : animationFiles) {
			model.addAnimation(Integer.toString(file), null, 0, null, false);
		}
		return model;
	}

	/** ModelScene's form: a section record's model with its textures and animation data; blank like the others. */
	public Sprite build(RecordEntry record, TextureLoader3 textures, Bag spriteData) {
		return blankModel();
	}

	private static Sprite blankModel() {
		return new Sprite(new Scene());
	}

	public Sprite createSprite(int id) {
		return blankModel();
	}

	/** SpriteFactory's form: an atlas's model by index with its overlay parts; blank like the others. */
	public Sprite createSprite(Loader atlas, int index, int[] parts) {
		return blankModel();
	}

	/** SideButtonPanel's form: a button model of a kind by id; blank like the others. */
	public Sprite createButton(byte kind, int id, boolean flag) {
		return blankModel();
	}

	/** Piece's name for createButton (the same shape). */
	public Sprite createActor(byte kind, int id, boolean flag) {
		return blankModel();
	}

	public Sprite createSpriteWithFlags(Loader atlas, int index, boolean first, boolean second, boolean third, int[] parts) {
		return blankModel();
	}

	public Sprite create(RecordEntry record, TextureLoader3 textures, Bag spriteData, float scale, boolean first,
			boolean second, boolean third) {
		return blankModel();
	}

	public Sprite createSprite(BitmapFontLoader page, EffectFactory.RenderParams params, TextureLoader3 textures, Bag resolved,
			float scale, boolean third, boolean fourth) {
		return blankModel();
	}

	/** ClimaxDemoScreen's names for createSprite and createSpriteWithFlags from an atlas. */
	public Sprite loadSprite(Loader atlas, int index, int[] parts) {
		return createSprite(atlas, index, parts);
	}

	public Sprite loadSpriteLooping(Loader atlas, int index, boolean first, boolean second, boolean third, int[] parts) {
		return createSpriteWithFlags(atlas, index, first, second, third, parts);
	}
}
