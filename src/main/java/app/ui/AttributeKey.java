/*
 * Holds a material's texture reference plus a UV sub-rectangle, so one texture can serve as a
 * region of a larger image. A region sets the rectangle from its u/v corners, copies carry the
 * texture settings through TextureKey.copyFrom, and hashCode and compareTo cover the texture and
 * all four floats so equal-looking attributes group and sort together.
 */
package app.ui;

/**
 * A material's texture: which texture (with its filters and wraps) and the part of it that the
 * mesh's texture coordinates 0..1 map to, from (startU, startV) over sizeU by sizeV.
 */
public final class AttributeKey extends Attribute {
    public static final long TEXTURE = Attribute.registerAttribute("diffuseTexture");

    public final TextureKey texture;
    public float startU = 0;
    public float startV = 0;
    public float sizeU = 1;
    public float sizeV = 1;

    public AttributeKey(long type) {
        super(type);
        this.texture = new TextureKey();
    }

    public AttributeKey(long type, TextureRegion region) {
        this(type);
        setRegion(region);
    }

    /**
     * The copy keeps the source's flags as its type. Its TextureKey is a fresh instance filled by
     * copyFrom, not the source's object, so later set calls on one don't swap the other's texture.
     */
    public AttributeKey(AttributeKey copyFrom) {
        this(copyFrom.flags);
        this.texture.copyFrom(copyFrom.texture);
        this.startU = copyFrom.startU;
        this.startV = copyFrom.startV;
        this.sizeU = copyFrom.sizeU;
        this.sizeV = copyFrom.sizeV;
    }

    /** Takes the texture and its sampling settings (WorldRenderer). */
    public void set(TextureKey key) {
        this.texture.copyFrom(key);
    }

    /** Takes region's texture and its bounds. */
    public void setRegion(TextureRegion region) {
        // Sizes come from the corner differences: a region with u 0.25 and u2 0.75 gives startU
        // 0.25 and sizeU 0.5.
        this.texture.texture = region.texture;
        this.startU = region.u;
        this.startV = region.v;
        this.sizeU = region.u2 - region.u;
        this.sizeV = region.v2 - region.v;
    }

    @Override
    public Attribute duplicate() {
        return new AttributeKey(this);
    }

    @Override
    public int hashCode() {
        // Uses the raw float bits, so 0.0 and -0.0 hash differently.
        int result = 991 * bitIndex + texture.hashCode();
        result = 991 * result + Float.floatToRawIntBits(startU);
        result = 991 * result + Float.floatToRawIntBits(startV);
        result = 991 * result + Float.floatToRawIntBits(sizeU);
        return 991 * result + Float.floatToRawIntBits(sizeV);
    }

    @Override
    public int compareTo(Object o) {
        Attribute other = (Attribute)o;
        if (flags != other.flags) return flags < other.flags ? -1 : 1;
        // The cast assumes that an equal flags value means the other attribute is an AttributeKey.
        AttributeKey that = (AttributeKey)other;
        int c = texture.compareTo(that.texture);
        if (c != 0) return c;
        if (startU != that.startU) return startU > that.startU ? 1 : -1;
        if (startV != that.startV) return startV > that.startV ? 1 : -1;
        if (sizeU != that.sizeU) return sizeU > that.sizeU ? 1 : -1;
        if (sizeV != that.sizeV) return sizeV > that.sizeV ? 1 : -1;
        return 0;
    }
}
