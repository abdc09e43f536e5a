/*
 * A tile puzzle window with sixteen tiles on an eight-by-six grid of 32-pixel cells, backed by a
 * 256 by 192 board image; the puzzle is solved when each tile sits on its home cell (baseWidth,
 * baseHeight) at angle 0. The constructor turns the level cartridge's art, or blank bitmaps when
 * there is no cartridge, into textures and TileRotator cells. Pointer events move the cursor and
 * drag tiles, and keys move the cursor and pick, drop and turn tiles. act updates every tile once
 * per frame, tests for a solve, and steps phase through a fade, a short pause and finishScreen.
 * updateScale derives one integer scale that all positions and sizes use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class PuzzleScreen extends Window implements InputListener {
  public final byte screenId;
  public final int variant;

  /**
   * Integer multiple of the 256 by 192 board, never below 1 after updateScale.
   */
  public int scale;
  /**
   * 0 is play, 1 fades up, 2 fades down, 3 pauses and 4 finishes; keys are ignored outside 0.
   */
  public int phase = 0;
  public final Texture boardTexture;
  public final Texture tileTexture;
  public final Badge boardGroup;
  public final Badge overlayGroup;
  /**
   * Cursor cell, kept within columns 0..7 and rows 0..5 by the key handlers and selectCellAt.
   */
  public int cursorCol;
  public int cursorRow;
  public final ButtonWidget2 hudGroup;
  /**
   * Tile chosen with the select key; it stays chosen until cancel drops it.
   */
  public TileRotator selected = null;
  public final TileRotator[] cells = new TileRotator[16];
  /**
   * Kept between 0 and 1 during phases 1 and 2.
   */
  public float fade = 0f;
  public final Color3 shade = new Color3(0);
  public float timer = 0f;
  /**
   * Tile dragged by the pointer, set on button-down and cleared on release.
   */
  public TileRotator held;

  public PuzzleScreen(byte screenId, short variant) {
    super(GameGlobals.isTouchOrMobile());
    setStyleName("base-frame-padded");
    setTitle("");
    setPadding(1);
    setMovable(false);
    // The keys turn the tiles: act asks for the focus every frame, which only a focusable widget gets.
    setFocusable(true);
    setOnClose(this::closeScreen);
    this.screenId = screenId;
    this.variant = variant;

    Bitmap image1;
    Bitmap image2;
    Bitmap[] imagesA = new Bitmap[16];
    Bitmap[] imagesB = new Bitmap[16];
    RomCartridge cartridge = GameGlobals.currentLevel.cartridge;
    if (cartridge == null) {
      // Stand-in: the art is read from the DS image, the player's own file; with none here nothing
      // is read and the art is blank, as the other cartridge data answer: the 256 by 192 board,
      // the cursor's two 32-pixel cells, and the tiles.
      image1 = new Bitmap(256, 192, Bitmap.Format.RGBA8888);
      image2 = new Bitmap(64, 32, Bitmap.Format.RGBA8888);
      for (int i = 0; i < 16; i++) {
        imagesA[i] = new Bitmap(32, 32, Bitmap.Format.RGBA8888);
        imagesB[i] = new Bitmap(32, 32, Bitmap.Format.RGBA8888);
      }
    } else {
      Loader loader = new Loader(cartridge.getRoot().findFile("/a/1/7/2"));
      ColorTableReader colorTable = new ColorTableReader(loader.readEntry(10));
      BitmapDecoder decoder = new BitmapDecoder(loader.readEntry(11));
      Encoder encoder1 = new Encoder(loader.readEntry(12));
      image1 = encoder1.render(colorTable, decoder);
      Encoder encoder2 = new Encoder(loader.readEntry(13));
      image2 = encoder2.render(colorTable, decoder);

      ColorTableReader tableA = new ColorTableReader(loader.readEntry(0));
      // variant picks the tile image entry, e.g. variant 1 reads entry 5.
      BitmapDecoder decoder2 = new BitmapDecoder(loader.readEntry(4 + variant));
      SpriteRenderer spriteRenderer = new SpriteRenderer(loader.readEntry(8));
      ColorTableReader tableB = new ColorTableReader(loader.readEntry(0));
      // tableB is a second read of entry 0 with palette slot [2][12] set to opaque white, so each
      // tile gets a plain image and one drawn with that white colour.
      tableB.getPixels()[2][12] = new Color2(255, 255, 255, 255);
      for (int i = 0; i < 16; i++) {
        imagesA[i] = spriteRenderer.renderTile(decoder2, tableA, i);
        imagesB[i] = spriteRenderer.renderTile(decoder2, tableB, i);
      }
    }

    boardTexture = new Texture(image1);
    boardGroup = new Badge();
    boardGroup.reset();
    boardGroup.getLayout().setTextures(boardTexture);
    addChild(boardGroup);
    image1.dispose();

    tileTexture = new Texture(image2);
    overlayGroup = new Badge();
    overlayGroup.reset();
    overlayGroup
        .getLayout()
        .setRegions(
            new TextureRegion(tileTexture, 32, 32),
            new TextureRegion(tileTexture, 32, 0, 32, 32));
    image2.dispose();

    for (int i = 0; i < 16; i++) {
      // Each tile is built from both images, and afterwards only its own textures are used, so the
      // bitmaps are disposed right away.
      cells[i] = new TileRotator(this, i, imagesA[i], imagesB[i]);
      imagesA[i].dispose();
      imagesB[i].dispose();
    }
    // Added after the sixteen tiles, so the cursor overlay comes after them in child order.
    addChild(overlayGroup);

    hudGroup = new ButtonWidget2();
    if (!GameGlobals.isTouchOrMobile()) {
      hudGroup.setVisible(false);
    }
    // The button turns the selected tile, or the tile under the cursor if none is selected, with
    // the same flag as the select key; finished tiles are left alone.
    hudGroup.setOnClick(
        () -> {
          TileRotator sel = selected;
          if (sel == null) {
            sel = findCellAtCursor(null);
          }
          if (sel != null && !sel.finished) {
            TileRotator.rotate(sel, true);
          }
        });
    hudGroup.getLayoutCache().setRegions(Assets.get().getIcon());
    addChild(hudGroup);

    // Sets the size before the first layout, so centering in layoutChildren uses the scaled size.
    updateScale();
  }

  /** Whether a tile may be placed at the given board cell; the four corners of the inner area are excluded. */
  public static boolean isPlayable(int col, int row) {
    if (col < 1 || col > 6) return false;
    if (col == 1 && row == 0) return false;
    if (col == 6 && row == 0) return false;
    if (col == 1 && row == 5) return false;
    if (col == 6 && row == 5) return false;
    return true;
  }

  /**
   * Stand-in for the board's art, which is blank with no DS image: the title tells the cursor's
   * cell, the tile held or selected, and how many of the tiles stand home and upright.
   */
  public final void showState() {
    // Uses the same home-and-upright test as act's solve check.
    int home = 0;
    for (TileRotator cell : cells) {
      if (cell.width == cell.baseWidth && cell.height == cell.baseHeight && cell.angle == 0f) {
        home++;
      }
    }
    TileRotator tile = held != null ? held : selected;
    setTitle("(" + cursorCol + "," + cursorRow + ")" + (tile == null ? "" : " [" + tile.baseWidth + "," + tile.baseHeight + " "
        + Math.round(tile.angle) + "]") + "  " + home + "/" + cells.length);
  }

  public final void closeScreen() {
    HudScreen.instance.removeChild(this);
    // The only difference from finishScreen is the byte sent with screenId (0 here, 2 there).
    GameGlobals.versionInfo.sendPacket(screenId, (byte) 0);
  }

  @Override
  public final void layoutChildren(Canvas canvas) {
    super.layoutChildren(canvas);
    // Focus is requested and the scale is recomputed before centering, because the centering math
    // reads the current width and height.
    FocusManager2.requestFocus(this);
    updateScale();

    Widget3 host = Screen;
    int subX = MathUtil3.centerOffset(host.getWidth(), width, 2, host.getInnerX());
    int mainY = MathUtil3.centerOffset(host.getHeight(), height, 4, host.getInnerY());
    setPosition(subX, mainY);
  }

  @Override
  public final boolean handleEvent(Event2 event) {
    // The window's close button takes the pointer over it first, as the toolkit hands a click to
    // the widget under it before its parents.
    if (event.isPointer() && closeButton.isVisible() && closeButton.contains(event.x, event.y) && super.handleEvent(event)) {
      return true;
    }
    if (event.isPointer()) {
      // Type 3 events only move the cursor to the cell under the pointer.
      if (event.type == 3) {
        selectCellAt(event.x, event.y);
      }
      if (event.type == Event2.MOUSE_BTNDOWN) {
        // The first button-down picks up the tile at the cursor unless it is finished and hides
        // its sprites, because onTouchDragged draws its frames at the pointer instead.
        if (held == null) {
          held = findCellAtCursor(null);
          if (held == null || held.finished) {
            held = null;
          } else {
            held.topSprite.visible = false;
            held.bottomSprite.visible = false;
          }
        } else {
          selectCellAt(event.x, event.y);
        }
      }
      if (event.isRelease()) {
        if (held != null) {
          // Dropping onto another tile or onto an unplayable cell snaps the cursor back to the
          // held tile's cell; e.g. a release over (0,2) leaves the tile where it was.
          TileRotator blocking = findCellAtCursor(held);
          if (blocking != null || !isPlayable(cursorCol, cursorRow)) {
            cursorCol = held.width;
            cursorRow = held.height;
          } else {
            held.width = cursorCol;
            held.height = cursorRow;
            held.update();
          }
          held.topSprite.visible = true;
          held.bottomSprite.visible = true;
        }
        held = null;
      }
      // Every pointer event is consumed, whether or not it changed anything.
      return true;
    }

    if (!InputUtil.isKeyEvent(event.type) || !event.isPressed() || phase != 0) {
      return true;
    }

    int code = event.keyCode;
    Suit cancel = Suit.cancel;
    int keyLayout = GameConfig.inputMode;
    // With no selection, cancel asks before closing; with one, it places the tile at the cursor
    // when that cell is free and playable, and otherwise just deselects and leaves the tile where
    // it is.
    if (cancel != null && cancel.matches(code)) {
      if (selected == null) {
        GameRoot.instance.showDialog(
            new ConfirmDialog5(
                "Do you want to close the puzzle?",
                this::closeScreen,
                this));
        return true;
      }

      TileRotator blocking = findCellAtCursor(selected);
      if (blocking == null && isPlayable(cursorCol, cursorRow)) {
        selected.width = cursorCol;
        selected.height = cursorRow;
      }
      selected = null;
      return true;
    }
    if ((Suit.rotateLeft != null && Suit.rotateLeft.matches(code))
        || (Suit.rotateRight != null && Suit.rotateRight.matches(code))) {
      // Turns the selected tile, or the tile at the cursor when none is selected; with neither,
      // the key does nothing.
      TileRotator target = selected;
      if (target == null) {
        target = findCellAtCursor(null);
        if (target == null) {
          return true;
        }
      }
      TileRotator.rotate(target, Suit.rotateRight != null && Suit.rotateRight.matches(code));
    }
    if (Suit.select != null && Suit.select.matches(code)) {
      // The first select picks the tile at the cursor; pressing it again while a tile is held
      // turns that tile.
      if (selected == null) {
        TileRotator candidate = findCellAtCursor(null);
        if (candidate != null && !candidate.finished) {
          selected = candidate;
          // Bring the picked tile and the cursor overlay to the front.
          int index = indexOf(selected.topSprite);
          if (index >= 0 && index < getChildCount() - 1) {
            moveChild(index, getChildCount() - 1);
          }
          index = indexOf(selected.bottomSprite);
          if (index >= 0 && index < getChildCount() - 1) {
            moveChild(index, getChildCount() - 1);
          }
          index = indexOf(overlayGroup);
          if (index >= 0 && index < getChildCount() - 1) {
            moveChild(index, getChildCount() - 1);
          }
        }
      } else {
        TileRotator.rotate(selected, true);
      }
      return true;
    }
    if (Suit.up != null && Suit.up.matches(code)) {
      // Arrow keys stop at the grid edge instead of wrapping.
      if (cursorRow > 0) {
        cursorRow--;
      }
      return true;
    }
    if (Suit.down != null && Suit.down.matches(code)) {
      if (cursorRow < 5) {
        cursorRow++;
      }
      return true;
    }
    if (Suit.left != null && Suit.left.matches(code)) {
      if (cursorCol > 0) {
        cursorCol--;
      }
      return true;
    }
    if (Suit.right != null && Suit.right.matches(code)) {
      if (cursorCol < 7) {
        cursorCol++;
      }
      return true;
    }
    return true;
  }

  public final void onTouchDragged(Canvas canvas, int x, int y, int pointer) {
    if (held != null) {
      held.topSprite.frame.drawCentered(x, y);
      held.bottomSprite.frame.drawCentered(x, y);
    }
  }

  @Override
  public final void act(Canvas canvas) {
    super.act(canvas);
    // Focus is reclaimed every frame, because the keys only reach a focused widget.
    if (!hasFocus()) {
      FocusManager2.requestFocus(this);
    }
    boolean allSolved = true;
    for (final TileRotator cell : cells) {
      cell.update();
      if (cell.width != cell.baseWidth
          || cell.height != cell.baseHeight
          || cell.angle != 0f) {
        allSolved = false;
      }
    }

    showState();
    // The shade only changes while fading in or out.
    boolean shadeChanged = false;
    switch (phase) {
      case 0:
        if (allSolved) {
          phase = 1;
          // Removing the overlay on solve hides the cursor for the rest of the ending.
          removeChild(overlayGroup);
        }
        break;
      case 1:
        fade += ServiceRegistry.assetLoader.deltaTime;
        if (fade > 1f) {
          fade = 1f;
          phase = 2;
        }
        shadeChanged = true;
        break;
      case 2:
        fade -= ServiceRegistry.assetLoader.deltaTime;
        if (fade < 0f) {
          fade = 0f;
          phase = 3;
        }
        shadeChanged = true;
        break;
      case 3:
        timer += ServiceRegistry.assetLoader.deltaTime;
        // The fade goes up by deltaTime until it passes 1 and then back down below 0, and phase 4
        // comes once the timer passes 0.25.
        if (timer > 0.25) {
          phase = 4;
        }
        break;
      case 4:
        ServiceRegistry.platformInfo.postRunnable(this::finishScreen);
        break;
    }
    if (shadeChanged) {
      Color3 c = shade;
      c.r = -1;
      c.g = -1;
      c.b = -1;
      // fade 0.5 gives alpha 127; fade 1 gives 255, which is stored as byte -1.
      c.a = (byte) (int) (fade * 255f);
    }
    int centerX = boardOffsetX();
    // The overlay sits at cursor cell times 32 times scale: at scale 2, cursor (3,1) is 192 right
    // and 64 down from the inner origin, before the centerX shift.
    overlayGroup.setPosition(
        LayoutMath.offset(cursorCol * 32, scale, getInnerX(), centerX),
        cursorRow * 32 * scale + (getInnerY()));
    overlayGroup.frame.scale = scale;
    boardGroup.setPosition(getInnerX() + centerX, getInnerY());
    boardGroup.frame.scale = scale;
    // The button sits 10 pixels right of the scaled board, e.g. innerX + 522 + centerX at scale 2.
    hudGroup.setPosition(scale * 256 + (getInnerX()) + 10 + centerX, getInnerY() + 10);
    hudGroup.setPreferredSize(32 * scale, 32 * scale);
    hudGroup.setSize(32 * scale, 32 * scale);
    hudGroup.layoutCache.scaleMode = 1;
    hudGroup.layoutCache.scale = (float) (0.75 * scale);
  }

  public final void updateScale() {
    int width = GameGlobals.tutorialState.getWidth();
    int height = GameGlobals.tutorialState.getHeight();
    if (!GameGlobals.isTouchOrMobile()) {
      // A non-touch window gets 75% of the screen. 1280x720 becomes 960x540, so scale =
      // min(960/256, 540/192) = min(3, 2) = 2, and the window is 515 by 386.
      width *= 0.75;
      height *= 0.75;
    }
    scale = Math.min(width / 256, height / 192);
    if (scale < 1) {
      scale = 1;
    }
    if (!GameGlobals.isTouchOrMobile()) {
      setMinimumSize(scale * 256 + 3, scale * 192 + 2);
      setSize(scale * 256 + 3, scale * 192 + 2);
    }
  }

  @Override
  public final void onResize() {
    updateScale();
    // Only touch layouts are re-centered here; on desktop, layoutChildren positions the window.
    if (GameGlobals.isTouchOrMobile() && this.parent != null) {
      center();
    }
    super.onResize();
  }

  @Override
  public final void dispose() {
    super.dispose();
    boardTexture.dispose();
    tileTexture.dispose();
    for (final TileRotator cell : cells) {
      // Each tile's two textures are owned by this window and disposed with it.
      cell.topTexture.dispose();
      cell.bottomTexture.dispose();
    }
  }

  public final int boardOffsetX() {
    // On touch, the board is centered horizontally: a screen width of 800 with a scaled board
    // width of 512 gives 144. Otherwise it is 0.
    return GameGlobals.isTouchOrMobile()
        ? GameGlobals.tutorialState.getWidth() / 2 - boardGroup.frame.getScaledWidth() / 2
        : 0;
  }

  public final void selectCellAt(int screenX, int screenY) {
    int offsetX = screenX - getInnerX() - boardOffsetX();
    // Points to the left of or above the board are ignored.
    if (offsetX < 0) return;
    int offsetY = screenY - getInnerY();
    if (offsetY < 0) return;
    // Two integer divisions: at scale 2, offsetX 100 gives 100/2/32 = 1; a column above 7 or a row
    // above 5 leaves the cursor as it was.
    int col = offsetX / scale / 32;
    int row = offsetY / scale / 32;
    if (col <= 7 && row <= 5) {
      cursorCol = col;
      cursorRow = row;
    }
  }

  /**
   * Returns the first tile, in index order, whose cell equals the cursor, skipping exclude;
   * returns null if the cell is empty.
   */
  public final TileRotator findCellAtCursor(TileRotator exclude) {
    for (final TileRotator cell : cells) {
      if (cell != exclude && cell.width == cursorCol && cell.height == cursorRow) {
        return cell;
      }
    }
    return null;
  }

  public final void finishScreen() {
    HudScreen.instance.removeChild(this);
    // Sent only from phase 4, after the solve fade and pause.
    GameGlobals.versionInfo.sendPacket(screenId, (byte) 2);
  }
}
