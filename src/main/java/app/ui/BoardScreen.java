/*
 * Runs a 5x5 card board inside a window. It builds 25 cell buttons, a 2x2 block of flag buttons
 * and two side buttons over a GameScreen2 renderer, and turns keys, clicks and button actions into
 * changes on the board's shared SelectionState3 (cursorRow/cursorCol, stage 0–2, subRow/subCol and
 * the per-cell flag bits). paintWidget reads the same state each frame to animate two counters and
 * draw the board into its own GL viewport, then labels the buttons through showState. layout must
 * have run first, because it fills camera and viewOffset, which the viewport and every button
 * position use. While the board reports an empty cell, nearly every action is diverted to
 * toggleMode.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;

import java.text.NumberFormat;

public final class BoardScreen extends Window implements InputListener {

    /**
     * Which of toggleMode's two steps runs next: at 0 it calls board.update and becomes 1, at 1 it
     * calls board.runAnimation and goes back to 0.
     */
    public int phase = 0;
    /**
     * The board's drawing area in window pixels, set by layout to 256x284 logical units times
     * scale; paintWidget turns it into the board's GL viewport.
     */
    public final Rectangle camera = new Rectangle();
    /**
     * Integer zoom of the board's 256x284 logical area. It starts at 2, or 3 on touch before the
     * board is built; updateViewport then replaces it with a value of at least 1.
     */
    public int scale = 2;
    /**
     * The last board.size that paintWidget wrote into the title. Starting at 0, the first idle
     * frame with a nonzero size sets the title.
     */
    public int changeState = 0;
    /**
     * Top-left corner of the board in window coordinates, computed by layout and added to every
     * button position.
     */
    public final Vector2 viewOffset = new Vector2();

    public final ButtonWidget2 tutorialBtn;
    /**
     * Index row*2+col; each button toggles flag bit row*2+col of the cursor's cell through
     * toggleWall.
     */
    public final ButtonWidget2[] smallHudButtons;
    public final Container hud;
    /**
     * Index row*5+col, the same order as board.cells, which showState relies on to pair each
     * button with its cell effect.
     */
    public final ButtonWidget2[] gridButtons;
    public final ButtonWidget2 forwardButton;
    public final GameScreen2 board;
    public final SelectionState3 gameState;

    public BoardScreen(int initialChapter) {
        super(GameGlobals.isTouchOrMobile(), false);
        registerListener(this::openQuitDialog);
        addOverlay(new ColorTween(this, new Color3((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        if (GameGlobals.isNotTouch()) {
            setStyleName("base-frame");
        } else {
            // The board is built with this value, but updateViewport later recomputes it from the
            // screen size.
            scale = 3;
            setStyleName("monster-frame-mobile");
        }
        board = new GameScreen2(scale);
        board.setValue(initialChapter);
        // Read after setValue, so gameState is whatever state object the board holds once the
        // chapter is set.
        gameState = board.getState();
        setMovable(true);
        setTitle("");
        // The keys play the board: onAttach and each frame ask for the focus, which only a focusable widget gets.
        setFocusable(true);
        hud = new Container();
        // The board's overlay spans the screen over its buttons: the pointer goes through it to them.
        hud.setTouchable(false);
        gridButtons = new ButtonWidget2[25];
        for (int row = 0, idx = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++, idx++) {
                gridButtons[idx] = new GridCellHandler(this, row, col);
                // Copies of the loop counters, because the lambda can only capture effectively
                // final values.
                int r = row, c = col;
                gridButtons[idx].setAction(() -> onCellTap(r, c));
                addChild(gridButtons[idx]);
            }
        }
        tutorialBtn = new ButtonWidget2();
        tutorialBtn.setAction(this::togglePause);
        addChild(tutorialBtn);
        forwardButton = new ButtonWidget2();
        forwardButton.setAction(this::openOptions);
        addChild(forwardButton);
        smallHudButtons = new ButtonWidget2[4];
        for (int row = 0, idx = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++, idx++) {
                smallHudButtons[idx] = new ButtonWidget2();
                int r = row, c = col;
                // Column first, then row: toggleWall(col, row) computes row*2+col, which equals
                // idx here.
                smallHudButtons[idx].setAction(() -> toggleWall(c, r));
                addChild(smallHudButtons[idx]);
            }
        }
        // Added after the other widgets, so the hud is last in child order.
        addChild(hud);
    }

    /**
     * Does nothing while the board has pending changes or has no empty cell; callers only reach it
     * when an empty cell exists. Otherwise it alternates board.update and board.runAnimation
     * through phase.
     */
    public final void toggleMode() {
        if (board.hasPendingChanges()) {
            return;
        }
        if (!gameState.board.hasEmptyCell()) {
            return;
        }
        switch (phase) {
            case 0: {
                board.update();
                phase = 1;
                break;
            }
            case 1: {
                board.runAnimation();
                phase = 0;
                break;
            }
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // With tutorialState.allowsInput false, every event goes to the superclass, so neither
        // keys nor board clicks reach the game.
        if (!GameGlobals.tutorialState.allowsInput) {
            return super.handleEvent(event);
        }
        int type = event.type;
        // Only key presses are handled here; releases fall through to the pointer checks and end
        // with false.
        if (InputUtil.isKeyEvent(type) && event.isPressed()) {
            int kc = event.keyCode;
            int layout = InputConfig.layout;
            // While the board has an empty cell, every arrow key only toggles the mode instead of
            // moving the cursor.
            // moveCursor takes the row's step first (cursorRow, the row the cell is drawn in), then the column's.
            if (Suit.RIGHT != null && Suit.RIGHT.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                    return true;
                }
                // Column +1; the LEFT branch below uses −1, and UP/DOWN change the row instead.
                gameState.moveCursor(0, 1);
                return true;
            }
            if (Suit.LEFT != null && Suit.LEFT.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                    return true;
                }
                gameState.moveCursor(0, -1);
                return true;
            }
            if (Suit.UP != null && Suit.UP.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                    return true;
                }
                gameState.moveCursor(-1, 0);
                return true;
            }
            if (Suit.DOWN != null && Suit.DOWN.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                    return true;
                }
                gameState.moveCursor(1, 0);
                return true;
            }
            // Escape steps stage down one level (2 to 1 to 0); at stage 0 it opens the quit
            // dialog, unless the board still has pending changes. The key is consumed either way.
            if (Suit.ESCAPE != null && Suit.ESCAPE.matches(kc)) {
                if (gameState.stage > 0) {
                    gameState.stage -= 1;
                } else if (!board.hasPendingChanges()) {
                    openQuitDialog();
                }
                return true;
            }
            // The branches are checked in order. An empty cell goes to toggleMode. Stage 2 edits a
            // flag. Cursor (0,5) flips stage between 0 and 1 and resets the cursor to (0,0).
            // Cursor (1,5) clicks forwardButton. Any other cell places a card at stage 0, or
            // enters stage 2 at sub-position (0,0) from stage 1.
            if (Suit.ACTION != null && Suit.ACTION.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                } else if (gameState.stage == 2) {
                    // subRow 2 is the row below the 2x2 flag block; choosing it leaves editing and
                    // returns to stage 1.
                    if (gameState.subRow >= 2) {
                        gameState.stage = 1;
                        return true;
                    }
                    int cursorRow = gameState.cursorRow;
                    int cursorCol = gameState.cursorCol;
                    // Column 5 is the side panel beyond the grid; only rows and columns 0–4 hold
                    // cells.
                    if (cursorRow >= 5 || cursorCol >= 5) {
                        return true;
                    }
                    BitFlags bf = gameState.board.cellAt(cursorRow, cursorCol);
                    // Same bit layout as the drawing: subRow 1, subCol 0 gives index 2, mask 4,
                    // the lower-left mark of the cell.
                    int subIdx = gameState.subRow * 2 + gameState.subCol;
                    if (bf.isFlagSet(subIdx)) {
                        bf.bits &= ~(1 << subIdx);
                    } else {
                        bf.bits |= 1 << subIdx;
                    }
                } else if (gameState.cursorRow == 0 && gameState.cursorCol == 5) {
                    gameState.stage = gameState.stage > 0 ? 0 : 1;
                    gameState.moveTo(0, 0);
                } else if (gameState.cursorRow == 1 && gameState.cursorCol == 5) {
                    // fireClick runs the button's action, openOptions.
                    forwardButton.fireClick();
                } else {
                    if (gameState.stage == 0) {
                        gameState.board.place(gameState.cursorRow, gameState.cursorCol);
                    } else if (gameState.stage == 1) {
                        gameState.subRow = 0;
                        gameState.subCol = 0;
                        gameState.stage = 2;
                    }
                }
                return true;
            }
            if (Suit.MODE != null && Suit.MODE.matches(kc)) {
                if (gameState.board.hasEmptyCell()) {
                    toggleMode();
                } else {
                    // From stage 0, the mode key goes to stage 1 if the cursor is off the grid,
                    // otherwise straight to stage 2 with the current subRow/subCol. From any stage
                    // above 0 it goes back to 0.
                    gameState.stage = gameState.stage > 0 ? 0 : (gameState.cursorCol >= 5 || gameState.cursorRow >= 5 ? 1 : 2);
                }
                return true;
            }
        }
        // The cells and buttons under the pointer take it first, as the toolkit hands a click to the
        // widget under it before its parents; the board itself takes what they leave.
        if (InputUtil.isPointer(type) && super.handleEvent(event)) {
            return true;
        }
        if (InputUtil.isPointer(type)) {
            // Pointer events of type 1 or 3 that no child took are consumed. Only type 3 acts, and
            // only while the board has an empty cell.
            if (type == 1 || type == 3) {
                if (gameState.board.hasEmptyCell()) {
                    if (type == 3) {
                        toggleMode();
                    }
                }
                return true;
            }
        }
        // Any other event is left unhandled.
        return false;
    }

    /**
     * Sizes the window from the screen before the first frame, then asks for key focus.
     */
    @Override
    public final void onAttach(Event event) {
        super.onAttach(event);
        updateViewport();
        CursorUtil.requestFocus(this);
    }

    /**
     * Releases the board's resources once the window leaves the tree.
     */
    @Override
    public final void onDetach(Event event) {
        super.onDetach(event);
        board.dispose();
    }

    /**
     * Each frame this refocuses if needed and updates the title. It then pauses the window's batch
     * and animates the counters. Next it draws the board with its own camera and viewport,
     * restores the full-window viewport, resumes the batch, and refreshes the button labels.
     */
    @Override
    public final void paintWidget(Event event) {
        if (!isOpen()) {
            Widget3 current = GameRoot.root.getFocusOwner();
            // Focus is taken back only when no options screen or modal window is open anywhere up
            // the parent chain from the focus owner.
            ObjectFilter2 predicate = w -> w instanceof PurchaseConfirmWidget || (w instanceof Window && ((Window) w).modal);
            // an open options screen or modal window keeps the focus
            boolean covered = false;
            // The parent chain is walked only when the focus owner itself reports open.
            if (current.isOpen()) {
                while (current != null) {
                    if (predicate.evaluate(current)) {
                        covered = true;
                        break;
                    }
                    current = current.parent;
                }
            }
            if (!covered) {
                CursorUtil.requestFocus(this);
            }
        }
        super.paintWidget(event);
        // The title is refreshed only when the board's size has changed and the board is idle.
        if (changeState != gameState.board.size && !board.hasPendingChanges()) {
            changeState = gameState.board.size;
            String formatted = Strings2.formatMessage((byte) 4,
                    ServerMessages.STAT, 39, 0, new RewardDescriptor[]{
                            new RewardDescriptor((byte) 0, (byte) 3, changeState)
                    });
            setTitle(formatted);
        }
        RenderContext ctx = (RenderContext) event.canvas;
        // The window's batch is ended so that the board's batch can draw with its own projection
        // and viewport; it is begun again after the viewport is restored.
        ctx.batch.end();
        GameScreen2 screen = board;
        Rectangle bounds = camera;
        {
            TileEffect[] cells = screen.cells;
            for (TileEffect cell : cells) {
                cell.playReveal();
            }
            // Each counter eases its shown value (hits) toward a target: index 1 follows the
            // score, the other follows the board's productOfValues. state holds the last target
            // and weight the speed.
            Slot6[] counters = screen.counters;
            for (Slot6 counter : counters) {
                int target;
                if (counter.index == 1) {
                    target = counter.owner.state.score;
                } else {
                    target = counter.owner.state.board.productOfValues();
                }
                if (counter.hits == target) {
                    continue;
                }
                int delta = target - counter.hits;
                int prev;
                // When the target changes, hits jumps to the previous target and the speed becomes
                // max(1, log10|delta|), where delta was taken from the old hits. A delta of 5000
                // gives a weight of about 3.7; a delta of 5 gives 1.
                if ((prev = counter.state) != target) {
                    counter.hits = prev;
                    counter.state = target;
                    counter.weight = Math.max(1f, (float) Math.log10(Math.abs(delta)));
                }
                if (delta > 0) {
                    int prevHits = counter.hits;
                    // The step per frame is delta × deltaTime × weight, at least 1. For example,
                    // 500 × 0.016 × 2.7 ≈ 21.6 rounds to 22.
                    int scaled = Math.round(delta * ServiceRegistry.assetLoader.deltaTime * counter.weight);
                    counter.hits = prevHits + Math.max(1, scaled);
                    // Clamped at the target; the score counter plays effect 2347 once on arrival.
                    if (counter.hits >= target) {
                        counter.hits = target;
                        counter.weight = 0f;
                        if (counter.index == 1) {
                            GameGlobals.screenManager.playEffect(true, (byte) 4, (short) 2347, 0f);
                        }
                    }
                    long now = Clock.time;
                    // The tick effect plays at most once per 100 units of Clock.time, however many
                    // frames the count runs.
                    if ((now - counter.stamp) >= 100) {
                        counter.stamp = now;
                        GameGlobals.screenManager.playEffect(true, (byte) 4, (short) 2346, 0f);
                    }
                } else {
                    int prevHits = counter.hits;
                    // Counting down moves at least 1 per frame and stops at 0.
                    counter.hits = prevHits + Math.min(-1, Math.round(delta * ServiceRegistry.assetLoader.deltaTime * counter.weight));
                    if (counter.hits < 0) {
                        counter.hits = 0;
                        counter.weight = 0f;
                    }
                }
                // Once the score counter has settled, the seed bits are read again from the
                // client's cooldowns. Each of bits 1, 2 and 4 that changed shows one notification:
                // bits 1 and 2 format the amounts 500 and 5000 into message 16777266, and bit 4
                // names item 4675. The same bits turn the three flag icons gold.
                if (target == counter.hits && counter.index == 1) {
                    GameHandler client = GameGlobals.versionInfo;
                    if (client != null) {
                        short prev2 = screen.seed;
                        screen.seed = client.cooldowns.getValue((byte) 4, (short) 1495);
                        if (prev2 != screen.seed) {
                            if ((screen.seed & 1) != (prev2 & 1)) {
                                String unlocked = Strings2.localizeWith(16777266,
                                        NumberFormat.getInstance().format(500L));
                                GameGlobals.versionInfo.showMessage(unlocked, Channels.GAME_NOTIFICATIONS);
                            }
                            if ((screen.seed & 2) != (prev2 & 2)) {
                                String unlocked = Strings2.localizeWith(16777266,
                                        NumberFormat.getInstance().format(5000L));
                                GameGlobals.versionInfo.showMessage(unlocked, Channels.GAME_NOTIFICATIONS);
                            }
                            if ((screen.seed & 4) != (prev2 & 4)) {
                                Item part = EntryRegistry2.INSTANCE.getOrCreate((short) 4675);
                                String unlocked = Strings2.localizeWith(16777267, Strings2.localize(part.nameKey));
                                GameGlobals.versionInfo.showMessage(unlocked, Channels.GAME_NOTIFICATIONS);
                            }
                        }
                    }
                }
            }
            ViewportCamera cam = new ViewportCamera();
            // The viewport is 256·scale by 284·scale pixels at zoom 1/scale, so the camera sees
            // exactly 256x284 logical units. At scale 2, bounds of 512x568 at zoom 0.5 give
            // 256x284.
            cam.zoom = 1f / screen.level;
            cam.setViewport(bounds.width, bounds.height, true);
            cam.updateMatrices(true);
            screen.batch.setProjectionMatrix(((Camera) cam).combined);
            screen.batch.begin();
            // GL counts y from the bottom, so the top-based bounds.y is flipped: height 800, y 100
            // and h 568 give 800−100−568 = 132 before the division by tutorialState.scale.
            Gdx.gl.glViewport((int) (bounds.x / GameGlobals.tutorialState.scale)
                            , (int) ((GameGlobals.tutorialState.getHeight() - bounds.y - bounds.height) / GameGlobals.tutorialState.scale)
                            , (int) (bounds.width / GameGlobals.tutorialState.scale)
                            , (int) (bounds.height / GameGlobals.tutorialState.scale)
            );
            screen.batch.draw(screen.titleBanner, 0.0f, 0.0f);
            screen.batch.draw(screen.footerBanner, 0.0f, 200.0f);
            // Under each row's label, the sum of the row's five multipliers is drawn as two
            // digits, with the count of zero-multiplier cells below it. The sum must stay under
            // 100 to index digitRegions: 3+1+2+0+1 = 7 draws "0" then "7".
            for (int i = 0; i < 5; i++) {
                var board = screen.state.board;
                int diagSum = 0;
                for (int col = 0; col < 5; col++) {
                    diagSum += board.cellAt(i, col).multiplier;
                }
                screen.batch.drawRegion(screen.digitRegions[diagSum / 10], 176.0f, i * 32 + 8);
                screen.batch.drawRegion(screen.digitRegions[diagSum % 10], 184.0f, i * 32 + 8);
                screen.batch.drawRegion(screen.digitRegions[
                        (screen.state.board.cellAt(i, 0).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(i, 1).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(i, 2).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(i, 3).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(i, 4).multiplier == 0 ? 1 : 0)
                        ], 184.0f, i * 32 + 21);
            }
            // The same two figures per column, drawn below the grid.
            for (int i = 0; i < 5; i++) {
                var board = screen.state.board;
                int diagSum = 0;
                for (int row = 0; row < 5; row++) {
                    diagSum += board.cellAt(row, i).multiplier;
                }
                screen.batch.drawRegion(screen.digitRegions[diagSum / 10], i * 32 + 16, 168.0f);
                screen.batch.drawRegion(screen.digitRegions[diagSum % 10], i * 32 + 24, 168.0f);
                screen.batch.drawRegion(screen.digitRegions[
                        (screen.state.board.cellAt(0, i).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(1, i).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(2, i).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(3, i).multiplier == 0 ? 1 : 0)
                                + (screen.state.board.cellAt(4, i).multiplier == 0 ? 1 : 0)
                        ], i * 32 + 24, 181.0f);
            }
            screen.drawCounter(0);
            screen.drawCounter(1);
            {
                TileEffect[] cells2 = screen.cells;
                for (TileEffect ph : cells2) {
                    BitFlags cfg = ph.board.state.board.cellAt(ph.row, ph.col);
                    // A cell whose effect stage is above 0 draws its card face for that multiplier
                    // and stage. Otherwise its set flag bits are drawn as corner marks: bit 0
                    // top-left, bit 1 top-right, bit 2 bottom-left, bit 3 bottom-right.
                    if (ph.stage > 0) {
                        ph.board.batch.drawRegion(
                                ph.board.buttonRegions[cfg.multiplier][ph.stage],
                                ph.col * 32 + 8,
                                ph.row * 32 + 8
                        );
                    } else {
                        if (cfg.isFlagSet(0)) {
                            ph.board.batch.drawRegion(
                                    ph.board.cursorRegions[0],
                                    ph.col * 32 + 8,
                                    ph.row * 32 + 8
                            );
                        }
                        if (cfg.isFlagSet(1)) {
                            ph.board.batch.drawRegion(
                                    ph.board.cursorRegions[1],
                                    ph.col * 32 + 24,
                                    ph.row * 32 + 8
                            );
                        }
                        if (cfg.isFlagSet(2)) {
                            ph.board.batch.drawRegion(
                                    ph.board.cursorRegions[2],
                                    ph.col * 32 + 8,
                                    ph.row * 32 + 23
                            );
                        }
                        if (cfg.isFlagSet(3)) {
                            ph.board.batch.drawRegion(
                                    ph.board.cursorRegions[3],
                                    ph.col * 32 + 24,
                                    ph.row * 32 + 23
                            );
                        }
                    }
                    // The cursor frame is texture 11 at stage 0, 38 at stage 1 and 39 at stage 2.
                    // It is drawn at col*32 without the +8 inset, so it surrounds the 24-pixel
                    // cell.
                    if (ph.row == ph.board.state.cursorRow && ph.col == ph.board.state.cursorCol) {
                        int idx = 11;
                        if (ph.board.state.stage == 1) {
                            idx = 38;
                        } else if (ph.board.state.stage == 2) {
                            idx = 39;
                        }
                        ph.board.batch.draw(
                                ph.board.cellTextures[idx],
                                ph.col * 32,
                                ph.row * 32
                        );
                    }
                }
            }
            screen.batch.draw(screen.cellTextures[12], 192.0f, 8.0f);
            // Side cell (0,5) gets highlight 14 and a red-tinted settings icon when the cursor is
            // on it, grey otherwise.
            if (screen.state.cursorRow == 0 && screen.state.cursorCol == 5) {
                screen.batch.draw(screen.cellTextures[14], 194.0f, 8.0f);
                screen.batch.setColor(0.95686275f, 0.24705882f, 0.18431373f, 1.0f);
            } else {
                screen.batch.setColor(0.24705882f, 0.24705882f, 0.24705882f, 1.0f);
            }
            screen.batch.drawSized(Assets.get().settingsIcon, 208.0f, 30.0f, 32.0f, 32.0f);
            // The batch keeps both a Color and a packed float, so both are reset to white before
            // the next draw.
            Color.abgr8888ToColor(screen.batch.color, Color.WHITE_FLOAT_BITS);
            screen.batch.packedColor = Color.WHITE_FLOAT_BITS;
            // With stage above 0, the flag panel (texture 33) covers the area where the three flag
            // icons and the button drawn at stage 0 would appear. Its 2x2 grid at 200/224, 78/102
            // lines up with smallHudButtons.
            if (screen.state.stage > 0) {
                screen.batch.draw(screen.cellTextures[33], 192.0f, 70.0f);
            } else {
                screen.batch.draw(screen.cellTextures[6], 190.0f, 162.0f);
                if (screen.state.cursorRow == 1 && screen.state.cursorCol == 5) {
                    screen.batch.draw(screen.cellTextures[8], 190.0f, 162.0f);
                }
                Color flagColor;
                flagColor = ((screen.seed & 1) != 0) ? Color.GOLD : Color.WHITE;
                screen.batch.color.set(flagColor);
                screen.batch.packedColor = flagColor.toFloatBits();
                screen.batch.drawSized(Assets.get().flagIcon, 204.0f, 168.0f, 12.0f, 15.5f);
                flagColor = ((screen.seed & 2) != 0) ? Color.GOLD : Color.WHITE;
                screen.batch.color.set(flagColor);
                screen.batch.packedColor = flagColor.toFloatBits();
                screen.batch.drawSized(Assets.get().flagIcon, 216.0f, 168.0f, 12.0f, 15.5f);
                flagColor = ((screen.seed & 4) != 0) ? Color.GOLD : Color.WHITE;
                screen.batch.color.set(flagColor);
                screen.batch.packedColor = flagColor.toFloatBits();
                screen.batch.drawSized(Assets.get().flagIcon, 228.0f, 168.0f, 12.0f, 15.5f);
                Color.abgr8888ToColor(screen.batch.color, Color.WHITE_FLOAT_BITS);
                screen.batch.packedColor = Color.WHITE_FLOAT_BITS;
            }
            if (screen.state.stage > 0) {
                // Each of the cursor cell's four bits picks between a set and a cleared texture;
                // nothing is shown when the cursor is in column 5.
                if (screen.state.cursorRow < 5 && screen.state.cursorCol < 5) {
                    BitFlags cfg = screen.state.board.cellAt(screen.state.cursorRow, screen.state.cursorCol);
                    screen.batch.draw(screen.cellTextures[cfg.isFlagSet(0) ? 15 : 19], 200.0f, 78.0f);
                    screen.batch.draw(screen.cellTextures[cfg.isFlagSet(1) ? 18 : 22], 224.0f, 78.0f);
                    screen.batch.draw(screen.cellTextures[cfg.isFlagSet(2) ? 17 : 21], 200.0f, 102.0f);
                    screen.batch.draw(screen.cellTextures[cfg.isFlagSet(3) ? 16 : 20], 224.0f, 102.0f);
                }
                if (screen.state.stage == 2) {
                    // The sub-cursor is placed in 24-unit steps from (192,70), matching the
                    // subRow*2+subCol bit ACTION toggles.
                    screen.batch.draw(screen.cellTextures[9], 224.0f, 126.0f);
                    screen.batch.draw(
                            screen.cellTextures[11],
                            192 + screen.state.subCol * 24,
                            70 + screen.state.subRow * 24
                    );
                }
            }
            {
                TileEffect[] cells3 = screen.cells;
                for (TileEffect w2 : cells3) {
                    // Effect textures of any size are centred on the 24-pixel cell: a 40-wide
                    // texture is shifted left by (40−24)/2 = 8.
                    if (w2.phase > 0) {
                        w2.board.batch.draw(
                                w2.board.cellTextures[w2.phase],
                                w2.col * 32 + 8 - (w2.board.cellTextures[w2.phase].getWidth() - 24) / 2,
                                w2.row * 32 + 8 - (w2.board.cellTextures[w2.phase].getHeight() - 24) / 2
                        );
                    }
                }
                screen.batch.end();
            }
        }
        // The rest of the frame draws over the whole window again (the board's viewport was its own).
        HdpiUtils.glViewport(0, 0, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
        // Depth testing is switched off again before the window's batch resumes.
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        ctx.batch.begin();
        // Runs after the board is drawn, so the labels and title it sets reflect this frame's
        // state.
        showState();
    }

    /**
     * Stand-in for the board's art, which is blank with no DS image (GameScreen2): each turned card
     * shows its value on its cell, the cursor's cell is marked, and the title adds this board's
     * coins and the total, as the counters count them.
     */
    public final void showState() {
        for (int row = 0, idx = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++, idx++) {
                BitFlags cell = gameState.board.cellAt(row, col);
                // A card shows its value while turned (the art draws it from stage 1): when flipped, and all when a lost board is shown.
                String value = cell.disabled || board.cells[idx].stage > 0 ? String.valueOf(cell.multiplier) : "";
                boolean cursor = gameState.cursorRow == row && gameState.cursorCol == col;
                // Brackets mark the cursor cell, because the board's own cursor frame may not be
                // visible.
                gridButtons[idx].setText(cursor ? "[" + value + "]" : value);
            }
        }
        // Written every frame after paintWidget's conditional title update, so this title is the
        // one that stays.
        setTitle(Strings2.formatMessage((byte) 4, ServerMessages.STAT, 39, 0, new RewardDescriptor[]{
                new RewardDescriptor((byte) 0, (byte) 3, gameState.board.size)})
                + "  " + gameState.board.productOfValues() + " / " + gameState.score);
    }

    public final void updateViewport() {
        int vw = GameGlobals.tutorialState.getWidth();
        int vh = GameGlobals.tutorialState.getHeight();
        // Integer division picks the largest whole zoom that fits both ways: a 1280x720 screen
        // gives min(5, 2) = 2.
        scale = Math.min(vw / (128 * 2), vh / (142 * 2));
        if (scale < 1) {
            scale = 1;
        }
        board.level = scale;
        if (GameGlobals.isTouchOrMobile()) {
            setSize(GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
        } else {
            // On desktop the window is the board plus 35 pixels at the top, the same 35 that
            // layout adds to viewOffset.y.
            setSize((128 * 2) * scale, (142 * 2) * scale + 35);
            setAlign(Align.CENTER);
        }
    }

    @Override
    public final void layout() {
        // updateViewport runs first so that scale is current before any position below is
        // computed.
        updateViewport();
        hud.layout();
        super.layout();
        if (GameGlobals.isTouchOrMobile()) {
            // Touch centres the 256x284 board in the full-screen window; desktop places it inside
            // the insets, under the 35-pixel band.
            viewOffset.x = getWidth() / 2.0F - 256 * scale / 2.0F;
            viewOffset.y = getHeight() / 2.0F - 284 * scale / 2.0F;
        } else {
            viewOffset.x = x + insetLeft;
            viewOffset.y = y + insetTop + 35;
        }
        camera.x = viewOffset.x;
        camera.y = viewOffset.y;
        camera.width = (128 * 2) * scale;
        camera.height = (142 * 2) * scale;
        for (int y = 0, idx = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++, idx++) {
                // Logical positions are multiplied by scale and then shifted by viewOffset. At
                // scale 2, cell (row 0, col 1) lands at (80, 16) plus the offset, with a size of
                // 48x48.
                gridButtons[idx].setPosition(
                        (x * 32 + 8) * scale + (int) viewOffset.x,
                        (y * 32 + 8) * scale + (int) viewOffset.y
                );
                gridButtons[idx].setSize(24 * scale, 24 * scale);
            }
        }
        for (int i = 0, idx = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++, idx++) {
                // Logical (200 + j·24, 78 + i·24), the same squares the flag panel textures are
                // drawn on.
                smallHudButtons[idx].setPosition(
                        (100 * 2 + j * 24) * scale + (int) viewOffset.x,
                        (39 * 2 + i * 24) * scale + (int) viewOffset.y
                );
                smallHudButtons[idx].setSize(24 * scale, 24 * scale);
            }
        }
        // Covers the side cell (0,5) area where texture 12 and the settings icon are drawn.
        tutorialBtn.setPosition(197 * scale + (int) viewOffset.x, 5 * 2 * scale + (int) viewOffset.y);
        tutorialBtn.setSize(27 * 2 * scale, 31 * 2 * scale);
        // Covers the stage-0 button drawn at logical (190,162), which cursor (1,5) also activates.
        forwardButton.setPosition(96 * 2 * scale + (int) viewOffset.x, 83 * 2 * scale + (int) viewOffset.y);
        forwardButton.setSize(59 * scale, 12 * 2 * scale);
    }

    public final void openQuitDialog() {
        GameRoot root = GameRoot.root;
        ConfirmDialog5 wx = new ConfirmDialog5(
                Strings2.localize(5963),
                this::onQuitConfirmed, this);
        // Modal, so paintWidget's focus check treats the dialog as covering the board and does not
        // take the focus back.
        wx.modal = true;
        root.showDialog(wx);
    }

    public final void onQuitConfirmed() {
        // Sends the item use and then closes the window.
        GameGlobals.versionInfo.sendItemUse(ItemType.ITEM, (byte) -1);
        close();
    }

    /**
     * Toggles bit row*2+col of the cursor's cell, but only at stage 1 with the cursor on the grid.
     * For example, (col 1, row 0) gives bit 1, the top-right mark. An empty cell diverts to
     * toggleMode instead.
     */
    public final void toggleWall(int col, int row) {
        if (gameState.board.hasEmptyCell()) {
            toggleMode();
        } else {
            if (gameState.stage == 1) {
                int cursorRow = gameState.cursorRow;
                int cursorCol = gameState.cursorCol;
                if (cursorRow < 5 && cursorCol < 5) {
                    BitFlags bf = gameState.board.cellAt(cursorRow, cursorCol);
                    int idx = row * 2 + col;
                    if (bf.isFlagSet(idx)) {
                        bf.bits &= ~(1 << idx);
                    } else {
                        bf.bits |= 1 << idx;
                    }
                }
            }
        }
    }

    public final void openOptions() {
        Widget3 root = GameRoot.root;
        PurchaseConfirmWidget screen = new PurchaseConfirmWidget(this);
        // Added as the root's last child, and paintWidget's focus check treats this widget as
        // covering the board.
        root.addChildAt(root.getChildCount(), screen);
    }

    /**
     * Same stage flip as ACTION on side cell (0,5), but the cursor is not moved.
     */
    public final void togglePause() {
        if (gameState.board.hasEmptyCell()) {
            toggleMode();
        } else {
            gameState.stage = gameState.stage > 0 ? 0 : 1;
        }
    }

    /**
     * A tap always moves the cursor to the cell; it places a card only at stage 0, while stages 1
     * and 2 just move the cursor.
     */
    public final void onCellTap(int row, int col) {
        if (gameState.board.hasEmptyCell()) {
            toggleMode();
            return;
        }
        gameState.moveTo(row, col);
        if (gameState.stage == 0) {
            gameState.board.place(row, col);
        }
    }
}
