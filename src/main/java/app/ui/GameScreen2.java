package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

/** Game screen with a five-by-five grid of tiles and two counters. */
public final class GameScreen2 implements Disposable {
	// Each entry is { a, b, c, 2^a * 3^b }.
	public static final int TILE_VALUES[][][] = {
			/* 0 */{
					{ 3, 1, 6, 24 },
					{ 0, 3, 6, 27 },
					{ 5, 0, 6, 32 },
					{ 2, 2, 6, 36 },
					{ 4, 1, 6, 48 } },

			/* 1 */{
					{ 1, 3, 7, 54 },
					{ 6, 0, 7, 64 },
					{ 3, 2, 7, 72 },
					{ 0, 4, 7, 81 },
					{ 5, 1, 7, 96 } },

			/* 2 */{
					{ 2, 3, 8, 108 },
					{ 7, 0, 8, 128 },
					{ 4, 2, 8, 144 },
					{ 1, 4, 8, 162 },
					{ 6, 1, 8, 192 } },

			/* 3 */{
					{ 3, 3, 8, 216 },
					{ 0, 5, 8, 243 },
					{ 8, 0, 10, 256 },
					{ 5, 2, 10, 288 },
					{ 2, 4, 10, 324 } },

			/* 4 */{
					{ 7, 1, 10, 384 },
					{ 4, 3, 10, 432 },
					{ 1, 5, 10, 486 },
					{ 9, 0, 10, 512 },
					{ 6, 2, 10, 576 } },

			/* 5 */{
					{ 3, 4, 10, 648 },
					{ 0, 6, 10, 729 },
					{ 8, 1, 10, 768 },
					{ 5, 3, 10, 864 },
					{ 2, 5, 10, 972 } },

			/* 6 */{
					{ 7, 2, 10, 1152 },
					{ 4, 4, 10, 1296 },
					{ 1, 6, 13, 1458 },
					{ 9, 1, 13, 1536 },
					{ 6, 3, 10, 1728 } },

			/* 7 */{
					{ 0, 7, 10, 2187 },
					{ 8, 2, 10, 2304 },
					{ 5, 4, 10, 2592 },
					{ 2, 6, 10, 2916 },
					{ 7, 3, 10, 3456 } } };

	public final FlippedSpriteBatch batch;

	public final Texture mainSheet;

	public final Texture fontSheet;

	public final Texture titleBanner;

	public final Texture footerBanner;

	public final TextureRegion cursorRegions[];

	public final TextureRegion digitRegions[];

	public final TextureRegion numberRegions[];

	public final Texture cellTextures[];

	public final TextureRegion buttonRegions[][];

	public final TileEffect cells[];

	public final Slot6 counters[];

	public final SelectionState3 state;

	public int level;

	public short seed = 0;

	/**
	 * Constructs a game screen 2.
	 * 
	 * @param level
	 *            a level.
	 */
	public GameScreen2(int level) {
		this.batch = new FlippedSpriteBatch();
		this.cursorRegions = new TextureRegion[4];
		this.digitRegions = new TextureRegion[10];
		this.numberRegions = new TextureRegion[10];
		// One pre-rendered texture per tile index 0..39; the loop below fills every slot, so
		// dispose can release all of them.
		this.cellTextures = new Texture[40];
		this.buttonRegions = new TextureRegion[4][];
		this.cells = new TileEffect[5 * 5];
		this.counters = new Slot6[2];
		this.state = new SelectionState3();
		this.level = level;
		// Cells and counters are created before any texture loads, so each receives this screen
		// before its fields are set.
		for (int cellIndex = 0; cellIndex < this.cells.length; ++cellIndex) {
			this.cells[cellIndex] = new TileEffect(this, cellIndex);
		}
		for (int counterIndex = 0; counterIndex < this.counters.length; ++counterIndex) {
			this.counters[counterIndex] = new Slot6(this, counterIndex);
		}
		if (GameGlobals.currentLevel.cartridge == null) {
			// Stand-in: the art is read from the DS image, the player's own file; with none here
			// nothing is read and the art is blank (as PuzzleScreen's), in the sizes the regions and
			// the drawing below take: the two sheets, the banners and the 40 tiles.
			this.mainSheet = blank(232, 48);
			this.fontSheet = blank(160, 68);
			this.titleBanner = blank(256, 200);
			this.footerBanner = blank(256, 84);
			for (int i = 0; i < 10; i++) {
				this.digitRegions[i] = new TextureRegion(this.mainSheet, 8 + i * 8, 0, 8, 8);
				this.numberRegions[i] = new TextureRegion(this.fontSheet, i * 16, 44, 16, 24);
			}
			for (int i = 0; i < 4; i++) {
				this.cursorRegions[i] = new TextureRegion(this.mainSheet, 8 + i * 8, 8, 8, 8);
				this.buttonRegions[i] = new TextureRegion[5];
				java.util.Arrays.fill(this.buttonRegions[i], new TextureRegion(this.mainSheet, 184, 0, 24, 24));
			}
			for (int i = 0; i < this.cellTextures.length; i++) {
				this.cellTextures[i] = blank(32, 32);
			}
			this.seed = GameGlobals.versionInfo.getCooldowns().getValue((byte) 4, (short) 1495);
			return;
		}
		// Load resource pack.
		Loader loader = new Loader(GameGlobals.currentLevel.cartridge
				.getRoot().findFile("/a/2/6/4"));
		// Load color tables.
		ColorTableReader colorTableReader = new ColorTableReader(
				loader.readEntry(0));
		ColorTableReader fontColorTableReader = new ColorTableReader(
				loader.readEntry(1));
		ColorTableReader tileColorTableReader = new ColorTableReader(
				loader.readEntry(10));
		// Load main sheet.
		BitmapDecoder mainSheetDecoder = new BitmapDecoder(
				loader.readEntry(2), true);
		// Create title banner.
		Encoder titleBannerEncoder = new Encoder(
				loader.readEntry(4), true);
		// Load font sheet.
		BitmapDecoder fontSheetDecoder = new BitmapDecoder(
				loader.readEntry(3), true);
		// Create footer banner.
		Encoder footerBannerEncoder = new Encoder(
				loader.readEntry(6), true);
		// Decode and load main sheet.
		Bitmap mainSheetBitmap = mainSheetDecoder
				.decode(colorTableReader);
		// The bitmap can be released right after upload because the texture keeps its own pixel
		// data.
		this.mainSheet = new Texture(mainSheetBitmap);
		mainSheetBitmap.dispose();
		// Decode and load font sheet.
		Bitmap fontSheetBitmap = fontSheetDecoder
				.decode(fontColorTableReader);
		this.fontSheet = new Texture(fontSheetBitmap);
		fontSheetBitmap.dispose();
		// Prepare main sheet regions.
		// Cursors.
		for (int cursorRegionIndex = 0; cursorRegionIndex < this.cursorRegions.length; ++cursorRegionIndex) {
			// Cursor frames sit in the second 8-pixel row of the main sheet, one every 8 pixels
			// from x = 8; cursor 3 starts at x = 32.
			this.cursorRegions[cursorRegionIndex] = new TextureRegion(
					this.mainSheet, 8 + cursorRegionIndex * 8, 8, 8, 8);
		}
		// Digits.
		for (int digitRegionIndex = 0; digitRegionIndex < this.digitRegions.length; ++digitRegionIndex) {
			// Digit glyphs sit in the top 8-pixel row of the main sheet from x = 8, so digit 9
			// starts at x = 80.
			this.digitRegions[digitRegionIndex] = new TextureRegion(
					this.mainSheet, 8 + digitRegionIndex * 8, 0, 8, 8);
		}
		// Prepare font sheet regions.
		// Numbers.
		for (int numberRegionIndex = 0; numberRegionIndex < numberRegions.length; ++numberRegionIndex) {
			// Large numerals are 16 by 24 pixels at y = 44 on the font sheet, indexed by the digit
			// value used in drawCounter.
			this.numberRegions[numberRegionIndex] = new TextureRegion(
					this.fontSheet, numberRegionIndex * 16, 44, 16, 24);
		}
		// Prepare main sheet regions.
		// Buttons.
		for (int buttonRegionIndex = 0; buttonRegionIndex < 4; ++buttonRegionIndex) {
			TextureRegion buttonRegion[] = new TextureRegion[5];
			// The first three frames are shared by all four buttons; only the overlay frames in
			// slots 3 and 4 differ per button.
			buttonRegion[0] = new TextureRegion(
					this.mainSheet, 184, 0, 24, 24);
			buttonRegion[1] = new TextureRegion(
					this.mainSheet, 184, 24, 24, 24);
			buttonRegion[2] = new TextureRegion(
					this.mainSheet, 208, 0, 24, 24);
			// Overlay column on the main sheet for this button.
			int overlayX = 88;
			// Button 0 keeps overlay column 88; buttons 1, 2 and 3 use columns 160, 136 and 112.
			if (buttonRegionIndex == 1) {
				overlayX = 160;
			} else if (buttonRegionIndex == 2) {
				overlayX = 136;
			} else if (buttonRegionIndex == 3) {
				overlayX = 112;
			}
			buttonRegion[3] = new TextureRegion(
					this.mainSheet, overlayX, 24, 24, 24);
			buttonRegion[4] = new TextureRegion(
					this.mainSheet, overlayX, 0, 24, 24);
			// Store the button region.
			this.buttonRegions[buttonRegionIndex] = buttonRegion;
		}
		// Decode and load title banner.
		Bitmap titleBannerBitmap = titleBannerEncoder
				.render(colorTableReader, mainSheetDecoder);
		// The title banner is cropped or padded to a height of 200 pixels while keeping its
		// rendered width.
		Bitmap titleBannerBitmapFit = new Bitmap(
				titleBannerBitmap.getWidth(), 200, titleBannerBitmap.getFormat());
		// It is OK to dispose screen bitmap after blitting it.
		titleBannerBitmapFit.draw(titleBannerBitmap, 0, 0);
		titleBannerBitmap.dispose();
		this.titleBanner = new Texture(titleBannerBitmapFit);
		titleBannerBitmapFit.dispose();
		// Decode and load footer banner.
		Bitmap footerBannerBitmap = footerBannerEncoder
				.render(fontColorTableReader, fontSheetDecoder);
		// Only an 84-pixel band starting at y = 106 of the rendered footer is kept, so rows 106 to
		// 189 become the footer texture.
		Bitmap footerBannerBitmapFit = new Bitmap(
				footerBannerBitmap.getWidth(), 84, footerBannerBitmap.getFormat());
		// It is OK to dispose loaded bitmap after blitting it.
		footerBannerBitmapFit.drawPixmap(footerBannerBitmap, 0, 0, 0, 106, 256, 84);
		footerBannerBitmap.dispose();
		this.footerBanner = new Texture(footerBannerBitmapFit);
		footerBannerBitmapFit.dispose();
		// Prepare cell sheet resource loaders.
		BitmapDecoder tileSheetDecoder = new BitmapDecoder(
				loader.readEntry(11), true);
		SpriteRenderer tileRenderer = new SpriteRenderer(
				loader.readEntry(12), true);
		// Pre-render all tiles.
		for (int tileBehaviorIndex = 0; tileBehaviorIndex < this.cellTextures.length; ++tileBehaviorIndex) {
			Vector2 bMin = new Vector2();
			Vector2 bMax = new Vector2();
			tileRenderer.getBounds(tileBehaviorIndex, bMin, bMax);
			// The texture size comes from the bMin returned by getBounds, while bMax is passed to
			// drawCached.
			Bitmap tileBitmap = new Bitmap(
					(int) bMin.x,
					(int) bMin.y,
					Bitmap.Format.RGBA8888);
			tileRenderer.drawCached(tileBehaviorIndex, tileSheetDecoder,
					tileColorTableReader, tileBitmap, bMax, null);
			this.cellTextures[tileBehaviorIndex] = new Texture(
					tileBitmap);
			// It is OK to dispose loaded bitmap after
			// converting it to texture.
			tileBitmap.dispose();
		}
		// Clear resource cache.
		tileRenderer.clearCache();
		// The seed is read only after all resources are built, replacing the field's initial value
		// of 0.
		this.seed = GameGlobals.versionInfo.getCooldowns().getValue(
				(byte) 4, (short) 1495);
	}
	
	/** A blank texture of the given size (the cartridge's missing art). */
	public static Texture blank(int width, int height) {
		Bitmap bitmap = new Bitmap(width, height, Bitmap.Format.RGBA8888);
		Texture texture = new Texture(bitmap);
		bitmap.dispose();
		return texture;
	}

	public static void onTickStart(int row, ActionState state) {
		GameGlobals.screenManager.queueSoundOnThread(true, (byte) 4, (short) 2348, 0.0f);
	}

	public static void onTickEnd(int row, ActionState state) {
		GameGlobals.screenManager.queueSoundOnThread(true, (byte) 4, (short) 2348, 0.0f);
	}

	/**
	 * Checks whether any actions are running on screen.
	 * 
	 * @return true if any actions are running; false otherwise.
	 */
	public final boolean hasPendingChanges() {
		// Check tiles.
		for (TileEffect tile : this.cells) {
			if (tile.sequence != null && !tile.sequence.isFinished()) {
				return true;
			}
		}
		// Check counters.
		for (Slot6 slotCounter : this.counters) {
			// Counter 1 follows the score and counter 0 follows the board's product of values;
			// while a displayed value differs from its target, the screen still counts as busy.
			if (slotCounter.hits != (slotCounter.index == 1 ? slotCounter.owner
					.getState().score : slotCounter.owner.getState().board.productOfValues())) {
				return true;
			}
		}
		// No pending changes.
		return false;
	}

	/**
	 * Plays the idle animation on all tiles and schedules a short timed
	 * sequence that ends with a sound.
	 */
	public final void update() {
		// Update actions.
		for (TileEffect tile : this.cells) {
			tile.playIdle();
		}

		// The three delays add up to 0.132 seconds before the sound plays.
		Chain.obtain().beginSequence().delay(0.033f).delay(0.066f)
				.delay(0.033f)
				.run(Action3.of(GameScreen2::onTickEnd)).end()
				.start(GameGlobals.tutorialState.tweenManager);
	}

	/**
	 * Schedules the column-by-column tile animation followed by the next roll.
	 */
	public final void runAnimation() {
		Chain chain = Chain.obtain();
		chain.beginSequence();
		// Columns animate in turn from 0 to 4, and all cells in one column animate in parallel;
		// each column is followed by a sound and a 0.066-second pause.
		for (int columnIndex = 0; columnIndex < 5; ++columnIndex) {
			chain.beginParallel();
			// Animate all cells of the column at once.
			for (TileEffect tile : this.cells) {
				if (tile.col == columnIndex) {
					tile.playBackward(chain);
				}
			}
			chain.end();
			// Play a sound.
			chain.run(Action3.of(GameScreen2::onTickStart));
			chain.delay(0.066f);
		}
		// The next roll is prepared only after every column animation has finished.
		chain.run(Action3.of(this::advanceRoll));
		chain.end().start(GameGlobals.tutorialState.tweenManager);
	}

	/** Releases screen resources. */
	@Override
	public final void dispose() {
		GameGlobals.screenManager.startLoop(
				(byte) 0, (short) 0, true, false);
		this.batch.dispose();
		this.mainSheet.dispose();
		this.fontSheet.dispose();
		this.titleBanner.dispose();
		this.footerBanner.dispose();
		// Delete pre-rendered tiles.
		for (Texture cell : this.cellTextures) {
			cell.dispose();
		}
	}

	public final SelectionState3 getState() {
		return this.state;
	}

	public final void setValue(int valueParts) {
		this.getState().score = valueParts;
		// Set the counter directly too.
		this.counters[1].hits = valueParts;
		// Setting both counter fields to the new score keeps hasPendingChanges from reporting a
		// change for counter 1.
		this.counters[1].state = valueParts;
	}

	public final void drawCounter(int index) {
		// Numbers are right-aligned to five digit places.
		String digits = Integer.toString(this.counters[index].hits);
		// Padding shifts the digits right, so 42 draws at the fourth and fifth places, x = 216 and
		// x = 232.
		int padding = 5 - digits.length();
		for (int digitIndex = 0; digitIndex < digits.length(); ++digitIndex) {
			// This assumes a non-negative value, since a minus sign would give an invalid digit
			// index.
			int digit = digits.charAt(digitIndex) - '0';
			this.batch.draw(this.numberRegions[digit],
					168 + (digitIndex + padding) * 16, 210 + index * 40);
		}
	}

	/**
	 * Advances to the next roll.
	 * 
	 * @param row
	 *            a row index.
	 * @param state
	 *            the state of an action.
	 */
	public final void advanceRoll(int row, ActionState state) {
		// Prepare a new roll if any.
		SelectionState3 g = this
				.getState();
		// The board is rebuilt only when it has an empty cell; otherwise only the cells are reset.
		if (g.board.hasEmptyCell()) {
			if (g.board.isFull()) {
				// The excess is counted against 7, so a filled count of 7 or more counts as an
				// overflow.
				int excessSize = g.board.countFilled() + 1 - 7;
				// On overflow, count it; otherwise reset the count.
				g.overflowCount = excessSize > 0 ? g.overflowCount + 1 : 0;
				final int maxBoardSize = 8;
				// After more than 4 overflows in a row, use the maximum size.
				if (g.overflowCount > 4) {
					g.boardSize = maxBoardSize;
				}
				// Otherwise grow the board by 1 if possible.
				else {
					// The board grows by one per full round and stops at 8.
					g.boardSize = g.boardSize < maxBoardSize ? g.boardSize + 1
							: g.boardSize;
				}
				// Increase counter by counter value.
				g.score += g.board.productOfValues();
			} else {
				// Shrink the board to the filled count, but never below 1.
				g.boardSize = Math.max(Math.min(g.board.countFilled(), g.boardSize), 1);
				// Reset overflow counter.
				g.overflowCount = 0;
			}
			// Reset board state.
			g.board = new Board(g.boardSize, g);
			g.moveCount = 0;
			g.comboCount = 0;
		}
		// Reset all cells.
		for (TileEffect cell : this.cells) {
			cell.started = false;
			cell.stage = 0;
			cell.phase = 0;
			cell.sequence = null;
		}
	}
}
