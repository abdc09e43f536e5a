package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Battle screen: target highlighting of the on-board buttons, per-side timers, the battle clock,
 * and the queue of battle actions and messages.
 */
public class BattleScreen2 extends Widget3 {

    public static final Logger2 LOG = LogFactory.getLogger(BattleScreen2.class);

    /** Cached formatter for zero-padded 2-digit timer values. */
    public static final DecimalFormat TWO_DIGIT_FORMAT =
            new DecimalFormat("00");
    /** Key of the targeted flag on each button. */
    public static final InternedName TARGETED_KEY =
            InternedName.intern("targeted");
    public final Battle battle;

    public final ActionButton screen;
    public final TableView bottomPanel2;
    public final BallCounterPanel[] playerSlots;
    public Command2 leftPanel;
    public final Command2 cancelAnchor;
    public final SizedPanel cancelTarget;
    public final Button confirmButton;
    public final TypewriterText battleText;
    public final TextLabel hudText;
    public final Condition[] iconSlots;

    public CardSelection pendingMove;
    public CardSelection activeUnit;
    public PokeSpecies[] activePokemon;
    public final short[] chosenSlots;

    public MonsterFrame[] buttons2;
    public MonsterFrame[] orderedButtons;
    public final ArrayList activeEffects;
    public final LinkedList actionQueue;

    public Action2 activeOverlay;
    public final Throttle gameTimer;
    public boolean active;
    public boolean pendingClose;
    public long pendingCloseAt;
    /** Units whose particle effect has already been queued. */
    public HashSet particleSeen;
    public boolean battleMenuShown;

    public final void highlightMoveRange() {
        if (GameGlobals.isTouchOrMobile()) {
            clearPopup();
            showPopup(bottomPanel2);
        }
        this.bottomPanel2.setVisible(true);

        if (this.pendingMove == null) {
            return;
        }
        final PokeSpecies pokemonSpecies =
                this.activePokemon[this.chosenSlots[this.pendingMove.slot]];
        switch (pokemonSpecies.targetType) {
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
                this.activeEffects.clear();
                break;
        }
        MonsterFrame targetSourceBall = null;
        int idx = 0;
        final Unit attacker =
                this.battle.units[this.pendingMove.side][
                        this.pendingMove.slot];
        if (attacker == null) {
            return;
        }
        for (int side = 0; side < 2; ++side) {
            // Side 0 walks the other side's slots first and side 1 the normalized (acting) side,
            // so buttons2 is filled in that order; idx must reach one button per slot across both
            // sides or the index runs past the array.
            final byte oonid = (byte) ((side == 0) ? this.battle.getOtherIndex() : this.battle.getNormalizedMode());
            for (byte i = 0; i < (byte) this.battle.units[oonid].length; ++i) {
                // The flag is cleared before the checks so a button from an earlier call never
                // keeps a stale targeted mark when this pass decides it is not targetable.
                this.buttons2[idx].flags.set(TARGETED_KEY, false);
                boolean canMove = false;
                final Unit target = this.battle.getTile(oonid, i);
                this.buttons2[idx].setUnit(target);
                // Identity comparison with == means CardSelection.of must hand back the same
                // instance for equal side and slot; with fresh objects the source button would
                // never be found.
                if (CardSelection.of(oonid, i) == this.pendingMove) {
                    targetSourceBall = this.buttons2[idx];
                }
                final ValueEnum grab2 = attacker.template.base.category;
                final ValueEnum grab3 = (target != null)
                        ? target.template.base.category
                        : ValueEnum.DEFAULT;
                final MonsterFrame ctf2 = this.buttons2[idx];
                final ActorType rt2 = this.battle.rules;
                final TagType gt = this.battle.mode;
                final byte currentSidex =
                        this.battle.getNormalizedMode();
                final byte pmy = this.pendingMove.slot;
                final EffectKind me = attacker.getPrimaryKind();
                final EffectKind other = attacker.getSecondaryKind();
                boolean canTarget = false;
                // A slot the rules do not define is never highlighted, whatever the target type
                // says.
                if (rt2.hasSlot(pmy) && rt2.hasSlot(i)) {
                    // Set when the target is allowed only if it is also within reach.
                    boolean checkDistance = false;
                    switch (pokemonSpecies.targetType) {
                        case 0: {
                            // Type 0 reaches every slot except the attacker's own, subject to
                            // distance.
                            if (currentSidex == oonid && pmy == i) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 1: {
                            if (currentSidex != oonid) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 3:
                        case 5: {
                            if (currentSidex == oonid) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 2: {
                            // Type 2 allows only allies on the attacker's side other than itself,
                            // subject to distance.
                            if (currentSidex == oonid && pmy != i) {
                                checkDistance = true;
                                break;
                            }
                            break;
                        }
                        case 4: {
                            // Type 4 excludes the attacker itself and, in BYTES_TAG mode with a
                            // positive rangeValue, the whole own side.
                            if ((currentSidex == oonid && pmy == i)
                                    || (gt == TagType.BYTES_TAG
                                    && pokemonSpecies.rangeValue > 0
                                    && currentSidex == oonid)) {
                                break;
                            }
                            checkDistance = true;
                            break;
                        }
                        case 9:
                        case 7: {
                            // Types 7 and 9 can only ever highlight the attacker's own slot.
                            if (currentSidex == oonid && pmy == i) {
                                checkDistance = true;
                                break;
                            }
                            break;
                        }
                        case 8: {
                            if (gt == TagType.BYTES_TAG
                                    && pokemonSpecies.rangeValue > 0
                                    && currentSidex == oonid) {
                                break;
                            }
                            canTarget = true;
                            break;
                        }
                        case 10:
                        case 16: {
                            canTarget = true;
                            break;
                        }
                        case 11:
                        case 14: {
                            if (currentSidex != oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 12: {
                            if (currentSidex == oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 15: {
                            if (pmy != i) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 13: {
                            // Move 174 used by a Ghost-type targets everything except its own user.
                            final boolean evenTurnSheen =
                                    pokemonSpecies.moveId == 174
                                    && (me == EffectKind.GHOST
                                    || other == EffectKind.GHOST);
                            // Without the type condition only the user itself is highlighted; with
                            // it, every slot but the user's. For example, with the user in side 1
                            // slot 0, side 1 slot 1 passes in the first case and fails in the
                            // second.
                            final boolean crossover =
                                    evenTurnSheen
                                    ? (currentSidex != oonid || pmy != i)
                                    : (currentSidex == oonid && pmy == i);
                            if (crossover) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (currentSidex == oonid) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        case 17: {
                            if (currentSidex == oonid && pmy != i) {
                                canTarget = true;
                                break;
                            }
                            break;
                        }
                        default: {
                            checkDistance = true;
                            break;
                        }
                    }
                    if (checkDistance) {
                        canTarget = true;
                        // Target flag 2048 lets the move ignore distance completely.
                        if (!pokemonSpecies.hasTargetFlag(2048)) {
                            final CardSelection ball1 = CardSelection.of(
                                    currentSidex, pmy);
                            final CardSelection ball2 = CardSelection.of(
                                    oonid, i);
                            final boolean ignoreDistance = rt2 == ActorType.UNBOUNDED
                                    || grab2.nullable
                                    || grab3.nullable;
                            if (!ignoreDistance) {
                                // In BYTES_TAG mode across sides, reach depends on which side's
                                // grid is wider. If the attacker's side is wider, slots 0 and 1
                                // reach only up to slot 1, and higher slots reach slot 1 and up.
                                // Otherwise, slot 0 reaches only slots 0 and 1, and other slots
                                // reach slot 2 and up.
                                if (gt == TagType.BYTES_TAG && ball1.side != ball2.side) {
                                    final byte ballRow1 = ball1.side;
                                    final int otherGridw = rt2.slotLayout != null
                                            ? rt2.slotLayout.length
                                            : ((ballRow1 > 0) ? rt2.secondSideWidth : rt2.firstSideWidth);
                                    final byte ballRow2 = ball2.side;
                                    final int currentGridw = rt2.slotLayout != null
                                            ? rt2.slotLayout.length
                                            : ((ballRow2 > 0) ? rt2.secondSideWidth : rt2.firstSideWidth);
                                    if (otherGridw > currentGridw
                                            ? (ball1.slot <= 1 ? ball2.slot > 1 : ball2.slot < 1)
                                            : (ball1.slot == 0 ? ball2.slot > 1 : ball2.slot < 2)) {
                                        canTarget = false;
                                    }
                                } else if (Math.abs(ball1.slot - ball2.slot) >= 2) {
                                    canTarget = false;
                                }
                            }
                        }
                    }
                }
                // idx moves forward here, so the rest of this iteration refers to the current
                // button as idx - 1.
                ++idx;
                canMove = canTarget;
                ctf2.setHighlighted(canMove);
                boolean isTargetable = false;
                switch (pokemonSpecies.targetType) {
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                        // For these spread types the targeted flag follows the button's selected
                        // state instead of the highlight.
                        isTargetable = this.buttons2[idx - 1].selected;
                        break;
                }
                this.buttons2[idx - 1].flags.set(TARGETED_KEY, isTargetable);
                switch (pokemonSpecies.targetType) {
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                        if (this.buttons2[idx - 1].selected) {
                            // The same spread types rebuild activeEffects from the selected
                            // buttons; it was cleared before the loop so entries from the last
                            // call do not carry over.
                            this.activeEffects.add(CardSelection.of(
                                    oonid, i));
                            break;
                        }
                        break;
                }
            }
        }
        // Move 270: when no button ended up highlighted, its user may still target itself.
        if (pokemonSpecies.moveId == 270 && targetSourceBall != null
                && Arrays.stream(this.buttons2).noneMatch(Widget3::isHighlighted)) {
            targetSourceBall.setHighlighted(true);
        }
        MonsterFrame[] targetSet = this.orderedButtons;
        int rawModeAlt = targetSet.length / 2;
        boolean rawModeEnabledAlt = true;
        boolean isTargetablePokemonAlt = false;
        switch (pokemonSpecies.targetType) {
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
                isTargetablePokemonAlt = true;
                break;
        }
        // The last argument is false for spread types, so setButtons treats them differently from
        // single-target moves.
        setButtons(targetSet, rawModeAlt, rawModeEnabledAlt, !isTargetablePokemonAlt);
    }

    @Override
    public void update(final Event delta) {
        final BattleViewBase currentScreen = GameGlobals.tutorialState.activeView;
        if (GameGlobals.stageHolder != null && currentScreen != null
                && !currentScreen.dirty) {
            final Batch2 mainBatch = GameGlobals.tutorialState.renderer.batch;
            Batch2 battleBatch = mainBatch;
            // The overlay ends the shared batch to draw its own content. The packed color is saved
            // first and restored after begin, so widgets drawn later keep the old tint.
            float oldBlend = battleBatch.packedColor;
            battleBatch.end();
            currentScreen.renderOverlay();
            mainBatch.begin();
            Color.abgr8888ToColor(battleBatch.color, oldBlend);
            mainBatch.packedColor = oldBlend;
        }
        if (!GameGlobals.isTouchOrMobile()) {
            if (GameGlobals.tutorialState.activeView instanceof GameScreen
                && ((GameScreen) GameGlobals.tutorialState.activeView).overlay != null) {
                this.screen.slideTo(this.screen.slideOffset, 0);
            } else {
                // Desktop only: the screen slides up by one unit per update, up to 115, and goes
                // back to 0 while a GameScreen overlay is open. Inside this branch the touch value
                // of 160 cannot be chosen.
                this.screen.slideTo(
                        this.screen.slideOffset,
                        Math.min(
                                GameGlobals.isTouchOrMobile() ? 160
                                        : 115,
                                this.screen.slideOffset + 1));
            }
        }
        this.resetStuckRender();
        // Only one queued action runs at a time. The next one is polled only when the current
        // action is finished or aborted, so an action that never finishes holds up the whole
        // queue.
        if (this.activeOverlay == null
                || this.activeOverlay.isFinished()
                || this.activeOverlay.isAborted()) {
            if (this.activeOverlay != null && Settings.debug) {
                System.out.println(
                        this.activeOverlay.describe().toString()
                                + " took "
                                + (System.currentTimeMillis() - this.activeOverlay.startedAt));
            }
            final Action2 action = (Action2)
                    this.actionQueue.poll();
            if (action != null) {
                action.prepare();
                action.start();
            }
            this.activeOverlay = action;
        }
        for (byte side = 0; side < 2; ++side) {
            // The loop order here is reversed from highlightMoveRange: iconSlots[0] shows the
            // normalized side and iconSlots[1] the other side.
            final byte oonid =
                    (byte) (side == 0 ? this.battle.getNormalizedMode() : this.battle.getOtherIndex());
            // On the local side the timer comes from the local player's slot; on the other side it
            // always comes from slot 0.
            final SessionState teamTimer = (this.battle.localSide == oonid)
                    ? this.battle.getSession(
                            oonid, this.battle.localSlot)
                    : this.battle.getSession(
                            oonid, (byte) 0);
            if (!this.battle.hasTimers() || teamTimer == null) {
                this.iconSlots[side].setVisible(false);
            } else {
                int aliveSeconds;
                if (teamTimer.running) {
                    // While running, remaining counts down by whole seconds since
                    // turnStartSeconds. The result is clamped to 0 at the bottom and to cap at the
                    // top when cap is positive. For example, remaining 90 with 30 seconds gone
                    // gives 60.
                    aliveSeconds = teamTimer.remaining
                            - (int) (System.currentTimeMillis() / 1000L - teamTimer.turnStartSeconds);
                    if (aliveSeconds < 0) {
                        aliveSeconds = 0;
                    }
                    final int cap = teamTimer.cap;
                    if (cap > 0 && aliveSeconds > cap) {
                        aliveSeconds = cap;
                    }
                } else {
                    aliveSeconds = teamTimer.remaining;
                    if (aliveSeconds < 0) {
                        aliveSeconds = 0;
                    }
                }
                final int totalSecondsx = teamTimer.total;
                // If total is 0 this float division gives Infinity or NaN rather than throwing.
                final float progress = (float) aliveSeconds / totalSecondsx;
                this.iconSlots[side].setProgress(progress);
                final TextWidget textWidget = this.iconSlots[side];
                String storeUI2;
                if (this.battle.startTime < 1L) {
                    storeUI2 = "---";
                } else {
                    final NumberFormat f = TWO_DIGIT_FORMAT;
                    // For example, 125 seconds shows as "02:05". Minutes are not capped at two
                    // digits, so 6000 seconds shows as "100:00".
                    final String minutes = f.format(aliveSeconds / 60);
                    final String seconds = f.format(
                            aliveSeconds % 60);
                    storeUI2 = minutes + ":" + seconds;
                }
                textWidget.setText(storeUI2);
                this.iconSlots[side].setVisible(true);
            }
        }
        if (this.battle.showClock) {
            final int approxSeconds =
                    (int)
                    (System.currentTimeMillis() / 1000L - this.battle.startTime / 1000L);
            final StringBuilder sb = new StringBuilder();
            // Round 0 is shown as round 1.
            final int currentRound = Math.max(1, this.battle.round);
            sb.append(Text.format(5200, currentRound + ""));
            sb.append("\n");
            String storeUI2;
            if (this.battle.startTime < 1L) {
                storeUI2 = "---";
            } else {
                final NumberFormat f = TWO_DIGIT_FORMAT;
                final String minutes = f.format(approxSeconds / 60);
                final String seconds = f.format(
                        approxSeconds % 60);
                storeUI2 = minutes + ":" + seconds;
            }
            sb.append(Text.format(5201, storeUI2));
            final int totalMinutes = this.battle.timeLimitMinutes;
            if (totalMinutes * 60 > 0) {
                if (this.battle.startTime < 1L) {
                    sb.append("\n");
                    sb.append(Text.format(5202, "---"));
                } else {
                    final int remainingTime =
                            totalMinutes * 60 - approxSeconds;
                    final int remainingSeconds = (remainingTime >= 0) ? remainingTime : 0;
                    // The remaining time is shown only once less than half of the time limit is
                    // left. For a 10-minute limit, that starts below 300 seconds.
                    if (remainingSeconds < totalMinutes * 60 * 0.5) {
                        sb.append("\n");
                        final NumberFormat f2 = TWO_DIGIT_FORMAT;
                        final String minutes2 = f2.format(remainingSeconds / 60);
                        final String seconds2 = f2.format(remainingSeconds % 60);
                        sb.append(
                                Text.format(5202, minutes2 + ":" + seconds2));
                    }
                }
            }
            this.hudText.setAlignment(Align.RIGHT);
            this.hudText.setText2(sb.toString());
        }
        if (this.battle.locked) {
            this.cancelTarget.setVisible(true);
            this.cancelAnchor.setVisible(false);
        } else {
            final boolean isUndoable = this.isBusy();
            if (isUndoable || (this.pendingMove != null && this.battle.getPendingIndex() >= 0)) {
                this.leftPanel.setVisible(false);
                this.cancelTarget.setVisible(true);
                this.cancelAnchor.setVisible(
                        GameGlobals.isTouchOrMobile()
                                && this.battle.canCancel()
                                && isUndoable);
            } else {
                if (this.active) {
                    this.leftPanel.setVisible(true);
                }
                this.cancelTarget.setVisible(false);
                this.cancelAnchor.setVisible(false);
            }
            // The confirm button appears only when no sessions exist, confirm is enabled, the
            // clock is shown, the board is not a SpecialBoardState, and more than confirmDelay + 1
            // seconds have passed since the last action.
            if (this.battle.sessions != null
                    || !this.battle.confirmEnabled
                    || System.currentTimeMillis() / 1000L <= this.battle.lastActionTime + Config2.confirmDelay + 1
                    || !this.battle.showClock
                    || this.battle instanceof SpecialBoardState) {
                if (this.confirmButton.visible) {
                    this.confirmButton.setVisible(false);
                }
            } else {
                this.confirmButton.setVisible(true);
            }
            if (this.battle.hasTimers() && this.gameTimer.isDue()) {
                final SessionState own = this.battle.getSession(
                        this.battle.localSide, this.battle.localSlot);
                // While the local timer has at least one second left, or is not running, the
                // screen looks for any other session that has expired. When the local timer has
                // run out, it sends an EmptyBufferHandler to the connection instead.
                if (own == null
                        || !own.running
                        || own.remaining
                                - (int)
                                (System.currentTimeMillis() / 1000L
                                        - own.turnStartSeconds)
                                >= 1) {
                    Arrays.stream(this.battle.sessions)
                            .flatMap(Arrays::stream)
                            .filter(Objects::nonNull)
                            .filter(se -> se != own)
                            .filter(BattleScreen2::isExpired)
                            .findAny()
                            .ifPresent(BattleScreen2::openInventory);
                } else {
                    GameGlobals.versionInfo.connection.sendPacket(
                            new EmptyBufferHandler());
                }
            }
        }
        if (this.pendingMove != null && this.isIdle() && this.battle.animations.isEmpty()
                && GameGlobals.tutorialState.activeView.state == Category.NINE) {
            this.setActive(true);
            final CardSelection ctf = this.activeUnit;
            if (ctf != null) {
                final BaseStage frame = this.playerSlots[this.pendingMove.side].ballViews[ctf.slot];
                // Small vertical bob driven by the clock.
                final int yOffset =
                        (int) (Math.sin(Clock.ticks / 50.0 % 20.0 * 2.0 * 3.141592653589793 / 20.0)
                                * 3.0);
                frame.moveTo(
                        frame.lastX,
                        frame.lastY + yOffset,
                        frame.curX,
                        frame.curY,
                        true);
            }
        } else {
            this.setActive(false);
        }
        super.update(delta);
        if (this.pendingClose) {
            final boolean noAnims =
                    this.battle == null
                            || this.battle.animations == null
                            || this.battle.animations.isEmpty();
            // The close happens after the animations end, or after a 4000 ms fallback since
            // pendingCloseAt, so a stuck animation cannot hold the battle open. Any failure from
            // close is swallowed, and pendingClose is cleared first so the close runs only once.
            if (this.isIdle() || noAnims
                    || System.currentTimeMillis() - this.pendingCloseAt > 4000L) {
                this.pendingClose = false;
                System.out.println("[i6] animations done, closing battle");
                try {
                    BattleCloser.close(false);
                } catch (Throwable ignored) {
                }
            }
            // While a close is pending, the particle scan below is skipped on every update.
            return;
        }
        // Once no action is running, queue a particle effect once per unit whose
        // animation state calls for one.
        if (this.particleSeen == null) {
            this.particleSeen = new HashSet<>();
        }
        if (this.battleMenuShown && this.actionQueue.isEmpty()
                && (this.activeOverlay == null || this.activeOverlay.isFinished())) {
            final Battle b = this.battle;
            if (b != null && b.units != null) {
                for (int s = 0; s < b.units.length; s++) {
                    if (b.units[s] == null) {
                        continue;
                    }
                    for (int t = 0; t < b.units[s].length; t++) {
                        final Unit u = b.units[s][t];
                        if (u == null || u.sprite == null || u.sprite.texture == null) {
                            continue;
                        }
                        // particleSeen is never cleared here, so each unit queues a particle at
                        // most once for the life of this set.
                        if (this.particleSeen.contains(u)) {
                            continue;
                        }
                        // Without a usable animation state, fall back to the casting state.
                        ActionKind p = u.animationState;
                        if (p == null || p == ActionKind.IDLE || p == ActionKind.NONE) {
                            p = u.isCasting() ? ActionKind.CAST : null;
                        }
                        if (p == null) {
                            continue;
                        }
                        int ord = 0;
                        try { ord = OrdinalMap.ordinals[p.ordinalKey]; } catch (Throwable ignored) {}
                        // Only mapped ordinals 1, 2, or 7 and above queue a particle. A lookup
                        // failure leaves the ordinal at 0, which skips the unit.
                        if (ord != 1 && ord != 2 && ord < 7) {
                            continue;
                        }
                        this.particleSeen.add(u);
                        try {
                            this.actionQueue.add(new ActionTask(b, p, u));
                            System.out.println("[spark-nG1] particle p9=" + p.code
                                    + " s" + s + " t" + t);
                        } catch (Throwable thr) {
                            System.out.println("[spark-nG1] fail: " + thr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies an effect between attacker and target; the effect may override either of them by
     * object id. Units that faint from it get a faint animation and message.
     */
    public final void applyAction(
            Unit me,
            Unit target,
            final Effect action,
            boolean isTargetAi,
            final boolean usedInBattle,
            final short value,
            final boolean rivalValue,
            final ActionContext movePacket) {
        // Flag 1 replaces the target, and flag 2 replaces the attacker, by object id. An id that
        // cannot be resolved aborts the whole action before any effect runs.
        if (action.hasFlag((byte) 1)
                && (target = this.battle.findByKey(action.targetId))
                        == null) {
            LOG.error(
                    "Attempt to override target to invalid object id.", new RuntimeException());
            return;
        }
        if (action.hasFlag((byte) 2)
                && (me = this.battle.findByKey(action.attackerId))
                        == null) {
            LOG.error(
                    "Attempt to override attacker to invalid object id.",
                    new RuntimeException());
            return;
        }
        if (action.hasFlag((byte) 32)) {
            me.setFlag((byte) 1);
        }
        // When attacker and target are the same unit, only one entry is tracked, so a self-hit
        // faint is queued once rather than twice. Entry 0 is the target and entry 1 the attacker.
        final Unit[] tiles =
                new Unit[(me == null
                                || target == null
                                || !me.getId().equals(target.getId()))
                        ? 2
                        : 1];
        final boolean[] colors = new boolean[tiles.length];
        for (byte i = 0; i < tiles.length; ++i) {
            final Unit tile = (i == 0) ? target : me;
            // Whether each unit is alive is recorded before the effect, so only units that
            // actually drop from positive HP to below 1 get the faint animation and message.
            colors[i] = (tile != null && tile.getHp() > 0);
        }
        if (action instanceof ActionHandler3) {
            ((ActionHandler3) action)
                    .apply(
                            me,
                            target,
                            isTargetAi,
                            usedInBattle,
                            value,
                            rivalValue,
                            this,
                            movePacket);
        }
        for (byte i = 0; i < tiles.length; ++i) {
            final Unit tile = (i == 0) ? target : me;
            if (colors[i] && tile != null && tile.getHp() < 1 && !tile.template.isExempt()) {
                this.actionQueue.add(
                        new Message(
                                new BurstEffectAction(this, tile, true)));
                this.queueDialogue(
                        Text.formatMessage(
                                (byte) 2,
                                ServerMessages.GENERAL,
                                14,
                                this.battle.addCost(0, tile),
                                new String[] {tile.getName()}),
                        "",
                        null);
            }
        }
    }

    public final void queueFloatText(final Unit target, final float otherMaxTotal) {
        this.actionQueue.add(new Message(new FloatTextAction(target, otherMaxTotal, null)));
    }

    public final Battle getBoard() {
        return this.battle;
    }

    public final void queueDialogue(
            final String str,
            final String publicStr,
            final Runnable onFinished) {
        String newStr = str;
        final Hint hint =
                this.battleText.hint;
        if (hint != null) {
            newStr = TextFormatter.layout(
                    GameConfig.chooseFontMode(),
                    newStr,
                    hint,
                    this.screen.getTextWidth(),
                    2);
        }
        // A blank line (two newlines) splits the text into separate dialogue boxes. Only the last
        // box carries onFinished.
        final String[] split = newStr.split("\n\n");
        for (int i = 0; i < split.length; ++i) {
            final String message = split[i];
            // The system message has {...} tokens removed. The on-screen text instead keeps only
            // the middle part of each [#..]..[#..] markup pair.
            final String safeMsg =
                    message.replaceAll("\\{[^\\}]+\\}", "");
            final DialogueTask loader = new DialogueTask(
                    message.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"),
                    this.battleText,
                    (i == split.length - 1) ? onFinished : null);
            final Runnable onBegin =
                    () -> {
                        // Forwarding happens when the box starts, not when it is queued. A
                        // non-empty publicStr replaces the local text; publicStr must not be null.
                        if (!safeMsg.isEmpty()) {
                            GameGlobals.versionInfo.sendSystemMessage(
                                    publicStr.isEmpty() ? safeMsg : publicStr,
                                    Channels.BATTLE);
                        }
                    };
            if (onBegin != null) {
                loader.onStart.add(onBegin);
            }
            this.actionQueue.add(loader);
        }
    }

    public final void queueMessage(final String message) {
        String newMessage = message;
        final Hint hint =
                this.battleText.hint;
        if (hint != null) {
            newMessage = TextFormatter.layout(
                    GameConfig.chooseFontMode(),
                    newMessage,
                    hint,
                    this.screen.getTextWidth(),
                    2);
        }
        final String[] split;
        for (int length = (split = newMessage.split("\n\n")).length, k = 0; k < length; ++k) {
            final String message2 = split[k];
            this.actionQueue.add(
                    new SingleFlagTask(
                            message2.replaceAll(
                                    "(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"),
                            this.battleText));
            // Unlike queueDialogue, this sends the system message right away at queue time, once
            // per non-empty chunk.
            if (!message2.isEmpty()) {
                final String safeMsg =
                        message2.replaceAll("\\{[^\\}]+\\}", "");
                GameGlobals.versionInfo.sendSystemMessage(safeMsg, Channels.BATTLE);
            }
        }
    }
}
