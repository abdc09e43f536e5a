package app.ui;

/** Animation state of a single board tile: an opening frame sequence followed by a flash sequence. */
public final class TileEffect {
  public final GameScreen2 board;
  public final int row;
  public final int col;

  /** Current opening frame of the tile, 0 when idle. */
  public int stage = 0;
  /** Current frame of the flash that follows the reveal, 0 when idle. */
  public int phase = 0;
  /** Currently running chain, or null. */
  public Chain sequence = null;
  /** Set once the reveal animation has been started. */
  public boolean started = false;

  /**
   * The index is split row-major over five columns, so idx 7 gives row 1, col 2.
   */
  public TileEffect(GameScreen2 board, int idx) {
    this.board = board;
    this.row = idx / 5;
    this.col = idx % 5;
  }

  /**
   * Clears the cell bits every call, even once the reveal has started; only the opening frames are
   * skipped after that.
   */
  public final void playIdle() {
    board.state.board.cellAt(this.row, this.col).bits = 0;
    if (started) return;
    Chain start = Chain.obtain().sequence();
    // Frame delays alternate 0.033 and 0.066 seconds, about 0.2 seconds to reach stage 4.
    Chain step1 = ChainSteps.delay((idx, as) -> stage = 1, start, 0.033f);
    Chain step2 = ChainSteps.delay((idx, as) -> stage = 2, step1, 0.066f);
    Chain step3 = ChainSteps.delay((idx, as) -> stage = 3, step2, 0.033f);
    Chain step4 = ChainSteps.delay((idx, as) -> stage = 4, step3, 0.066f);
    step4.then(Action3.of((idx, as) -> sequence = null));
    // The chain is kept in sequence until its last action sets it back to null, so sequence is
    // non-null only while running.
    this.sequence = step4.start().attachTo(GameGlobals.tutorialState.tweenManager);
  }

  /** Plays the opening frames in reverse on the given chain. */
  public final void playBackward(Chain sprite01) {
    // Stores the caller's chain rather than a fresh one, and nothing here resets sequence when it
    // ends.
    this.sequence = sprite01;
    Chain start = sprite01.sequence();
    Chain step1 = ChainSteps.delay((idx, as) -> stage = 3, start, 0.033f);
    Chain step2 = ChainSteps.delay((idx, as) -> stage = 2, step1, 0.066f);
    // The tile's sequence is closed here, so the next tile's starts beside it: a column turns back
    // at once.
    ChainSteps.delay((idx, as) -> stage = 1, step2, 0.033f)
        .then(Action3.of((idx, as) -> stage = 0))
        .end();
  }

  /** Reveal animation, played once when the tile becomes disabled. */
  public final void playReveal() {
    BitFlags state = board.state.board.cellAt(this.row, this.col);
    // Guards against replaying: only disabled tiles reveal, and only once, since started is never
    // cleared here.
    if (!state.disabled || started) return;
    started = true;

    // Read before the chain is built so the later lambda sees the value at start time.
    boolean playReveal = board.state.board.hasRevealCue();

    Chain start = Chain.obtain().sequence();
    Chain step1 = ChainSteps.delay((idx, as) -> stage = 1, start, 0.033f);
    Chain step2 = ChainSteps.delay((idx, as) -> stage = 2, step1, 0.066f);
    Chain step3 = ChainSteps.delay((idx, as) -> stage = 3, step2, 0.033f)
        .then(Action3.of((idx, as) -> stage = 4));

    // The cue plays after stage 4, about 0.198 seconds in, before the flash frames begin.
    Chain s = ChainSteps.delay(TileEffect::playCue, step3, 0.066f);

    // A positive multiplier gets the short flash, otherwise the long one with its own cue.
    if (state.multiplier > 0) {
      Chain flash1 = ChainSteps.delay((idx, as) -> phase = 1, s, 0.1f);
      Chain flash2 = ChainSteps.delay((idx, as) -> phase = 2, flash1, 0.1f);
      Chain flash3 = ChainSteps.delay((idx, as) -> phase = 3, flash2, 0.1f);
      ChainSteps.delay((idx, as) -> phase = 4, flash3, 0.1f)
          .then(Action3.of((idx, as) -> phase = 0));
    } else {
      Chain flash1 = ChainSteps.delay((idx, as) -> phase = 29, s, 0.133f);
      Chain flash2 = ChainSteps.delay((idx, as) -> phase = 30, flash1, 0.133f);
      // This sound fires between frame 31 and frame 23; the long flash jumps back to 23 after 31.
      Chain flash3 = ChainSteps.delay((idx, as) -> phase = 31, flash2, 0.066f)
          .then(Action3.of((idx, as) -> GameGlobals.screenManager.playSound((byte) 4, (short) 2345)));
      Chain flash4 = ChainSteps.delay((idx, as) -> phase = 23, flash3, 0.066f);
      Chain flash5 = ChainSteps.delay((idx, as) -> phase = 24, flash4, 0.066f);
      Chain flash6 = ChainSteps.delay((idx, as) -> phase = 25, flash5, 0.1f);
      Chain flash7 = ChainSteps.delay((idx, as) -> phase = 26, flash6, 0.1f);
      Chain flash8 = ChainSteps.delay((idx, as) -> phase = 27, flash7, 0.1f);
      ChainSteps.delay((idx, as) -> phase = 28, flash8, 0.066f)
          .then(Action3.of((idx, as) -> phase = 0));
    }

    // Both actions are attached to s, so they run once s finishes.
    s.then(Action3.of((idx, as) -> sequence = null));

    s.then(Action3.of((idx, as) -> {
      if (playReveal) {
        GameGlobals.screenManager.playOneShot((byte) 4, (short) 1203);
      }
    }));

    this.sequence = s.start().attachTo(GameGlobals.tutorialState.tweenManager);
  }

  public static void playCue(int k, ActionState as) {
    GameGlobals.screenManager.queueSoundOnThread(true, (byte) 4, (short) 2348, 0f);
  }
}
