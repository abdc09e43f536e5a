package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Playfield with four slots, each made of a door, a lamp and a switch actor,
 * plus two gate actors that are attached to the matching trigger on the
 * first update.
 *
 * Per-slot tables:
 *   limits[4]             {7.1, 1.25, 10.5, 9.5}
 *   zoneTable[4]          rows of (tileX, tileY, target)
 *                         [[5,39,-1], [22,8,1]],
 *                         [[22,39,-1], [14,39,0], [16,27,1]],
 *                         [[41,40,-1], [16,15,1]],
 *                         [[34,8,-1], [49,40,1]]
 */
public final class PlayfieldScreen extends EntityManager {

    // Manager slot tables.
    public final Sprite[] doorActors;
    public final Sprite[] lampActors;
    public final Sprite[] switchActors;
    public final SpriteState[] triggers;
    public final float[] timers;
    public final int[] savedFrames;
    public final int[] pendingStates;
    public final int[] states;
    public final boolean[] locked;
    public final Runnable[] pendingActions;
    public final float[][] thresholds;
    public final float[] limits;
    public final short[][][] zoneTable;

    // Actor world positions.
    public final float[][] doorPositions;
    public final float[][] lampPositions;
    public final float[][] switchPositions;
    public Sprite gateActor;

    /**
     * Each slot index 0..3 selects the same row in every per-slot table, so all of them must keep
     * exactly four entries in matching order.
     */
    public PlayfieldScreen(RoadBuilder context) {
        super(context);

        // (1) Door, lamp and switch actor slots with their world positions.
        this.doorActors = new Sprite[4];
        this.doorPositions = new float[][]{
            { 6.375F, 0.5F, 2.375F },
            { 7.375F, 0.5F, 8.375F },
            { 3.375F, 0.5F, 4.125F },
            { 11.625F, 0.5F, 10.375F },
        };
        // Lamp positions equal the switch positions row for row, so each lamp is placed on its
        // slot's switch.
        this.lampActors = new Sprite[4];
        this.lampPositions = new float[][]{
            { 1.375F, 0.5F, 9.375F },
            { 5.625F, 0.5F, 9.375F },
            { 10.375F, 0.5F, 9.625F },
            { 8.625F, 0.5F, 1.625F },
        };
        this.switchActors = new Sprite[4];
        this.switchPositions = new float[][]{
            { 1.375F, 0.5F, 9.375F },
            { 5.625F, 0.5F, 9.375F },
            { 10.375F, 0.5F, 9.625F },
            { 8.625F, 0.5F, 1.625F },
        };

        // (2) Per-slot state tables.
        this.triggers = new SpriteState[4];
        this.timers = new float[4];
        this.savedFrames = new int[4];
        this.pendingStates = new int[4];
        // -1 marks a slot that has not run the timer state machine yet; update later sets 0 or 1
        // while inside a window and -1 outside both.
        this.states = new int[]{ -1, -1, -1, -1 };
        this.locked = new boolean[4];
        this.pendingActions = new Runnable[4];

        // Each row holds one threshold per frame, indexed by savedFrames, so only frames 0 and 1
        // can be used without going past the row.
        this.thresholds = new float[][]{
            { 0.0F, 4.56666F },
            { 1.33333F, 2.16666F },
            { 0.0F, 4.16666F },
            { 0.0F, 4.16666F },
        };
        this.limits = new float[]{ 7.1F, 1.25F, 10.5F, 9.5F };
        this.zoneTable = new short[][][]{
            { { 5, 39, -1 }, { 22, 8, 1 } },
            { { 22, 39, -1 }, { 14, 39, 0 }, { 16, 27, 1 } },
            { { 41, 40, -1 }, { 16, 15, 1 } },
            { { 34, 8, -1 }, { 49, 40, 1 } },
        };
        this.gateActor = null;

        // (3) Create and register the door, lamp and switch of each slot.
        for (int slot = 0; slot < 4; slot++) {
            // Doors and switches go through addEntity, while lamps are queued on pendingEntities
            // after init().
            this.doorActors[slot] = SpriteFactory.getInstance().createDoor(slot);
            this.doorActors[slot].transform.translate(
                this.doorPositions[slot][0],
                this.doorPositions[slot][1],
                this.doorPositions[slot][2]);
            this.doorActors[slot].play(0, false);
            this.addEntity(this.doorActors[slot]);

            this.lampActors[slot] = SpriteFactory.getInstance().createLamp(slot);
            this.lampActors[slot].prepare();
            this.lampActors[slot].transform.translate(
                this.lampPositions[slot][0],
                this.lampPositions[slot][1],
                this.lampPositions[slot][2]);
            this.pendingEntities.add(this.lampActors[slot]);

            this.switchActors[slot] = SpriteFactory.getInstance().createSwitch(slot);
            this.switchActors[slot].transform.translate(
                this.switchPositions[slot][0],
                this.switchPositions[slot][1],
                this.switchPositions[slot][2]);
            this.addEntity(this.switchActors[slot]);
        }

        // (4) Tile hooks — one rule per zoneTable row (tileX, tileY, target).
        for (int zoneSlot = 0; zoneSlot < this.zoneTable.length; zoneSlot++) {
            for (int zoneIdx = 0; zoneIdx < this.zoneTable[zoneSlot].length; zoneIdx++) {
                short tx = this.zoneTable[zoneSlot][zoneIdx][0];
                short ty = this.zoneTable[zoneSlot][zoneIdx][1];
                short target = this.zoneTable[zoneSlot][zoneIdx][2];
                context.tileAt(tx, ty).setBehavior(
                    new ChargeMoveRule(this, zoneSlot, zoneIdx, target));
            }
        }
    }

    /** Gate condition of the second gate actor. */
    public static boolean isGateClear() {
        GameClient v = GameGlobals.versionInfo;
        // Both gate conditions check the same cooldown and return false while versionInfo is null.
        return v != null && v.cooldowns.isFlagSet((byte) 2, (short) 1524);
    }

    /** Gate condition of the first gate actor. */
    public static boolean isGateClearForward() {
        GameClient v = GameGlobals.versionInfo;
        return v != null && v.cooldowns.isFlagSet((byte) 2, (short) 1524);
    }

    @Override
    public void update(float deltaTime) {
        // (A) Once, find the trigger whose code matches this field's tile
        //     and attach the two gate actors with their conditions.
        if (this.gateActor == null) {
            // gateActor stays null until a matching trigger is found, so the search runs again on
            // each update until one is found.
            BagIterator it = GameGlobals.tutorialState.triggers.iterator();
            while (it.hasNext()) {
                Trigger trigger = (Trigger) it.next();
                if (trigger.key == this.context.getKey()) {
                    this.gateActor = trigger.spawnAt(new Vector3(13.5F, 2.0F, 43.5F), 107);
                    this.gateActor.condition = PlayfieldScreen::isGateClearForward;
                    Sprite backActor = trigger.spawnAt(new Vector3(31.5F, 2.0F, 9.5F), 107);
                    backActor.condition = PlayfieldScreen::isGateClear;
                    break;
                }
            }
        }

        super.update(deltaTime);

        // (B) Per-slot timer state machine. One states update per slot.
        for (int idx = 0; idx < 4; idx++) {
            float frameStep = ServiceRegistry.assetLoader.deltaTime;
            if (this.triggers[idx] == null) {
                this.createTrigger(idx, false);
            } else if (!this.locked[idx]) {
                int frameIdx = this.savedFrames[idx];
                this.timers[idx] += frameStep;
                // Example for slot 1 on frame 0 with threshold 1.33333: a timer below 2 gives state
                // 0, 3.33 to 5.33 gives state 1, and any other gives state -1; a zero threshold has
                // no second window.
                if (this.timers[idx] < 2.0F) {
                    // Timer below 2: run the pending action if offsetX is
                    // not valid, then reset the trigger.
                    if (!MathUtils.isZero(this.triggers[idx].offsetX)) {
                        Runnable action = this.pendingActions[idx];
                        if (action != null) {
                            action.run();
                            this.pendingActions[idx] = null;
                        }
                    }
                    this.triggers[idx].offsetX = 0.0F;
                    this.triggers[idx].offsetY = 0.0F;
                    this.states[idx] = 0;
                } else if (!MathUtils.isZero(this.thresholds[idx][frameIdx])
                        && this.timers[idx] >= this.thresholds[idx][frameIdx] + 2.0F
                        && this.timers[idx] <= this.thresholds[idx][frameIdx] + 4.0F) {
                    // Within [threshold + 2, threshold + 4]. Run the
                    // pending action, then offsetY = thresholds[idx][frameIdx].
                    if (!MathUtils.isZero(this.triggers[idx].offsetX)) {
                        Runnable action = this.pendingActions[idx];
                        if (action != null) {
                            action.run();
                            this.pendingActions[idx] = null;
                        }
                    }
                    this.triggers[idx].offsetX = 0.0F;
                    this.triggers[idx].offsetY = this.thresholds[idx][frameIdx];
                    this.states[idx] = 1;
                } else {
                    // Outside both windows.
                    this.triggers[idx].offsetX = 1.0F;
                    this.states[idx] = -1;
                }
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose() always runs first; detaching the player model needs both the world and
        // the player to be present.
        if (GameGlobals.gameWorld == null) {
            return;
        }
        if (GameGlobals.gameWorld.player != null) {
            GameGlobals.gameWorld.player.pathing.attachModel((Sprite) null, false, Vector3.Zero);
        }
    }

    @Override
    public void processShorts(short[] args) {
        // Only args[0] is checked against the length; the 608 case reads args[1] and the 384 case
        // reads up to args[2].
        if (args.length < 1) {
            return;
        }
        switch (args[0]) {
            case 608: {
                // Bit-packed slot mask: bit n sets slot n to 1, else 0.
                short mask = args[1];
                for (int idx = 0; idx < this.switchActors.length; idx++) {
                    // Example: mask 0b0101 sets slots 0 and 2 to 1 and slots 1 and 3 to 0.
                    this.setState(idx, (mask & (1 << idx)) != 0 ? 1 : 0);
                }
                break;
            }
            case 384: {
                // Explicit (slot, state) pair.
                this.setState(args[1], args[2]);
                break;
            }
        }
    }

    /**
     * Starts a new lamp trigger for `slot` with its pending frame. With
     * `copy` set, the previous trigger's offsetY is carried over;
     * otherwise the slot timer restarts.
     */
    public void createTrigger(int slot, boolean copy) {
        int frame = this.pendingStates[slot];
        this.savedFrames[slot] = frame;
        float offsetY = 0.0F;
        if (copy && this.triggers[slot] != null) {
            offsetY = this.triggers[slot].offsetY;
        }
        // The previous offsetY has to be read before this line, because the play call replaces
        // triggers[slot].
        this.triggers[slot] = this.lampActors[slot].play(frame, false, new SlotReleaser(this, slot));
        if (copy) {
            this.triggers[slot].offsetY = offsetY;
        } else {
            this.timers[slot] = 0.0F;
        }
    }

    /**
     * Plays `frame` on the slot's door and switch, stores it as the
     * pending frame and restarts the lamp trigger while its offsetY is
     * below the slot limit.
     */
    public void setState(int slot, int frame) {
        this.doorActors[slot].play(frame, false, null);
        this.switchActors[slot].play(frame, false, null);
        this.pendingStates[slot] = frame;
        if (this.triggers[slot] != null) {
            // A slot whose trigger has reached limits[slot] keeps its current lamp trigger,
            // although door and switch still change.
            if (this.triggers[slot].offsetY < this.limits[slot]) {
                this.createTrigger(slot, true);
            }
        }
    }
}
