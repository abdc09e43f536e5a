/*
 * trackedTarget doubles as a spawn-once guard. While it is null, every update scans the tutorial
 * triggers again, so the search repeats each frame until a trigger whose key equals the context's
 * key appears. The controller is created in the constructor and stepped after that scan, before
 * the base update.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Drives an {@link ElevatorController2} from short messages with command 402, and
 * once spawns a {@link Sprite} on the trigger whose tile id matches this
 * context, visible only while {@link #isTrackingEnabled()} holds. On dispose,
 * clears the model attached to the player's pathing.
 */
public final class TrackingController extends EntityManager {
    public static final byte[] flagsDefault = {0, 0};

    public static final float[] velocityTable = {7.5f, 4.5f, 0.0f, -10.0f};

    public Sprite trackedTarget = null;

    public final ElevatorController2 spawnController;

    public TrackingController(RoadBuilder context) {
        super(context);
        this.spawnController = new ElevatorController2(this, 0, velocityTable, flagsDefault, 0, false);
        this.addEntity(this.spawnController.model);
    }

    public static boolean isTrackingEnabled() {
        GameClient client = GameGlobals.versionInfo;
        // With no client, tracking reads as disabled instead of failing.
        if (client == null) return false;
        return client.cooldowns.isFlagSet((byte) 2, (short) 1525);
    }

    @Override
    public final void processShorts(short[] shorts) {
        // Messages shorter than two shorts, or with a command other than 402, are ignored.
        if (shorts.length < 1) return;
        int command = shorts[0];
        if (command != 402) return;
        if (shorts.length < 2) return;
        // The level is inverted: a second short of 0 selects level 1 and any other value level 0,
        // while currentLevel keeps the raw value.
        this.spawnController.setLevel(shorts[1] == 0 ? 1 : 0);
        this.spawnController.currentLevel = shorts[1];
    }

    @Override
    public final void update(float dt) {
        if (this.trackedTarget == null) {
            BagIterator iterator = GameGlobals.tutorialState.triggers.iterator();
            while (iterator.hasNext()) {
                Trigger trigger = (Trigger) iterator.next();
                if (trigger.key == this.context.getKey()) {
                    this.trackedTarget = trigger.spawnAt(new Vector3(5.5f, 0.0f, 9.5f), 107);
                    this.trackedTarget.condition = TrackingController::isTrackingEnabled;
                    break;
                }
            }
        }

        this.spawnController.moveTowardsTarget();
        super.update(dt);
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityManager2 world = GameGlobals.gameWorld;
        // A null world or player skips the detach, but the base cleanup has already run by then.
        if (world == null) return;
        if (world.player == null) return;
        world.player.pathing.attachModel(null, false, Vector3.Zero);
    }
}
