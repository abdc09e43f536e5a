/*
 * Decodes one geometry record from the reader and hands it to the open matchmaking session. read()
 * must run before apply(), which copies the fields into locals and passes them unchanged to
 * updateGeometry. On the wire the record is a flags short, five ints, then four counted shape
 * arrays in a fixed order.
 */
package app.ui;

public final class GeometryUpdate extends BaseRecord {

    public int x2;
    public int y2;
    public int x1;
    public int y1;
    public int z;
    public int width;
    public int height;
    public short flags;
    public LayerShape[] layerA;
    public LayerShape[] layerB;
    public LayerShape[] layerC;
    public LayerShape[] layerD;

    @Override
    public void read() {
        flags = reader.getShort();
        x2 = reader.getInt();
        y2 = reader.getInt();
        x1 = reader.getInt();
        y1 = reader.getInt();
        z = reader.getInt();
        // Width and height are not read; they come from ints already read, e.g. x2 = 50 and y1 =
        // 10 give width 40.
        width = x2 - y1;
        height = y2 - z;
        layerA = readShapeArray();
        // Unlike readShapeArray, this second array reads each id with get() instead of getShort(),
        // so its byte layout differs.
        LayerShape[] shapes = new LayerShape[reader.get()];
        for (int i = 0; i < shapes.length; i++) {
            LayerShape shape = new LayerShape(reader.get());
            shapes[i] = shape;
            shape.param = reader.getInt();
        }
        layerB = shapes;
        layerC = readShapeArray();
        layerD = readShapeArray();
    }

    @Override
    public void apply() {
        GameHandler client = (GameHandler) getAttachment();
        int x2 = this.x2;
        int y2 = this.y2;
        int x1 = this.x1;
        int y1 = this.y1;
        int z = this.z;
        int width = this.width;
        int height = this.height;
        short flags = this.flags;
        LayerShape[] layerA = this.layerA;
        LayerShape[] layerB = this.layerB;
        LayerShape[] layerC = this.layerC;
        LayerShape[] layerD = this.layerD;
        HudScreen gameHud;
        // With no HUD or no matchmaking window, the update is dropped.
        if ((gameHud = client.game.hud) != null) {
            MatchmakingWindow matchmaking;
            if ((matchmaking = gameHud.matchmaking) != null) {
	            matchmaking.session.updateGeometry( x2,  y2,  x1,  y1,
	             z,  width,  height,  flags,  layerA,  layerB,  layerC,  layerD);
            }
        }
    }

    /**
     * Reads a count, then for each entry a short id and an int param; a count of zero gives an
     * empty array.
     */
    public LayerShape[] readShapeArray() {
        LayerShape[] shapes = new LayerShape[reader.get()];
        for (int i = 0; i < shapes.length; i++) {
            LayerShape shape = new LayerShape(reader.getShort());
            shapes[i] = shape;
            shape.param = reader.getInt();
        }
        return shapes;
    }
    
}
