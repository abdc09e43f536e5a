/*
 * Moves a sprite along a board path and, on arrival, attaches it to an entity and its partner. The
 * constructor hides the sprite and places it on the first waypoint. initPath picks the end
 * waypoint, for kind 3 after rebuilding the path from the board's tile table, and queues the
 * entity's moves followed by onArrive. onArrive uses the end waypoint to set both entities' tile
 * positions and then sets an ArrivalTask as the pending task.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

/**
 * Keeps a sprite on a waypoint path of the board and places the owning entity
 * and its partner once the sprite has arrived.
 */
public final class PathFollower {
    public final PathBoard board;
    public final Sprite body;
    public Vector3[] waypoints;
    public boolean arrived           = false;
    public int waypointIndex   = 0;
    public int targetIndex      = 0;
    public float progress           = 0f;
    public boolean mirrored        = false;
    public Entity owner    = null;
    public Runnable onDone         = null;
    public final byte kind;

    public PathFollower(PathBoard board, byte kind, Sprite body, Vector3[] waypoints) {
        this.board = board;
        this.kind = kind;
        this.body = body;
        this.waypoints = waypoints;
        body.visible = false;
        body.speed = 10_000f;
        body.play(0, false);
        board.addSprite(body);
        // Requires a non-empty waypoints array, since the start position is read from index 0.
        body.position.set(waypoints[0]); // start position
    }

    public static void enqueueAction(EntityData data) {
        GameGlobals.versionInfo.connection.sendPacket(new RecordWriter2(data, false, false));
    }

    public void initPath(int side, Entity charRef) {
        owner = charRef;
        // Sides 3 to 5 and 9 or more are mirrored; 0 to 2 and 6 to 8 are not.
        mirrored = (side >= 3 && side <= 5) || side >= 9;
        if (kind == 3) {
            // Follows the board's tile table from the entry side until an exit tile (6 to 11) is reached.
            ArrayList<Vector3> result = new ArrayList<>();
            // Each tile at row r, column c maps to x = c*1.5 + 0.875, z = r*0.25 + 2.25. Row 4,
            // column 2 gives (3.875, 0, 3.25).
            Vector3 half = new Vector3(0.875f, 0f, 2.25f);
            int[] pos = PathBoard.pathStep(side, -1, -1);
            // A start row above 0 walks toward row 0; otherwise the rows increase.
            int dir = pos[0] > 0 ? -1 : 1;
            result.add(new Vector3(pos[1]*6*0.25f, 0f, pos[0]*0.25f).add(half.x, half.y, half.z));
            pos[0] += dir;
            int prevChunk = -1;
            while (true) {
                int chunkSide = PathBoard.TILES[pos[0]][pos[1]];
                // Tiles 20 and 21 count as empty while the matching gate is open.
                if (chunkSide == 20 && board.gates[0]) chunkSide = 0;
                if (chunkSide == 21 && board.gates[1]) chunkSide = 0;
                // Empty tiles and repeats of the tile just left are stepped over, so a run of one
                // tile value adds its waypoints only once.
                if (chunkSide == 0 || prevChunk == chunkSide) {
                    pos[0] += dir;
                    prevChunk = chunkSide;
                    continue;
                }
                if (chunkSide >= 6 && chunkSide <= 11) {
                    // Reached an exit tile
                    result.add(new Vector3(pos[1]*6*0.25f, 0f, pos[0]*0.25f).add(half.x, half.y, half.z));
                    break;
                }
                // Intermediate tile: add it, then jump to the tile it leads to.
                result.add(new Vector3(pos[1]*6*0.25f, 0f, pos[0]*0.25f).add(half.x, half.y, half.z));
                int[] nextPos = PathBoard.pathStep(chunkSide, pos[0], pos[1]);
                result.add(new Vector3(nextPos[1]*6*0.25f, 0f, nextPos[0]*0.25f).add(half.x, half.y, half.z));
                prevChunk = chunkSide;
                pos = nextPos;
            }
            this.waypoints = result.toArray(new Vector3[0]);
            waypointIndex = 0;
            targetIndex = waypoints.length - 1;
        } else {
            if (side < 3) {
                // Without kind 3, sides below 3 head to the last waypoint and all other sides head
                // to the first.
                targetIndex = waypoints.length - 1;
            } else {
                targetIndex = 0;
            }
        }
        EntityData dupData = charRef.template.clone();
        // The clone faces 1 unless mirrored. onDone only captures it, and sends it when run.
        dupData.facing = (byte)(!mirrored ? 1 : 0);
        onDone = () -> PathFollower.enqueueAction(dupData);
        if (mirrored) {
            charRef.pathing.enqueueActions(new MoveCommand[]{MoveCommand.DOWN, MoveCommand.DOWN, MoveCommand.STOP});
        } else {
            charRef.pathing.enqueueActions(new MoveCommand[]{MoveCommand.UP, MoveCommand.UP, MoveCommand.STOP});
        }
        charRef.pathing.enqueueCallback(this::onArrive);
    }

    public void onArrive() {
        arrived = true;
        body.speed = 1f;
        body.play(0, true, null);
        if (owner == null) return;
        // Tile positions are the waypoint coordinates times 4, truncated. For example, x 3.875
        // gives 15 and z 3.25 gives 13. The mirrored side adds 1 to the owner's z, and the other
        // side adds 1 to the partner's.
        Vector3 dest = waypoints[targetIndex];
        GameGlobals.screenManager.playEffect((byte)0x04, (short)1623);
        Vector3 bodyFx = new Vector3(0.0f, (mirrored ? 0.0f : -0.25f) + -0.19374076f, 0.125f);
        Vector3 shadowFx = new Vector3(0.0f, (mirrored ? -0.25f : 0.0f) + -0.19374076f, 0.125f);
        owner.pathing.attachModel(body, false, bodyFx);
        owner.attachment.pathing.attachModel(body, false, shadowFx);
        owner.template.setState(false, (short)(dest.x * 4), (short)(dest.z * 4 + (mirrored ? 1 : 0)), (byte)0, owner.template.facing);
        owner.attachment.template.setState(false, (short)(dest.x * 4), (short)(dest.z * 4 + (!mirrored ? 1 : 0)), (byte)0, owner.template.facing);
        GameGlobals.versionInfo.pendingTask = new ArrivalTask(this);
    }
}
