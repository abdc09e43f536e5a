package app.ui;

import java.util.ArrayList;

/**
 * One lane of WaveSpawner: the column range actors spawn in, the rows they walk between, the side
 * they walk towards, the sprite templates to pick from, and the actors it holds. The code doesn't
 * give the class; these are the fields WaveSpawner sets and reads. The four moves stay null where
 * a zone doesn't set them, and a null move is not applied.
 */
public final class SpawnLane {
    public short minX;
    public short maxX;
    public short minY;
    public short maxY;
    /** 0 walks towards minY, 1 towards maxY. */
    public byte side;
    public short[] templateIds;
    /** Rows between spawned actors, before the random 0 to 2 extra. */
    public short stepY;
    public MoveCommand reverseMove;
    public MoveCommand forwardMove;
    public MoveCommand rightMove;
    public MoveCommand leftMove;
    /** The actors spawned in this lane. */
    public final ArrayList members = new ArrayList();
}
