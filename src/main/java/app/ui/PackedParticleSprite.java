package app.ui;

/**
 * The sprite of a packed (trimmed) atlas region, as RegionActor.tinted builds it. The code doesn't
 * give the class: it is a sprite of the region that keeps the packed region it came from.
 */
public final class PackedParticleSprite extends ParticleSprite {
    public final TrimmedRegion packedRegion;

    public PackedParticleSprite(TrimmedRegion region) {
        super(region);
        this.packedRegion = region;
    }
}
