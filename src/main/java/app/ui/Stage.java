package app.ui;

/**
 * The overworld's shared model and sprite factory: NPC, object and effect models by id, the clock's
 * digit template, the effects' base model and the regions of a sprite strip. They come from the DS
 * model archives, and no reader of those is part of the program, so the code doesn't give this
 * class's own behaviour: every model it makes is an empty one and every region the blank one
 * (missing art is a blank placeholder).
 */
public final class Stage {
	private static Stage instance;

	/** The model that effects copy and animate (ShibukiEffect). */
	public final Sprite baseSprite = blankModel();

	public static Stage getInstance() {
		if (instance == null) {
			instance = new Stage();
		}
		return instance;
	}

	public static Stage get() {
		return getInstance();
	}

	public static Stage instance() {
		return getInstance();
	}

	public static Stage current() {
		return getInstance();
	}

	private static Sprite blankModel() {
		return new Sprite(new Scene());
	}

	/** The model of a sprite definition's model id. */
	public Sprite loadModel(int modelId) {
		return blankModel();
	}

	public Sprite loadObjectModel(int spriteId) {
		return blankModel();
	}

	public Sprite loadNpcModel(int spriteId) {
		return blankModel();
	}

	public Sprite createSprite(int id) {
		return blankModel();
	}

	public Sprite createSprite() {
		return blankModel();
	}

	/** The template the clock copies for each digit. */
	public Sprite getDigitTemplate() {
		return blankModel();
	}

	/** The regions of sprite strip id in a kind of strip (2: damage digits). */
	public TextureRegion[] getRegions(int id, byte kind) {
		return new TextureRegion[] {Assets.get().blank};
	}

	/** Frame index of the HUD's sheet (HudRenderer); stand-in: the DS data this reads isn't in the program, so the blank region. */
	public TextureRegion getFrame(int index) {
		return Assets.get().blank;
	}

	/** The textures the HUD's frames load, which HudRenderer disposes; stand-in: none is loaded. */
	public Bag textures = new Bag();
}
