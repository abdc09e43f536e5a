package app.ui;

/**
 * A scene object record built in code rather than read from the map data (SkillTable's rows):
 * slot group, cell x and y, and height. SkillTable's rows name it by a name that another class
 * (the sprite SceneObject) holds; the code doesn't give this class, plainest form from its caller.
 * The last argument taken as the weight (height) is a guess: the code doesn't say.
 */
public final class CellRecord extends AbstractDataRecord {
    public final short sceneId;
    public final short index;

    public CellRecord(short sceneId, short index, byte kind, short x, short y, short weight) {
        super(null);
        this.sceneId = sceneId;
        this.index = index;
        this.kind = kind;
        this.headerLength = x;
        this.dataLength = y;
        this.weight = weight;
    }
}
