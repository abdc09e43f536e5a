/*
 * Passes to rc.set at index i the tint of the glow effect that the holder finds by GLOW_TYPE.
 */
package app.ui;

public final class WeaponStatSetter extends NoGlobalPolicy {
    @Override
    public final void set(final RenderContext2 rc, final int i, final Renderable2 transform, final ComponentHolder sortedSet) {
        rc.set(i, ((GlowEffect2)sortedSet.findById(GlowEffect2.GLOW_TYPE)).tint);
    }
}
