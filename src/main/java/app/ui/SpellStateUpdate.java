/*
 * A record that reads a mode byte, a target id and a value, plus a second short only in mode 0. It
 * then updates every route layer in the game world whose current segment type matches the target.
 * Mode 1 sets that layer's route id, and any other mode stores value under newValue in its loader.
 * In both cases the layer is marked finished.
 */
package app.ui;

public final class SpellStateUpdate extends BaseRecord
{
    public short value;
    public short targetId, newValue;
    public byte mode;

    @Override
    public final void read()
    {
        mode = reader.get();
        targetId = reader.getShort();
        value = reader.getShort();

        if (mode == 0)
        {
            newValue = reader.getShort();
        }
    }

    @Override
    public final void apply()
    {
        IntMap2 tmp = GameGlobals.gameWorld.disposables;
        new ArrayMapKeySet(tmp);
        ArrayIterator2 triangle = new ArrayIterator2(tmp);

        while (triangle.hasNext())
        {
            TileLayer3 stack = (TileLayer3) triangle.nextValue();

            if (stack instanceof TiledRouteBase)
            {
                TiledRouteBase csi = (TiledRouteBase) stack;

                if (csi.currentSegment.typeId == targetId)
                {
                    if (mode == 1)
                    {
                        csi.routeId = value;
                        csi.finished = true;
                    }
                    else
                    {
                        csi.loader.put(newValue, value);
                        csi.finished = true;
                    }
                }
            }
        }
    }
}
