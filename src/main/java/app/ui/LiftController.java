/*
 * Runs a lift platform in a tiled scene. The first update finds or creates the lift sprite, takes
 * a grid cell and two floor heights from getScale, and places the lift at the first height. Later
 * updates move the lift along Y toward targetPos. processShorts turns commands into floor targets,
 * either snapping the lift or attaching the player as a rider. stop detaches that rider once the
 * target is reached.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class LiftController extends EntityManager {

    /**
     * Stays false until the first update with triggers finishes setup; until then processShorts
     * defers its commands.
     */
    public boolean initialized = false;

    public Sprite liftBody = null;

    public final Vector3 currentPos = new Vector3();

    public final Vector3 targetPos = new Vector3();

    public short gridX = 0;
    public short gridY = 0;

    /**
     * Holds two floor heights in quarter-cell units, indexed by a command's floor value, so that
     * value must be 0 or 1; setup replaces the defaults 0 and 5.
     */
    public final float[] heightRange;

    /**
     * The entity riding the lift, or null; while it is set, stop has a rider to detach.
     */
    public Entity2 attachedLink;

    public LiftController(TiledRouteBase context) {
        super(context);
        heightRange = new float[2];
        heightRange[0] = 0f;
        heightRange[1] = 5f;
        attachedLink = null;
    }

    @Override
    public final void update(float deltaTime) {

        if (!initialized) {
            final TutorialState scene = GameGlobals.tutorialState;

            // Setup waits until the tutorial scene has triggers; until then each update returns
            // here and nothing moves.
            if (scene.triggers.isEmpty()) return;
            final BagIterator linkIterator = scene.triggers.iterator();

            while (linkIterator.hasNext()) {
                final Trigger link = (Trigger) linkIterator.next();

                if (getScale() == 185)
                    link.area.resize(2.0f, 6.0f, 2.0f);

                BagIterator modelIterator = link.props.iterator();

                while (modelIterator.hasNext()) {
                    final Sprite scale = (Sprite) modelIterator.next();

                    // Only sprites with these two names qualify; each match is reset, and the last
                    // one found becomes the lift.
                    if (!scale.name.equalsIgnoreCase("lift_base01") && !scale.name.equalsIgnoreCase("leage_lift"))
                        continue;

                    this.liftBody = scale;
                    scale.reset();
                }
            }

            // With no named sprite, one is created, with its second argument chosen by whether the
            // scale exceeds 290, and then registered.
            if (liftBody == null) {

                final Scene2 scene2 =
                        Scene2.getInstance();

                this.liftBody = scene2.createActor((byte)
                                3,
                        getScale() > 290 ? 258 : 502,
                        true
                );
                this.liftBody.calculateTransforms();
                SceneModels.register(this.liftBody);
            }

            liftBody.visible = false;

            // Each listed scale fixes the lift's cell and its two heights; any other scale uses
            // cell (4, 11) with heights 5 and 0.
            switch (getScale()) {
                case 176:
                    gridX = 4;
                    gridY = 11;
                    heightRange[0] = 10f;
                    heightRange[1] = 0f;
                    break;
                case 184:
                    gridX = 4;
                    gridY = 19;
                    heightRange[0] = 5f;
                    heightRange[1] = 0f;
                    break;
                case 185:
                    gridX = 8;
                    gridY = 8;
                    heightRange[0] = 15f;
                    heightRange[1] = 0f;
                    break;
                case 291:
                    gridX = 11;
                    gridY = 23;
                    heightRange[0] = 9f;
                    heightRange[1] = 1f;
                    break;
                case 293:
                    gridX = 19;
                    gridY = 44;
                    heightRange[0] = 9f;
                    heightRange[1] = 1f;
                    break;
                case 294:
                    gridX = 9;
                    gridY = 11;
                    heightRange[0] = 9f;
                    heightRange[1] = 1f;
                    break;
                default:
                    gridX = 4;
                    gridY = 11;
                    heightRange[0] = 5f;
                    heightRange[1] = 0f;
                    break;
            }

            // Cells are 0.25 wide and 0.125 centres the lift in its cell; heights use 0.25 per
            // unit plus 0.04. For cell (4, 11) at height 5 this gives (1.125, 1.29, 2.875).
            final float x = gridX * 0.25f + 0.125f;
            final float y = heightRange[0] * 0.25f + 0.04f;
            final float z = gridY * 0.25f + 0.125f;
            liftBody.transform.setTranslation(x, y, z);
            // The target equals the start, so nothing moves until a command arrives.
            targetPos.set(x, y, z);

            this.initialized = true;
        }

        liftBody.transform.getTranslation(currentPos);

        // Each update steps Y by 1.5 times the asset loader's deltaTime toward the target and
        // clamps on overshoot; reaching the target calls stop to drop any rider.
        if (!MathUtils.isEqual(currentPos.y, targetPos.y)) {
            if (currentPos.y < targetPos.y) {
                currentPos.y += 1.5f * ServiceRegistry.assetLoader.deltaTime;

                if (currentPos.y >= targetPos.y) {
                    currentPos.y = targetPos.y;
                    stop();
                }
            } else if (currentPos.y > targetPos.y) {
                currentPos.y -= 1.5f * ServiceRegistry.assetLoader.deltaTime;

                if (currentPos.y <= targetPos.y) {
                    currentPos.y = targetPos.y;
                    stop();
                }
            }

            this.liftBody.transform.setTranslation(currentPos);
            this.liftBody.calculateTransforms();
        } else if (this.attachedLink != null) {
            stop();
        }

    }

    /**
     * Detaches the rider's pathing and its attachment's pathing from the lift, then clears
     * attachedLink; without a rider it does nothing.
     */
    public final void stop() {
        if (this.attachedLink != null) {

            this.attachedLink.pathing.attachModel(
                    null,
                    false,
                    Vector3.Zero
            );

            this.attachedLink.attachment.pathing.attachModel(
                    null,
                    false,
                    Vector3.Zero
            );

            this.attachedLink = null;
        }
    }

    @Override
    public final void processShorts(short[] shorts) {
        // Empty command arrays are ignored; element 0 selects the command and element 1 is the
        // floor index.
        if (shorts.length < 1) return;
        if (!this.initialized) {
            // Before setup, the array is wrapped in a BufferUploadTask and posted to the platform
            // instead of being applied now.
            ServiceRegistry.platformInfo.post(
                    new BufferUploadTask(this, shorts));
            return;
        }

        // Command codes other than these two are ignored.
        switch (shorts[0]) {
            // move without a rider
            case 0x125B:
                setFloorTarget(shorts[1], null);
                break;

            // move carrying the player
            case 0x125C:
                final EntityManager2 gameWorld2 = GameGlobals.gameWorld;

                // With no game world there is no player to carry, so the command is dropped.
                if (gameWorld2 == null) break;

                final Entity2 player = gameWorld2.player;

                this.setFloorTarget(shorts[1], player);
                break;
        }

    }

    public final void setFloorTarget(final short targetValue, final Entity2 linked) {

        // Without a rider the lift jumps to the floor height at once and current equals target, so
        // update has nothing left to move.
        if (linked == null) {
            liftBody.transform.getTranslation(currentPos);
            currentPos.y = heightRange[targetValue] * 0.25f + 0.04f;
            targetPos.set(currentPos);

            this.liftBody.transform.setTranslation(currentPos);
            this.liftBody.calculateTransforms();
            this.attachedLink = null;
        } else {
            // With a rider only the target Y changes, and update then moves the lift gradually;
            // both the rider's pathing and its attachment's pathing are attached to the lift body.
            targetPos.y = heightRange[targetValue] * 0.25f + 0.04f;

            linked.pathing.attachModel(
                    liftBody,
                    true,
                    Vector3.Zero
            );

            linked.attachment.pathing.attachModel(
                    liftBody,
                    true,
                    Vector3.Zero
            );

            // Stores a LiftListener for this lift as the global pending task.
            GameGlobals.versionInfo.pendingTask =
                   new LiftListener(this);

            this.attachedLink = linked;
        }

        // Sets time to the floor height for a 3-by-2 block: y from -1 to 1 is added to gridX, and
        // x from 0 to 1 is added to gridY.
        for (short y = -1; y < 2; y++) {
            for (short x = 0; x < 2; x++) {

                final TimedEntity entity0 = this.context.findEntity((byte) 0,
                        (short) (this.gridX + y),
                        (short) (this.gridY + x)
                );

                // The first missing cell ends the method, leaving the remaining cells unchanged.
                if (entity0 == null) return;

                entity0.time = heightRange[targetValue];
            }
        }

    }
}
