/*
 * Sets as its target a region spanning the unit's texture, flipped on either axis as asked.
 */
package app.ui;

public final class LayerState extends TargetBinder
{
    public LayerState(UnitStats stats, boolean flipX, boolean flipY)
    {
        TextureRegion region = new TextureRegion(stats.getTexture());
        region.flip(flipX, flipY);
        setTarget(region);
    }
}
