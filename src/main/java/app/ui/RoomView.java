/*
 * Places one sprite per room row of ROOM_BOUNDS and installs a DoorTrigger on the world cell
 * beside each flagged door. Doors come from the static DOOR_FLAGS and DOOR_DATA tables, which
 * setDoor fills. When currentAnim is set, update moves playerModel through the clip one frame
 * every 33 clock units, then clears the clip and runs onFinish. dispose detaches the model from
 * the player's pathing.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class RoomView extends EntityManager {
    /**
     * Indexed [room][side] with sides 0 to 3. A value of 1 or more marks a door.
     */
    public static final byte[][] DOOR_FLAGS;
    /**
     * Three shorts per [room][side], written by setDoor alongside the flag.
     */
    public static final short[][][] DOOR_DATA;
    /**
     * One row per room as {x cell, z cell, height}, used with world.getCell and for sprite
     * placement. Its ten rows must stay aligned with the ten rows of DOOR_FLAGS.
     */
    public static final short[][] ROOM_BOUNDS = {new short[]{15, 28, 0}, new short[]{10, 19, 2}, new short[]{20, 29, 4}, new short[]{10, 25, 4}, new short[]{15, 13, 4}, new short[]{5, 8, 6}, new short[]{7, 36, 6}, new short[]{26, 34, 6}, new short[]{24, 6, 6}, new short[]{15, 3, 10}};
    public final Sprite[] tileModels = new Sprite[ROOM_BOUNDS.length];
    public final Sprite playerModel;
    /**
     * The clip being played, or null when none is playing.
     */
    public FloatTableReader currentAnim;
    /**
     * Clock.now when the clip started. update derives the frame from it.
     */
    public long animStartTime;
    /**
     * Base position that playerModel is reset to each frame before the clip's offset is added.
     */
    public final Vector3 tmpMatrix;
    /**
     * update calls this with no null check, so it must be set whenever currentAnim is.
     */
    public Runnable onFinish;

    /**
     * The side comes first but is the second index, so setDoor((byte) 1, 0, 9, 15, 19, 2) writes
     * DOOR_FLAGS[0][1] = 9 and DOOR_DATA[0][1] = {15, 19, 2}.
     */
    public static void setDoor(byte b, int i, int i2, int i3, int i4, int i5) {
        byte flag = (byte) i2;
        byte[][] flags = DOOR_FLAGS;
        flags[i][b] = flag;
        short[] data = DOOR_DATA[i][b];
        data[0] = (short) i3;
        data[1] = (short) i4;
        data[2] = (short) i5;
    }

    static {
        // Ten rooms by four sides, matching ROOM_BOUNDS.length.
        byte[][] flags = new byte[10][4];
        DOOR_FLAGS = flags;
        DOOR_DATA = new short[flags.length][4][3];
        // All fourteen flags here are 9 or more, so each call creates a door.
        setDoor((byte) 0, 0, 10, 15, 35, 0);
        setDoor((byte) 1, 0, 9, 15, 19, 2);
        setDoor((byte) 2, 1, 12, 3, 19, 4);
        setDoor((byte) 3, 1, 11, 21, 19, 2);
        setDoor((byte) 2, 2, 13, 10, 29, 4);
        setDoor((byte) 1, 3, 14, 10, 13, 4);
        setDoor((byte) 3, 3, 15, 20, 25, 4);
        setDoor((byte) 2, 4, 17, 5, 13, 4);
        setDoor((byte) 3, 4, 16, 25, 13, 4);
        setDoor((byte) 0, 5, 18, 5, 34, 6);
        setDoor((byte) 3, 6, 19, 26, 36, 6);
        setDoor((byte) 1, 7, 20, 26, 4, 6);
        setDoor((byte) 2, 8, 21, 15, 6, 10);
        setDoor((byte) 0, 9, 22, 15, 32, 0);
    }

    public RoomView(RoadBuilder world) {
        super(world);
        this.currentAnim = null;
        this.tmpMatrix = new Vector3();
        this.onFinish = null;
        for (byte i = 0; i < this.tileModels.length; i = (byte) (i + 1)) {
            this.tileModels[i] = SpriteFactory.getInstance().createSprite();
            // Each cell is 0.25 world units, and +0.5 centres the sprite on its cell. For example,
            // room 0 {15, 28, 0} is placed at (3.875, 0, 7.125).
            this.tileModels[i].transform.setTranslation((ROOM_BOUNDS[i][0] + 0.5f) * 0.25f, ROOM_BOUNDS[i][2] * 0.25f, (ROOM_BOUNDS[i][1] + 0.5f) * 0.25f);
            addEntity(this.tileModels[i]);
            for (byte b = 0; b < 4; b = (byte) (b + 1)) {
                if (DOOR_FLAGS[i][b] >= 1) {
                    // the neighbouring cell on the side of door b
                    short s = ROOM_BOUNDS[i][0];
                    short s2 = ROOM_BOUNDS[i][1];
                    // Side 0 takes z − 1, side 1 takes z + 1, side 2 takes x + 1, and side 3 takes
                    // x − 1. For example, room 0 side 0 at (15, 28) uses cell (15, 27).
                    if (b != 0) {
                        if (b != 1) {
                            if (b != 2) {
                                if (b == 3) {
                                    s = (short) (s - 1);
                                }
                            } else {
                                s = (short) (s + 1);
                            }
                        } else {
                            s2 = (short) (s2 + 1);
                        }
                    } else {
                        s2 = (short) (s2 - 1);
                    }
                    world.getCell(s, s2).setBehavior(new DoorTrigger(this, i, b));
                }
            }
        }
        this.playerModel = SpriteFactory.getInstance().createModel(0);
    }

    @Override
    public final void update(float deltaTime) {
        super.update(deltaTime);
        FloatTableReader clip = this.currentAnim;
        if (clip != null) {
            // Each frame lasts 33 clock units, so 100 elapsed units give frame 3.
            int i = (int) ((Clock.now - this.animStartTime) / 33);
            if (i >= clip.frameCount) {
                // The clip is cleared before onFinish runs, so a clip started by the callback is
                // kept.
                this.currentAnim = null;
                this.onFinish.run();
                return;
            }
            EntityManager2 gameWorld = GameGlobals.gameWorld;
            if (gameWorld == null) {
                return;
            }
            // From frame 34 on, the player's controller is frozen on every update.
            if (i >= 34) {
                gameWorld.player.controller.frozen = true;
            }
            this.playerModel.transform.setTranslation(this.tmpMatrix);
            // Rows 0, 1 and 2 hold x, y and z in sixteenths of a cell. A value of 32 is two cells,
            // which is 0.5 units.
            this.playerModel.transform.translate((this.currentAnim.valueAt(0, i) / 16.0f) * 0.25f, (this.currentAnim.valueAt(1, i) / 16.0f) * 0.25f, (this.currentAnim.valueAt(2, i) / 16.0f) * 0.25f);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld == null) {
            return;
        }
        Entity2 player = gameWorld.player;
        if (player != null) {
            // Passes a null model and Vector3.Zero to the player's pathing.
            player.pathing.attachModel(null, false, Vector3.Zero);
        }
    }
}
