/*
 * Reads the terrain id at an index from the main host and returns it shifted right by 8, so 0x1234
 * gives 0x12.
 */
package app.ui;

public final class TileSource2 extends TileSourceBase {
    public TileSource2(CharTable gameState) {
        super(gameState);
    }

    @Override
    public final int extractField(int index) {
        ServiceLocator locator = ServiceLocator.getMainInstance();
        int terrainId = locator.host.terrainAt(index);
        return terrainId >> 8;
    }
}
