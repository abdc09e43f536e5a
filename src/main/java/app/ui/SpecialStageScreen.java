/*
 * A stage with seven movable slots built from static bound, role and flag tables, plus a fixed
 * bridge sprite. Each frame it lazily spawns a target from a matching trigger, moves every slot
 * toward its target, and then updates the base. Short packets set slot levels, and disposal
 * detaches the player's pathing model.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SpecialStageScreen extends EntityManager {

    /**
     * Each row, indexed by slot, has four floats. Only the first two are used here, as the tile
     * origin in bindSprites.
     */
    public static final float[][] slotBounds;

    /**
     * Each row gives a slot up to two tile roles, and equal roles mean no tiles are bound.
     */
    public static final byte[][] slotRoles;

    public static final int[] slotFlags;

    public final ElevatorController2[] slots;

    public final Sprite stage;

    public float elapsed;

    public Sprite target;

    public SpecialStageScreen(RoadBuilder stageX) {
        super(stageX);
        this.elapsed = 0.0F;
        this.target = null;
        // The slot count of 7 matches the seven rows of each static table.
        this.slots = new ElevatorController2[7];

        for(int i = 0; i < 7; ++i) {
            ElevatorController2 slot = new ElevatorController2(this, i, slotBounds[i], slotRoles[i], slotFlags[i], true);
            this.addEntity(slot.model);
            this.slots[i] = slot;
            // This runs after slots[i] is stored, because the filter it builds takes that slot.
            this.bindSprites(i);
        }

        SpriteFactory.getInstance();
        this.stage = SpriteFactory.createBridgeSprite();
        this.stage.transform.setTranslation(3.875F, -9.9375F, 6.0F);
        this.addEntity(this.stage);
    }

    public static boolean isFeatureUnlocked() {
        GameClient cached = GameGlobals.versionInfo;
        // This returns false when no version info is loaded yet.
        return cached != null && cached.cooldowns.isFlagSet((byte)2, (short)1525);
    }

    @Override
    public final void update(float elapsed) {
        // The search repeats each frame until a trigger whose key matches this context is found.
        // After that the target is kept.
        if (this.target == null) {
            BagIterator it = GameGlobals.tutorialState.triggers.iterator();

            while (it.hasNext()) {
                Trigger t = (Trigger) it.next();
                if (t.key == this.context.getKey()) {
                    this.target = t.spawnAt(new Vector3(17.5F, -62.0F, 7.5F), 107);
                    // The spawned target is gated on isFeatureUnlocked.
                    this.target.condition = SpecialStageScreen::isFeatureUnlocked;
                    break;
                }
            }
        }

        for(int i = 0; i < 7; ++i) {
            this.slots[i].moveTowardsTarget();
        }

        // The slots move before the base update runs.
        super.update(elapsed);
    }

    @Override
    public final void processShorts(short[] packet) {
        if (packet.length >= 1) {
            switch (packet[0]) {
                case 400:
                    // A short packet or a slot index outside 0 to 6 is ignored.
                    if (packet.length < 3 || packet[1] < 0 || packet[1] >= this.slots.length) {
                        break;
                    }

                    this.slots[packet[1]].currentLevel = packet[2];
                    break;
                case 401:
                    if (packet.length < 7) {
                        break;
                    }

                    // This needs the type plus six values, and it sets the levels of slots 0 to 5
                    // only.
                    for(int i = 0; i < 6; ++i) {
                        this.slots[i].setLevel(packet[i + 1]);
                    }
                    break;
                case 402:
                    if (packet.length < 2) {
                        break;
                    }

                    this.slots[6].setLevel(packet[1]);
                    // Slot 6's current level is the opposite of the given value: 1 gives 0, and
                    // anything else gives 1.
                    this.slots[6].currentLevel = packet[1] == 1 ? 0 : 1;
            }
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityManager2 world = GameGlobals.gameWorld;
        if (world != null) {
            Entity2 unit;
            if ((unit = world.player) != null) {
                // The player's pathing is detached from any model once the stage goes, but only
                // when both the world and the player exist.
                unit.pathing.attachModel(null, false, Vector3.Zero);
            }
        }
    }

    public final void bindSprites(int i) {
        for(int j = 0; j < 2; ++j) {
            // Slot 6 has roles {3, 3}, so it binds no tiles.
            if (slotRoles[i][0] == slotRoles[i][1]) break;
            byte roleID = slotRoles[i][j];
            ObstacleFilter rule = new ObstacleFilter(this.slots[i], j);
            // Slot 0 has bounds 19 and 24, which give origin 18, 24, so roles 3 and 2 each get
            // tiles 18 to 22 by 24 to 26.
            int originX = (int)(slotBounds[i][0] - 1.0F);
            int originY = (int)slotBounds[i][1];

            for(int y = 0; y < 5; ++y) {
                for(int x = 0; x < 3; ++x) {
                    // y is added to the origin from bounds[0] and x to the origin from bounds[1],
                    // covering a 5 by 3 block.
                    this.context.getTile(roleID, (short) (y + originX), (short) (x + originY)).setBehavior(rule);
                }
            }
        }
    }

    static {
        slotBounds = new float[][]{{19.0F, 24.0F, 50.0F, 40.0F}, {19.0F, 20.0F, 50.0F, 40.0F}, {9.0F, 24.0F, 40.0F, 30.0F}, {14.0F, 24.0F, 40.0F, 30.0F}, {9.0F, 20.0F, 50.0F, 30.0F}, {14.0F, 20.0F, 50.0F, -59.0F}, {14.0F, 24.0F, 70.0F, 50.0F}};
        slotRoles = new byte[][]{{3, 2}, {3, 2}, {2, 1}, {2, 1}, {3, 1}, {3, 0}, {3, 3}};
        slotFlags = new int[]{0, 1, 0, 1, 1, 0, 1};
    }
}
