package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Framed screen showing a board image above a row of icons; closes on the back or cancel key.
 */
public final class BoardScreen2 extends WindowBase implements InputListener {
    public final byte frameIndex;
    public final Texture texture;
    public final Icon boardTile;
    /** Icons shown below the board. */
    public final Icon[] tiles;
    /** Scale factor for display. */
    public int scale;

    public BoardScreen2(byte frameIndex, short seed) {
        setStyleName("base-frame-padded");
        setTitle("");
        setPadding(1);
        setMovable(false);
        registerListener(this::exitToMenu);
        // The back and cancel keys close it: onAttach asks for the focus, which only a focusable widget gets.
        setFocusable(true);
        this.frameIndex = frameIndex;
        RomCartridge cartridge = GameGlobals.currentLevel.cartridge;
        Bitmap boardImage;
        if (cartridge == null) {
            // Stand-in: the board is read from the DS image, the player's own file; with none here
            // nothing is read and the board is blank, as the other cartridge data answer: the
            // 256 by 192 DS screen it is cut from.
            boardImage = new Bitmap(256, 192, Bitmap.Format.RGBA8888);
        } else {
            Loader archive = new Loader(cartridge.getFileSystem().findFile("/a/1/7/4"));
            ColorTableReader decoder = new ColorTableReader(archive.getItem(15));
            BitmapDecoder frame = new BitmapDecoder(archive.getItem(16));
            boardImage = new Encoder(archive.getItem(17)).render(decoder, frame);
        }
        // The decoded image is only a source; a 144x48 copy in the same format receives the board
        // region.
        Bitmap board = new Bitmap(144, 48, boardImage.getFormat());
        // Crop to just the board
        board.copyRegion(boardImage, 56, 64, 144, 48);
        // The texture is built from the cropped image, so both images can be disposed right after;
        // the texture itself is released in dispose.
        this.texture = new Texture(board);
        boardTile = new Icon();
        boardTile.getLayout().setTextures(texture);
        addChild(boardTile);
        // The board's picture (and its icons, below) lie over the window's close button: the
        // pointer goes through them.
        boardTile.setTouchable(false);
        boardImage.dispose();
        board.dispose();
        byte[] random;
        // Each seed selects a fixed icon row; seeds 1 to 3 give five icons, any other seed gives
        // six.
        switch (seed) {
            case 1:
                random = new byte[] {11, 8, 6, 7, 19};
                break;
            case 2:
                random = new byte[] {22, 0, 19, 4, 17};
                break;
            case 3:
                random = new byte[] {7, 14, -1, 14, 7};
                break;
            default:
                random = new byte[] {4, 18, 2, 0, 15, 4};
        }
        tiles = new Icon[random.length];
        for (int i = 0; i < this.tiles.length; i++) {
            tiles[i] = new Icon();
            // An id of -1 leaves that icon without a frame, making a blank slot in the row.
            if (random[i] != -1)
                tiles[i].getLayout().setFrames(loadFrames(random[i])[0]);
            // Icons are 36x36 before scaling; refreshLayout spaces them by half that width times
            // scale.
            tiles[i].getLayout().setSize(36, 36);
            addChild(tiles[i]);
            tiles[i].setTouchable(false);
        }
        updateScale();
    }

    /**
     * Maps a piece id to a tile id through lookup table 201 and returns its frames; callers take
     * only the first frame.
     */
    public static Entry2[] loadFrames(byte pieceId) {
        short tileId = GameContext.lookupId(pieceId, (short) 201);
        return GameContext.registry.getFrames((byte) 0, tileId, false, false);
    }

    /**
     * Removes this screen from the HUD and hands the stored frame index back to the menu
     * selection.
     */
    public final void exitToMenu() {
        HudScreen.instance.removeChild(this);
        GameGlobals.versionInfo.sendPacket(frameIndex, (byte) 0);
    }

    @Override
    public final void onAttach(Event event) {
        CursorUtil.requestFocus(this);
        updateScale();
        // Takes the size updateScale prefers before it is centred by it (a new window is 0 by 0).
        pack();
        // Recomputes the scale first so width and height reflect the current screen size before
        // centering in the parent.
        setPosition(MathUtil3.centerOffset(parent.getInnerWidth(), width, 2, parent.getInnerX()),
                MathUtil3.centerOffset(parent.getInnerHeight(), height, 4, parent.getInnerY()));
    }

    @Override
    public final boolean handleEvent(Event2 ev) {
        if (InputUtil.isKeyEvent(ev.type) && ev.isPressed()) {
            int keyCode = ev.keyCode;
            Suit back = Suit.back;
            Suit cancel;
            // Either key may be unset; each is checked for null before matching so an unbound key
            // never matches.
            if (back != null && back.matches(keyCode) || (cancel = Suit.cancel) != null && cancel.matches(keyCode)) {
                exitToMenu();
                return true;
            }
        }
        return super.handleEvent(ev);
    }

    @Override
    public final void onDetach(Event ev) {
        super.onDetach(ev);
    }

    public final void updateScale() {
        // The board may use at most three quarters of each screen dimension.
        int availWidth = (int) (GameGlobals.tutorialState.getScreenWidth() * 0.75);
        int availHeight = (int) (GameGlobals.tutorialState.getScreenHeight() * 0.75);
        // Whole-number scale keeps pixels square; for example an 800x600 screen gives min(600/144,
        // 450/48) = min(4, 9) = 4.
        this.scale = Math.min(availWidth / 144, availHeight / 48);
        // A screen too small for even one full copy still draws at scale 1 rather than 0.
        if (this.scale < 1)
            this.scale = 1;
        // The extra 3 and 2 pixels cover the frame padding around the scaled board.
        setPreferredSize(scale * 144 + 3, scale * 48 + 2);
        setMinimumSize(scale * 144 + 3, scale * 48 + 2);
    }

    @Override
    public final void layout() {
        updateScale();
        super.layout();
        boardTile.setPosition(x + insetLeft + 2, y + insetTop);
        boardTile.layout.scale = scale;
        // Integer arithmetic: 36 / 2 is 18 per icon, so five icons at scale 2 span 180 pixels,
        // centered then shifted left by scale * 9.
        int tileStart = (getInnerWidth() - tiles.length * 36 / 2 * scale) /
                2 + x + insetLeft - scale * 18 / 2;
        for (int i = 0; i < tiles.length; i++) {
            float top = y + insetTop;
            tiles[i].setPosition(i * 36 / 2 * scale + tileStart,
                    (int) (height / 2.5F + top - scale * 36 / 2));
            tiles[i].layout.scale = scale;
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        texture.dispose();
    }
}
