/*
 * Holds three values that the constructor sets once; they are read through public final fields and
 * never change afterwards.
 */
package app.ui;

public final class BoostInfo {
    public final short tileId;
    public final Category6 layer;
    public final float spawnChance;

    public BoostInfo(short tileId, Category6 layer, float spawnChance) {
        this.tileId = tileId;
        this.layer = layer;
        this.spawnChance = spawnChance;
    }
}
